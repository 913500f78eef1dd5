/*
 * Shows a full-screen interstitial ad built entirely in code from the first ad entry held by
 * ADXConfigManager. onCreate reads the block id from the intent, checks the ad info, and decodes
 * the core image from a local file. If any check fails, it finishes through onAdFailed, which also
 * reports the error to AdxAdInterstitialSDK. Otherwise initView lays out a dimmed background, the
 * core image in one of three border styles, a close button, a logo and a hidden browser panel. The
 * layout helpers read fields filled by the checks (mAdInfo, mFullFileName, mCoreImageBtm, screen
 * size), so the checks must run first. The first onResume reports the show, and onClick turns
 * image and button taps into click, jump and dismiss callbacks on the same SDK singleton.
 */
package com.valretix.room.valretix.oldadx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adx.config.ADXConfigManager;
import com.valretix.adx.utils.JumpHelper;
import com.valretix.adx.utils.JumpListener;
import com.valretix.adx.view.AdxImageView;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.BitmapUtil;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.FileUtil;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ResourceUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.self.resource.RoundedBitmapDrawableProxy;

import java.io.File;

/**
 * Implements OnClickListener so that a single onClick serves every clickable view created here,
 * telling them apart by the framework ids assigned in initView and in the border helpers.
 */
public class AdxInterstitialActivity extends Activity implements View.OnClickListener{

    public static final String TAG = "ValretixAds_AdxInterstitialActivity";

    /**
     * Intent extra key read by checkParams; a missing or empty value fails the ad with
     * BLOCKID_ERROR.
     */
    public static final String EXTRA_BLOCK_ID = "extra_block_id";
    public static final String EXTRA_ADINFO = "extra_adinfo";


    /**
     * Application context rather than the activity; used for screen metrics, drawable resources
     * and most child views.
     */
    public Context mContext;
    public String mBlockId;

    //屏幕宽高
    public int mScreenWidth;
    public int mScreenHeight;




    /**
     * Whole config result, passed unchanged to JumpHelper on click, while mAdInfo holds its first
     * ad entry, which drives everything else.
     */
    public AdData mAdData;
    public AdData.AdInfo mAdInfo;
    public RelativeLayout mBaseRelativeLayout;
    public RelativeLayout mInternetExplorerRelativeLayout;
    public WebView mBrowserWebView;


    /**
     * Clickable core image with id android.R.id.content; assigned by whichever variant
     * setCoreImageBorder picks, and re-laid out in onConfigurationChanged.
     */
    public ImageView mAdxImageView;
    /**
     * File name derived from the first image URL; mFullFileName prefixes it with the interstitial
     * root path and is the path that is both decoded and measured.
     */
    public String mImgName;
    /**
     * Stays null if decodeFile returns null without throwing; each border variant then shows a
     * bundled logo instead.
     */
    public Bitmap mCoreImageBtm;
    public String mFullFileName;
    /**
     * Keeps the show report and present callback to one per activity instance across repeated
     * onResume calls.
     */
    private boolean mShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        //set the activity screen orientation
        setRequestedOrientation(ScreenUtil.isPortrait(this) ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Both checks return true on failure after already calling onAdFailed, so onCreate just
        // stops and no view is built; checkCoreImage must come second because it reads mAdInfo set
        // by checkParams.
        if (checkParams()) {
            //checkParams is error
            return;
        }
        if (checkCoreImage()) {
            //no core resource
            return;
        }
        // Captured after the checks and before initView, whose close button, logo and panel button
        // sizes all derive from these values.
        mScreenWidth = ScreenUtil.getScreenWidth(mContext);
        mScreenHeight = ScreenUtil.getScreenHeight(mContext);
        //init the view
        initView();
    }

