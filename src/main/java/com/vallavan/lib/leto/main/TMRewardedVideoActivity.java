/*
 * Plays a full-screen rewarded video ad beside either a web page for the ad or a download panel
 * that fetches, installs and opens the advertised app, then hands a reward result back to the
 * caller through setResult. The static start method packs the ad bean and configs into the intent,
 * onCreate reads them back, and initViews wires the views, works out the install state and hands
 * off to setupVideo. Two timers post to one main-thread handler: a CountDownTimer drives the
 * seconds label and the end of the countdown, and a one-second Timer watches for the finished
 * flag. The close label does nothing until finished is set, and then it either closes at once or
 * offers a reward dialog that re-enters the download flow. Download progress, install broadcasts
 * and app launches move rewardStatus through its steps, and the button label and the final result
 * follow it.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.be.MgcReporter;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.vallavan.lib.leto.widget.ModalDialog;
import com.pelnefen.game.base.be.AdManager;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.dialog.TMRewardDialog;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.pelnefen.game.base.util.IOUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.StatusBarUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every close path calls setResult with code 112, the same code start uses for the request, and
 * fills the extras result, status, type, reward and rewardStatus; type 3 with a nonzero reward
 * appears only when the download area was tapped.
 */
public class TMRewardedVideoActivity extends AppCompatActivity {
    public static final String TAG = TMRewardedVideoActivity.class.getSimpleName();

    /**
     * Taken from appConfig, or the current time in milliseconds when appConfig is null; it is
     * passed to each integral-task report made here.
     */
    String clientKey;
    String appId;
    int adPlatformId;
    int adSource;
    /**
     * Set in initViews from the install state (2 installed, 1 apk already on disk, 0 neither) and
     * copied into each IntegralWallInfo built for reporting.
     */
    int integralType = 0;

    MgcAdBean adBean;
    AdConfig adConfig;
    AppConfig appConfig;

    private TextView timeView;
    private CheckBox voiceCheckBox;

    private ImageView appIconView;
    private TextView appNameView;
    private TextView appDescView;

    WebView webView;

    VideoView videoView;
    /**
     * The player handed to onPrepared, kept so setVolume3 still has something to mute when its
     * reflective lookup fails.
     */
    MediaPlayer preparedPlayer;
    /**
     * Milliseconds; first estimated from the bean's seconds (15 becomes 15000), then replaced by
     * the player's real duration in onPrepared when playback is not paused.
     */
    long videoDuration;
    // 剩余播放时间（毫秒）
    long remainTime;


    private int adStatus = 1;  //插页点击时状态 1: 未下载  2: 已下载 3: 已安装

    /**
     * Drawn by randomRewardCoins on each initViews run; it goes into the result only when the
     * download area was tapped.
     */
    private int rewardCoins;

    int rewardStatus = 1;  //1:未下载  2:已下载 3:已安装  4.已打开
    boolean openedApp = false;   //是否打开过

    View openView;
    View downloadView;
    View installView;
    View rewardView;
    View downloadRightView;
    View installLeftView;
    View installRightView;
    View openLeftView;
    View openRightView;
    View rewardLeftView;
    /**
     * Shows the status label from updateButtonText, or the percentage while a download runs.
     */
    TextView downloadButton;

    LinearLayout downloadContainer;

    FrameLayout downloadLayout;
    ProgressBar progressBar;
    /**
     * Kept in a field so it can be detached while a download streams and reattached after success
     * or abort.
     */
    View.OnClickListener downloadClickListener;

    /**
     * Both paths come from the download URL; bytes stream into the temp path and are renamed to
     * apkFilePath only at 100 percent, so a file at apkFilePath means a finished download.
     */
    String apkFilePath;
    String tempApkFilePath;

    boolean downloading = false;  //是否正在下载
    IProgressListener progressListener;
    BroadcastReceiver installReceiver;
    /**
     * Set by any tap on the download area; the close handler uses it to choose type 3 with the
     * coins over type 1 with zero.
     */
    private boolean clicked;

    /**
     * Keeps the tap path from reporting more than one click for this activity instance.
     */
    boolean adClickReported = false;

    //request code
    int installRequestCode = 9;

    int playState = 1;
    long completeCount = 0;

    boolean playing = false;
    /**
     * True while playback is held for a resume; onPrepared skips starting its timers when it is
     * set, and the seek-complete listener restarts playback only when it is set.
     */
    boolean paused = false;
    boolean finished = false;
    /**
     * Set by onPrepared; onResume calls resumeVideo only after this, so a resume that arrives
     * before the player is ready never seeks.
     */
    boolean prepared = false;


    private CountDownTimer countDownTimer;
    /**
     * Recorded when the app is opened from the download area; onResume compares it with the
     * current time for its 5000 ms rule.
     */
    long openAppTime;
    /**
     * Replaced by a fresh Timer after each cancel, because a cancelled java.util.Timer cannot take
     * new tasks.
     */
    private Timer progressTimer = null;
    /**
     * Once the reward dialog has been offered, the next close tap finishes straight away instead
     * of offering it again.
     */
    private boolean rewardDialogShown = false;


