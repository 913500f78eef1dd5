/*
 * Wraps the SDK's image feed ad behind the BaseFeedAd contract. onInit builds one SDK listener,
 * and load passes it to the image ad made on first use. On fill the listener styles the ad's
 * title, places the returned view in the container with 8dp margins, and reports the load.
 * Failure, show, click and close events are forwarded to mAdListener, while the video callbacks do
 * nothing. getNativeView and getActionType read from the same image ad, and getGenericModel
 * returns fixed empty values.
 */
package com.pelnefen.game.ad.hongyi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenImageAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.be.BaseFeedAd;
import com.pelnefen.game.base.be.FeedAdModel;
import com.pelnefen.game.base.be.IAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;

@Keep
public class HongyiFeedAD extends BaseFeedAd {
    private static final String TAG = HongyiFeedAD.class.getSimpleName();
    /**
     * In this class these flags are only ever set to false, in load's error path and in destroy.
     */
    boolean loaded = false;
    boolean loading = false;
    HyAdXOpenImageAd feedAd;
    HyAdXOpenListener adListener;
    private volatile boolean _renderFailed;


    public HongyiFeedAD(Context context, ViewGroup container, AdConfig adCfg, int fetchDelay, IAdListener listener) {
        super(context, container, adCfg, fetchDelay, listener);
    }

    /**
     * Does nothing. The view becomes visible when onAdFill places it in the container.
     */
    @Override
    public void show() {
    }

    @Override
    protected void onInit() {
        LetoTrace.d(TAG, "onInit");
        try {
            adListener = new HyAdXOpenListener() {
                @Override
                public void onAdFill(int adStatusCode, String s, View view) {
                    LetoTrace.d(TAG, "onAdFill: " + s);
                    if (view != null) {
                        if (mAdListener != null) {
                            mAdListener.onAdLoaded(mPlatform,1);
                        }
                        if (mContainer != null) {
                            mContainer.removeAllViews();
                            // The view wraps its content and is centred horizontally, with 8dp on
                            // every side.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8);
                            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 8);
                            layoutParams.topMargin = DensityUtil.dip2px(mContext, 8);
                            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 8);
                            // The title is restyled before the view is added, as black 18sp text,
                            // and only when the SDK exposes a title view.
                            if (feedAd != null) {
                                if(feedAd.getTitleView()!=null) {
                                    feedAd.getTitleView().setTextColor(ColorUtil.parseColor("#000000"));
                                    feedAd.getTitleView().setTextSize(18f);
                                    feedAd.getTitleView().setBottom(DensityUtil.dip2px(mContext, 2));
                                }
                            }
                            mContainer.addView(view, layoutParams);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onAdShow(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdShow ");
                    if (mAdListener != null) {
                        mAdListener.onPresent(mPlatform);
                    }
                }

                @Override
                public void onAdClick(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdClick ");
                    if (mAdListener != null) {
                        mAdListener.onClick(mPlatform);
                    }
                }

                @Override
                public void onVideoDownloadSuccess(int adStatusCode, String s) {

                }

                @Override
                public void onVideoDownloadFailed(int adStatusCode, String s) {

                }

                // Marks the ad failed and empties the container, so a view from an earlier fill
                // does not stay on screen.
                @Override
                public void onAdFailed(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdFailed: " + s);
                    mFailed = true;
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                    }
                    if (mAdListener != null) {
                        mAdListener.onFailed(mPlatform, s);
                    }
                }

                @Override
                public void onAdClose(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdClose");
                    if (mAdListener != null) {
                        mAdListener.onDismissed(mPlatform);
                    }
                }

                @Override
                public void onVideoPlayStart(int i, String s) {

                }

                @Override
                public void onVideoPlayEnd(int i, String s) {

                }
            };
        } catch (Throwable e) {
            if (mAdListener != null) {
                mAdListener.onFailed(mPlatform, "ad init exception: " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            if (mContext instanceof Activity) {
                if (feedAd == null) {
                    // Sizes are in dp taken from the ad config and converted to pixels. With
                    // mgcWidth 360 and mgcHeight 300, the width is 360 - 16 = 344dp, and the
                    // heights are 300dp and 300 - 40 = 260dp.
                    feedAd = new HyAdXOpenImageAd((Activity) mContext,
                            mPosId,
                            1,
                            DensityUtil.dip2px(mContext, mAdCfg.getMgcWidth() - 16),
                            DensityUtil.dip2px(mContext, mAdCfg.getMgcHeight()),
                            DensityUtil.dip2px(mContext, mAdCfg.getMgcWidth() - 16),
                            DensityUtil.dip2px(mContext, mAdCfg.getMgcHeight() - 40),
                            adListener);
                }
                feedAd.load();
            } else {
                if (mAdListener != null) {
                    mAdListener.onFailed(mPlatform, "context is not activity");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            loading = false;
            loaded = false;
            if (mAdListener != null) {
                mAdListener.onFailed(mPlatform, "load exception");
            }
        }
    }

    @Override
    public void destroy() {
        try {
            loading = false;
            loaded = false;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public View getNativeView() {
        if (feedAd == null) {
            return null;
        }
        return feedAd.getView();
    }

    /**
     * Gives fixed placeholder data: every text getter returns null, getInteractionType returns -1,
     * and the app score, comment count and size return 0.
     */
    private FeedAdModel _genericModel = new FeedAdModel() {
        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }

        @Override
        public String getButtonText() {
            return null;
        }

        @Override
        public int getInteractionType() {
            return -1;
        }

        @Override
        public int getAppScore() {
            return 0;
        }

        @Override
        public int getAppCommentNum() {
            return 0;
        }

        @Override
        public int getAppSize() {
            return 0;
        }
    };

    @Override
    public FeedAdModel getGenericModel() {
        return _genericModel;
    }

    @Override
    public int getActionType() {
        if (feedAd != null) {
            return ttInteractionType2ActionType(2);
        }
        return super.getActionType();
    }
}
