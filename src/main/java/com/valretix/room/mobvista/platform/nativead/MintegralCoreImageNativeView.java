/*
 * Builds a Mintegral native ad card and binds a Campaign to it. The main area is a full-width
 * MTGMediaView, with a small provider label and an MTGAdChoice badge laid over its lower-left
 * corner. The constructor creates the views once. The caller then registers listeners and calls
 * render, which hands the campaign to the badge and the media view and reports success or failure
 * through the render listener. Media-view video clicks and close-button taps go to the registered
 * listeners, and destroy releases the media view.
 */
package com.valretix.room.mobvista.platform.nativead;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MintegralCoreImageNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed view ids. The RelativeLayout rules below find sibling views by these values, so each
     * must stay distinct within this layout, and changing one means changing every rule that names
     * it.
     */
    public static final int ID_ICON_IMAGE_VIEW = 6162177;
    public static final int ID_TITLE_TEXT_VIEW = 6162178;
    public static final int ID_DESC_TEXT_VIEW = 6162179;
    public static final int ID_CORE_IMAGE_VIEW = 6162180;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 6162181;
    public static final int ID_AD_CLOSE_BUTTON = 6162182;
    public static final int ID_AD_PROVIDER_NAME = 6162183;
    /**
     * Fallback edge length in dp for the AdChoice badge, used when the width or height getter
     * yields 0.
     */
    public static final int DEFAULT_AD_CHOICE_SIZE = 10;

    /**
     * Views the caller receives from getClickableViewList. It starts with this layout itself, and
     * the description, title and icon helpers append their views when they run.
     */
    public List<View> mClickableViewList;

    public MTGAdChoice mtgAdChoice;
    public MTGMediaView mtgMediaView;
    public ImageView mIconImageView;
    public ImageView mAdCloseButton;
    public TextView mTitleTextView;
    public TextView mDescTextView;
    public TextView mAdProviderNameTv;
    public Campaign mtgCampaign;

    public OnRenderListener mRenderListener;
    public OnCloseListener mCloseListener;
    public OnMediaViewClickListener mMediaViewClickListener;
    /**
     * Becomes true once render binds a campaign without error. While it is true, further render
     * calls only store the campaign.
     */
    public boolean renderSuccess = false;
    /**
     * Pixel spacings converted from 2, 4 and 8 dp in the constructor. The add helpers read them,
     * so they must be set before initView runs.
     */
    public int smallMargin;
    public int mediumMargin;
    public int largeMargin;

    /**
     * Returns 0, which makes addAdChoiceView fall back to DEFAULT_AD_CHOICE_SIZE for the width.
     * The height getter below works the same way.
     */
    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }

    public MintegralCoreImageNativeView(Context context) {
        super(context);
        // The margins are computed before initView because every helper copies them into padding
        // or layout params when the view is created.
        smallMargin = dp2px(context, 2);
        mediumMargin = dp2px(context, 4);
        largeMargin = dp2px(context, 8);
        initView(context);
    }

    private void initView(Context context) {
        setFocusableInTouchMode(true);
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);
        mClickableViewList = new ArrayList<>();
        // The container itself is the first entry, so the whole card is in the clickable list even
        // when no child view joins it.
        mClickableViewList.add(this);

        // The media view is added first, so the provider label and badge added after it are drawn
        // on top of it where they overlap.
        addCoreView(context);
        addAdProviderTextView(context);
        addAdChoiceView(context);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        int adChoiceWidth = getAdChoiceWidth();
        int adChoiceHeight = getAdChoiceHeight();

        // Example: both getters return 0, so each side becomes dp2px(context, 10), which gives a
        // 10 by 10 dp badge.
        adChoiceWidth = adChoiceWidth == 0 ? dp2px(context, DEFAULT_AD_CHOICE_SIZE) : adChoiceWidth;
        adChoiceHeight = adChoiceHeight == 0 ? dp2px(context, DEFAULT_AD_CHOICE_SIZE) : adChoiceHeight;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adChoiceWidth, adChoiceHeight);
        // Sits just right of the provider label with matching bottom edges, so the badge and the
        // label form one strip over the media view.
        params.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        params.leftMargin = smallMargin;
        params.bottomMargin = smallMargin;
        addView(mtgAdChoice, params);
    }

    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        // The vertical padding is a raw 2 pixels, while the horizontal padding is the converted
        // small margin.
        mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        // A translucent grey fill keeps the white label text readable over the media content.
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10f);
        mAdProviderNameTv.setMaxLines(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Aligning to the bottom and left of the media view lays the label over that view's
        // lower-left corner instead of placing it below.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.leftMargin = smallMargin;
        addView(mAdProviderNameTv, params);
    }

    /**
     * Places a description of at most two lines under the media view, left-aligned with it and
     * inset by the medium margin, and adds it to the clickable list.
     */
    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(16);
        mDescTextView.setMaxLines(2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.leftMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        params.topMargin = mediumMargin;
        addView(mDescTextView, params);
        mClickableViewList.add(mDescTextView);
    }

    /**
     * Builds a single-line title capped at 8 ems, placed right of the provider label on the same
     * text baseline, and adds it to the clickable list.
     */
    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12f);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        params.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        params.topMargin = mediumMargin;
        addView(mTitleTextView, params);
        mClickableViewList.add(mTitleTextView);
    }

    /**
     * Builds a 36 dp square icon over the media view's top-left corner, inset by the medium
     * margin, and adds it to the clickable list.
     */
    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dp2px(context, 36f), dp2px(context, 36f));
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.leftMargin = mediumMargin;
        addView(mIconImageView, params);
        mClickableViewList.add(mIconImageView);
    }

    /**
     * Creates the main media view with looping off, full screen allowed, sound off and the
     * progress bar hidden. A 100 dp minimum height keeps the area from collapsing under
     * wrap_content.
     */
    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setVideoSoundOnOff(false);
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        mtgMediaView.setMinimumHeight(dp2px(context, 100));

        // Only the video click reaches the caller, through mMediaViewClickListener together with
        // the clicked campaign. Fullscreen and start events are only logged, and redirection
        // events are ignored.
        mtgMediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
            @Override
            public void onEnterFullscreen() {
                LogUtil.d("#onEnterFullscreen");
            }

            @Override
            public void onExitFullscreen() {
                LogUtil.d("#onExitFullscreen");
            }

            @Override
            public void onStartRedirection(Campaign campaign, String url) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String url) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String url) {

            }

            @Override
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d("#onVideoAdClicked : " + campaign);
                // The listener may be unset, and the click is then only logged.
                if (mMediaViewClickListener != null) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });

        // Full width with wrap height, pinned to the top. The label, badge and optional icon are
        // positioned against this view.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = mediumMargin;
        params.bottomMargin = mediumMargin;
        addView(mtgMediaView, params);
    }

    private int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * Public helper that adds a 24 dp close icon from the assets at the right edge, bottom-aligned
     * with the provider label. A tap passes this whole view to mCloseListener if one is set. The
     * button does not join the clickable list.
     */
    public void addCloseButton(Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdCloseButton.setImageDrawable(getResource(context));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dp2px(context, 24f), dp2px(context, 24f));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        params.rightMargin = mediumMargin;
        addView(mAdCloseButton, params);
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralCoreImageNativeView.this);
                }
            }
        });

    }

    /**
     * Loads adx_close.png from the app assets as a drawable. It returns null when the context is
     * null, when opening the asset throws, or when the bytes do not decode, and the button then
     * shows no image.
     */
    private Drawable getResource(Context context) {
        if (context == null) {
            return null;
        }
        AssetManager am = context.getAssets();
        Bitmap bt = null;
        Drawable dr = null;
        try {
            InputStream is = am.open("adx_close.png");
            bt = BitmapFactory.decodeStream(is);
            // decodeStream yields null for data it cannot decode, so a drawable is built only from
            // a real bitmap.
            if (bt != null) {
                dr = new BitmapDrawable(context.getResources(), bt);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dr;
    }

    @Override
    public void destroy() {
        if (mtgMediaView != null) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }

    @Override
    public List<View> getClickableViewList() {
        return mClickableViewList;
    }

    @Override
    public View getView() {
        return this;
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
    public void setOnRenderListener(OnRenderListener listener) {
        mRenderListener = listener;
    }

    @Override
    public void render(Campaign campaign) {
        // The campaign is stored even when an earlier render already succeeded, but the views keep
        // showing the earlier campaign.
        this.mtgCampaign = campaign;
        if (!renderSuccess) {
            // Stays this bare prefix when the campaign is null. A caught error appends its
            // message.
            String errorMessage = "Unknown error: ";
            if (campaign != null) {
                try {
                    mtgAdChoice.setCampaign(mtgCampaign);

                    mtgMediaView.setNativeAd(mtgCampaign);

                    mAdProviderNameTv.setText("广告");

                    if (mRenderListener != null) {
                        mRenderListener.onRenderSuccess();
                    }
                    // The early return skips the failure report below.
                    renderSuccess = true;
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    errorMessage = "Unknown error: " + e.getMessage();
                }
            }
            if (mRenderListener != null) {
                mRenderListener.onRenderFail(-1, errorMessage);
            }
        }
    }

}
