/*
 * Builds a native ad card for a Mintegral Campaign entirely in code. A two-line description sits
 * on top, with the SDK media view below it. The icon and AdChoice badge are overlaid on the media
 * view's top-left and bottom-left corners, and a row under it holds a provider label, the app name
 * and a close button. The constructor creates every child once; render() then fills them from a
 * Campaign and reports the outcome through OnRenderListener, so that listener must be set before
 * render() to be heard. Media-view video clicks and close-button clicks go to the listeners given
 * through the IExpressNativeView setters.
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
import com.mintegral.msdk.out.OnImageLoadListener;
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

public class MintegralUTextBImageNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * ID_DESC_TEXT_VIEW, ID_CORE_IMAGE_VIEW and ID_AD_PROVIDER_NAME are the anchors that sibling
     * layout rules refer to; the other ids only label their views.
     */
    private static final int ID_ICON_IMAGE_VIEW = 0x5E0601;
    private static final int ID_TITLE_TEXT_VIEW = 0x5E0602;
    private static final int ID_DESC_TEXT_VIEW = 0x5E0603;
    private static final int ID_CORE_IMAGE_VIEW = 0x5E0604;

    private static final int ID_AD_LOGO_IMAGE_VIEW = 0x5E0605;
    private static final int ID_AD_CLOSE_BUTTON = 0x5E0606;
    private static final int ID_AD_PROVIDER_NAME = 0x5E0607;
    /**
     * Default AdChoice size
     */
    static final int DEFAULT_AD_CHOICE_SIZE = 10;
    ImageView mIconImageView;
    TextView mTitleTextView;
    TextView mDescTextView;
    MTGMediaView mtgMediaView;
    MTGAdChoice mtgAdChoice;
    ImageView mAdCloseButton;
    TextView mAdProviderNameTv;
    /**
     * Filled in the constructor with the card itself, the description, the icon and the title, in
     * that order, and never changed afterwards; the media view, AdChoice, provider label and close
     * button are not in it.
     */
    private List<View> mClickableViewList;
    private OnRenderListener mRenderListener;
    private OnCloseListener mCloseListener;
    private OnMediaViewClickListener mMediaViewClickListener;
    /**
     * Holds the campaign from the latest render() call, stored even when the card was already
     * rendered and the call changes nothing else.
     */
    Campaign mtgCampaign;
    /**
     * Set only when a render with a non-null campaign completes; from then on render() no longer
     * touches the child views or calls the render listener.
     */
    private boolean renderSuccess = false;

    /**
     * Pixel spacing from 2, 4 and 8 dp, computed in the constructor before initView because every
     * add method reads these margins.
     */
    private int smallMargin;
    private int mediumMargin;
    private int largeMargin;

    public MintegralUTextBImageNativeView(Context context) {
        super(context);
        smallMargin = dp2px(context, 2);
        mediumMargin = dp2px(context, 4);
        largeMargin = dp2px(context, 8);
        initView(context);
    }

    /**
     * The card itself goes first in the clickable list, so callers receive the whole card as well
     * as the individual text and icon views.
     */
    private void initView(Context context) {
        setFocusableInTouchMode(true);
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);
        mClickableViewList = new ArrayList<>();
        mClickableViewList.add(this);

        addDescTextView(context);
        addCoreView(context);
        addAdChoiceView(context);
        addIconView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addCloseButton(context);
    }

    /**
     * The description is pinned to the top of the card and capped at two lines; the media view is
     * laid out below it.
     */
    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(16);
        mDescTextView.setMaxLines(2);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = mediumMargin;
        params.leftMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        addView(mDescTextView, params);
        mClickableViewList.add(mDescTextView);
    }

    /**
     * Configures the SDK media view with loop play off, fullscreen allowed, the sound flag false
     * and progress hidden; it spans the full width below the description and is at least 100dp
     * tall.
     */
    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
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

            @Override
            public void onStartRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {

            }

            // Only video clicks are forwarded; the redirection callbacks do nothing. The listener
            // field is read at click time, so it may be set at any point after construction.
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
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, ID_DESC_TEXT_VIEW);
        params.topMargin = mediumMargin;
        params.bottomMargin = mediumMargin;
        addView(mtgMediaView, params);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        //获取AdChoice大小
        int dataWidth = getAdChoiceWidth();
        int dataHeight = getAdChoiceHeight();

        // Both size getters return 0, so the badge falls back to a 10dp square; a non-zero getter
        // value would be used directly as a pixel size.
        int width = (dataWidth == 0 ? dp2px(context, 10) : dataWidth);
        int height = (dataHeight == 0 ? dp2px(context, 10) : dataHeight);
        LayoutParams params = new LayoutParams(width, height);
        // Keeps the badge inside the media view's bottom-left corner, inset by the 2dp margin.
        params.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.leftMargin = smallMargin;
        params.bottomMargin = smallMargin;
        addView(mtgAdChoice, params);
    }

    /**
     * Builds a one-line label on a semi-transparent grey background, below the media view's left
     * edge, with the title placed to its right. Its horizontal padding is 2dp, but its vertical
     * padding is 2 raw pixels.
     */
    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        addView(mAdProviderNameTv, params);
    }

    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the title on the provider label's text baseline, directly to its right, on one line
        // and at most 8 ems wide.
        params.addRule(ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        params.addRule(RIGHT_OF, ID_AD_PROVIDER_NAME);
        params.topMargin = mediumMargin;
        addView(mTitleTextView, params);
        mClickableViewList.add(mTitleTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 36dp square icon overlaid on the media view's top-left corner and inset 4dp; its image
        // arrives asynchronously from render().
        LayoutParams params = new LayoutParams(dp2px(context, 36), dp2px(context, 36));
        params.addRule(ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.leftMargin = mediumMargin;
        addView(mIconImageView, params);
        mClickableViewList.add(mIconImageView);
    }

    void addCloseButton(Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // Takes its image from the adx_close.png asset. If that cannot be read, the button has no
        // image but still fills a 24dp square and handles clicks.
        mAdCloseButton.setImageDrawable(getResource(context));
        LayoutParams params = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        params.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        addView(mAdCloseButton, params);
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                // Passes this card to the close listener; nothing is removed or destroyed here, so
                // the listener decides what closing does.
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralUTextBImageNativeView.this);
                }
            }
        });
    }

    private int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * Returns null when the context is null, the asset cannot be opened or decoding gives no
     * bitmap; exceptions are printed, not thrown, so construction carries on.
     */
    private Drawable getResource(Context context) {
        BitmapDrawable db = null;
        if (context == null) {
            return null;
        }
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open("adx_close.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                db = new BitmapDrawable(context.getResources(), bitmap);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }

    @Override
    public void render(Campaign data) {
        mtgCampaign = data;
        // Only the first successful call does any work. A null campaign sets nothing and reports
        // onRenderFail(-1, "Unknown error: "). If a step throws, its message is appended, so a
        // failure with message X reports "Unknown error: X". A failed call leaves renderSuccess
        // false, so a later call can retry.
        if (!renderSuccess) {
            String errorMsg = "Unknown error: ";
            try {
                if (mtgCampaign != null) {
                    mtgAdChoice.setCampaign(mtgCampaign);
                    mtgMediaView.setNativeAd(mtgCampaign);
                    mTitleTextView.setText(mtgCampaign.getAppName());
                    mDescTextView.setText(mtgCampaign.getAppDesc());
                    mAdProviderNameTv.setText("广告");
                    // The icon loads asynchronously and is set only on success. Load errors are
                    // ignored, and success is reported before the icon arrives.
                    mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                        @Override
                        public void loadSuccess(Drawable drawable, int i) {
                            mIconImageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void loadError(String s) {

                        }
                    });

                    // The listener runs before the flag is set. If it throws, the catch also
                    // reports onRenderFail after onRenderSuccess, and renderSuccess stays false.
                    if (mRenderListener != null) {
                        mRenderListener.onRenderSuccess();
                    }
                    renderSuccess = true;
                    return;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                errorMsg += t.getMessage();
            }
            if (mRenderListener != null) {
                mRenderListener.onRenderFail(-1, errorMsg);
            }
        }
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
    public View getView() {
        return this;
    }

    @Override
    public List<View> getClickableViewList() {
        // Returns the internal list itself, so any change a caller makes to it is seen by this
        // view.
        return mClickableViewList;
    }

    @Override
    public void destroy() {
        // Releases the media view and drops the media view and AdChoice references; the other
        // children stay attached. If the card was never rendered, a later render() call reaches a
        // null field, throws inside its try and reports onRenderFail.
        if (mtgMediaView != null) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }


    /**
     * Both getters always give 0, which sends addAdChoiceView to its 10dp default size.
     */
    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }

}
