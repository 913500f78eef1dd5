/*
 * Builds a native ad card in code as a RelativeLayout: a Mintegral media view across the top, an
 * AdChoice badge on its bottom-left corner, an icon on its top-left corner, a description below
 * it, then a small ad label with the title to its right and a close button at the right edge. The
 * constructor computes margins and lays out every child, positioning each by fixed ids;
 * render(Campaign) then binds one campaign to those views and reports the outcome to the render
 * listener. Close and media clicks are forwarded to the listeners set through the interface
 * setters. getClickableViewList hands the host the views that should count as ad clicks, and
 * destroy releases the media view.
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

/**
 * Serves as its own view through getView, so the host adds this layout directly and uses the
 * listener setters before calling render.
 */
public class MintegralUImageBTextNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {
    /**
     * Set only after a non-null campaign is bound, so later render calls return early and the card
     * keeps showing the first campaign.
     */
    private boolean renderSuccess = false;
    private OnRenderListener mRenderListener;
    private OnCloseListener mCloseListener;
    private OnMediaViewClickListener mMediaViewClickListener;
    /**
     * Holds the container, the description, the icon and the title, in that order; the close
     * button is left out so tapping it is not treated as an ad click.
     */
    private List<View> mClickableViewList;

    MTGMediaView mtgMediaView;
    MTGAdChoice mtgAdChoice;
    Campaign mtgCampaign;
    ImageView mIconImageView;
    TextView mDescTextView;
    ImageView mAdCloseButton;
    TextView mTitleTextView;
    TextView mAdProviderNameTv;

    /**
     * Pixel values of 2, 4 and 8 dp, filled in the constructor before initView because every add
     * method reads them.
     */
    private int smallMargin;
    private int mediumMargin;
    private int largeMargin;

    /**
     * Sibling ids that the RelativeLayout rules refer to; each must stay unique within this layout
     * or the rules will attach to the wrong view.
     */
    private static final int ID_CORE_IMAGE_VIEW = 6161668;
    private static final int ID_AD_LOGO_IMAGE_VIEW = 6161669;
    private static final int ID_AD_CLOSE_BUTTON = 6161670;
    private static final int ID_ICON_IMAGE_VIEW = 6161665;
    private static final int ID_TITLE_TEXT_VIEW = 6161666;
    private static final int ID_DESC_TEXT_VIEW = 6161667;
    private static final int ID_AD_PROVIDER_NAME = 6161671;

    /**
     * The default value of AdChoice
     */
    static final int DEFAULT_AD_CHOICE_SIZE = 10;