    /**
     * Non-positive times are ignored, and any running countdown is cancelled first, so two
     * countdowns never post ticks together; each tick comes about 1000 ms after the last.
     */
    public void startCountDown(long time) {
        if (time <= 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            /**
             * 定时回调
             *
             * @param millisUntilFinished
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // remainTime follows the last tick so a pause can resume from it; the seconds
                // shown truncate, so 14600 ms shows as 14.
                remainTime = millisUntilFinished;
                int sec = (int) (millisUntilFinished / 1000);
                LetoTrace.d("count down", "======remainTime=====" + sec);
                // The seconds are boxed into obj and unboxed by the TIME_INFO case.
                Message message = new Message();
                message.what = HANDLER_MSG_TIME_INFO;
                message.obj = sec;
                handler.sendMessage(message);

            }

            /**
             * 结束时回调
             */
            @Override
            public void onFinish() {
                // A zero remainTime tells a later VIDEO_START to replay from the start instead of
                // seeking.
                remainTime = 0L;
                handler.sendEmptyMessageDelayed(HANDLER_MSG_TIME_FINISHED, 0);
            }
        };
        countDownTimer.start();
    }

    private static final int HANDLER_MSG_TIME_INFO = 10084;
    private static final int HANDLER_MSG_TIME_FINISHED = 10083;
    private static final int VIDEO_MSG = 10081;
    private static final int VIDEO_START = 10082;

    /**
     * Built without a Looper during construction, so it is bound to the main thread, and messages
     * from the Timer thread are handled there too.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted every second by progressTimer; it acts only once finished is set, by
                // either video completion or the end of the countdown, by showing the close label
                // and stopping the timer.
                case VIDEO_MSG:
                    if (videoView != null) {
                        LetoTrace.d("videoView", "VIDEO_MSG   duration： " + videoView.getCurrentPosition());
                        long duration = videoDuration;
                        if (finished) {
                            if (timeView != null) {
                                timeView.setVisibility(View.VISIBLE);
                                timeView.setText("关闭");
                            }
                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }
                        }
                    }
                    break;
                case VIDEO_START:
                    if (videoView != null) {
                        LetoTrace.d("videoView", "seekTo " + remainTime + "###############");
                        // Zero remaining means the countdown already ran out, so playback restarts
                        // from the beginning.
                        if (remainTime == 0) {
                            videoView.seekTo(0);
                            videoView.start();
                            playing = true;
                        } else {
                            // Drops the end image that resumeVideo set as background so the video
                            // frame shows.
                            videoView.setBackground(null);
                            // The seek target is the elapsed time, duration minus remaining: 30000
                            // and 12000 give 18000, and a negative result is clamped to 0.
                            // Playback is not started here; the seek-complete listener starts it
                            // because resumeVideo has set paused.
                            int time = (int) videoDuration - (int) remainTime;
                            if (time < 0) {
                                time = 0;
                            }
                            videoView.seekTo(time);
                        }
                    }
                    break;
                // finished is set here only when the time label exists.
                case HANDLER_MSG_TIME_FINISHED:
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText("关闭");
                        finished = true;
                    }
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    break;
                case HANDLER_MSG_TIME_INFO:
                    // The whole seconds boxed by onTick.
                    int remain = (int) msg.obj;
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(remain +"s");
                    }
                    break;
            }
        }
    };

    /**
     * Stores the bean and configs under the keys onCreate reads, and starts for result with 112,
     * the code every setResult here uses; the context is cast to Activity for the call.
     */
    @Keep
    public static void start(Context context,AdConfig adConfig, MgcAdBean bean, AppConfig appConfig,int adPlatformId) {
        Intent intent = new Intent(context, TMRewardedVideoActivity.class);
        intent.putExtra("mgc_ad_bean", bean);
        intent.putExtra("ad_config", adConfig);
        intent.putExtra("app_config", appConfig);
        intent.putExtra("ad_platform_id", adPlatformId);

        ((Activity) context).startActivityForResult(intent, 112);
    }


