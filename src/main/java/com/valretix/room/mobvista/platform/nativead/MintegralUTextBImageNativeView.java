/*
 * Builds a Mintegral native ad card entirely in code. It is a RelativeLayout with a description at
 * the top and an MTGMediaView below it; the ad-choice badge and icon sit over the media view, and
 * a label, title and close button form a row beneath it. The constructor computes dp margins and
 * then initView creates every child, tying them together through the fixed ids below. render()
 * fills the views from one Campaign and reports the outcome to OnRenderListener. The close and
 * media-click callbacks forward to listener fields set by the host, and destroy() releases the
 * media view.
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
 * Mintegral native view
 * <p>
 * - 容器
 * 1. 描述
 * 2. 核心内容（图片或视频）
 * 3. ad 标识控件
 * 4. 图标
 * 5. 标题
 * 6. 推广方名字
 * 7. 关闭按钮（自定义）
 */
public class MintegralUTextBImageNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {
    /**
     * Fixed ids let the RelativeLayout rules in the add methods point at sibling views, so each
     * child needs its own distinct value.
     */
    public static final int ID_ICON_IMAGE_VIEW = 0x5e0601;
    public static final int ID_TITLE_TEXT_VIEW = 0x5e0602;
    public static final int ID_DESC_TEXT_VIEW = 0x5e0603;
    public static final int ID_CORE_IMAGE_VIEW = 0x5e0604;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 0x5e0605;
    public static final int ID_AD_CLOSE_BUTTON = 0x5e0606;
    public static final int ID_AD_PROVIDER_NAME = 0x5e0607;
    /**
     * Size in dp used when getAdChoiceWidth or getAdChoiceHeight returns 0, which both always do,
     * so the badge ends up as a dp2px(10) square.
     */
    public static final int DEFAULT_AD_CHOICE_SIZE = 10;
    /**
     * Views the host registers for ad clicks: initView fills it with this container, the
     * description, the icon and the title. The label, ad-choice badge, media view and close button
     * are not in it.
     */
    public List<View> mClickableViewList;

    public ImageView mAdCloseButton;
    public TextView mTitleTextView;
    public TextView mAdProviderNameTv;
    public TextView mDescTextView;
    public ImageView mIconImageView;

    public MTGAdChoice mtgAdChoice;

    public MTGMediaView mtgMediaView;

    /**
     * Pixel sizes for 2, 4 and 8 dp, computed in the constructor before initView because the add
     * methods read them.
     */
    public int smallMargin;
    public int mediumMargin;
    public int largeMargin;

    /**
     * Guards render so the views are filled by only one successful call; neither render nor
     * destroy resets it.
     */
    public boolean renderSuccess = false;
    public Campaign mtgCampaign;
    public OnRenderListener mRenderListener;
    public OnCloseListener mCloseListener;
    public OnMediaViewClickListener mMediaViewClickListener;

    /**
     * @param context Context
     */
    public MintegralUTextBImageNativeView(Context context) {
        super(context);
        smallMargin = this.dp2px(context, 2);
        mediumMargin = this.dp2px(context, 4);
        largeMargin = this.dp2px(context, 8);

        // Must run after the margins are set, since every add method sizes its margins or padding
        // from them.
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public List<View> getClickableViewList() {
        return this.mClickableViewList;
    }

    @Override
    public void setOnCloseListener(OnCloseListener closeListener) {
        this.mCloseListener = closeListener;
    }

    @Override
    public void setOnMediaViewClickListener(OnMediaViewClickListener mediaViewClickListener) {
        this.mMediaViewClickListener = mediaViewClickListener;
    }

    @Override
    public void setOnRenderListener(OnRenderListener renderListener) {
        this.mRenderListener = renderListener;
    }

    @Override
    public void render(Campaign mtgCampaign) {
        // The campaign is stored even when an earlier render already succeeded and this call
        // changes nothing else.
        this.mtgCampaign = mtgCampaign;
        if (!this.renderSuccess) {
            // Prefix of the failure message; the thrown message is appended in the catch, so a
            // null campaign reports just this prefix.
            String error = "Unknown error: ";
            try {


                // A null campaign skips the block and falls through to onRenderFail with code -1.
                if (mtgCampaign != null) {
                        this.mtgAdChoice.setCampaign(this.mtgCampaign);
                        this.mtgMediaView.setNativeAd(this.mtgCampaign);
                        this.mTitleTextView.setText(this.mtgCampaign.getAppName());
                        this.mDescTextView.setText(this.mtgCampaign.getAppDesc());
                        this.mAdProviderNameTv.setText("广告");
                        // The icon arrives asynchronously, so success is reported before the icon
                        // is shown; on a load error the icon view stays empty.
                        this.mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                            @Override
                            public void loadSuccess(Drawable drawable, int from) {
                                mIconImageView.setImageDrawable(drawable);
                            }

                            @Override
                            public void loadError(String message) {

                            }
                        });


                    if (this.mRenderListener != null) {
                        this.mRenderListener.onRenderSuccess();
                    }
                    // Set only on this path, so after any failure a later render call retries.
                    this.renderSuccess = true;
                    return;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                error = error + t.getMessage();
            }
            if (this.mRenderListener != null) {
                this.mRenderListener.onRenderFail(-1, error);
            }
        }
    }

