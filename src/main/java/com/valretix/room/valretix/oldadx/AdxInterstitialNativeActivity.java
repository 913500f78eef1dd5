/*
 * Shows an interstitial ad over a dimmed, transparent full-screen window, either as a local HTML
 * template in a WebView or as a fragment supplied by AdxInterstitialNativeManager. onCreate styles
 * the window, reads the screen size, pulls the ad data the manager stored before launch and then
 * builds the views, so the manager must be filled before this activity starts. In WebView mode the
 * template's index.html is loaded, and when the page finishes the ad fields are pushed into its
 * setData function and the ad and close button are revealed. Clicks, closes and failures pass
 * through synchronized notify methods that set the state flags and send events back to the manager
 * through AdEventForwarder.
 */
package com.valretix.room.valretix.oldadx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.commom.utils.FileUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ResourceUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.nativead.NativeJavaScriptInterface;
import com.valretix.room.valretix.platform.interstitial.TouchableLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity display native ads
 */
public class AdxInterstitialNativeActivity extends Activity
{
    
    public static final String TAG = "ValretixAds_" + AdxInterstitialNativeActivity.class.getSimpleName();
    public static final String NAME_TEMPLATE_HTML_INDEX = "index.html";
    /**
     * Fixed view ids so the close button can be placed relative to the fragment container or the
     * WebView through RelativeLayout rules; the two values must stay distinct.
     */
    public static final int ID_ROOT_AD_FRAGMENT_LAYOUT = 6225921;
    public static final int ID_ROOT_AD_WEBVIEW = 6225923;
    /**
     * Intent extra written by the manager; true selects fragment mode in both initView and
     * setupCloseButton.
     */
    public static final String KEY_IS_USE_FRAGMENT = "key_is_use_fragment";
    public static final String KEY_FROM_TT = "key_from_toutiao";
    /**
     * Path of a directory holding the HTML template, not of a single file; loadData searches its
     * listing for index.html.
     */
    public String mLocalHtmlPath = "";
    public String mOurBlockId = "";
    /**
     * These three strings are copied from the NativeCustomBean and passed unchanged into the JSON
     * object given to the page's setData.
     */
    public String mTime = "";
    public String mScore = "";
    public String mAction = "";
    public WebView mWebView;
    public RelativeLayout mRootContainerView;
    public ImageView mCloseBtn;
    public InterstitialAdEventListener mInterstitialAdEventListener;
    /**
     * Volatile because notifyAdClicked runs on the JavaScript bridge thread while the other flags
     * are read and written on the UI thread; isAdExposed keeps onAdShow to one call and isAdClosed
     * steers mFinishClickListener.
     */
    public volatile boolean isAdExposed = false;
    public volatile boolean isAdClicked = false;
    public volatile boolean isAdClosed = false;
    public NativeAdBean mNativeAdBean;
    public FrameLayout frameLayout;
    /**
     * True when the system feature queried in obtainWindowParams is present; getWebViewParams then
     * shrinks the ad from 85% to 64% of the screen.
     */
    public boolean isOppoFull = false;
    /**
     * Screen size in pixels from obtainWindowParams; both stay 0 if no WindowManager is returned,
     * which makes the scale factor and the WebView size 0.
     */
    public int width;
    public int height;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setupWindowStyle must come first because requestWindowFeature has to run before initView
        // calls setContentView, and obtainWindowParams must run before initView because the sizes
        // feed getScaleFactor and getWebViewParams.
        setupWindowStyle();
        obtainWindowParams();
        initData();
        initView();
    }

    private void initData()
    {
        // Registers this instance with the manager, which holds it only through a WeakReference.
        AdxInterstitialNativeManager.getInstance().setActivity(this);
        // Events go to a forwarder that looks up the manager's listener at call time rather than a
        // listener captured here.
        mInterstitialAdEventListener = new AdEventForwarder();
        // The manager's show method must have stored a bean before launch; the field reads below
        // need it to be non-null.
        NativeCustomBean nativeCustomBean = AdxInterstitialNativeManager.getInstance().getNativeCustomBean();
        mNativeAdBean = nativeCustomBean.nativeAdBean;
        mOurBlockId = nativeCustomBean.ourBlockId;
        mLocalHtmlPath = nativeCustomBean.html;
        mTime = nativeCustomBean.time;
        mScore = nativeCustomBean.score;
        mAction = nativeCustomBean.action;
    }

    private void obtainWindowParams()
    {
        // Feature name passed to hasSystemFeature to choose the reduced ad size.
        String x = "com.oppo.feature.screen.heteromorphism";
        PackageManager pm = getPackageManager();
        boolean isHasFeatureScreenHeteromorphism = pm.hasSystemFeature(x);
        isOppoFull = isHasFeatureScreenHeteromorphism;
        WindowManager windowManager;
        if((windowManager = (WindowManager)getSystemService(WINDOW_SERVICE)) != null)
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
    }

    private void initView()
    {
        // The root receives the backdrop, the ad view and the close button; clicks on it go to
        // mFinishClickListener.
        mRootContainerView = new TouchableLayout(this);
        mRootContainerView.setFocusable(true);
        mRootContainerView.requestFocus(View.FOCUS_DOWN);
        mRootContainerView.setBackgroundColor(Color.TRANSPARENT);
        mRootContainerView.setOnClickListener(mFinishClickListener);
        setContentView(mRootContainerView);
        setupBackgroundView();

        final Intent intent = getIntent();
        final boolean isFormFragment = intent.getBooleanExtra(KEY_IS_USE_FRAGMENT, false);
        final Fragment fragment = AdxInterstitialNativeManager.getInstance().getShowingFragment();
        // WebView mode is used when the intent did not request a fragment or the manager holds
        // none.
        if(!isFormFragment || fragment == null)
        {
            setupBackgroundView();
            setupWebView();
            // The close button is added after the WebView exists because its layout rules refer to
            // the WebView's id.
            setupCloseButton(getScaleFactor());
            loadData();
        }
        else
        {
            setupBackgroundView();
            setUpFragmentLayout();
            // The fragment container must be attached before the transaction and before
            // setupCloseButton, which reads frameLayout's id.
            replaceFragment(fragment);
            setupCloseButton(getScaleFactor());
            // In fragment mode no page-finished callback reveals the close button, so it is shown
            // at once.
            mCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setUpFragmentLayout()
    {
        frameLayout = new FrameLayout(this);
        // The container needs an id both as the fragment transaction's target and as the anchor
        // for the close button's rules.
        frameLayout.setId(ID_ROOT_AD_FRAGMENT_LAYOUT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRootContainerView.addView(frameLayout, layoutParams);
    }

    private void replaceFragment(Fragment fragment)
    {
        // Uses the framework FragmentManager; commit is asynchronous, so the fragment's view is
        // attached after this method returns.
        getFragmentManager().beginTransaction().replace(frameLayout.getId(), fragment).commit();
    }

    private void loadData()
    {
        final File localHtml = new File(mLocalHtmlPath);
        // The first file named index.html in the returned list is the one loaded.
        final List<File> files = FileUtil.listFilesInDir(localHtml, true);
        // A null or empty listing deletes the path and reports "html is empty"; a non-empty
        // listing without index.html reports failure but leaves the files in place.
        if(files != null)
        {
            final int size = files.size();
            if(size > 0)
            {
                File indexHtml = null;
                File file;
                for(int i = 0; i < size; i++)
                {
                    file = files.get(i);
                    if(NAME_TEMPLATE_HTML_INDEX.equals(file.getName()))
                    {
                        indexHtml = file;
                        break;
                    }
                }
                if(indexHtml != null)
                {
                    // Loading through a file URL lets relative references in the template resolve
                    // beside index.html.
                    mWebView.loadUrl("file://" + indexHtml.getAbsolutePath());
                }
                else
                {
                    // notifyAdFailed also finishes the activity, so nothing is shown.
                    notifyAdFailed("no index.html");
                }
                return;
            }
        }
        // java.io.File.delete removes only a file or an empty directory.
        localHtml.delete();
        notifyAdFailed("html is empty");
    }

    // 初始化WebView
    private void setupWebView()
    {
        mWebView = new WebView(this);
        mWebView.setId(ID_ROOT_AD_WEBVIEW);
        mWebView.requestFocus();
        // Kept invisible until showAdAndSetData pushes the data, so the empty template is never
        // seen; mFinishClickListener also reads this visibility to tell whether the ad is on
        // screen yet.
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.setBackgroundColor(Color.WHITE);
        // 去掉WebView水平|垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // 启用JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置缩放
        mWebView.getSettings().setSupportZoom(false);
        // 设置WebView排版效果
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 将图片调整到合适的WebView的大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Cache and history are cleared so each display starts from the local files alone.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        // The client's onPageFinished is what triggers showAdAndSetData.
        mWebView.setWebViewClient(new PageFinishedWebViewClient(this));
        // The bridge is registered before loadData loads the page so the template's script can
        // reach it.
        addJavaScriptInterface();
        // Centered and sized by getWebViewParams; see the worked sizes there.
        mRootContainerView.addView(mWebView, getWebViewParams());
    }

    private void addJavaScriptInterface()
    {
        JavaScriptDelegate delegate = new JavaScriptDelegate(this);
        // The page's JavaScript reaches the delegate under this global name.
        mWebView.addJavascriptInterface(delegate, "ValretixVideoNativeObject");
    }

    /**
     * Methods the template calls from JavaScript; the activity is held weakly so the bridge does
     * not keep a finished activity alive.
     */
    public static class JavaScriptDelegate implements NativeJavaScriptInterface
    {
        public WeakReference<AdxInterstitialNativeActivity> activityRef;

        public JavaScriptDelegate(AdxInterstitialNativeActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        @JavascriptInterface
        public void onClick()
        {
            LogUtil.d(TAG, "onClick");
            // notifyAdClicked runs directly on the bridge thread; it touches no views, only the
            // flag and the listener.
            if(activityRef.get() != null)
            {
                activityRef.get().notifyAdClicked();
            }
        }

        @Override
        @JavascriptInterface
        public void onClose()
        {
            LogUtil.d(TAG, "onClose");
            final AdxInterstitialNativeActivity activity = activityRef.get();
            if(activity != null)
            {
                // Bridge calls arrive on a WebView background thread; closing destroys the
                // WebView, which must happen on the UI thread.
                activity.runOnUiThread(activity::notifyAdClosed);
            }
        }

        @Override
        @JavascriptInterface
        public void onSkip(long skipTime)
        {
            // skipTime is only logged; a skip closes the ad the same way as onClose.
            LogUtil.d(TAG, "onSkip : " + skipTime);
            final AdxInterstitialNativeActivity activity = activityRef.get();
            if(activity != null)
            {
                activity.runOnUiThread(activity::notifyAdClosed);
            }
        }
    }

    /**
     * Holds the activity weakly, like the bridge delegate.
     */
    public static class PageFinishedWebViewClient extends WebViewClient
    {
        public WeakReference<AdxInterstitialNativeActivity> activityRef;

        public PageFinishedWebViewClient(AdxInterstitialNativeActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // This can fire again for later loads; the isAdExposed check in showAdAndSetData
            // limits the data push and onAdShow to the first time.
            activityRef.get().showAdAndSetData();
        }
    }

    // 广告内容尚未显示时点击背景: 已关闭则通知关闭, 否则直接结束
    public View.OnClickListener mFinishClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Acts only while the WebView exists and is still invisible, that is, before the ad is
            // shown; in fragment mode mWebView is null, so backdrop taps do nothing. If isAdClosed
            // is already set, the close event is sent before finishing; otherwise the activity
            // finishes without any event.
            if(mWebView != null)
            {
                if(mWebView.getVisibility() == View.INVISIBLE)
                {
                    if(isAdClosed)
                    {
                        notifyAdClosed();
                    }
                    else
                    {
                        finish();
                    }
                }
            }
        }
    };

    // 添加广告背景(半透明)
    private void setupBackgroundView()
    {
        ImageView backgroundImage = new ImageView(this);
        backgroundImage.setBackgroundColor(Color.BLACK);
        // Black at 20% opacity over the transparent window gives the dimmed backdrop; it fills the
        // root so taps outside the ad land on it.
        backgroundImage.setAlpha(0.2f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundImage.setOnClickListener(mFinishClickListener);
        mRootContainerView.addView(backgroundImage, params);
    }

    // 添加关闭按钮
    private void setupCloseButton(float scaleFactor)
    {
        mCloseBtn = new ImageView(this);
        // 初始化时,关闭按钮不可见,当广告展示后,才让其可见
        mCloseBtn.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: portrait width 1080 gives scale 1080/720 = 1.5, so the button is 90 px square
        // and sits 48 px below the ad.
        params.height = params.width = (int) (60.0f * scaleFactor);
        int id;
        final Intent intent = getIntent();
        final boolean isFormFragment = intent.getBooleanExtra(KEY_IS_USE_FRAGMENT, false);
        // The anchor is the fragment container in fragment mode and the WebView otherwise,
        // matching the branch taken in initView.
        if(isFormFragment)
        {
            id = frameLayout.getId();
        }
        else
        {
            id = mWebView.getId();
        }
        // 按屏幕方向设置关闭按钮的位置
        if(ContextUtil.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT)
        {
            // 竖屏
            params.addRule(RelativeLayout.BELOW, id);
            // 水平居中
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, (int) (32.0f * scaleFactor), 0, 0);
        }
        else
        {
            // 横屏: 对齐广告右上角
            params.addRule(RelativeLayout.ALIGN_TOP, id);
            params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        }
        mCloseBtn.setBackgroundColor(Color.TRANSPARENT);
        mCloseBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        mCloseBtn.setImageDrawable(ResourceUtil.getDrawableResource(getApplicationContext(), "adx_close.png"));
        mCloseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LogUtil.d(TAG, "onClose");
                notifyAdClosed();
            }
        });
        mRootContainerView.addView(mCloseBtn, params);
    }

    /** 配置窗口样式 */
    private void setupWindowStyle()
    {
        // requestWindowFeature must run before content is set, which is why onCreate calls this
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** {@inheritDoc} */
    @Override
    public void finish()
    {
        // Every notify path ends here; nulling mWebView after destroy makes the null checks in
        // showAdAndSetData and mFinishClickListener skip the destroyed view.
        super.finish();
        if(mWebView != null)
        {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Synchronized with the close and fail notices so flag updates and listener calls from the
     * bridge thread and the UI thread do not interleave.
     */
    private synchronized void notifyAdClicked()
    {
        isAdClicked = true;
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdClick(mOurBlockId);
        }
    }
    private synchronized void notifyAdClosed()
    {
        // The close button, the bridge's onClose and onSkip, and the backdrop listener all lead
        // here; it reports the close and then finishes.
        isAdClosed = true;
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdClose(mOurBlockId);
        }
        finish();
    }
    private synchronized void notifyAdFailed(String error)
    {
        LogUtil.w(TAG, "Insert ads show fail: " + error);
        // Marks the ad closed, reports INTERNAL_ERROR with the reason, then finishes.
        isAdClosed = true;
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, error);
        }
        finish();
    }

    /**
     * 广告显示通知回调
     */
    private void notifyAdShow()
    {
        // isAdExposed makes onAdShow fire once; without a bean the platform is reported as
        // "Unknown".
        if(!isAdExposed)
        {
            isAdExposed = true;
            if(mInterstitialAdEventListener != null)
            {
                if(mNativeAdBean != null)
                {
                    mInterstitialAdEventListener.onAdShow(mOurBlockId, mNativeAdBean.platformName);
                }
                else
                {
                    mInterstitialAdEventListener.onAdShow(mOurBlockId, "Unknown");
                }
            }
        }
    }

    private float getScaleFactor()
    {
        // Scales against a 720 px reference on the short side: width in portrait, height in
        // landscape. Example: landscape 1920x1080 gives 1080/720 = 1.5.
        return (ContextUtil.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT ? width : height) / 720f;
    }

    // 调整广告布局大小
    private RelativeLayout.LayoutParams getWebViewParams()
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if(ContextUtil.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT)
        {
            // Portrait keeps a 640:913 ratio; multiplying before dividing keeps integer precision.
            // Example: width 1080 gives 918 x 1309, or 691 x 985 with the reduced 64% size.
            params.width = (int) (width * 0.85f);
            params.height = params.width * 913 / 640;
            if(isOppoFull)
            {
                // 异形屏适配:缩小广告宽高
                params.width = (int) (width * 0.64f);
                params.height = params.width * 913 / 640;
            }
        }
        else
        {
            // Landscape keeps a 760:620 ratio. Example: height 1080 gives 918 high and 918*760/620
            // = 1125 wide.
            params.height = (int) (height * 0.85f);
            params.width = params.height * 760 / 620;
            if(isOppoFull)
            {
                // 异形屏适配:缩小广告宽高
                params.height = (int) (height * 0.64f);
                params.width = params.height * 760 / 620;
            }
        }
        return params;
    }

    private void showAdAndSetData()
    {
        // Only the first page-finished callback pushes data and reveals the ad.
        if(!isAdExposed)
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                // Without a bean the template receives an empty object.
                if(mNativeAdBean != null)
                {
                    jsonObject.put("imageUrl", mNativeAdBean.imageUrl);
                    jsonObject.put("iconUrl", mNativeAdBean.iconUrl);
                    jsonObject.put("title", mNativeAdBean.title);
                    jsonObject.put("desc", mNativeAdBean.desc);
                    jsonObject.put("score", mScore);
                    jsonObject.put("time", mTime);
                    jsonObject.put("platform", mNativeAdBean.platformName);
                    jsonObject.put("action", mAction);
                }
                LogUtil.i(TAG, "[" + Thread.currentThread().getName() + "]:jsonObject: "
                        + jsonObject.toString());
                if(mWebView != null)
                {
                    // The JSON object's text becomes a JavaScript object literal argument to the
                    // page's global setData function.
                    mWebView.loadUrl("javascript:setData(" + jsonObject + ")");
                    mWebView.setVisibility(View.VISIBLE);
                }
                if(mCloseBtn != null)
                {
                    mCloseBtn.setVisibility(View.VISIBLE);
                }
                // onAdShow is sent only after the data push and the reveal, so it reflects the ad
                // becoming visible.
                notifyAdShow();
            }
            catch (JSONException e1)
            {
                // A failed put skips the reveal and the onAdShow event; the WebView stays
                // invisible.
                e1.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning without calling super for Back keeps the Activity's default back handling
            // from starting, so the ad is left only through the close button, the page, or the
            // backdrop before display.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Relays each event to the manager singleton, which passes it to whichever listener it holds
     * at that moment; onCacheReady is ignored.
     */
    public static class AdEventForwarder implements InterstitialAdEventListener
    {

        @Override
        public void onCacheReady(String ourBlockId)
        {
        }

        @Override
        public void onAdShow(String ourBlockId, String platformId)
        {
            AdxInterstitialNativeManager.getInstance().onAdShow(ourBlockId, platformId);
        }

        @Override
        public void onAdFailed(String ourBlockId, ValretixAdsError error, String msg)
        {
            AdxInterstitialNativeManager.getInstance().onAdFailed(ourBlockId, error, msg);
        }

        @Override
        public void onAdClose(String ourBlockId)
        {
            AdxInterstitialNativeManager.getInstance().onAdClose(ourBlockId);
        }

        @Override
        public void onAdClick(String ourBlockId)
        {
            AdxInterstitialNativeManager.getInstance().onAdClick(ourBlockId);
        }
    }
}
