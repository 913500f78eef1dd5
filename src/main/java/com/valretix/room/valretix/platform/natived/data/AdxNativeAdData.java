package com.valretix.room.valretix.platform.natived.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adx.utils.JumpHelper;
import com.valretix.commom.parse.AdData;
import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One ADX native ad read from the DSP config: its texts and image urls, and the binding that
 * reports the show (05) and each click (06) and follows the ad's jump.
 */
public class AdxNativeAdData implements NativeAdData {
    private final AdData mAdData;
    private final AdData.AdInfo mAdInfo;

    public AdxNativeAdData(AdData adData) {
        mAdData = adData;
        mAdInfo = adData.findAdData();
    }

    @Override
    public int getAdType() {
        return mAdData.getAdType();
    }

    @Override
    public String getIconUrl() {
        return mAdInfo.getBasicInfo().getIconUrl();
    }

    @Override
    public String getImageUrl() {
        List<String> urls = getImageUrlList();
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> urls = mAdInfo.getExtraInfo().getImgUrls();
        return urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public String getDescription() {
        String desc = mAdInfo.getExtraInfo().getOriginalityDesc();
        return desc == null || desc.isEmpty() ? mAdInfo.getBasicInfo().getAdDesc() : desc;
    }

    @Override
    public String getTitle() {
        String title = mAdInfo.getExtraInfo().getOriginalityTitle();
        return title == null || title.isEmpty() ? mAdInfo.getBasicInfo().getAdName() : title;
    }

    @Override
    public String getActionText() {
        return mAdInfo.getExtraInfo().getActionText();
    }

    @Override
    public void bindAdToView(ViewGroup clickAndCreativeView, List<View> clickViews, List<View> creativeViews,
                             final NativeAdInteractionListener listener) {
        final Activity activity = activityOf(clickAndCreativeView.getContext());
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(2700, "the ad's container is not in an activity");
            }
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdxReportHelper.report(mAdInfo, mAdData.getBlockId(), "06");
                JumpHelper.getInstance().jump(activity, mAdData, mAdData.getBlockId(), null);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        };
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(click);
        }
        AdxReportHelper.report(mAdInfo, mAdData.getBlockId(), "05");
        if (listener != null) {
            listener.onAdShow();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }
}