    /**
     * Returns centred params that scale the core image to 80 percent of the screen's short side
     * while keeping the aspect ratio read from the image file itself.
     */
    private RelativeLayout.LayoutParams createImageParamsNew(String imgName) {
        // Reads the live screen size instead of the cached fields, so a call from
        // onConfigurationChanged after rotation measures the new orientation.
        int w = ScreenUtil.getScreenWidth(mContext);
        int h = ScreenUtil.getScreenHeight(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        double requestWidth;
        double requestHeight;
        /**判断宽高两个边长和屏幕的大小，按照规则计算出来.
         * 1、竖屏的时候，核心图片按照屏幕宽度80%占比设置(part1)；
         * 2、横屏的时候，核心图片按照屏幕高度80%占比设置（part2)*/
        int[] coreImageWH = BitmapUtil.getImageDimenByPathName(imgName);
        // Width and height come from the file on disk, not from the decoded bitmap, so
        // mFullFileName must point to an existing image.
        int coreImageW = coreImageWH[0];
        int coreImageH = coreImageWH[1];
        // Portrait example: screen width 1080 and image 600x900 give width 864 and height
        // 864*900/600 = 1296. Landscape example: screen height 1080 and image 900x600 give height
        // 864 and width 1296.
        if(ContextUtil.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT){
            requestWidth = w * 0.8;
            requestHeight = requestWidth * coreImageH / coreImageW;
            params.width = (int) requestWidth;
            params.height = (int) requestHeight;
        }else{
            requestHeight = h * 0.8;
            requestWidth = requestHeight * coreImageW / coreImageH;
            params.height = (int) requestHeight;
            params.width = (int) requestWidth;
        }
        LogUtil.d(TAG, "requestWidth-->" + requestWidth+ "  requestHeight-->"+requestHeight);
        return params;
    }



    /**
     * 检查需要的参数
     */
    private boolean checkParams() {
        // The block id is read before the ad-info check so that failures are reported against it;
        // when both are bad, only ADINFO_ERROR is reported because that check returns first.
        mBlockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
        //get the render config data
        AdData result = ADXConfigManager.getInstance().getConfigData(2);
        if (null != result) {
            // The try covers get(0): a null or empty ad list throws here, the exception is
            // swallowed, mAdInfo stays null, and the check below turns that into ADINFO_ERROR.
            try {
                mAdData = result;
                mAdInfo = mAdData.getAdInfos().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // At least one image URL is required because checkCoreImage reads index 0 without its own
        // guard.
        if (mAdInfo == null || mAdInfo.getExtraInfo() == null
                || mAdInfo.getExtraInfo().getImgUrls() == null
                || mAdInfo.getExtraInfo().getImgUrls().isEmpty()) {
            //AdInfo is error
            onAdFailed(ValretixAdsError.ADINFO_ERROR, "InterstitialActivity AdInfo is null");
            return true;
        }

        if (TextUtils.isEmpty(mBlockId)) {
            //BlockId is empty
            onAdFailed(ValretixAdsError.BLOCKID_ERROR, "InterstitialActivity blockId is null");
            return true;
        }
        return false;
    }

    /**
     * 来检查核心图片的名字
     */
    private boolean checkCoreImage() {
        // Only the first image URL is used; it maps to a file name under the interstitial root
        // path, and that file must already exist there or the ad fails.
        mImgName = IdsUtil.getFileAllNameByUrl(mAdInfo.getExtraInfo().getImgUrls().get(0));
        if(TextUtils.isEmpty(mImgName)){
            onAdFailed(ValretixAdsError.IMAGE_NAME_ERROR, "imgName is error");
            return true;
        }
        mFullFileName = ValretixAdsConfig.AD_INTERSTITIAL_ROOT_PATH + mImgName;
        File file = new File(mFullFileName);
        if (!file.exists()) {
            //resource file is not exist
            onAdFailed(ValretixAdsError.IMAGE_NAME_ERROR, "interstitial image file not exist.");
            return true;
        } else {
            try {
                // Only an exception fails the ad here; a null result is kept and leads to the
                // fallback logo in the border helpers.
                mCoreImageBtm = BitmapFactory.decodeFile(mFullFileName);
            } catch (Exception e) {
                e.printStackTrace();
                onAdFailed(ValretixAdsError.IMAGE_NAME_ERROR, "interstitial image name error");
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by every failed check: finish() ends the activity before any view is set, then the
     * SDK receives the block id, error code and message. mBlockId may still be null when the extra
     * was missing.
     */
    private void onAdFailed(ValretixAdsError error, String message) {
        finish();
        AdxAdInterstitialSDK.getInstance().onAdFailure(mBlockId, error, message);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        //add the base layout
        mBaseRelativeLayout = new RelativeLayout(this);
        mBaseRelativeLayout.setFocusable(true);
        mBaseRelativeLayout.requestFocus(View.FOCUS_DOWN);
        // ARGB colour with alpha 0x99, roughly 60 percent opaque black behind the ad.
        mBaseRelativeLayout.setBackgroundColor(Color.parseColor("#99000000"));
        setContentView(mBaseRelativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        /*set border*/
        setCoreImageBorder();

        // 获取屏幕的尺寸px
        float sView;
        // The larger screen side is used as the scale base against a 2048 reference. Example: a
        // portrait height of 1920 gives a close button of 80/2048*1920 = 75 px, a margin of 30 px
        // and a logo of 120x60 px.
        if (ContextUtil.getOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            sView = mScreenHeight;
        } else {
            sView = mScreenWidth;
        }

        // add the close button
        final ImageView closeView = new ImageView(mContext);
        // This id routes taps to onAdDismissed in onClick.
        closeView.setId(android.R.id.closeButton);
        closeView.setOnClickListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = params.height = (int) ((80.0f / 2048.0f) * sView);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        //margin
        int margin = (int) ((32.0f / 2048.0f) * sView);
        params.setMargins(0, margin, margin, 0);
        closeView.setBackgroundColor(Color.TRANSPARENT);
        closeView.setImageDrawable(ResourceUtil.getDrawableResource(mContext, "adx_close.png"));
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // With a positive delay in seconds the button appears after that delay, otherwise at once.
        // With a delay the view is hidden first and made visible when the delay ends.
        if (mAdInfo.getExtraInfo().isCloseButtonDelayShow()) {
            if (mAdInfo.getExtraInfo().getCloseButtonDelayShowTimes() > 0) {
                closeView.setVisibility(View.INVISIBLE);
                // The runnable is posted on the base layout and runs on the UI thread after the
                // delay in seconds times 1000L; for example, a delay of 3 shows the button after
                // 3000 ms.
                mBaseRelativeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeView.setVisibility(View.VISIBLE);
                    }
                }, mAdInfo.getExtraInfo().getCloseButtonDelayShowTimes() * 1000L);
            } else {
                closeView.setVisibility(View.VISIBLE);
            }
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
        mBaseRelativeLayout.addView(closeView, params);

        // add the logo
        ImageView logoView = new ImageView(mContext);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.height = (int) ((64.0f / 2048.0f) * sView);
        logoParams.width = (int) ((128.0f / 2048.0f) * sView);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logoView.setImageDrawable((ResourceUtil.getDrawableResource(mContext, "adx_ad_logo.png")));
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoView.setBackgroundColor(Color.BLACK);
        // The 0.6 alpha applies to the whole view, so both the logo and its black background are
        // partly see-through.
        logoView.setAlpha(0.6f);
        mBaseRelativeLayout.addView(logoView, logoParams);

        //add the webView
        mInternetExplorerRelativeLayout = new RelativeLayout(this);
        // Starts GONE; the only code that changes its visibility is the toggle button in onClick,
        // which sets it GONE again.
        mInternetExplorerRelativeLayout.setVisibility(RelativeLayout.GONE);
        mInternetExplorerRelativeLayout.setFocusable(true);
        mInternetExplorerRelativeLayout.requestFocus(View.FOCUS_DOWN);
        mInternetExplorerRelativeLayout.setBackgroundColor(Color.WHITE);

        EditText mAdLinkEditText = new EditText(this);
        RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mAdLinkEditText.setId(android.R.id.edit);
        mAdLinkEditText.setLines(1);
        // Fills the address field with the ad's target URL from the basic info.
        mAdLinkEditText.setText(mAdInfo.getBasicInfo().getTargetUrl());
        mInternetExplorerRelativeLayout.addView(mAdLinkEditText, linkParams);

        Button mAdCancelButton = new Button(this);
        mAdCancelButton.setId(android.R.id.toggle);
        mAdCancelButton.setOnClickListener(this);
        mAdCancelButton.setText("关闭");
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each bottom button is a quarter of the screen width; for example, 1080 / 4 = 270 px.
        // Integer division drops any remainder.
        cancelParams.width = mScreenWidth / 4;
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mInternetExplorerRelativeLayout.addView(mAdCancelButton, cancelParams);

        Button mAdForwardButton = new Button(this);
        mAdForwardButton.setId(android.R.id.button1);
        mAdForwardButton.setOnClickListener(this);
        mAdForwardButton.setText("前进");
        RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        forwardParams.width = mScreenWidth / 4;
        forwardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        forwardParams.addRule(RelativeLayout.RIGHT_OF, android.R.id.closeButton);
        mInternetExplorerRelativeLayout.addView(mAdForwardButton, forwardParams);

        Button mAdBackButton = new Button(this);
        mAdBackButton.setId(android.R.id.button2);
        mAdBackButton.setText("后退");
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.width = mScreenWidth / 4;
        backParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backParams.addRule(RelativeLayout.RIGHT_OF, android.R.id.button1);
        mInternetExplorerRelativeLayout.addView(mAdBackButton, backParams);

        Button mAdRenovateButton = new Button(this);
        mAdRenovateButton.setId(android.R.id.button3);
        mAdRenovateButton.setOnClickListener(this);
        mAdRenovateButton.setText("刷新");
        RelativeLayout.LayoutParams renovateParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        renovateParams.width = mScreenWidth / 4;
        renovateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        renovateParams.addRule(RelativeLayout.RIGHT_OF, android.R.id.button2);
        mInternetExplorerRelativeLayout.addView(mAdRenovateButton, renovateParams);

        // With JavaScript, DOM storage and plain default clients, links followed in this WebView
        // load inside it instead of opening another app.
        mBrowserWebView = new WebView(this);
        mBrowserWebView.requestFocus();
        mBrowserWebView.getSettings().setSupportZoom(true);
        mBrowserWebView.getSettings().setDomStorageEnabled(true);
        mBrowserWebView.getSettings().setJavaScriptEnabled(true);
        mBrowserWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBrowserWebView.setWebViewClient(new WebViewClient());
        mBrowserWebView.setWebChromeClient(new WebChromeClient());
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webParams.addRule(RelativeLayout.BELOW, android.R.id.edit);
        webParams.addRule(RelativeLayout.ABOVE, android.R.id.closeButton);
        mInternetExplorerRelativeLayout.addView(mBrowserWebView, webParams);
    }





    /**
     * Picks one display style from the border string. An http or https URL whose file exists on
     * disk gets an image frame. A seven-character hex colour gets a stroked AdxImageView in that
     * colour. Anything else, including a URL whose file is missing, gets the default "#F2CA0B"
     * stroke. Every path sets mAdxImageView with id content.
     */
    private void setCoreImageBorder() {
        String borderString = mAdInfo.getExtraInfo().getBorder();
        // The "https" test is already covered by startsWith("http"), so any string beginning with
        // http takes this branch.
        if(!TextUtils.isEmpty(borderString) && (borderString.startsWith("http") || borderString.startsWith("https"))){
            String borderImgName = ValretixAdsConfig.AD_INTERSTITIAL_ROOT_PATH +IdsUtil.getFileAllNameByUrl(borderString);
            boolean isBorderFileExists = FileUtil.isFileExists(borderImgName);
            if(isBorderFileExists){
                setCoreImageBorderWidthImage();
            }else{
                setDefaultImageBorder();
            }
        } else if(!TextUtils.isEmpty(borderString) && borderString.startsWith("#") && borderString.length() == 7){
            setCoreImageBorderWidthColor();
        }else{
            setDefaultImageBorder();
        }
    }

    private void setCoreImageBorderWidthColor() {
        // The view is given the configured colour, a 1 dp stroke converted to pixels, and a radius
        // of 12f, the same corner radius set on the drawable below.
        mAdxImageView = new AdxImageView(mContext,mAdInfo.getExtraInfo().getBorder() ,DensityUtil.dip2px(mContext, 1f), 12f );
        mAdxImageView.setId(android.R.id.content);
        mAdxImageView.setClickable(true);
        mAdxImageView.setFocusable(true);
        mAdxImageView.setOnClickListener(this);
        mAdxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null bitmap from decoding is replaced by the bundled logo so the view is never empty.
        if (mCoreImageBtm != null) {
            RoundedBitmapDrawableProxy drawableProxy =
                    RoundedBitmapDrawableProxy.create(this.getResources(),mCoreImageBtm);
            drawableProxy.setCornerRadius(12f);
            drawableProxy.setImageTo(mAdxImageView);
        } else {
            RoundedBitmapDrawableProxy drawableProxy =
                    RoundedBitmapDrawableProxy.create(this.getResources(),
                            ResourceUtil.getBitmapResource(mContext, "IdreamskyLogo.png"));
            drawableProxy.setCornerRadius(12f);
            drawableProxy.setImageTo(mAdxImageView);
        }
        mBaseRelativeLayout.addView(mAdxImageView, createImageParamsNew(mFullFileName));
    }

    /**
     * Draws the core image in a plain ImageView and lays a frame image over it. The frame is added
     * after the image, so it draws on top.
     */
    private void setCoreImageBorderWidthImage() {
        mAdxImageView = new ImageView(mContext);
        mAdxImageView.setId(android.R.id.content);
        mAdxImageView.setClickable(true);
        mAdxImageView.setFocusable(true);
        mAdxImageView.setOnClickListener(this);
        mAdxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mCoreImageBtm != null) {
            mAdxImageView.setImageBitmap(mCoreImageBtm);
        } else {
            mAdxImageView.setImageDrawable(ResourceUtil.getDrawableResource(mContext, "IdreamskyLogo.png"));
        }

        // Only the centring rule of these params survives; width and height are overwritten with a
        // fixed 2:3 box at 67.5 percent of the short side. Example for portrait width 1080: 729 x
        // 1093 px, inside a frame of 864 x 1296 px.
        RelativeLayout.LayoutParams coreImageParams = createImageParamsNew(mFullFileName);
        if (ContextUtil.getOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            coreImageParams.width = (int) (mScreenWidth * 0.675);
            coreImageParams.height = (int) (mScreenWidth * 0.675 * 1.5);
        } else {
            coreImageParams.height = (int) (mScreenHeight * 0.675);
            coreImageParams.width = (int) (mScreenHeight * 0.675 * 1.5);
        }
        mBaseRelativeLayout.addView(mAdxImageView, coreImageParams);


        /** 放置图片边框*/
        ImageView mCoreImageBorderImageView = new ImageView(mContext);
        RelativeLayout.LayoutParams coreImageBorderParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int borderWidth;
        int borderHeight;
        if (ContextUtil.getOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            borderHeight = (int) (mScreenWidth * 0.8 * 1.5);
            borderWidth = (int) (mScreenWidth * 0.8);
            coreImageBorderParams.height = borderHeight;
            coreImageBorderParams.width = borderWidth;
        } else {
            borderHeight = (int) (mScreenHeight * 0.8);
            borderWidth = (int) (mScreenHeight * 0.8 * 1.5);
            coreImageBorderParams.height = borderHeight;
            coreImageBorderParams.width = borderWidth;
        }
        coreImageBorderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        String borderImgFileName = ValretixAdsConfig.AD_INTERSTITIAL_ROOT_PATH
                +IdsUtil.getFileAllNameByUrl(mAdInfo.getExtraInfo().getBorder());
        // Decodes the frame from the same local path whose existence setCoreImageBorder checked
        // before choosing this variant.
        Bitmap bitmap = BitmapFactory.decodeFile(borderImgFileName);
        mCoreImageBorderImageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        mCoreImageBorderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBaseRelativeLayout.addView(mCoreImageBorderImageView, coreImageBorderParams);
    }

    private void setDefaultImageBorder() {
        // Same construction as the colour variant but with the fixed default colour, and built
        // with the activity rather than the application context.
        mAdxImageView = new AdxImageView(this,"#F2CA0B", DensityUtil.dip2px(mContext, 1f), 12f);
        mAdxImageView.setId(android.R.id.content);
        mAdxImageView.setClickable(true);
        mAdxImageView.setFocusable(true);
        mAdxImageView.setOnClickListener(this);
        mAdxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mCoreImageBtm != null) {
            RoundedBitmapDrawableProxy drawableProxy =
                    RoundedBitmapDrawableProxy.create(this.getResources(),mCoreImageBtm);
            drawableProxy.setCornerRadius(12f);
            drawableProxy.setImageTo(mAdxImageView);
        } else {

            RoundedBitmapDrawableProxy drawableProxy =
                    RoundedBitmapDrawableProxy.create(this.getResources(),
                    ResourceUtil.getBitmapResource(mContext, "IdreamskyLogo.png"));
            drawableProxy.setCornerRadius(12f);
            drawableProxy.setImageTo(mAdxImageView);
        }
        mBaseRelativeLayout.addView(mAdxImageView, createImageParamsNew(mFullFileName));
    }





    @Override
    public void onResume() {
        super.onResume();
        // The show report ("14") and the present callback fire only on the first display, not on a
        // return from the browser or from the background.
        if (!mShown) {
            mShown = true;
            onShow();
        }
    }

    /**
     * Sends report code "14" for this ad and block, then tells the SDK the ad is on screen.
     */
    private void onShow() {
        AdxReportHelper.report(mAdInfo,mBlockId, "14");
        onAdPresent();
    }

    private void onAdPresent() {
        AdxAdInterstitialSDK.getInstance().onAdPresent(mAdInfo,mBlockId);
    }

    /**
     * The empty override stops the back key from closing the ad; dismissal happens only through
     * the paths in onClick.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        // The browser actions are null-checked because the panel and WebView fields are set only
        // once initView has run.
        switch (v.getId()) {
            case android.R.id.closeButton:
                onAdDismissed();
                break;
            case android.R.id.button1:
                if (null != mInternetExplorerRelativeLayout && null != mBrowserWebView) {
                    mBrowserWebView.goForward();
                }
                break;
            case android.R.id.button2:
                if (null != mInternetExplorerRelativeLayout && null != mBrowserWebView) {
                    mBrowserWebView.goBack();
                }
                break;
            case android.R.id.button3:
                if (null != mInternetExplorerRelativeLayout && null != mBrowserWebView) {
                    mBrowserWebView.reload();
                }
                break;
            case android.R.id.toggle:
                if (null != mInternetExplorerRelativeLayout) {
                    mInternetExplorerRelativeLayout.setVisibility(RelativeLayout.GONE);
                }
                break;
            case android.R.id.content:
                // For the in-app browser jump type, only the click is reported and the activity
                // stays open; dismissal comes later from the JumpListener when the browser closes.
                // For any other type, the ad is dismissed at once, and the jump still runs after
                // finish().
                if (mAdInfo.getBasicInfo().getJumpType() == AdData.JUMP_TYPE_DIY_BROWSER) {
                    onAdClick();
                } else {
                    onAdClick();
                    onAdDismissed();
                }
                // JumpHelper receives the activity, the whole config data and
                // mAdInfo.getpBlockId(), and calls back onBrowserClose to dismiss this activity.
                JumpHelper.getInstance().jump(AdxInterstitialActivity.this,mAdData,
                        mAdInfo.getpBlockId(), new JumpListener() {
                            @Override
                            public void onBrowserClose() {
                                AdxInterstitialActivity.this.onAdDismissed();
                            }
                        });
                break;
            default:
                break;
        }
    }




    /**
     * Reached from the close button, from a non-browser image click and from the browser-close
     * listener; it finishes without an exit animation and then notifies the SDK with the ad info
     * and block id.
     */
    private void onAdDismissed() {
        finish();
        //close the Activity Animation
        overridePendingTransition(0, 0);
        AdxAdInterstitialSDK.getInstance().onAdDismissed(mAdInfo,mBlockId);
    }





    private void onAdClick() {
        AdxAdInterstitialSDK.getInstance().onAdClicked(mAdInfo,mBlockId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resizes only the core image, using the aspect-preserving params from
        // createImageParamsNew. In the image-frame variant this replaces the fixed 67.5 percent
        // box, while the frame, close button and logo keep the sizes set in initView.
        LogUtil.d(TAG, "onConfigurationChanged imgName-->" + mFullFileName);
        if (mAdxImageView != null) {
            RelativeLayout.LayoutParams coreImageParams = createImageParamsNew(mFullFileName);
            mAdxImageView.setLayoutParams(coreImageParams);
        }
        super.onConfigurationChanged(newConfig);
    }
}
