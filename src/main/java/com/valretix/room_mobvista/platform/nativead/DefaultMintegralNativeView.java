/*
 * Builds a fixed white ad card in code for one Mintegral native Campaign and fills it in when
 * render is called. initView gives each child its own id and adds it to the RelativeLayout. The
 * layout rules put the description at the top beside the close button and the media view below it.
 * The icon, title, provider label and ad-choice badge sit around the media view's lower edge.
 * render binds the campaign once and reports to the listeners set beforehand, which also receive
 * close and media-view clicks; destroy releases the media view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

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

public class DefaultMintegralNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed ids let the RelativeLayout rules in the add methods refer to siblings whether they are
     * added before or after; each id must stay distinct among these children.
     */
    private static final int ID_ICON_IMAGE_VIEW = 6160897;
    private static final int ID_TITLE_TEXT_VIEW = 6160898;
    private static final int ID_DESC_TEXT_VIEW = 6160899;
    private static final int ID_CORE_IMAGE_VIEW = 6160900;
    private static final int ID_AD_LOGO_IMAGE_VIEW = 6160901;
    private static final int ID_AD_CLOSE_BUTTON = 6160902;
    private static final int ID_AD_PROVIDER_NAME = 6160903;
    /**
     * Fallback side in dp for the ad-choice badge, used when getAdChoiceWidth or getAdChoiceHeight
     * returns 0.
     */
    static final int DEFAULT_AD_CHOICE_SIZE = 10;
    ImageView mIconImageView;
    TextView mTitleTextView;
    TextView mAdProviderNameTv;
    TextView mDescTextView;
    MTGMediaView mtgMediaView;
    MTGAdChoice mtgAdChoice;
    ImageView mAdCloseButton;
    /**
     * Holds the last campaign passed to render, set even when render returns early.
     */
    Campaign mtgCampaign;
    /**
     * Set once render binds a campaign without throwing; after that, render only replaces
     * mtgCampaign and leaves the views unchanged.
     */
    private boolean renderSuccess = false;
    private OnRenderListener mRenderListener;
    private OnCloseListener mCloseListener;
    private OnMediaViewClickListener mMediaViewClickListener;
    /**
     * Holds the card itself plus the description, icon and title, in the order initView adds them;
     * the close button and media view are not in it.
     */
    private List<View> mClickableViewList;

    public DefaultMintegralNativeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        final int padding = dp2px(context, 4);
        setFocusableInTouchMode(true);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        // Must exist before the add methods run, since addDescTextView, addIconView and
        // addTitleTextView append to it.
        mClickableViewList = new ArrayList<>();
        mClickableViewList.add(this);

        // Children are placed by id rules, not by this order, but the order sets drawing order and
        // the clickable-list order; the provider label and badge are added after the media view,
        // so they draw over its lower-left corner.
        addCloseButton(context);
        addDescTextView(context);
        addCoreView(context);
        addIconView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addAdChoiceView(context);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        // Both getters return 0, so each side takes the 10 dp default converted to pixels for this
        // context.
        int width = getAdChoiceWidth();
        int height = getAdChoiceHeight();
        if (width == 0) {
            width = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        if (height == 0) {
            height = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        final LayoutParams params = new LayoutParams(width, height);
        // Sits just right of the provider label and shares its bottom edge, so it also lies over
        // the media view.
        params.addRule(ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        params.addRule(RIGHT_OF, ID_AD_PROVIDER_NAME);
        params.leftMargin = dp2px(context, 2);
        params.bottomMargin = dp2px(context, 2);
        addView(mtgAdChoice, params);
    }

    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        mAdProviderNameTv.setTextColor(Color.parseColor("#CCCCCC"));
        mAdProviderNameTv.setTextSize(10);
        mAdProviderNameTv.setMaxLines(1);
        final LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the media view's left and bottom edges with 2 dp insets, so the label overlays
        // the media instead of taking its own row.
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.leftMargin = dp2px(context, 2);
        params.bottomMargin = dp2px(context, 2);
        addView(mAdProviderNameTv, params);
    }

    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#333333"));
        mTitleTextView.setTextSize(14);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        final LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placed in the row below the media view, to the right of the 24 dp icon.
        params.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(RIGHT_OF, ID_ICON_IMAGE_VIEW);
        params.topMargin = dp2px(context, 6);
        params.leftMargin = dp2px(context, 2);
        addView(mTitleTextView, params);
        mClickableViewList.add(mTitleTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final LayoutParams params = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        params.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = dp2px(context, 4);
        addView(mIconImageView, params);
        mClickableViewList.add(mIconImageView);
    }

    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        // Video plays once, muted, with no progress bar, and may go full screen; the full-screen
        // callbacks below only log.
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


            // Forwards media-view clicks with the campaign the SDK reports to the listener from
            // setOnMediaViewClickListener; with no listener set they are only logged.
            @Override
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d("#onVideoAdClicked : " + campaign);
                if (null != mMediaViewClickListener) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }

        });
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Full width under the description and at least 100 dp tall; otherwise its height follows
        // its content.
        params.addRule(BELOW, ID_DESC_TEXT_VIEW);
        params.topMargin = dp2px(context, 4);
        addView(mtgMediaView, params);
    }

    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#333333"));
        mDescTextView.setTextSize(16);
        mDescTextView.setMaxLines(2);
        final LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_LEFT);
        // LEFT_OF the close button keeps the two-line description from running under the button at
        // the top right.
        params.addRule(LEFT_OF, ID_AD_CLOSE_BUTTON);
        params.leftMargin = dp2px(context, 4);
        params.topMargin = dp2px(context, 4);
        addView(mDescTextView, params);
        mClickableViewList.add(mDescTextView);
    }

    /**
     * The image comes from getResource and may be null; the 24 dp button still takes clicks and
     * passes this view to the close listener, if one is set.
     */
    void addCloseButton(Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdCloseButton.setImageDrawable(getResource(context));
        LayoutParams params = new LayoutParams(dp2px(context, 24),
                dp2px(context, 24));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.leftMargin = dp2px(context, 2);
        params.topMargin = dp2px(context, 4);
        params.rightMargin = dp2px(context, 4);
        addView(mAdCloseButton, params);
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (null != mCloseListener) {
                    mCloseListener.onClose(DefaultMintegralNativeView.this);
                }
            }
        });
    }

    private int dp2px(Context context, float dip) {
        return DensityUtil.dip2px(context, dip);
    }

    /**
     * Decodes adx_close.png from the app's assets. Returns null for a null context or a bitmap
     * that fails to decode, and also when opening or decoding throws; in that case the exception
     * is printed.
     */
    private Drawable getResource(Context context) {
        Drawable drawable = null;
        if (context == null) {
            return null;
        }
        AssetManager am = context.getAssets();
        try {
            InputStream drawableIs = am.open("adx_close.png");
            Bitmap bitmap = BitmapFactory.decodeStream(drawableIs);
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            drawableIs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * A null campaign skips binding and reports onRenderFail(-1, "Unknown error: "). Any Throwable
     * from binding is caught and its message is appended. For example, after destroy the null
     * mtgAdChoice throws, and the call ends as a failure report. onRenderSuccess fires before
     * renderSuccess is set.
     */
    @MainThread
    @Override
    public void render(Campaign data) {
        mtgCampaign = data;
        if (renderSuccess) {
            return;
        }

        String failMsg = "Unknown error: ";
        try {
            if (mtgCampaign != null) {

                // 视频广告需设置 MTGAdChoice
                mtgAdChoice.setCampaign(mtgCampaign);
                // 给mediaview 设置native 广告, setNativeAd 必须要调用
                mtgMediaView.setNativeAd(mtgCampaign);

                mTitleTextView.setText(mtgCampaign.getAppName());
                mDescTextView.setText(mtgCampaign.getAppDesc());
                mAdProviderNameTv.setText("广告");
                // Uses the campaign's ready icon if it has one; otherwise the icon loads from its
                // URL and is set in the callback, which may arrive after onRenderSuccess; a load
                // error leaves the icon empty.
                if (mtgCampaign.getIconDrawable() != null) {
                    mIconImageView.setImageDrawable(mtgCampaign.getIconDrawable());
                } else {
                    mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                        @Override
                        public void loadSuccess(Drawable drawable, int id) {
                            mIconImageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void loadError(String s) {
                        }
                    });
                }

                if (mRenderListener != null) {
                    mRenderListener.onRenderSuccess();
                }
                renderSuccess = true;
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            failMsg += e.getMessage();
        }

        if (mRenderListener != null) {
            mRenderListener.onRenderFail(-1, failMsg);
        }
    }

    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }

    @Override
    public void setOnRenderListener(OnRenderListener l) {
        mRenderListener = l;
    }

    @Override
    public void setOnCloseListener(OnCloseListener l) {
        mCloseListener = l;
    }

    @Override
    public void setOnMediaViewClickListener(OnMediaViewClickListener l) {
        mMediaViewClickListener = l;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public List<View> getClickableViewList() {
        return mClickableViewList;
    }

    @Override
    public void destroy() {
        // Releases the media view through the SDK and drops both SDK views, while the listeners
        // and the clickable list stay set; a second call skips the media view because it is
        // already null.
        if (null != mtgMediaView) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }
}
