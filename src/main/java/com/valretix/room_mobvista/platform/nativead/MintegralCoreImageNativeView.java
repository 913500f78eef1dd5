/*
 * Builds an express native ad layout around a Mintegral MTGMediaView. The media view fills the
 * width at the top, a small provider label sits over its bottom-left corner, and an MTGAdChoice
 * badge sits to the label's right. render() binds a campaign to the media view and badge once and
 * reports success or failure to the OnRenderListener; later calls only store the campaign. Media
 * clicks go to the OnMediaViewClickListener, and the close button, when added, reports to the
 * OnCloseListener. getClickableViewList exposes the views the owner registers with the adapter,
 * and destroy() releases the media view.
 */
package com.valretix.room_mobvista.platform.nativead;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.valretix.common.utils.DensityUtil;
import com.valretix.common.utils.LogUtil;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Basic implementation of express ad view
 *
 */
public class MintegralCoreImageNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed view ids let the RelativeLayout rules below refer to sibling views, so they must stay
     * distinct within this layout.
     */
    private static final int ID_ICON_IMAGE_VIEW = 6162177;
    private static final int ID_TITLE_TEXT_VIEW = 6162178;
    private static final int ID_DESC_TEXT_VIEW = 6162179;
    private static final int ID_CORE_IMAGE_VIEW = 6162180;
    private static final int ID_AD_LOGO_IMAGE_VIEW = 6162181;
    private static final int ID_AD_CLOSE_BUTTON = 6162182;
    private static final int ID_AD_PROVIDER_NAME = 6162183;
    /**
     * Ad choice side length in dp, used when the size helpers return 0.
     */
    static final int DEFAULT_AD_CHOICE_SIZE = 10;

    ImageView mIconImageView;
    TextView mTitleTextView;
    TextView mDescTextView;
    ImageView mAdCloseButton;
    TextView mAdProviderNameTv;
    Campaign mtgCampaign;
    MTGMediaView mtgMediaView;
    MTGAdChoice mtgAdChoice;
    /**
     * Views the owner hands to the adapter for click registration. It starts with the layout
     * itself, and the title, description and icon helpers append their views.
     */
    private List<View> mClickableViewList;

    /**
     * Pixel margins derived from 2, 4 and 8 dp.
     */
    private int smallMargin;
    private int mediumMargin;
    private int largeMargin;
    private OnRenderListener mRenderListener;
    private OnCloseListener mCloseListener;
    private OnMediaViewClickListener mMediaViewClickListener;
    /**
     * Set after the first successful bind; once true, render() no longer binds or calls the render
     * listener.
     */
    private boolean renderSuccess = false;

    public MintegralCoreImageNativeView(Context context) {
        super(context);
        smallMargin = dp2px(context, 2);
        mediumMargin = dp2px(context, 4);
        largeMargin = dp2px(context, 8);
        // initView reads the margins, so it must run after they are computed.
        initView(context);
    }

    private void initView(Context context) {
        // 默认布局
        setFocusableInTouchMode(true);
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);
        mClickableViewList = new ArrayList<>();
        // Listing the layout itself puts the whole ad area in the clickable set, not just its
        // children.
        mClickableViewList.add(this);

        // core image view
        addCoreView(context);
        // 添加广告来源
        addAdProviderTextView(context);
        // ad choice
        addAdChoiceView(context);

    }

    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        // Playback runs without looping and with sound and the progress bar off, but fullscreen is
        // allowed; the view keeps a 100 dp minimum height before content arrives.
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setVideoSoundOnOff(false);
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        mtgMediaView.setMinimumHeight(dp2px(context, 100));
        mtgMediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
            @Override
            public void onEnterFullscreen() {
                LogUtil.d("#onEnterFullscreen");
            }

            @Override
            public void onExitFullscreen() {
                LogUtil.d("#onExitFullscreen");
            }

            // Video clicks are the only media event passed on; the other callbacks just log or do
            // nothing, and the owner routes clicks to the adapter.
            @Override
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d("#onVideoAdClicked : " + campaign);
                if (mMediaViewClickListener != null) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {

            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });

        // Full width with wrapped height, pinned to the parent top with 4 dp above and below.
        RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mediaViewParams.topMargin = mediumMargin;
        mediaViewParams.bottomMargin = mediumMargin;
        addView(mtgMediaView, mediaViewParams);
    }

    private void addAdProviderTextView(Context context) {
        // 广告来源
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        // Vertical padding is 2 raw pixels, while horizontal padding uses the 2 dp margin.
        mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10f);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams adProviderNameParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligning bottom and left with the media view places the label inside the media view's
        // bottom-left corner, overlaying it and offset 2 dp from the left edge.
        adProviderNameParam.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        adProviderNameParam.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        adProviderNameParam.leftMargin = smallMargin;
        addView(mAdProviderNameTv, adProviderNameParam);
    }

    private void addAdChoiceView(Context context) {

        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);

        int browserAdChoicesSize = getAdChoiceWidth();
        int browserAdChoicesHeight = getAdChoiceHeight();
        // Both helpers return 0, so each side becomes dp2px(context, 10); a non-zero helper value
        // would be used directly as pixels.
        int width = browserAdChoicesSize == 0 ? dp2px(context, DEFAULT_AD_CHOICE_SIZE)
                : browserAdChoicesSize;
        int height = browserAdChoicesHeight == 0 ? dp2px(context, DEFAULT_AD_CHOICE_SIZE)
                : browserAdChoicesHeight;

        LayoutParams adChoiceParam = new LayoutParams(width, height);
        // The badge sits right of the provider label with their bottoms aligned, 2 dp away from
        // the label and lifted 2 dp.
        adChoiceParam.addRule(RIGHT_OF, ID_AD_PROVIDER_NAME);
        adChoiceParam.addRule(ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        adChoiceParam.leftMargin = smallMargin;
        adChoiceParam.bottomMargin = smallMargin;
        addView(mtgAdChoice, adChoiceParam);
    }

    private int getAdChoiceHeight() {
        return 0;
    }

    private int getAdChoiceWidth() {
        return 0;
    }

    private void addDescTextView(Context context) {
        // 添加desc
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(16f);
        mDescTextView.setMaxLines(2);
        LayoutParams descParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed under the media view and left-aligned with it, showing up to two lines.
        descParam.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        descParam.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        descParam.topMargin = mediumMargin;
        descParam.leftMargin = mediumMargin;
        descParam.rightMargin = mediumMargin;
        addView(mDescTextView, descParam);
        mClickableViewList.add(mDescTextView);
    }

    private void addTitleTextView(Context context) {
        // 添加title
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12f);

        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sits right of the provider label on the same text baseline, as a single line at most 8
        // ems wide.
        titleParam.addRule(RelativeLayout.ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        titleParam.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        titleParam.topMargin = mediumMargin;
        addView(mTitleTextView, titleParam);
        mClickableViewList.add(mTitleTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(
                dp2px(context, 36), dp2px(context, 36));
        // A 36 dp square icon in the media view's top-left corner, inset 4 dp and stretched with
        // FIT_XY.
        iconParam.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        iconParam.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        iconParam.topMargin = mediumMargin;
        iconParam.leftMargin = mediumMargin;
        addView(mIconImageView, iconParam);
        mClickableViewList.add(mIconImageView);
    }

    void addCloseButton(Context context) {

        /**
         * 添加广告关闭按钮
         */
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdCloseButton.setImageDrawable(getResource(context));
        // 展示系统关闭按钮
        LayoutParams adCloseLayoutParam = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        // Pinned right and bottom-aligned with the provider label, so the 24 dp button lines up
        // with the label row at the media view's right edge.
        adCloseLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adCloseLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        adCloseLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        adCloseLayoutParam.rightMargin = mediumMargin;
        addView(mAdCloseButton, adCloseLayoutParam);
        mAdCloseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                // Passes this layout as the closed view; the owner shown above then detaches it
                // from its parent.
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralCoreImageNativeView.this);
                }
            }
        });
    }

    private int dp2px(Context context, float dip) {
        return DensityUtil.dip2px(context, dip);
    }

    /**
     * Loads adx_close.png from the app assets as the close icon. It returns null when the context
     * is null, the asset cannot be opened or the bitmap does not decode; exceptions are printed,
     * not thrown.
     */
    private Drawable getResource(Context context) {
        if (context == null) {
            return null;
        }
        Drawable drawable = null;
        AssetManager assetManager = context.getAssets();
        InputStream inStream = null;
        try {
            inStream = assetManager.open("adx_close.png");// 它是从assets目录下读取的这么个文件
            Bitmap bm = BitmapFactory.decodeStream(inStream);
            if (bm != null) {
                drawable = new BitmapDrawable(context.getResources(), bm);
            }
            inStream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void render(Campaign data) {
        // The campaign is stored even when the renderSuccess guard skips binding.
        mtgCampaign = data;
        if (!renderSuccess) {
            // Trace: null data leaves the try without returning, giving onRenderFail(-1, "Unknown
            // error: "); an exception with message x gives "Unknown error: x".
            String errMessage = "Unknown error: ";
            try {
                if (mtgCampaign != null) {
                    mtgAdChoice.setCampaign(mtgCampaign);
                    mtgMediaView.setNativeAd(mtgCampaign);

                    // set data
                    mAdProviderNameTv.setText("广告");

                    if (mRenderListener != null) {
                        // If onRenderSuccess throws, the catch below also reports a failure and
                        // renderSuccess stays false, so a later call binds again.
                        mRenderListener.onRenderSuccess();
                    }
                    renderSuccess = true;
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                errMessage += e.getMessage();
            }
            // render fail
            if (mRenderListener != null) {
                mRenderListener.onRenderFail(-1, errMessage);
            }
        }
    }

    @Override
    public View getView() {
        // The layout itself is the ad view, so owners add and remove this object directly.
        return this;
    }

    @Override
    public void setOnRenderListener(OnRenderListener listener) {
        mRenderListener = listener;
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        mCloseListener = listener;
    }

    @Override
    public void setOnMediaViewClickListener(OnMediaViewClickListener listener) {
        mMediaViewClickListener = listener;
    }

    @Override
    public List<View> getClickableViewList() {
        return mClickableViewList;
    }

    @Override
    public void destroy() {
        // The media view is torn down through its SDK call and cleared, so a repeated destroy()
        // skips it; the ad choice badge is only dereferenced.
        if (mtgMediaView != null) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }
}