    public MintegralUImageBTextNativeView(Context context) {
        super(context);
        // Margins must be computed before initView, otherwise all the layout params below would
        // get zero margins.
        smallMargin = dp2px(context, 2);
        mediumMargin = dp2px(context, 4);
        largeMargin = dp2px(context, 8);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    private void initView(Context context) {
        setFocusableInTouchMode(true);
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);
        // 可以响应点击的View
        mClickableViewList = new ArrayList<>();
        // 本view也可以响应点击事件
        mClickableViewList.add(this);

        // Later children draw above earlier ones, so the AdChoice badge and the icon, added after
        // the media view, appear on top of it.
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
        // The video plays once, may go full screen, starts muted and shows no progress bar.
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setVideoSoundOnOff(false);
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        // 设置控件显示的最小高度
        mtgMediaView.setMinimumHeight(dp2px(context, 100));

        // Only the video click is passed on; the other callbacks just log or do nothing.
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
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d("#onVideoAdClicked : " + campaign);
                // The click listener may be set after construction or never, so a click before
                // then is dropped.
                if (mMediaViewClickListener != null) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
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
        });

        // Full width and pinned to the top, giving the card its main area, which the other rules
        // hang off.
        RelativeLayout.LayoutParams advertisementLogoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        advertisementLogoLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        advertisementLogoLp.topMargin = mediumMargin;
        advertisementLogoLp.bottomMargin = mediumMargin;
        addView(mtgMediaView, advertisementLogoLp);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        int adChoiceW = getAdChoiceWidth();
        int adChoiceH = getAdChoiceHeight();
        // getAdChoiceWidth and getAdChoiceHeight both return 0, so the badge always ends up as a
        // DEFAULT_AD_CHOICE_SIZE dp square.
        if (adChoiceW == 0) {
            adChoiceW = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        if (adChoiceH == 0) {
            adChoiceH = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        }
        RelativeLayout.LayoutParams advertisementLogoLp;
        advertisementLogoLp = new RelativeLayout.LayoutParams(adChoiceW, adChoiceH);
        // Aligning the bottom and left edges with the media view and insetting by smallMargin
        // places the badge in its bottom-left corner.
        advertisementLogoLp.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        advertisementLogoLp.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        advertisementLogoLp.leftMargin = smallMargin;
        advertisementLogoLp.bottomMargin = smallMargin;
        addView(mtgAdChoice, advertisementLogoLp);
    }

    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(16);
        // Caps the description at two lines so a long text cannot push the label row far down.
        mDescTextView.setMaxLines(2);
        // 描述靠ID_CORE_IMAGE_VIEW...
        LayoutParams descLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 在下面
        descLp.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
        descLp.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        descLp.topMargin = mediumMargin;
        descLp.leftMargin = mediumMargin;
        descLp.rightMargin = mediumMargin;
        addView(mDescTextView, descLp);
        mClickableViewList.add(mDescTextView);
    }

    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        // Vertical padding is 2 raw pixels, not dp, while the horizontal padding uses smallMargin.
        mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        // The ARGB value has alpha 0x90, giving a half-transparent gray behind the white label
        // text.
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams descLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 广告标识在描述下面
        descLp.addRule(RelativeLayout.BELOW, ID_DESC_TEXT_VIEW);
        descLp.addRule(RelativeLayout.ALIGN_LEFT, ID_DESC_TEXT_VIEW);
        descLp.topMargin = mediumMargin;
        descLp.rightMargin = mediumMargin;
        addView(mAdProviderNameTv, descLp);
    }

    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12);
        // Kept to one line and about 8 ems wide, so the title fits beside the label without
        // wrapping.
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        LayoutParams descLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 标题在广告标识右侧
        descLp.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        descLp.addRule(RelativeLayout.RIGHT_OF, ID_AD_PROVIDER_NAME);
        descLp.topMargin = mediumMargin;
        addView(mTitleTextView, descLp);
        // 本view也可以响应点击事件
        mClickableViewList.add(mTitleTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 36 dp square; FIT_XY stretches whatever icon loads to fill it.
        LayoutParams descLp = new LayoutParams(dp2px(context, 36), dp2px(context, 36));
        // 小图标在图片左上角
        descLp.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        descLp.addRule(RelativeLayout.ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        descLp.topMargin = mediumMargin;
        descLp.leftMargin = mediumMargin;
        addView(mIconImageView, descLp);
        // 本view也可以响应点击事件
        mClickableViewList.add(mIconImageView);
    }

    void addCloseButton(final Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // getResource can return null, in which case the button stays clickable but shows no
        // image.
        mAdCloseButton.setImageDrawable(getResource(context));

        LayoutParams advertisementButtonLp;
        advertisementButtonLp = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        // Pinned to the right edge and bottom-aligned with the ad label, so the close button sits
        // at the end of the label row.
        advertisementButtonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        advertisementButtonLp.addRule(RelativeLayout.ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        advertisementButtonLp.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        advertisementButtonLp.rightMargin = mediumMargin;
        addView(mAdCloseButton, advertisementButtonLp);
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener!=null){
                    // Passes this card to the listener so the host knows which card to remove.
                    mCloseListener.onClose(MintegralUImageBTextNativeView.this);
                }
            }
        });
        //关闭的按钮不需要添加到mClickableViewList里面
    }

    /**
     * Returning 0 makes addAdChoiceView fall back to the default size.
     */
    private int getAdChoiceHeight() {
        return 0;
    }

    private int getAdChoiceWidth() {
        return 0;
    }

    private int dp2px(Context context, float dipValue) {
        return DensityUtil.dip2px(context, dipValue);
    }

    private Drawable getResource(Context context) {
        // A null context yields no drawable instead of failing on getAssets.
        if (context == null) {
            return null;
        }
        BitmapDrawable bitmapDrawable = null;
        AssetManager asset = context.getAssets();
        try {
            // Reads adx_close.png from the app's assets; a missing file or decode failure is
            // printed and the method returns null.
            InputStream assetIs = asset.open("adx_close.png");
            Bitmap bitmap = BitmapFactory.decodeStream(assetIs);
            if (bitmap != null) {
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            assetIs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapDrawable;
    }

    @Override
    public void render(Campaign campaign) {
        // The field is updated even when the guard below returns, so it may point to a later
        // campaign than the one on screen.
        mtgCampaign = campaign;
        if (renderSuccess) {
            // 只渲染一次
            return;
        }
        // Stays as just the prefix when the campaign is null; when a call below throws, the
        // exception message is appended before the failure is reported with code -1.
        String msg = "Unknown error: ";
        try {
            if (mtgCampaign != null) {
                mtgAdChoice.setCampaign(mtgCampaign);
                mtgMediaView.setNativeAd(mtgCampaign);
                mTitleTextView.setText(mtgCampaign.getAppName());
                mDescTextView.setText(mtgCampaign.getAppDesc());
                mAdProviderNameTv.setText("广告");
                // The icon loads asynchronously, so success is reported before it appears; on
                // loadError the icon simply stays empty.
                mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                    @Override
                    public void loadSuccess(Drawable drawable, int i) {
                        mIconImageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void loadError(String s) {

                    }
                });
                // If onRenderSuccess throws, the catch below runs and onRenderFail is also
                // reported, leaving renderSuccess false.
                if (mRenderListener != null) {
                    mRenderListener.onRenderSuccess();
                }
                renderSuccess = true;
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            msg += throwable.getMessage();
        }
        if (mRenderListener != null) {
            mRenderListener.onRenderFail(-1, msg);
        }
    }

    @Override
    public void setOnRenderListener(OnRenderListener listener) {
        mRenderListener = listener;
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        this.mCloseListener = listener;
    }

    @Override
    public void setOnMediaViewClickListener(OnMediaViewClickListener listener) {
        this.mMediaViewClickListener = listener;
    }

    @Override
    public List<View> getClickableViewList() {
        // Returns the live list, so changes the caller makes to it also affect this view's list.
        return mClickableViewList;
    }

    @Override
    public void destroy() {
        // After destroy, the media view and AdChoice fields are null; a later render that has not
        // yet succeeded throws inside its try block and ends in onRenderFail.
        if (mtgMediaView != null) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }
}
