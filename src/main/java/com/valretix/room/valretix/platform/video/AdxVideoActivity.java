/*
 * Shows a full-screen video ad, then a landing page, and optionally an in-app browser, all built
 * on one black FrameLayout set as the content view. onCreate reads the plan, listener and media
 * block id from the intent, builds the player, landing view and optional browser on that shared
 * root, reports the display and starts playback. Player, landing-view and jump callbacks all route
 * back into two shared flags. isOpenVideo tells which phase is live (video or landing page) and
 * gates back presses, resume, dialog closes and returns from the browser. isReward records a
 * finished view or a click and is handed to the listener when close() runs.
 */
package com.valretix.room.valretix.platform.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.room.valretix.adx.base.AdxEventListener;
import com.valretix.room.valretix.adx.plan.AdxVideoPlan;
import com.valretix.room.valretix.download.ApkDownloadInfo;
import com.valretix.room.valretix.utils.ADXReporter;
import com.valretix.room.valretix.utils.ClickJumper;

/**
 * 视频广告承载的activity
 */

public class AdxVideoActivity extends Activity {
    public static final String TAG = "ValretixAds_AdxVideoActivity";

    public static final String EXTRA_BLOCK_ID = "extra_block_id";
    public static final String EXTRA_DATA = "extra_data";
    public VideoPlayProxy mVideoPlayProxy;
    public VideoPlayProxy.VideoEventCallback mVideoCallback;

    public VideoLandingViewProxy mLandingViewProxy;
    public VideoLandingViewProxy.LandingViewCallback mLandingPageCallback;

    public ClickJumper.JumpCallback mJumpCallback;

    public BrowserViewProxy mBrowser;
    public BrowserViewProxy.BrowserViewCallback mBrowserCallback;

    public String mStubMediaBlockId = "";
    public AdxVideoPlan mPlan = null;
    public AdxEventListener mListener = null;// 上报数据的监听

    public static final String KEY_FOR_PLAN = "video_plan";
    public static final String KEY_FOR_LISTENER = "adx_listener";
    public static final String KEY_FOR_MEDIA_BLOCK_ID = "mediaBlockId";

    public boolean isOpenVideo = false; // 当前已经打开了视频
    public boolean isReward = false;
    public boolean isHtmlTemplateValid = true;// 落地页html文件可用

    /**
     * 检查传入的参数是否正确
     */
    private boolean checkParams() {
        try {
            // A plan of another type makes the cast throw ClassCastException, which the catch
            // turns into a false result. A missing extra simply leaves its field null, and a
            // missing block id replaces the field's initial value with null.
            mPlan = (AdxVideoPlan) getIntent().getSerializableExtra(KEY_FOR_PLAN);
            mListener = getIntent().getParcelableExtra(KEY_FOR_LISTENER);
            mStubMediaBlockId = getIntent().getStringExtra(KEY_FOR_MEDIA_BLOCK_ID);
            // A missing listener is only logged; the activity still runs, and every later event
            // send checks for null.
            if (null == mListener) {
                LogUtil.d(TAG, "checkParams: xxxxxxxxxxx");
            }
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
            return false;
        }
    }

    // 关闭
    private void close() {
        // Code 08 is reported only for a rewarded session, meaning the video finished or the ad
        // was clicked.
        if (isReward) {
            ADXReporter.report(mPlan, mStubMediaBlockId, "08");
        }
        // Event 6 must reach the listener before event 7: ValretixVideo records the reward on 6 and
        // pays it out on 7, then clears it.
        if (null != mListener) {
            mListener.onEvent(6, isReward);
            mListener.onEvent(7, null);
        }
        finish();
    }

