// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A self-rendered native ad: texts, no pictures (the placeholder has none to fetch) and a video
 * view that is a grey block saying "广告". Registering views reports the show; a tap on one of the
 * clickable views reports a click.
 */
public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public static final int MATERIAL_TYPE_VIDEO = 1;
    public static final int INTERACTION_TYPE_H5 = 2;
    private final int index;

    KsNativeAd(int index) {
        this.index = index;
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public String getAppName() {
        return "快手应用 " + index;
    }

    public String getProductName() {
        return "快手商品 " + index;
    }

    public String getAdDescription() {
        return "快手广告 " + index;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getAppIconUrl() {
        return "";
    }

    public int getMaterialType() {
        return MATERIAL_TYPE_VIDEO;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_H5;
    }

    public float getAppScore() {
        return 0f;
    }

    public Bitmap getSdkLogo() {
        return null;
    }

    public View getVideoView(Context context, boolean autoPlay) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
        listener.onAdShow(this);
    }
}
