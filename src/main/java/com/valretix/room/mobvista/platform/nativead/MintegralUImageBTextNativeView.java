/*
 * Builds a white native ad card in code and fills it from a Mintegral Campaign. A full-width media
 * view sits on top, with an app icon overlaid on its top-left corner and the description below it;
 * under that runs a row holding a small label, the title and a close button. The constructor
 * converts the margins and calls initView, which creates the children and collects the clickable
 * ones. render binds the campaign once, starts loading the icon and reports the outcome through
 * the render listener. Video clicks and close clicks go to the listeners given through the
 * setters, and destroy releases the media view.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnImageLoadListener;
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

public class MintegralUImageBTextNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed IDs that the RelativeLayout rules in the add methods use to place siblings against
     * each other; any rule naming one of them must change with it.
     */
    public static final int ID_ICON_IMAGE_VIEW = 0x005e0501;
    public static final int ID_TITLE_TEXT_VIEW = 0x005e0502;
    public static final int ID_DESC_TEXT_VIEW = 0x005e0503;
    public static final int ID_CORE_IMAGE_VIEW = 0x005e0504;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 0x005e0505;
    public static final int ID_AD_CLOSE_BUTTON = 0x005e0506;
    public static final int ID_AD_PROVIDER_NAME = 0x005e0507;

    /**
     * Side length in dp for the ad choice badge, used when a size getter returns 0. Both getters
     * return 0 here, so the badge is 10dp square.
     */
    public static final int DEFAULT_AD_CHOICE_SIZE = 10;

    /**
     * Pixel sizes derived from 2, 4 and 8 dp in the constructor; the add methods read them, so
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
     * Holds, in order, the root, the description, the icon and the title. getClickableViewList
     * returns this same list, so changes made by a caller show up here.
     */
    public List<View> mClickableViewList;
    public OnCloseListener mCloseListener;
    public OnRenderListener mRenderListener;
    public OnMediaViewClickListener mMediaViewClickListener;

    /**
     * Set after the first successful render, so repeat calls neither rebind the views nor fire the
     * listener again. A failed render leaves it false, allowing a retry.
     */
    public boolean renderSuccess = false;

    public MintegralUImageBTextNativeView(Context context) {
        super(context);
        // Computed before initView because every add method builds its layout params from these
        // margins.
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
        // The 4dp padding applies to the root, so the full-width media view and right-aligned
        // children sit 4dp inside the white background.
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);

        mClickableViewList = new ArrayList<>();
        // The root goes first so that a tap anywhere on the card counts as an ad click.
        mClickableViewList.add(this);

        // Add order decides drawing order: the badge and the icon come after the media view, so
        // they draw on top of it. Placement comes from the ID rules, which RelativeLayout resolves
        // at measure time, so the title may refer to the provider label added after it.
        addCoreView(context);
        addAdChoiceView(context);
        addDescTextView(context);
        addIconView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addCloseButton(context);
    }

    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        // The video plays once, muted and without a progress bar, and may switch to full screen.
        mtgMediaView.setVideoSoundOnOff(false);// noSound
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        // The media height wraps its content, so this 100dp minimum is the smallest height the
        // media area takes, and the rows below start no higher than that.
        mtgMediaView.setMinimumHeight(dp2px(context, 100));
        // Only onVideoAdClicked reaches the outside, through mMediaViewClickListener when one is
        // set; the other callbacks only log or do nothing.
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

        // Spans the padded width at the top of the card, with 4dp above and below; the
        // description, icon and badge are placed against it.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.topMargin = layoutParams.bottomMargin = mediumMargin;
        addView(mtgMediaView, layoutParams);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        int adSizeWidth = getAdChoiceWidth();
        int adSizeHeight = getAdChoiceHeight();
        // The width and height fall back separately: with both getters at 0, both sides become
        // DEFAULT_AD_CHOICE_SIZE in pixels.
        if (adSizeWidth == 0) {
            adSizeWidth = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        if (adSizeHeight == 0) {
            adSizeHeight = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        LayoutParams layoutParams = new LayoutParams(adSizeWidth, adSizeHeight);
        // Overlays the badge on the media view's bottom-left corner, 2dp in from each of those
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
        mDescTextView.setTextSize(16f);
        mDescTextView.setMaxLines(2);
        // Placed below the media view and 4dp in from its left edge, in 16sp text capped at two
        // lines.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        layoutParams.topMargin = layoutParams.leftMargin = layoutParams.rightMargin = mediumMargin;
        addView(mDescTextView, layoutParams);
        mClickableViewList.add(mDescTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 36dp square overlaid inside the media view's top-left corner, 4dp in from each edge.
        // It stays empty until the icon load started in render succeeds.
        LayoutParams layoutParams = new LayoutParams(dp2px(context, 36), dp2px(context, 36));
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        layoutParams.topMargin = layoutParams.leftMargin = mediumMargin;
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
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sits to the right of the provider label with their bottoms aligned, forming the row
        // under the description.
        layoutParams.addRule(ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        layoutParams.topMargin = mediumMargin;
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
        // Sits under the description, 4dp below it, starting at its left edge; the title and close
        // button line up on this label's bottom.
        layoutParams.addRule(BELOW, ID_DESC_TEXT_VIEW);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, ID_DESC_TEXT_VIEW);
        layoutParams.rightMargin = layoutParams.topMargin = mediumMargin;
        addView(mAdProviderNameTv, layoutParams);
    }

    public void addCloseButton(Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // May be null when the asset can't be loaded. The button then shows nothing but still
        // occupies 24dp and still takes clicks.
        Drawable closeButtonDrawable = getResource(context);
        mAdCloseButton.setImageDrawable(closeButtonDrawable);
        LayoutParams layoutParams = new LayoutParams(dp2px(context, 24), dp2px(context,
                24));
        // The right edge follows both the parent and the media view, which spans the padded width,
        // and the bottom lines up with the provider label row.
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        layoutParams.rightMargin = mediumMargin;
        addView(mAdCloseButton, layoutParams);

        // A click passes this view to mCloseListener. The view neither removes nor hides itself;
        // that is up to the listener.
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralUImageBTextNativeView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Destroys the media view and drops it along with the badge. A later render on a view
        // never rendered then fails inside the try and reports through onRenderFail.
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
            // appends its message, giving "Unknown error: null" for an exception with no message.
            String msg = "Unknown error: ";
            if (mtgCampaign != null) {
                try {
                    mtgAdChoice.setCampaign(mtgCampaign);
                    mtgMediaView.setNativeAd(mtgCampaign);
                    mTitleTextView.setText(mtgCampaign.getAppName());
                    mDescTextView.setText(mtgCampaign.getAppDesc());

                    // The label gets fixed text rather than a value from the campaign.
                    mAdProviderNameTv.setText("广告");

                    // Icon loading is handed to the campaign along with a callback. On success the
                    // drawable goes into mIconImageView; on error the icon stays blank. Render
                    // success is reported right after this call, without waiting for the icon.
                    mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                        @Override
                        public void loadSuccess(Drawable drawable, int from) {
                            mIconImageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void loadError(String message) {

                        }
                    });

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
                // Failures always use code -1. Without a render listener, nothing but the printed
                // stack trace records the failure.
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
     * Returning 0 makes addAdChoiceView use the default badge size; getAdChoiceHeight does the
     * same for the height.
     */
    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }
}
