package com.valretix.adx;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.adx.utils.JumpHelper;
import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.listener.SplashAdListener;

/**
 * A self-platform (ADX) splash ad shown in the app's container: the cached core image with a skip
 * button that counts the ad's show time down (seconds, 5 when the ad names none). The end of the
 * time dismisses it with state 0, the skip button with state 1; a click on the image follows the
 * ad's jump.
 */
public class SplashAdView implements WorkCountDownTimer.CountDownListener {
    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final AdData mAdData;
    private final String mBlockId;
    private final SplashAdListener mListener;
    private final FrameLayout mRoot;
    private final TextView mSkip;
    private final WorkCountDownTimer mTimer;
    private long mRemaining;
    private boolean mDismissed;

    public SplashAdView(Activity activity, ViewGroup container, AdData adData, String imagePath, SplashAdListener listener) {
        mActivity = activity;
        mContainer = container;
        mAdData = adData;
        mBlockId = adData.getBlockId();
        mListener = listener;
        mRoot = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdsClick(mBlockId);
                JumpHelper.getInstance().jump(mActivity, mAdData, mBlockId, null);
            }
        });
        mRoot.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSkip = new TextView(activity);
        mSkip.setTextColor(Color.WHITE);
        mSkip.setBackgroundColor(0x99000000);
        int pad = DensityUtil.dip2px(activity, 8);
        mSkip.setPadding(pad, pad / 2, pad, pad / 2);
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdSkip(mRemaining);
                dismiss(1);
            }
        });
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad, pad * 2, pad * 2, pad);
        mRoot.addView(mSkip, skipParams);
        container.removeAllViews();
        container.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdData.AdInfo adInfo = adData.getAdInfos().get(0);
        long seconds = adInfo.getExtraInfo().getShowTime() > 0 ? adInfo.getExtraInfo().getShowTime() : 5;
        mRemaining = seconds * 1000;
        mTimer = new WorkCountDownTimer(mRemaining, 1000, this);
        mListener.onAdsPresent(mBlockId);
        mTimer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mRemaining = millisUntilFinished;
        mSkip.setText("跳过 " + (millisUntilFinished + 999) / 1000);
        mListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        dismiss(0);
    }

    private void dismiss(int state) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mTimer.quit();
        mListener.onAdsDismissed(mBlockId, state);
    }

    public void onPause() {
        mTimer.quit();
    }

    public void onResume() {
        if (!mDismissed) {
            mTimer.start();
        }
    }

    public void onDestroy() {
        mTimer.quit();
        mContainer.removeView(mRoot);
    }
}
