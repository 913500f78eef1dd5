// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

/**
 * The media area of a native ad: shows its campaign's name on a grey placeholder; a tap reports
 * a click of the campaign to the media view listener.
 */
public class MTGMediaView extends FrameLayout {
    private final TextView placeholder;
    private Campaign campaign;
    private OnMTGMediaViewListener listener;

    public MTGMediaView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && campaign != null) {
                    listener.onVideoAdClicked(campaign);
                }
            }
        });
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
        placeholder.setText(campaign.getAppName());
    }

    public void setOnMediaViewListener(OnMTGMediaViewListener listener) {
        this.listener = listener;
    }

    public void setAllowLoopPlay(boolean allow) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setAllowVideoRefresh(boolean allow) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void destory() {
        campaign = null;
        listener = null;
    }
}