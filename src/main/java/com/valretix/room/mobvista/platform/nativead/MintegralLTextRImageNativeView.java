/*
 * Builds a white native ad card in code and fills it from a Mintegral Campaign. A fixed-size media
 * view sits at the left, with the description to its right and a small label and one-line title
 * beneath the description; a close button sits at the right edge. The constructor converts the
 * margins and then calls initView, which creates the children and collects the clickable ones.
 * render binds the campaign once and reports the outcome through the render listener. Video clicks
 * and close clicks go to the listeners given through the setters, and destroy releases the media
 * view.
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

public class MintegralLTextRImageNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed IDs let the RelativeLayout rules in the add methods place siblings against each other,
     * so changing a value means changing every rule that names it.
     */
    public static final int ID_ICON_IMAGE_VIEW = 0x005e0301;
    public static final int ID_TITLE_TEXT_VIEW = 0x005e0302;
    public static final int ID_DESC_TEXT_VIEW = 0x005e0303;
    public static final int ID_CORE_IMAGE_VIEW = 0x005e0304;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 0x005e0305;
    public static final int ID_AD_CLOSE_BUTTON = 0x005e0306;
    public static final int ID_AD_PROVIDER_NAME = 0x005e0307;

    /**
     * Side length in dp for the ad choice badge, used whenever getAdChoiceWidth or
     * getAdChoiceHeight returns 0. Both return 0 here, so the badge ends up 10dp square.
     */
    public static final int DEFAULT_AD_CHOICE_SIZE = 10;

    /**
     * Pixel sizes derived from 2, 4 and 8 dp in the constructor; every add method reads them, so
     * they must be set before initView runs.
     */
    public int smallMargin;// 2dp
    public int mediumMargin;// 4dp
    public int largeMargin;// 8dp

    public Campaign mtgCampaign;
    public MTGMediaView mtgMediaView;
    public TextView mTitleTextView;
    public TextView mDescTextView;
    public MTGAdChoice mtgAdChoice;
    public ImageView mAdCloseButton;
    public ImageView mIconImageView;
    public TextView mAdProviderNameTv;

    /**
     * Views the caller should register for ad clicks: the root first, then the description and the
     * title. getClickableViewList hands out this same list rather than a copy.
     */
    public List<View> mClickableViewList;
    public OnCloseListener mCloseListener;
    public OnRenderListener mRenderListener;
    public OnMediaViewClickListener mMediaViewClickListener;

    /**
     * Set after the first successful render, so later render calls neither rebind the views nor
     * fire the listener again. A failed render leaves it false, so the caller can retry.
     */
    public boolean renderSuccess = false;

    public MintegralLTextRImageNativeView(Context context) {
        super(context);
        // Margins are computed before initView because the add methods build their layout params
        // from them; left at 0, the card would have no spacing at all.
        smallMargin = dp2px(context, 2);// 2dp
        mediumMargin = dp2px(context, 4);// 4dp
        largeMargin = dp2px(context, 8);// 8dp
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    private void initView(Context context) {
        setFocusableInTouchMode(true);
        // The 4dp padding applies to the root, so children aligned to the parent's edges sit 4dp
        // inside the white background.
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);

        mClickableViewList = new ArrayList<>();
        // The root itself goes first so that a tap anywhere on the card counts, not only a tap on
        // the text views.
        mClickableViewList.add(this);

        // Placement comes from the ID rules, which RelativeLayout resolves at measure time
        // whatever the add order; that is why the title can refer to the provider label added
        // after it. Add order does decide drawing order, so the badge added after the media view
        // draws on top of it.
        addCoreView(context);
        addAdChoiceView(context);
        addDescTextView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addCloseButton(context);
    }

    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        // The video plays once, muted and without a progress bar, and may switch to full screen.
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setVideoSoundOnOff(false);// noSound
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        // Only onVideoAdClicked reaches the outside, through mMediaViewClickListener when one is
        // set. Fullscreen and start events are only logged, and the redirection callbacks do
        // nothing.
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
                if (mMediaViewClickListener != null) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });

        // The media box is a fixed 108 by 72 dp, pinned to the left with an extra 12dp on top of
        // the root padding. Every other child is positioned against it, directly or through the
        // description and label.
        LayoutParams layoutParams = new LayoutParams(dp2px(context, 108), dp2px(context, 72));
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = dp2px(context, 12);
        layoutParams.topMargin = layoutParams.bottomMargin = mediumMargin;
        addView(mtgMediaView, layoutParams);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        // The width and height are checked separately, so a nonzero getter result would override
        // only its own side; with both at 0, both sides become DEFAULT_AD_CHOICE_SIZE converted to
        // pixels.
        int adSizeWidth = getAdChoiceWidth();
        int adSizeHeight = getAdChoiceHeight();
        if (adSizeWidth == 0) {
            adSizeWidth = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        if (adSizeHeight == 0) {
            adSizeHeight = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        LayoutParams layoutParams = new LayoutParams(adSizeWidth, adSizeHeight);
        // Overlays the badge on the media box's bottom-left corner, inset 2dp from both of those
        // edges.
        layoutParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        layoutParams.bottomMargin = layoutParams.leftMargin = smallMargin;
        addView(mtgAdChoice, layoutParams);
    }

    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(14f);
        // Up to two lines of description sit to the right of the media box, starting 2dp below its
        // top and 4dp from its right edge.
        mDescTextView.setMaxLines(2);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        layoutParams.topMargin = smallMargin;
        layoutParams.leftMargin = mediumMargin;
        addView(mDescTextView, layoutParams);
        mClickableViewList.add(mDescTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        layoutParams.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        layoutParams.topMargin = mediumMargin;
        addView(mIconImageView, layoutParams);
        mClickableViewList.add(mIconImageView);
    }

    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12f);
        // Holds the title to one line, at most 8 ems wide, so a long app name can't widen the row.
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sits to the right of the provider label with their bottoms aligned, forming one row near
        // the foot of the media box.
        layoutParams.addRule(ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        layoutParams.leftMargin = mediumMargin;
        addView(mTitleTextView, layoutParams);
        mClickableViewList.add(mTitleTextView);
    }

    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        // The vertical padding is a raw 2 pixels, while the horizontal padding is the
        // density-scaled smallMargin.
        mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10f);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Starts at the description's left edge and rests 2dp above the media box's bottom, so the
        // label and title line up under the description.
        layoutParams.addRule(ALIGN_LEFT, ID_DESC_TEXT_VIEW);
        layoutParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        layoutParams.bottomMargin = smallMargin;
        addView(mAdProviderNameTv, layoutParams);
    }

    public void addCloseButton(Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // May be null when the asset can't be loaded. The button then shows no image but still
        // occupies its 24dp square and still receives clicks.
        Drawable closeButtonDrawable = getResource(context);
        mAdCloseButton.setImageDrawable(closeButtonDrawable);
        LayoutParams layoutParams = new LayoutParams(dp2px(context, 24), dp2px(context,
                24));
        // Placed at the parent's right edge, 8dp in, with its bottom level with the media box's
        // bottom.
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        layoutParams.rightMargin = largeMargin;
        addView(mAdCloseButton, layoutParams);

        // A click passes this view to mCloseListener. The view neither removes nor hides itself;
        // that is left to the listener.
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralLTextRImageNativeView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Destroys the media view and drops it along with the badge. After this, calling render on
        // a view that was never rendered fails inside the try and is reported through
        // onRenderFail.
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
    public void render(Campaign data) {
        // The field is updated on every call, even when binding is skipped because renderSuccess
        // is already true.
        mtgCampaign = data;
        if (!renderSuccess) {
            // Base text for failures: a null campaign reports it unchanged, and an exception
            // appends its message, giving "Unknown error: null" when the exception carries no
            // message.
            String msg = "Unknown error: ";
            if (mtgCampaign != null) {
                try {
                    mtgAdChoice.setCampaign(mtgCampaign);
                    mtgMediaView.setNativeAd(mtgCampaign);
                    mTitleTextView.setText(mtgCampaign.getAppName());
                    mDescTextView.setText(mtgCampaign.getAppDesc());

                    // The label gets fixed text rather than a value from the campaign.
                    mAdProviderNameTv.setText("广告");
                    // Success is reported before renderSuccess is set; the return then skips the
                    // failure report below.
                    if (mRenderListener != null) {
                        mRenderListener.onRenderSuccess();
                    }
                    renderSuccess = true;
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    msg += e.getMessage();
                }
            }
            if (mRenderListener != null) {
                // Failures always use code -1. Without a render listener, a failure leaves no
                // trace beyond the printed stack trace.
                mRenderListener.onRenderFail(-1, msg);
            }
        }
    }

    /**
     * Decodes adx_close.png from the app's assets into a drawable. It returns null for a null
     * context, for an asset that can't be opened, or for data BitmapFactory can't decode.
     */
    private Drawable getResource(Context context) {
        if (context == null) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapDrawable bitmapDrawable = null;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream ais = assetManager.open("adx_close.png");
            bitmap = BitmapFactory.decodeStream(ais);
            if (bitmap != null) {
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            ais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapDrawable;
    }

    /**
     * Converts dp to pixels through DensityUtil; every size and margin in this view goes through
     * it.
     */
    private int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * Returning 0 makes addAdChoiceView fall back to the default badge size; the same holds for
     * getAdChoiceHeight.
     */
    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }
}