    private void initViews() {
        // The root takes focus and a black background; the player, landing view and browser
        // proxies are all given this same root as their parent.
        FrameLayout root = new FrameLayout(this);
        root.setFocusable(true);
        root.requestFocus(View.FOCUS_DOWN);
        root.setBackgroundColor(Color.BLACK);
        this.setContentView(root);

        mVideoCallback = new VideoEventHandler();
        mVideoPlayProxy = new VideoPlayProxy(this, root, mPlan, mVideoCallback);

        mLandingPageCallback = new LandingCallback();
        mLandingViewProxy = new VideoLandingViewProxy(this, root, mLandingPageCallback);

        mJumpCallback = new JumpCallbackAdapter();

    	/*
    	 * 内置浏览器
    	 * */
        if (mPlan.getJumpType() == AdData.JUMP_TYPE_DIY_BROWSER) {
            mBrowserCallback = new BrowserBackCallback();
            mBrowser = new BrowserViewProxy(this, root,
                    mPlan.getTargetUrl(), mBrowserCallback);
        }
    }

    private void onAdClick() {
    	/*
    	 * 上报广告点击
    	 * */
        ADXReporter.report(mPlan, mStubMediaBlockId, "06");

        // The download info copies the plan's target URL, package, jump type, name, deep link and
        // MD5 for ClickJumper, which reports the path it took through mJumpCallback.
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.url = mPlan.getTargetUrl();
        info.packageName = mPlan.getPackageName();
        info.jumpType = mPlan.getJumpType();
        info.title = mPlan.getAdName();
        info.deepLink = mPlan.getDeepLink();
        info.md5 = mPlan.getApkMd5();

        // A click counts toward the reward, so closing after a click reports 08 and sends event 6
        // with true even if the video did not finish.
        isReward = true;


        if (null != mListener) {
            // Event 3 is sent before the jump starts, so the click reaches the listener even when
            // the jump closes this activity at once.
            mListener.onEvent(3, null);
        }
        ClickJumper.jump(AdxVideoActivity.this, mPlan, info, mJumpCallback);
    }