    /**
     * Writes the same four keys the launch intent carries, while onCreate reads only from the
     * intent extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putSerializable("mgc_ad_bean", adBean);
        outState.putParcelable("ad_config", adConfig);
        outState.putParcelable("app_config", appConfig);
        outState.putInt("ad_platform_id", adPlatformId);
    }

    /**
     * Re-inflates the layout and reruns initViews, so the reward is redrawn, the install state
     * recomputed, show and click reported again, and the video set up afresh.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(MResource.getIdByName(TMRewardedVideoActivity.this, "R.layout.leto_activity_tm_rewarded_video"));
        initViews();
    }

    /**
     * Without an ad bean the activity closes with result 0, and the defaults of status 1, type 0
     * and reward 0, because initViews has not run yet.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LetoTrace.d(TAG, "onCreate");
        // The status bar color is set only on API 21 and above.
        if(Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarColor(this, ColorUtil.parseColor("#ffffff"));
        }

        //ad video
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();

        adBean = (MgcAdBean) bundle.getSerializable("mgc_ad_bean");
        if (adBean == null) {
            LetoTrace.d(TAG, "force to finish");
            Intent intent = new Intent();
            intent.putExtra("result", 0);
            intent.putExtra("status", adStatus);
            intent.putExtra("type", integralType);
            intent.putExtra("reward", rewardCoins);
            setResult(112, intent);
            finish();
            return;
        }
        adConfig = bundle.getParcelable("ad_config");
        appConfig = bundle.getParcelable("app_config");
        adPlatformId = bundle.getInt("ad_platform_id");

        // Only the exact string portrait selects portrait; any other value gives landscape.
        if (appConfig.getRequestedOrientation().equals("portrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(MResource.getIdByName(TMRewardedVideoActivity.this, "R.layout.leto_activity_tm_rewarded_video"));
        initViews();
    }


    /**
     * Configures the web view used for ads that do not show the download panel.
     */
    private void setupWebView() {
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // The two file-URL flags enabled here are switched off again further down, so in effect
        // file access stays on while file-URL and universal access are off.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true); //关键点
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Mixed content is set to compatibility mode only on API 21 and above, where the setting
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSavePassword(false);
        try {
            // Drops interfaces that older platform versions can expose to page script; any
            // throwable is caught and logged.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Setting any WebViewClient keeps navigation inside this view instead of handing it off;
        // each override only defers to the base class.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Runs from onCreate and again on every configuration change; it finds the views, attaches the
     * close and download listeners, computes adStatus, reports the impression and finishes by
     * calling setupVideo.
     */
    public void initViews() {
        // With no appConfig, appId stays null.
        if (appConfig == null) {
            clientKey = String.valueOf(System.currentTimeMillis());
        } else {
            clientKey = appConfig.mClientKey;
            appId = appConfig.getAppId();
        }
        rewardCoins = randomRewardCoins();
        webView = (WebView) findViewById(MResource.getIdByName(this, "R.id.leto_webview"));
        downloadContainer = (LinearLayout) findViewById(MResource.getIdByName(this, "R.id.leto_tmDownloadView"));

        videoView = (VideoView) findViewById(MResource.getIdByName(this, "R.id.leto_videoView"));

        timeView = (TextView) findViewById(MResource.getIdByName(this, "R.id.leto_tv_time"));
        voiceCheckBox = (CheckBox) findViewById(MResource.getIdByName(this, "R.id.leto_cb_voice"));

        appIconView = (ImageView) findViewById(MResource.getIdByName(this, "R.id.leto_app_icon"));
        appNameView = (TextView) findViewById(MResource.getIdByName(this, "R.id.leto_app_name"));
        appDescView = (TextView) findViewById(MResource.getIdByName(this, "R.id.leto_app_desc"));


        downloadLayout = (FrameLayout) findViewById(MResource.getIdByName(this, "R.id.leto_donwloadLayout"));
        downloadButton = (TextView) findViewById(MResource.getIdByName(this, "R.id.leto_btn_download"));
        progressBar = (ProgressBar) findViewById(MResource.getIdByName(this, "R.id.leto_progressBar"));

        downloadView = findViewById(MResource.getIdByName(this, "R.id.leto_downloadView"));
        installView = findViewById(MResource.getIdByName(this, "R.id.leto_installView"));
        openView = findViewById(MResource.getIdByName(this, "R.id.leto_openView"));
        rewardView = findViewById(MResource.getIdByName(this, "R.id.leto_getRewardView"));

        downloadRightView = findViewById(MResource.getIdByName(this, "R.id.leto_download_right"));
        installLeftView = findViewById(MResource.getIdByName(this, "R.id.leto_install_left"));
        installRightView = findViewById(MResource.getIdByName(this, "R.id.leto_install_right"));
        openLeftView = findViewById(MResource.getIdByName(this, "R.id.leto_open_left"));
        openRightView = findViewById(MResource.getIdByName(this, "R.id.leto_open_right"));
        rewardLeftView = findViewById(MResource.getIdByName(this, "R.id.leto_get_reward_left"));

        // Close handler; taps before finished is set are ignored, and the guarded listener returns
        // true either way.
        timeView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (finished) {
                    // Action type 2 is the download-panel ad (see setupVideo); any other type
                    // closes with type 1 and no reward.
                    if (adBean.adActionType == 2) {
                        // A download still running closes at once, with the coins only if the area
                        // was tapped.
                        if (downloading) {
                            Intent intent = new Intent();
                            intent.putExtra("result", 1);
                            intent.putExtra("status", adStatus);
                            intent.putExtra("type", clicked ? 3 : 1);
                            intent.putExtra("reward", clicked ? rewardCoins : 0);
                            intent.putExtra("rewardStatus", rewardStatus);
                            setResult(112, intent);
                            finish();
                        } else {
                            // Second close tap after the dialog: finish with the same clicked
                            // rule.
                            if (rewardDialogShown) {
                                Intent intent = new Intent();
                                intent.putExtra("result", 1);
                                intent.putExtra("status", adStatus);
                                intent.putExtra("type", clicked ? 3 : 1);
                                intent.putExtra("reward", clicked ? rewardCoins : 0);
                                intent.putExtra("rewardStatus", rewardStatus);
                                setResult(112, intent);
                                finish();
                            } else {
                                // adStatus is the install state captured in initViews and is not
                                // changed later; rewardStatus tracks progress since then.
                                if (adStatus == 3) { //已经安装app
                                    // A tap on the download area already happened, so close with
                                    // type 3 and the coins.
                                    if (clicked) {

                                        Intent intent = new Intent();
                                        intent.putExtra("result", 1);
                                        intent.putExtra("status", adStatus);
                                        intent.putExtra("type", clicked ? 3 : 1);
                                        intent.putExtra("reward", clicked ? rewardCoins : 0);
                                        intent.putExtra("rewardStatus", rewardStatus);
                                        setResult(112, intent);
                                        finish();
                                    } else {
                                        // The dialog is offered only when shouldShowRedPacket
                                        // draws true; its negative button closes with no reward,
                                        // and its positive button runs the download listener
                                        // through callOnClick, which opens the app when
                                        // rewardStatus is 3.
                                        if (shouldShowRedPacket()) {
                                            new TMRewardDialog(TMRewardedVideoActivity.this, MResource.getIdByName(TMRewardedVideoActivity.this,
                                                    "R.layout.leto_tm_reward_dialog"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //取消
                                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("result", 1);
                                                        intent.putExtra("status", adStatus);
                                                        intent.putExtra("type", 1);
                                                        intent.putExtra("reward", 0);
                                                        intent.putExtra("rewardStatus", rewardStatus);
                                                        setResult(112, intent);
                                                        finish();
                                                    } else if (which == DialogInterface.BUTTON_POSITIVE) {

                                                        //确定
                                                        downloadLayout.callOnClick();
                                                    }
                                                }
                                            }).show();
                                            // Set right after showing, so the next close tap
                                            // finishes instead of offering it again.
                                            rewardDialogShown = true;
                                        } else {
                                            Intent intent = new Intent();
                                            intent.putExtra("result", 1);
                                            intent.putExtra("status", adStatus);
                                            intent.putExtra("type",1);
                                            intent.putExtra("reward", 0);
                                            intent.putExtra("rewardStatus", rewardStatus);
                                            setResult(112, intent);
                                            finish();

                                        }
                                    }
                                } else {  //未安装App，或只是下载了apk
                                    // App not installed: the same offer, where the positive button
                                    // starts a download or an install depending on rewardStatus.
                                    if (shouldShowRedPacket()) {
                                        new TMRewardDialog(TMRewardedVideoActivity.this, MResource.getIdByName(TMRewardedVideoActivity.this,
                                                "R.layout.leto_tm_reward_dialog"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //取消
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("result", 1);
                                                    intent.putExtra("status", adStatus);
                                                    intent.putExtra("type",1);
                                                    intent.putExtra("reward", 0);
                                                    intent.putExtra("rewardStatus", rewardStatus);
                                                    setResult(112, intent);
                                                    finish();
                                                } else if (which == DialogInterface.BUTTON_POSITIVE) {

                                                    //确定
                                                    downloadLayout.callOnClick();
                                                }
                                            }
                                        }).show();
                                        rewardDialogShown = true;
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("result", 1);
                                        intent.putExtra("status", adStatus);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("reward", 0);
                                        intent.putExtra("rewardStatus", rewardStatus);
                                        setResult(112, intent);
                                        finish();
                                    }

                                }
                            }
                        }

                    } else {
                        // Non-download ads never report a reward.
                        Intent intent = new Intent();
                        intent.putExtra("result", 1);
                        intent.putExtra("status", adStatus);
                        intent.putExtra("type", 1);
                        intent.putExtra("reward", 0);
                        intent.putExtra("rewardStatus", rewardStatus);
                        setResult(112, intent);
                        finish();
                    }


                }
                return true;
            }
        });

        // Loads the ad icon with a corner radius of 18.
        GlideUtil.loadRoundedCorner(this,adBean.adIcon, appIconView, 18);

        // The subtitle fills the name view and the title fills the description view.
        appNameView.setText(adBean.adSubtitle);
        appDescView.setText(adBean.adTitle);
        progressBar.setVisibility(View.GONE);

        // Download-area tap, branching on rewardStatus: 3 opens the app, 2 installs the saved apk,
        // and any other value, 1 or 4 included, starts a download.
        downloadClickListener = new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Set before any branch, so even a tap that ends at the network or permission
                // check counts as clicked when the ad closes.
                clicked = true;
                if (!adClickReported) {
                    AdManager.getInstance().reportAdClick(TMRewardedVideoActivity.this);
                }
                adClickReported = true;
                // Opening the app records the time that onResume uses to pick status 3 or 4, and
                // reports the open.
                if (rewardStatus == 3) {
                    BaseAppUtil.openAppByPackageName(TMRewardedVideoActivity.this, adBean.dappPkgName);
                    openedApp = true;
                    openAppTime = System.currentTimeMillis();
                    AdManager.getInstance().reportOpenApp(TMRewardedVideoActivity.this);
                    //sendOpenApp
                    IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, integralType);
                    IntegralTaskReportManager.sendOpenApp(TMRewardedVideoActivity.this, clientKey, appId, adSource, integralWallInfo, adPlatformId);
                } else if (rewardStatus == 2) {
                    openedApp = false;
                    //安装
                    //判断o以上版本
                    File apkFile = new File(apkFilePath);
                    if (apkFile.exists()) {
                        updateButtonText(2);
                        downloadButton.setText("安装");

                        if (Build.VERSION.SDK_INT >= 26 && !BaseAppUtil.isHasInstallPermissionWithO(TMRewardedVideoActivity.this)) {
                            ToastUtil.s(TMRewardedVideoActivity.this,"请开启安装应用权限");
                            BaseAppUtil.startInstallPermissionSettingActivity(TMRewardedVideoActivity.this, installRequestCode);
                            return true;
                        }
                        BaseAppUtil.installApk(TMRewardedVideoActivity.this, new File(apkFilePath));


                        // Registered after the installer starts so the package broadcast can move
                        // rewardStatus to 3.
                        registerInstallReceiver(adBean.dappPkgName);

                    }
                } else {
                    openedApp = false;

                    // With no network only a toast is shown; on wifi the download starts at once,
                    // otherwise a confirm dialog asks first.
                    if (NetUtil.isNetWorkConneted(TMRewardedVideoActivity.this)) {
                        if (NetUtil.getNetworkType(TMRewardedVideoActivity.this).equalsIgnoreCase("wifi")) {
                            progressBar.setVisibility(View.VISIBLE);
                            // Detaching the listener stops a second download from starting while
                            // bytes stream; progress 100 or abort reattaches it.
                            downloadLayout.setOnClickListener(null);
                            downloadApk(TMRewardedVideoActivity.this, adBean.alternateClickUrl, progressListener);
                            AdManager.getInstance().reportDownloadStart(TMRewardedVideoActivity.this);
                            IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, integralType);
                            IntegralTaskReportManager.sendDownloadStart(TMRewardedVideoActivity.this, clientKey, appId, adSource, integralWallInfo, adPlatformId);
                        } else {
                            ModalDialog dialog = new ModalDialog(TMRewardedVideoActivity.this);
                            dialog.setMessage("您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？");
                            dialog.setLeftButton("取消", null);
                            dialog.setRightButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    downloadLayout.setOnClickListener(null);
                                    downloadApk(TMRewardedVideoActivity.this, adBean.alternateClickUrl, progressListener);
                                    AdManager.getInstance().reportDownloadStart(TMRewardedVideoActivity.this);

                                    IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, integralType);
                                    IntegralTaskReportManager.sendDownloadStart(TMRewardedVideoActivity.this, clientKey, appId, adSource, integralWallInfo, adPlatformId);
                                }
                            });
                            dialog.setMessageTextColor("#666666");
                            dialog.setMessageTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            dialog.setLeftButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            dialog.setRightButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            dialog.setLeftButtonTextColor("#999999");
                            dialog.setRightButtonTextColor("#FF9500");
                            dialog.show();
                        }


                    } else {
                        ToastUtil.s(TMRewardedVideoActivity.this,"网络不通，请检查网络后重试.");
                    }
                }
                return true;
            }
        };

        // Called from the download callback thread, so each update is posted to the main looper
        // before any view is touched.
        progressListener = new IProgressListener() {
            @Override
            public void onProgressUpdate(long progress, long current, long total) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        LetoTrace.d(TAG, "progress: " + progress);
                        try {
                            // The percent comes from downloadApk, for example 4096 of 8192 bytes
                            // gives 50.
                            progressBar.setProgress((int) progress);
                            downloadButton.setText(progress + "%");

                            // 100 means the bytes written reached the reported length, or it is
                            // the single call made after the stream when the length was unknown.
                            if (progress == 100) {
                                FileUtil.renameFile(tempApkFilePath, apkFilePath);

                                AdManager.getInstance().reportDownloadSucceed(TMRewardedVideoActivity.this, apkFilePath);
                                IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, integralType);
                                IntegralTaskReportManager.sendDownloadSucceed(TMRewardedVideoActivity.this, clientKey, appId, adSource, integralWallInfo, adPlatformId);
                                //下载完成，按钮重置
                                downloadLayout.setOnClickListener(downloadClickListener);

                                //判断o以上版本
                                File apkFile = new File(apkFilePath);
                                if (apkFile.exists()) {
                                    // Status 2 followed by the same install and permission steps
                                    // as the tap path.
                                    rewardStatus = 2;
                                    updateButtonText(rewardStatus);
                                    downloadButton.setText("安装");

                                    if (Build.VERSION.SDK_INT >= 26 && !BaseAppUtil.isHasInstallPermissionWithO(TMRewardedVideoActivity.this)) {
                                        ToastUtil.s(TMRewardedVideoActivity.this,"请开启安装应用权限");
                                        BaseAppUtil.startInstallPermissionSettingActivity(TMRewardedVideoActivity.this, installRequestCode);
                                        return;
                                    }
                                    BaseAppUtil.installApk(TMRewardedVideoActivity.this, new File(apkFilePath));


                                    registerInstallReceiver(adBean.dappPkgName);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // On failure the bar is reset and hidden, the button offers a retry, and the tap
            // listener is restored.
            @Override
            public void abort() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "download abort....");
                        try {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.GONE);
                            downloadButton.setText("重新下载");
                            downloadLayout.setOnClickListener(downloadClickListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // The listener is attached before the status is known, since every branch is decided at
        // tap time.
        downloadLayout.setOnClickListener(downloadClickListener);
        apkFilePath = FileConfig.getApkFilePath(this, adBean.alternateClickUrl);
        tempApkFilePath = FileConfig.getApkFileTempPath(this, adBean.alternateClickUrl);
        // Install state: installed gives 3, an apk already at apkFilePath gives 2, otherwise 1.
        if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
            adStatus = 3;
            integralType = 2;
        } else {
            File file = new File(apkFilePath);
            if (new File(apkFilePath).exists() && !BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
                adStatus = 2;
                integralType = 1;
            } else {
                adStatus = 1;
                integralType = 0;
            }
        }

        // rewardStatus starts equal to adStatus and then advances on its own.
        rewardStatus = adStatus;
        updateButtonText(adStatus);

        // The impression and a click are both reported during setup, and the bean's click-report
        // URL is requested.
        AdManager.getInstance().reportAdShow(TMRewardedVideoActivity.this);
        AdManager.getInstance().reportAdClick(TMRewardedVideoActivity.this);

        MgcReporter.report(adBean.mgcClickReportUrl, null);

        setupVideo();
    }

    /**
     * Chooses the download panel or the web page, sets up the mute toggle and player callbacks,
     * then starts playback.
     */
    public void setupVideo() {
        LetoTrace.d(TAG, "adBean = " + new Gson().toJson(adBean));
        // Type 2 shows the download panel; any other type loads the same alternateClickUrl into
        // the web view.
        if (adBean.adActionType == 2) {
            webView.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.VISIBLE);
        } else {
            setupWebView();
            webView.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.GONE);
            webView.loadUrl(adBean.alternateClickUrl);
        }
        // Unchecked means sound on, matching the default volume.
        voiceCheckBox.setButtonDrawable(MResource.getIdByName(this, "R.drawable.leto_voice_open"));


        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked mutes both channels; unchecking restores full volume.
                if (isChecked) {
                    setVolume3(0.0f, videoView);
                    voiceCheckBox.setButtonDrawable(MResource.getIdByName(TMRewardedVideoActivity.this, "R.drawable.leto_voice_close"));
                } else {
                    setVolume3(1.0f, videoView);
                    voiceCheckBox.setButtonDrawable(MResource.getIdByName(TMRewardedVideoActivity.this, "R.drawable.leto_voice_open"));
                }

            }
        });

        videoView.setVideoPath(adBean.video.videourl);


        // Seconds to milliseconds, a provisional value until onPrepared supplies the real one.
        videoDuration = adBean.video.duration * 1000L; //duration 为 秒

        // The pre image is used as the background until onPrepared clears it; the end image is
        // fetched as well, and both loads are skipped once the activity is destroyed.
        if (adBean.video.ext != null) {
            if (!isDestroyed()) {
                if (!TextUtils.isEmpty(adBean.video.ext.preimgurl)) {
                    GlideUtil.loadImageResource(this, adBean.video.ext.preimgurl, new IGlideLoadListener() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            videoView.setBackground(drawable);
                        }
                    });
                }

                if (!TextUtils.isEmpty(adBean.video.ext.endimgurl)) {
                    GlideUtil.load(this, adBean.video.ext.endimgurl);
                }
            }
        }

        // Runs once the player is ready; it starts the timers for a fresh play and installs the
        // seek, completion and buffering callbacks on the player.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LetoTrace.d("videoView", "onPrepared ############### duration =" + mp.getDuration());
                prepared = true;
                preparedPlayer = mp;
                // A fresh play takes the player's real duration, resets the remaining time to it,
                // and starts the one-second check and the countdown.
                if (!paused) {
                    videoDuration = mp.getDuration();
                    remainTime = videoDuration;
                    videoView.setBackground(null);
                    progressTimer = new Timer();
                    progressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(VIDEO_MSG);
                        }
                    }, 0, 1000);

                    startCountDown(remainTime);
                }

                // Completes a resume: resumeVideo sets paused and seeks, and this restarts
                // playback with the countdown at duration minus position, so 30000 minus 18000
                // leaves 12000.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (paused) {
                            int currentPosition = mp.getCurrentPosition();
                            LetoTrace.d("videoView", "getCurrentPosition = " + currentPosition);
                            videoView.start();
                            playing = true;
                            paused = false;
                            remainTime = videoDuration - currentPosition;
                            startCountDown(remainTime);
                            videoView.setBackground(null);
                            // A new Timer is needed because pauseVideo cancelled the previous one.
                            progressTimer = new Timer();
                            progressTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(VIDEO_MSG);
                                }
                            }, 0, 1000);
                        }
                    }
                });

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // adBean is null after onDestroy, so a late completion is ignored.
                        if(adBean == null || adBean.video == null) return;
                        completeCount++;
                        playState = 3;
                        playing = false;
                        paused = false;
                        // finished lets the next VIDEO_MSG show the close label.
                        finished = true;
                    }
                });

                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }
                });
            }
        });

        // Only the listed error codes show a toast; returning false leaves VideoView's own error
        // handling in place.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (what == 100) {
                    ToastUtil.s(TMRewardedVideoActivity.this,"网络服务错误");


                } else if (what == 1) {
                    if (extra == -1004) {
                        ToastUtil.s(TMRewardedVideoActivity.this,"网络文件错误");
                    } else if (extra == -110) {
                        ToastUtil.s(TMRewardedVideoActivity.this,"网络超时");

                    }
                }
                return false;
            }
        });

        // Tapping the video toggles pause and play.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap-resume restarts the countdown from the saved remaining time.
                if (!videoView.isPlaying()) {
                    //重新播放
                    videoView.setBackground(null);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    startCountDown(remainTime);
                    videoView.start();
                    paused = false;
                } else {
                    LetoTrace.i("VideoView", "getCurrentPosition:" + videoView.getCurrentPosition());


                    // The remaining time is saved before pausing, for example 30000 with 10000
                    // played leaves 20000.
                    remainTime = videoDuration - videoView.getCurrentPosition();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    paused = true;
                    videoView.pause();
                }
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    LetoTrace.d("videoView", "onInfo  = start ");
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    LetoTrace.d("videoView", "onInfo  = end ");


                }
                return false;
            }
        });

        // Resets playback state; start is requested before prepare, and VideoView holds the
        // request until the player is ready.
        completeCount = 0;
        playState = 1;
        remainTime = videoDuration;
        playing = true;
        videoView.start();

    }

    /**
     * Reaches VideoView's private media player by reflection to set both channels to a; if that
     * throws, the player kept from onPrepared is tried, and failures are logged.
     */
    public void setVolume3(float a, Object object) {
        try {
            Class classType = Class.forName("android.widget.VideoView");
            Field field = classType.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            MediaPlayer mMediaPlayer = (MediaPlayer) field.get(object);
            mMediaPlayer.setVolume(a, a);
        } catch (Exception e) {
            LetoTrace.d(TAG, "setVolume3: " + e.getMessage());
            try {
                if (preparedPlayer != null) {
                    preparedPlayer.setVolume(a, a);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }




    /**
     * Nothing happens once adBean is gone; otherwise playback is paused only if it is running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adBean == null) {
            return;
        }

        if (isVideoPlaying()) {
            pauseVideo();
        }

    }

    /**
     * Refreshes the button after returning from another app and resumes a prepared video.
     */
    @Override
    public void onResume() {
        super.onResume();

        LetoTrace.d(TAG, "onResume");

        if (adBean != null) {

            // After opening the app, coming back within 5000 ms keeps status 3 and later makes it
            // 4: 3 s keeps 3, 8 s gives 4. updateButtonText has no case for 4, so the label stays
            // as it was.
            if (openedApp) {
                if (rewardStatus == 3) {
                    if (System.currentTimeMillis() - openAppTime < 5000) {
                        rewardStatus = 3;
                    } else {
                        rewardStatus = 4;

                    }
                    updateButtonText(rewardStatus);
                }

            } else {
                // If the app has been installed meanwhile, the label is refreshed from the current
                // rewardStatus.
                if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
                    updateButtonText(rewardStatus);
                }
            }
        }

        // Resuming before the player is prepared would seek a player that is not ready.
        if (prepared) {
            resumeVideo();
        }


    }

    /**
     * Shows the end image while seeking, posts VIDEO_START after 10 ms and reapplies the mute
     * state.
     */
    public void resumeVideo() {

        //继续播放
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                if (adBean.video.ext != null) {
                    if (!isDestroyed()) {
                        GlideUtil.loadImageResource(TMRewardedVideoActivity.this, adBean.video.ext.endimgurl, new IGlideLoadListener() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                videoView.setBackground(drawable);
                            }
                        });
                    }
                }

                handler.sendEmptyMessageDelayed(VIDEO_START, 10);
                // Set right after posting; the handler runs later on this same thread, so paused
                // is already true when the seek completes and playback restarts.
                paused = true;
                if (voiceCheckBox != null) {
                    if (voiceCheckBox.isChecked()) {
                        setVolume3(0.0f, videoView);
                        voiceCheckBox.setButtonDrawable(MResource.getIdByName(this, "R.drawable.leto_voice_close"));
                    } else {
                        setVolume3(1.0f, videoView);
                        voiceCheckBox.setButtonDrawable(MResource.getIdByName(this, "R.drawable.leto_voice_open"));
                    }
                }
            } else {
                if (adBean != null && adBean.video!= null && adBean.video.ext != null && !TextUtils.isEmpty(adBean.video.ext.endimgurl)) {
                    if (isDestroyed()) {
                        GlideUtil.loadImageResource(TMRewardedVideoActivity.this, adBean.video.ext.preimgurl, new IGlideLoadListener() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                if (videoView != null) {
                                    videoView.setBackground(drawable);
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Acts only while playing; the countdown is cancelled, so remainTime keeps its last tick and a
     * resume can land up to a second earlier than the exact pause point. Exceptions are swallowed.
     */
    public void pauseVideo() {
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                paused = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports false when there is no video view.
     */
    public boolean isVideoPlaying() {
        if (videoView != null) {
            return videoView.isPlaying();
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        LetoTrace.d(TAG, "onStart");
    }

    /**
     * Stops both timers so nothing posts to the views, drops the install receiver, and clears
     * adBean so late player callbacks return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LetoTrace.d(TAG, "onDestroy");

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        unregisterInstallReceiver();
        progressListener = null;
        adBean = null;
    }

    /**
     * Labels for 1, 2 and 3; any other value, such as 4, leaves the label unchanged.
     */
    public void updateButtonText(int adStatus) {
        switch (adStatus) {
            case 1:
                downloadButton.setText("立即下载");
                break;
            case 2:
                downloadButton.setText("安装");
                break;
            case 3:
                downloadButton.setText("打开");
                break;


        }
    }


    /**
     * Marks a download as running, deletes any stale temp file, and streams the response into
     * tempApkFilePath on OkHttp's callback thread, reporting to listener as it goes.
     */
    public void downloadApk(final Context context, String url, final IProgressListener listener) {
        downloading = true;
        if (new File(tempApkFilePath).exists()) new File(tempApkFilePath).delete();
        try {
            Map<String, String> header = OkHttpUtil.parseJsonToMap(null);
            Headers headers = Headers.of(header);


            Request request = new Request.Builder()
                    .headers(headers)
                    .url(url)
                    .build();

            // The streams are fields of the callback so the finally block can close whichever of
            // them opened.
            OkHttpUtil.downLoadFile(request, new Callback() {
                InputStream is = null;
                FileOutputStream os = null;

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.abort();
                    downloading = false;
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    // A missing body or a non-success status aborts before anything is written.
                    if (response == null || response.body() == null || !response.isSuccessful()) {
                        if (listener != null)
                            listener.abort();
                        return;
                    }
                    String filePath = tempApkFilePath;
                    File file = new File(filePath);
                    long tempCount = 0;
                    try {
                        is = response.body().byteStream();
                        os = new FileOutputStream(file);


                        // contentLength is -1 when the server sends no length; then no updates go
                        // out during the loop and one 100 is sent after it.
                        long total = response.body().contentLength();
                        byte[] buff = new byte[4096];
                        int count;
                        while ((count = is.read(buff)) >= 0) {
                            os.write(buff, 0, count);
                            tempCount += count;
                            // Percent is truncated, so 12288 of 49152 bytes gives 25.
                            int progress = (int) ((tempCount * 1f / total) * 100);
                            if (listener != null && total > 0)
                                listener.onProgressUpdate(progress, tempCount, total);
                        }
                        os.flush();
                        if (listener != null && total <= 0)
                            listener.onProgressUpdate(100, tempCount, tempCount);
                    } catch (IOException e) {
                        if (listener != null)
                            listener.abort();
                    } finally {
                        // Runs after success or an IO error, clearing downloading and closing both
                        // streams.
                        downloading = false;
                        IOUtil.closeAll(is, os);
                    }
                }
            });

        } catch (Exception e) {
            // Covers failures while building or enqueuing the request.
            downloading = false;
            e.printStackTrace();
            if (listener != null)
                listener.abort();
        }
    }


    /**
     * Listens for added or replaced packages and, when the advertised one arrives, reports the
     * install, opens the app, reports the open and moves rewardStatus to 3.
     */
    public void registerInstallReceiver(final String packageName) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package URI, so the filter needs this scheme to match them.
        intentFilter.addDataScheme("package");

        // Any earlier receiver is dropped first, so at most one is registered.
        unregisterInstallReceiver();
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LetoTrace.d(TAG, "recv: install");
                // The data is a package URI whose scheme-specific part is the package name;
                // broadcasts for other packages are ignored.
                if (intent.getData() == null || !TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
                    return;
                }
                try {
                    // The receiver unregisters itself but the field stays set, so a later
                    // unregisterInstallReceiver repeats the call and its throwable is caught.
                    unregisterReceiver(installReceiver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {

                    AdManager.getInstance().reportInstallSucceed(TMRewardedVideoActivity.this);
                    IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, integralType);
                    IntegralTaskReportManager.sendInstallSucceed(TMRewardedVideoActivity.this, clientKey, appId, adSource, integralWallInfo, adPlatformId);

                    BaseAppUtil.openAppByPackageName(TMRewardedVideoActivity.this, packageName);

                    //sendOpenApp
                    IntegralTaskReportManager.sendOpenApp(TMRewardedVideoActivity.this, clientKey, appId, adSource, integralWallInfo, adPlatformId);
                    rewardStatus = 3;
                    updateButtonText(rewardStatus);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Safe to call repeatedly: it unregisters only while a receiver is held, catches any
     * throwable, and clears the field.
     */
    private void unregisterInstallReceiver() {
        if (installReceiver != null) {
            try {
                unregisterReceiver(installReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            installReceiver = null;
        }
    }

    /**
     * Only a RESULT_OK return from the install-permission request retries the install, and only
     * when the finished apk exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == installRequestCode) {
            if (TextUtils.isEmpty(apkFilePath))
                return;
            File file = new File(apkFilePath);
            if (file.exists()) {
                BaseAppUtil.installApk(TMRewardedVideoActivity.this, file);


                registerInstallReceiver(adBean.dappPkgName);

            }
        }
    }

    /**
     * super is not called, so back is ignored and the close label is the only way out.
     */
    @Override
    public void onBackPressed() {
        LetoTrace.d(TAG, "onBackPressed ");
    }



    /**
     * Inclusive draw between the configured bounds: min 10, max 50 gives nextInt(41) + 10, which
     * is 10 to 50. Equal bounds return that value, so both 0 gives 0.
     */
    private int randomRewardCoins() {
        int max = adConfig.getHb_max_coins();
        int min = adConfig.getHb_min_coins();
        if (max == min) {
            return max;
        }
        // max 0 with a different min becomes 100, so min 5 gives 5 to 100; a max below min falls
        // back to 0 to 100.
        max = max == 0 ? 100 : max;
        if (max < min) {
            max = 100;
            min = 0;
        }

        int random = new Random().nextInt(max - min + 1) + min;
        // A draw of 0 is raised to 1.
        if (random == 0) {
            return 1;
        }
        return random;
    }

    /**
     * Decides by config whether the reward dialog is offered on close.
     */
    private boolean shouldShowRedPacket() {

        // Value 2 turns the dialog off.
        if (adConfig.getIs_open_hb() == 2) {//open  1: open 2:close
            return false;
        }
        double hb_rate = adConfig.getHb_rate();
        if (hb_rate == 0.0) {
            return false;
        }
        if (hb_rate == 1.0) {
            return true;
        }
        // A rate strictly between 0 and 1 gives true when a draw of 0 to 99 exceeds (1 - rate)
        // times 100; with 0.3 the cutoff is about 70, so roughly 29 of the 100 values pass.
        if (hb_rate < 1.0 && hb_rate > 0.0) {
            int random = new Random().nextInt(100);
            double rate = 1 - hb_rate;
            if (random > rate * 100) { //随机选中
                return true;
            } else {
                return false;
            }

        }

        // Rates above 1 or below 0 always offer the dialog.
        return true;

    }
}