    @Override
    public void destroy() {
        // The null checks let destroy run more than once without error.
        if (this.mtgMediaView != null) {
            this.mtgMediaView.destory();
            this.mtgMediaView = null;
        }
        this.mtgAdChoice = null;
    }

    private void initView(Context context) {
        this.setFocusableInTouchMode(true);
        this.setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        this.setBackgroundColor(Color.WHITE);
        // Created before the add methods because they append to it; the container itself goes in
        // first.
        this.mClickableViewList = new ArrayList<>();
        this.mClickableViewList.add(this);
        // 描述
        this.addDescTextView(context);
        // 核心内容
        this.addCoreView(context);
        // adChoice
        this.addAdChoiceView(context);
        // ICON
        this.addIconView(context);
        // 标题
        this.addTitleTextView(context);
        // 推广方名称
        this.addAdProviderTextView(context);
        // 关闭按钮
        this.addCloseButton(context);
    }

    private void addTitleTextView(Context context) {
        this.mTitleTextView = new TextView(context);
        this.mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        this.mTitleTextView.setTextColor(Color.parseColor("#666666"));
        this.mTitleTextView.setTextSize(12);
        this.mTitleTextView.setLines(1);
        this.mTitleTextView.setMaxLines(1);
        // Limits the title width to about eight characters of the font so the row stays compact.
        this.mTitleTextView.setMaxEms(8);
        // Placed right of the label and on its baseline, so label and title read as one line under
        // the media view.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        params.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        params.topMargin = mediumMargin;
        this.addView(this.mTitleTextView, params);
        this.mClickableViewList.add(this.mTitleTextView);
    }

