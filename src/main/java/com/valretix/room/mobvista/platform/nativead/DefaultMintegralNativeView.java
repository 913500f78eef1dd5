/*
 * Builds a white, padded RelativeLayout card for one Mintegral campaign. The description sits at
 * the top left beside a close button, the media view sits below it, and an icon and title sit
 * under the media, with a small provider label and an ad-choice badge laid over the media's
 * bottom-left corner. The constructor creates all children once through initView, and render later
 * fills those same children from a Campaign and reports the outcome to the render listener. Close
 * taps and video clicks go to listeners set beforehand. After destroy the SDK view references are
 * null, so a later render ends in onRenderFail.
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

/**
 * 默认的信息流广告实现
 *
 */
public class DefaultMintegralNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * 默认的adChoice的宽高，单位dp
     */
    public static final int DEFAULT_AD_CHOICE_SIZE = 10;

    /**
     * These fixed ids let the RelativeLayout rules below name sibling views, so each must stay
     * distinct from the others.
     */
    public static final int ID_ICON_IMAGE_VIEW = 6160897;
    public static final int ID_TITLE_TEXT_VIEW = 6160898;
    public static final int ID_DESC_TEXT_VIEW = 6160899;
    public static final int ID_CORE_IMAGE_VIEW = 6160900;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 6160901;
    public static final int ID_AD_CLOSE_BUTTON = 6160902;
    public static final int ID_AD_PROVIDER_NAME = 6160903;

    /**
     * Holds the campaign last passed to render, even one whose render failed; render compares it
     * by reference, not by equals.
     */
    public Campaign mtgCampaign;
    public MTGMediaView mtgMediaView;
    public MTGAdChoice mtgAdChoice;
    public ImageView mIconImageView;
    public TextView mTitleTextView;
    public TextView mDescTextView;
    public TextView mAdProviderNameTv;
    public ImageView mAdCloseButton;

    /**
     * Holds the card itself, then the description, icon and title, in that order. The close
     * button, media view, provider label and ad-choice badge are not in it. getClickableViewList
     * returns this same list object.
     */
    public List<View> mClickableViewList;
    public OnMediaViewClickListener mMediaViewClickListener;
    public OnCloseListener mCloseListener;
    public OnRenderListener mRenderListener;
    /**
     * Set true only once render reaches its success callback, and reset at the start of each new
     * render, so a failed render of the same campaign is retried rather than skipped.
     */
    public boolean renderSuccess = false;

    public DefaultMintegralNativeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 获取AdChoiceView宽度，单位px，0表示使用默认大小
     *
     * @return AdChoiceView宽度
     */
    private int getAdChoiceWidth() {
        // addAdChoiceView takes any non-zero value here as a pixel size; zero falls back to
        // DEFAULT_AD_CHOICE_SIZE in dp.
        return 0;
    }

    /**
     * 获取AdChoiceView高度，单位px，0表示使用默认大小
     *
     * @return AdChoiceView高度
     */
    private int getAdChoiceHeight() {
        return 0;
    }

    /**
     * Every size and margin in this card is written in dp and passes through here before it
     * reaches LayoutParams.
     */
    private int dp2px(Context context, float dpVal) {
        return DensityUtil.dip2px(context, dpVal);
    }

    private void initView(Context context) {
        int padding4Dp = dp2px(context, 4);
        setFocusableInTouchMode(true);
        setPadding(padding4Dp, padding4Dp, padding4Dp, padding4Dp);
        setBackgroundColor(Color.WHITE);

        mClickableViewList = new ArrayList<>();
        // The card is the first clickable view, so taps anywhere on it count, not only taps on the
        // text and icon.
        mClickableViewList.add(this);
        addCloseButton(context);
        addDescTextView(context);
        addCoreView(context);
        addIconView(context);
        addTitleTextView(context);
        // The provider label and ad-choice badge are added after the media view because later
        // children draw on top of earlier ones, and both overlay the media.
        addAdProviderTextView(context);
        addAdChoiceView(context);
    }

    public void addCloseButton(Context context) {
        // 增加关闭按钮
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // getResource can return null; the button then shows no image but keeps its 24dp touch
        // area and its click handling.
        mAdCloseButton.setImageDrawable(getResource(context));
        LayoutParams closeLp = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        // Pinned to the top-right corner. The description's LEFT_OF rule points at this id, so
        // that text stops short of the button.
        closeLp.addRule(ALIGN_PARENT_RIGHT);
        closeLp.leftMargin = dp2px(context, 2);
        closeLp.topMargin = dp2px(context, 4);
        closeLp.rightMargin = dp2px(context, 4);
        addView(mAdCloseButton, closeLp);
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                // Taps made before setOnCloseListener are only logged. The listener receives the
                // whole card, not the button.
                if (mCloseListener != null) {
                    mCloseListener.onClose(DefaultMintegralNativeView.this);
                }
            }
        });
    }

    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#333333"));
        mDescTextView.setTextSize(16);
        // Limited to two lines. Its width runs from the left edge up to the close button.
        mDescTextView.setMaxLines(2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(LEFT_OF, ID_AD_CLOSE_BUTTON);
        lp.leftMargin = dp2px(context, 4f);
        lp.topMargin = dp2px(context, 4f);
        addView(mDescTextView, lp);
        mClickableViewList.add(mDescTextView);
    }

    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        // 默认静音
        mtgMediaView.setVideoSoundOnOff(false);
        // 不显示进度条
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        // Keeps at least 100dp of height, because the view is measured with WRAP_CONTENT and could
        // otherwise collapse.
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
            public void onStartRedirection(Campaign campaign, String url) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String url) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String url) {

            }

            // Video clicks are the only media callbacks passed on, and they carry the campaign the
            // SDK reports. The three redirection callbacks above do nothing.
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
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Full width, directly under the description, so the description's two-line limit caps how
        // far down the media starts.
        lp.addRule(BELOW, ID_DESC_TEXT_VIEW);
        // 上边有留白, 看起来更好看
        lp.topMargin = dp2px(context, 4f);
        addView(mtgMediaView, lp);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lp = new LayoutParams(dp2px(context, 24),
                dp2px(context, 24));
        lp.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        // The icon and title share one row under the media. The icon lines up with the media's
        // left edge, and the title is placed to the right of the icon.
        lp.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        lp.topMargin = dp2px(context, 4f);
        addView(mIconImageView, lp);
        mClickableViewList.add(mIconImageView);
    }

    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(0xff333333);
        mTitleTextView.setTextSize(14);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        // One line, at most about eight ems wide, so a long app name does not wrap into a second
        // line.
        mTitleTextView.setMaxEms(8);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        lp.addRule(RIGHT_OF, ID_ICON_IMAGE_VIEW);
        lp.topMargin = dp2px(context, 6f);
        lp.leftMargin = dp2px(context, 2f);
        addView(mTitleTextView, lp);
        mClickableViewList.add(mTitleTextView);
    }

    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        mAdProviderNameTv.setTextColor(Color.parseColor("#CCCCCC"));
        mAdProviderNameTv.setTextSize(10);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        // Aligning to the media's left and bottom edges puts this label inside the media's
        // bottom-left corner instead of below it.
        lp.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        lp.leftMargin = dp2px(context, 2f);
        lp.bottomMargin = dp2px(context, 2f);
        addView(mAdProviderNameTv, lp);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        int adChoiceWidth = getAdChoiceWidth();
        int adChoiceHeight = getAdChoiceHeight();
        // Both getters return 0, so each dimension becomes dp2px(context, 10). The result is a
        // 10dp-square badge.
        if (adChoiceWidth == 0) {
            adChoiceWidth = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        if (adChoiceHeight == 0) {
            adChoiceHeight = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        LayoutParams lp = new LayoutParams(adChoiceWidth, adChoiceHeight);
        // Placed right of the provider label on the same bottom line, so the badge also sits over
        // the media view.
        lp.addRule(ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        lp.addRule(RIGHT_OF, ID_AD_PROVIDER_NAME);
        lp.leftMargin = dp2px(context, 2f);
        lp.bottomMargin = dp2px(context, 2f);
        addView(mtgAdChoice, lp);
    }

    private Drawable getResource(Context context) {
        // Returns null for a null context. It also returns null when adx_close.png cannot be
        // opened from assets or cannot be decoded. Exceptions are printed, not thrown.
        if (context == null) {
            return null;
        }
        AssetManager aMgr = context.getAssets();
        InputStream bitMapIs = null;
        Drawable drawable = null;
        try {
            bitMapIs = aMgr.open("adx_close.png");
            Bitmap bitMap = BitmapFactory.decodeStream(bitMapIs);
            if (bitMap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitMap);
            }
            bitMapIs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void setOnCloseListener(OnCloseListener closeListener) {
        mCloseListener = closeListener;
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
        // Rendering the same campaign again after a successful render neither refreshes the views
        // nor fires a render callback again; a different campaign is rendered anew.
        if (renderSuccess && campaign == mtgCampaign) {
            return;
        }
        // The campaign is stored before any setter runs, so a failed attempt still replaces the
        // previous campaign.
        mtgCampaign = campaign;
        renderSuccess = false;
        // With a null campaign, onRenderFail gets just this prefix. When something throws, the
        // exception's message is appended to it.
        String msg = "Unknown error: ";
        try {
            // A null campaign skips straight to onRenderFail with code -1.
            if (mtgCampaign != null) {
                // 视频素材
                mtgAdChoice.setCampaign(mtgCampaign);
                mtgMediaView.setNativeAd(mtgCampaign);
                // 应用名
                mTitleTextView.setText(mtgCampaign.getAppName());
                // 应用描述
                mDescTextView.setText(mtgCampaign.getAppDesc());
                mAdProviderNameTv.setText("广告");
                // A cached icon is used at once. Otherwise the icon loads asynchronously and is
                // set in loadSuccess, which can happen after success has already been reported. A
                // load error leaves the icon empty.
                if (mtgCampaign.getIconDrawable() != null) {
                    mIconImageView.setImageDrawable(mtgCampaign.getIconDrawable());
                } else {
                    mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                        @Override
                        public void loadSuccess(Drawable drawable, int from) {
                            mIconImageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void loadError(String message) {

                        }
                    });
                }
                // Success is reported without waiting for the icon or the media content to finish
                // loading.
                if (mRenderListener != null) {
                    mRenderListener.onRenderSuccess();
                }
                renderSuccess = true;
                return;
            }
        } catch (Throwable e) {
            msg = msg + e.getMessage();
            e.printStackTrace();
        }
        if (mRenderListener != null) {
            mRenderListener.onRenderFail(-1, msg);
        }
    }

    @Override
    public void destroy() {
        // Releases the media view through the SDK and clears both SDK view references. Listeners,
        // the other children and the clickable list stay as they were.
        if (mtgMediaView != null) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public List<View> getClickableViewList() {
        // The same list built in initView. Callers that change it change what later callers see.
        return mClickableViewList;
    }

}