    @Override
    public void onBackPressed() {
        // While the video phase is live, back does nothing; once the landing page is open, back
        // ends the ad.
        if (!isOpenVideo) {
            close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On bad parameters the activity finishes with no content view and no player.
        if (!checkParams()) {
            if (mListener != null) {
                mListener.onEvent(5, "params for AdxVideo invalid.");
            }
            finish();
            return;
        }
        // A window feature must be requested before setContentView, which initViews calls, so
        // these two lines have to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();
        
       
        /*
         * 显示
         * */
        ADXReporter.report(mPlan, mStubMediaBlockId, "05");

        // Event 4 follows the 05 report, once the views exist and right before playback starts.
        if (mListener != null) {
            mListener.onEvent(4, null);
        }
        playVideo();
    }
 
 

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the failed-params path, where finish() runs before initViews, so
        // no player exists.
        if (mVideoPlayProxy != null) {
            mVideoPlayProxy.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause: ");
        mVideoPlayProxy.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume:");
        // isOpenVideo stays true across a pause, so returning during the video phase restarts
        // playback, while the landing phase stays as it was.
        if (isOpenVideo) {
            playVideo();
        }
    }

    public void playVideo() {
        LogUtil.d(TAG, "playVideo--->");
        mVideoPlayProxy.start();
        mLandingViewProxy.hide();
        // Setting the flag makes back presses do nothing and lets resume, dialog close and browser
        // back restart the video.
        isOpenVideo = true;
    }

    // 视频事件回调
    public class VideoEventHandler implements VideoPlayProxy.VideoEventCallback {

        @Override
        public void onVideoComplete() {
            LogUtil.d(TAG, "onVideoComplete: ");
            // Only a full playthrough sets the reward here; onVideoClose below reports 07 and
            // moves to the landing page without setting it.
            isReward = true;
            openLandingPage();
        }

        @Override
        public void onVideoClose() {
            LogUtil.d(TAG, "onVideoClose: ");
            // 点击关闭后的回调处理
            ADXReporter.report(mPlan, mStubMediaBlockId, "07");
            openLandingPage();
        }

        @Override
        public void onDownloadButtonClick() {
            // 视频播放过程中，如果点击下载按钮，将触发回调。可以在这里实现恰当的下载，外链跳转等逻辑
            LogUtil.d(TAG, "onDownloadButtonClick: ");
            onAdClick();
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void openLandingPage() {
        // 关闭视频
        isOpenVideo = false;

        // Clearing isOpenVideo first moves the activity to the landing phase, so back now closes
        // the ad and resume no longer restarts the video.
        mVideoPlayProxy.pause();
        try {
            // A non-empty local landing file path is used first; otherwise the plan's target URL
            // is handed to loadHtmlCode.
            if (!TextUtils.isEmpty(mPlan.getLocalLandingFilePath())) {
                LogUtil.d(TAG, "open local landing page: " + mPlan.getLocalLandingFilePath());
                mLandingViewProxy.loadHtmlFormLocal(mPlan.getLocalLandingFilePath());
            } else {
                LogUtil.d(TAG, "open external landing page: " + mPlan.getTargetUrl());
                mLandingViewProxy.loadHtmlCode(mPlan.getTargetUrl());
            }
        	/*
        	 * 关闭视频画面
        	 * */
            mVideoPlayProxy.hide();

            /*
             * 关闭内置浏览器
             * */
            if (mBrowser != null) {
                mBrowser.hide();
            }
            
        } catch (Exception e) {
            // 关闭广告
            LogUtil.d(TAG, "landing page can't open, " + e.getMessage());
            // Any exception while opening the landing page ends the ad through close(), so the
            // listener still receives events 6 and 7.
            close();
        }
    }

    /**
     * On the landing page, the close view ends the ad and the download view counts as an ad click.
     */
    public class LandingCallback implements VideoLandingViewProxy.LandingViewCallback {
        @Override
        public void onCloseViewClick() {
            LogUtil.d(TAG, "onCloseViewClick: ");
            close();
        }

        @Override
        public void onDownloadViewClick() {
            LogUtil.d(TAG, "onDownloadViewClick: ");
            onAdClick();
        }
    }


    public class JumpCallbackAdapter implements ClickJumper.JumpCallback {
        @Override
        public void onJumpDialogOpen() {
            LogUtil.d(TAG, "onJumpDialogOpen: ");
            mVideoPlayProxy.pause();
        }

        @Override
        public void onJUmpDialogClose() {
            LogUtil.d(TAG, "onJUmpDialogClose: ");
            // When the jump dialog closes, playback resumes only in the video phase; in the
            // landing phase the page simply stays.
            if (isOpenVideo) {
                playVideo();
            }
        }

        @Override
        public void onJumpToGooglePlay() {
            LogUtil.d(TAG, "onJumpToGooglePlay: ");
            // Store, system browser and deep-link jumps each end the ad through close(), while an
            // APK download leaves the activity open.
            close();
        }

        @Override
        public void onInvokeDownloadApk() {
            LogUtil.d(TAG, "onInvokeDownloadApk: ");
        }

        @Override
        public void onJumpInternalWebBrowser() {
            LogUtil.d(TAG, "onJumpInternalWebBrowser: ");
            // Video and landing page are both hidden before the browser layer is loaded and shown;
            // mBrowser is built only for the built-in browser jump type.
            mVideoPlayProxy.pause();
            mVideoPlayProxy.hide();
            mLandingViewProxy.hide();
            mBrowser.load(mPlan.getTargetUrl());
            mBrowser.show();
        }

        @Override
        public void onJumpSystemWebBrowser() {
            LogUtil.d(TAG, "onJumpSystemWebBrowser: ");
            close();
        }

        @Override
        public void onJumpDeepLink() {
            LogUtil.d(TAG, "onJumpDeepLink: ");
            close();
        }
    }

    public class BrowserBackCallback implements BrowserViewProxy.BrowserViewCallback {
        @Override
        public void onBack() {
            LogUtil.d(TAG, "back from inner browser ");
            // Back from the browser returns to whichever phase was live: the video is shown and
            // restarted, or the landing page is loaded again from scratch.
            mBrowser.hide();
            if (isOpenVideo) {
                mVideoPlayProxy.show();
                mVideoPlayProxy.start();
            } else {
                openLandingPage();
            }
        }
    }
}