    /**
     * Unlike the other add methods this one is public, so callers can invoke it again, which would
     * add a second button.
     */
    public void addCloseButton(Context context) {
        this.mAdCloseButton = new ImageView(context);
        this.mAdCloseButton.setPadding(0, 0, 0, 0);
        this.mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        this.mAdCloseButton.setClickable(true);
        this.mAdCloseButton.setFocusable(true);
        this.mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        this.mAdCloseButton.setImageDrawable(getResource(context));
        // A fixed 24 dp square button.
        LayoutParams params = new LayoutParams(this.dp2px(context, 24), this.dp2px(context, 24));
        // Pinned to the right edge and placed below the media view, on the same row as the label
        // and title.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        params.topMargin = params.rightMargin = mediumMargin;
        this.addView(this.mAdCloseButton, params);
        // The click only logs and forwards this view to the close listener; with no listener set,
        // nothing is removed or hidden.
        this.mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralUTextBImageNativeView.this);
                }
            }
        });
    }

    private void addIconView(Context context) {
        this.mIconImageView = new ImageView(context);
        this.mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        this.mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 36 dp icon laid over the media view's top-left corner, inset by 4 dp on both sides.
        LayoutParams params = new LayoutParams(this.dp2px(context, 36), this.dp2px(context, 36));
        params.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.leftMargin = params.topMargin = mediumMargin;
        this.addView(this.mIconImageView, params);
        this.mClickableViewList.add(this.mIconImageView);
    }

    private void addAdProviderTextView(Context context) {
        this.mAdProviderNameTv = new TextView(context);
        this.mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        // Horizontal padding is 2 dp converted to pixels, while vertical padding is 2 raw pixels.
        this.mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        // The alpha byte 0x90 makes the grey background partly transparent over whatever lies
        // behind.
        this.mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        this.mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        this.mAdProviderNameTv.setTextSize(10);
        this.mAdProviderNameTv.setMaxLines(1);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sits below the media view at its left edge and serves as the anchor for the title.
        params.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = params.rightMargin = mediumMargin;
        this.addView(this.mAdProviderNameTv, params);
    }

    private void addAdChoiceView(Context context) {
        this.mtgAdChoice = new MTGAdChoice(context);
        this.mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        int width = this.getAdChoiceWidth();
        int height = this.getAdChoiceHeight();
        // With both getters returning 0, width and height each become dp2px(10); a nonzero value
        // would be used as pixels unchanged.
        width = width == 0 ? this.dp2px(context, DEFAULT_AD_CHOICE_SIZE) : width;
        height = height == 0 ? this.dp2px(context, DEFAULT_AD_CHOICE_SIZE) : height;
        LayoutParams params = new LayoutParams(width, height);
        // Overlays the badge on the media view's bottom-left corner, 2 dp in from each edge.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.leftMargin = params.bottomMargin = smallMargin;
        this.addView(this.mtgAdChoice, params);
    }

    private void addCoreView(Context context) {
        this.mtgMediaView = new MTGMediaView(context);
        // Video is played once, with full screen allowed, sound off and the progress bar hidden.
        this.mtgMediaView.setAllowLoopPlay(false);
        this.mtgMediaView.setIsAllowFullScreen(true);
        this.mtgMediaView.setVideoSoundOnOff(false);
        this.mtgMediaView.setProgressVisibility(false);
        this.mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        // Keeps at least 100 dp of height, so the overlaid icon and badge have space before
        // content loads.
        this.mtgMediaView.setMinimumHeight(dp2px(context, 100));
        this.mtgMediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
            @Override
            public void onEnterFullscreen() {
                LogUtil.d("#onEnterFullscreen");
            }

            @Override
            public void onExitFullscreen() {
                LogUtil.d("#onExitFullscreen");
            }

            // Passes the clicked campaign on to the host's media click listener, if one is set.
            @Override
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d("#onVideoAdClicked : " + campaign);
                if (null != mMediaViewClickListener) {
                    mMediaViewClickListener.onClick(campaign);
                }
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
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });
        // Spans the full width below the description; every other child except the description is
        // placed relative to this view.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, ID_DESC_TEXT_VIEW);
        params.topMargin = params.bottomMargin = mediumMargin;
        this.addView(this.mtgMediaView, params);
    }

    private void addDescTextView(Context context) {
        this.mDescTextView = new TextView(context);
        this.mDescTextView.setId(ID_DESC_TEXT_VIEW);
        this.mDescTextView.setTextColor(Color.parseColor("#666666"));
        this.mDescTextView.setTextSize(16);
        this.mDescTextView.setMaxLines(2);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The description anchors the layout at the top; the media view, and through it the rest,
        // hang below it.
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = params.leftMargin = params.rightMargin = mediumMargin;
        this.addView(this.mDescTextView, params);
        this.mClickableViewList.add(this.mDescTextView);
    }

    private int getAdChoiceWidth() {
        return 0;
    }

    private int getAdChoiceHeight() {
        return 0;
    }

    /**
     * Converts dp to pixels through DensityUtil, using the given context.
     */
    private int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * Loads the close icon from the asset adx_close.png. It returns null when the context is null,
     * the asset cannot be opened or the decode yields no bitmap, which leaves the close button
     * without an image but still clickable.
     */
    private Drawable getResource(Context context) {
        if (context == null) {
            return null;
        }

        Bitmap bitmap = null;
        Drawable drawable = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open("adx_close.png");//获得图片的输入流
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
