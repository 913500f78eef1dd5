/*
 * Builds a Mintegral native ad card with a fixed-size MTGMediaView on the right and a text column
 * to its left. The description sits at the top of the column, and a bottom row holds the close
 * button at the far left, then the title and a provider label that ends at the description's right
 * edge. The constructor creates every view once. The caller registers listeners and calls render,
 * which fills the media view, AdChoice badge, title and description and reports the outcome. Video
 * clicks and close taps go to the registered listeners, and destroy releases the media view.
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

public class MintegralLImageRTextNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed view ids. The RelativeLayout rules below find sibling views by these values, so each
     * must stay distinct within this layout, and a changed id must be changed in every rule that
     * names it.
     */
    public static final int ID_ICON_IMAGE_VIEW = 6161409;
    public static final int ID_TITLE_TEXT_VIEW = 6161410;
    public static final int ID_DESC_TEXT_VIEW = 6161411;
    public static final int ID_CORE_IMAGE_VIEW = 6161412;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 6161413;
    public static final int ID_AD_CLOSE_BUTTON = 6161414;
    public static final int ID_AD_PROVIDER_NAME = 6161415;
    /**
     * Fallback edge length in dp for the AdChoice badge, used when the width or height getter
     * yields 0.
     */
    public static final int DEFAULT_AD_CHOICE_SIZE = 10;

    /**
     * Views the caller receives from getClickableViewList. After construction it holds three
     * entries in order: this layout, the description and the title.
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
     * Becomes true after a successful render. While it is true, later render calls only store the
     * campaign and change no view.
     */
    public boolean renderSuccess = false;
    /**
     * Pixel spacings converted from 2, 4 and 8 dp before initView runs, because the helpers copy
     * them into padding and layout params.
     */
    public int smallMargin;
    public int mediumMargin;
    public int largeMargin;

    /**
     * Returns 0, so addAdChoiceView uses DEFAULT_AD_CHOICE_SIZE for the width. The height getter
     * below does the same.
     */
    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }

    public MintegralLImageRTextNativeView(Context context) {
        super(context);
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
        // The container comes first in the list, so the whole card is clickable apart from the
        // text views.
        mClickableViewList.add(this);

        // The media view is added first, so the badge added after it is drawn above it where they
        // overlap. The close button, added last, is drawn above everything.
        addCoreView(context);
        addAdChoiceView(context);
        addDescTextView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addCloseButton(context);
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
        // Pins the badge to the media view's lower-left corner, inset by the small margin, so it
        // lies over the image.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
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
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10f);
        mAdProviderNameTv.setMaxLines(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Shares the description's right edge and the media view's bottom edge, so the label ends
        // the bottom row just left of the image.
        params.addRule(RelativeLayout.ALIGN_RIGHT, ID_DESC_TEXT_VIEW);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.bottomMargin = smallMargin;
        addView(mAdProviderNameTv, params);
    }

    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        // setTextSize with a plain number uses sp, so the description follows the user's font
        // scale.
        mDescTextView.setTextSize(14);
        mDescTextView.setMaxLines(2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Left of the media view and top-aligned with it. With wrap width, the text ends at a
        // fixed right edge and extends leftward. That edge lies 16 dp from the image: the media
        // view's 12 dp left margin plus this view's 4 dp right margin.
        params.addRule(RelativeLayout.LEFT_OF, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        params.topMargin = smallMargin;
        params.rightMargin = mediumMargin;
        addView(mDescTextView, params);
        mClickableViewList.add(mDescTextView);
    }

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
        // Shares the label's text baseline and sits to its left, so the title, capped at 8 ems on
        // one line, reads into the label.
        params.addRule(RelativeLayout.ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        params.addRule(RelativeLayout.LEFT_OF, ID_AD_PROVIDER_NAME);
       params.rightMargin = mediumMargin;
        addView(mTitleTextView, params);
        mClickableViewList.add(mTitleTextView);
    }

    /**
     * Builds a 24 dp square icon below the media view, left-aligned with it, and adds it to the
     * clickable list.
     */
    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dp2px(context, 24f), dp2px(context, 24f));
        params.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        addView(mIconImageView, params);
        mClickableViewList.add(mIconImageView);
    }

    private void addCoreView(Context context) {
        // Creates the main media view with looping off, full screen allowed, sound off and the
        // progress bar hidden.
        mtgMediaView = new MTGMediaView(context);
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setVideoSoundOnOff(false);
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);

        // Only the video click reaches the caller, through mMediaViewClickListener with the
        // clicked campaign. Fullscreen and start events are only logged, and redirection events
        // are ignored.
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
                // With no listener set, the click is only logged.
                if (mMediaViewClickListener != null) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });

        // A fixed 108 by 72 dp box at the parent's right edge. Every other view in the card is
        // positioned against it.
        LayoutParams params = new LayoutParams(dp2px(context, 108f), dp2px(context, 72f));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.leftMargin = dp2px(context, 12f);
        params.topMargin = mediumMargin;
        params.bottomMargin = mediumMargin;
        addView(mtgMediaView, params);
    }

    /**
     * Converts dp to pixels for this context through DensityUtil.
     */
    private int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * Adds a 24 dp close icon from the assets at the parent's left edge, 8 dp in and
     * bottom-aligned with the media view. A tap passes this whole view to mCloseListener when one
     * is set. Unlike the text views, the button stays out of the clickable list.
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
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.leftMargin = largeMargin;
        addView(mAdCloseButton, params);
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralLImageRTextNativeView.this);
                }
            }
        });

    }

    /**
     * Loads adx_close.png from the app assets. It returns null when the context is null, when
     * opening the asset throws, or when decoding yields no bitmap, and the close button then shows
     * no image.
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
            // decodeStream returns null for undecodable data, and that case leaves dr null instead
            // of wrapping a missing bitmap.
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
        // The campaign is assigned before the guard, so a call after success replaces the stored
        // campaign while the views keep the old content.
        this.mtgCampaign = campaign;
        if (!renderSuccess) {
            // Stays this bare prefix for a null campaign. A caught error appends its message.
            String errorMessage = "Unknown error: ";
            if (campaign != null) {
                try {
                    mtgAdChoice.setCampaign(mtgCampaign);

                    mtgMediaView.setNativeAd(mtgCampaign);

                    mTitleTextView.setText(mtgCampaign.getAppName());
                    mDescTextView.setText(mtgCampaign.getAppDesc());
                    mAdProviderNameTv.setText("广告");

                    if (mRenderListener != null) {
                        mRenderListener.onRenderSuccess();
                    }
                    // The early return after success skips the failure report below.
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
