/*
 * Lays out and fills a Mintegral native ad card. The card is a white RelativeLayout with a
 * 108x72dp media view pinned right, a description to its left, and a provider label and one-line
 * title along the media view's bottom edge. An AdChoice badge sits over the media view's
 * bottom-left corner, and a close button sits at the left edge. The constructor builds every child
 * once and links them through fixed ids. render(Campaign) fills them and reports to the render
 * listener. Video clicks and close taps go to their own listeners. getClickableViewList exposes
 * the card and its text views, and destroy releases the media view.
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
 * A caller constructs the card, sets listeners, calls render and shows getView(). Once a render
 * succeeds, later calls do not refill the views.
 */
public class MintegralLImageRTextNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {


  /**
   * Fixed ids let the RelativeLayout rules refer to sibling views, so each must stay unique within
   * this card. The other card class uses a separate range.
   */
  private static final int ID_ICON_IMAGE_VIEW = 6161409;
  private static final int ID_TITLE_TEXT_VIEW = 6161410;
  private static final int ID_DESC_TEXT_VIEW = 6161411;
  private static final int ID_CORE_IMAGE_VIEW = 6161412;
  private static final int ID_AD_LOGO_IMAGE_VIEW = 6161413;
  private static final int ID_AD_CLOSE_BUTTON = 6161414;
  private static final int ID_AD_PROVIDER_NAME = 6161415;

  private OnRenderListener mRenderListener;
  private OnCloseListener mCloseListener;
  private OnMediaViewClickListener mMediaViewClickListener;

  private List<View> mClickableViewList;

  /**
   * Becomes true only after a render fills every view and the success callback returns. While it
   * is true, render neither refills views nor calls any listener.
   */
  private boolean renderSuccess = false;

  // Campaign
  Campaign mtgCampaign;
  // 应用icon
  ImageView mIconImageView;
  // 应用title
  TextView mTitleTextView;
  // 应用描述
  TextView mDescTextView;
  // 应用provider
  TextView mAdProviderNameTv;
  // 大图/视频Mediaview
  MTGMediaView mtgMediaView;
  // AdChoice标签
  MTGAdChoice mtgAdChoice;
  //Close Button
  ImageView mAdCloseButton;

  /**
   * Fallback AdChoice width and height in dp, used when getAdChoiceWidth or getAdChoiceHeight
   * returns 0.
   */
  static final int DEFAULT_AD_CHOICE_SIZE = 10;

  /**
   * Pixel values for 2, 4 and 8 dp, computed once in the constructor and read by the card padding
   * and the add methods.
   */
  private int smallMargin;
  private int mediumMargin;
  private int largeMargin;

  public MintegralLImageRTextNativeView(Context context) {
    super(context);
    // These must be set before initView, because the padding and every child margin read them;
    // otherwise they would all still be 0.
    smallMargin = dp2px(context, 2);
    mediumMargin = dp2px(context, 4);
    largeMargin = dp2px(context, 8);
    initView(context);
  }

  /**
   * The children are built in a fixed order that sets drawing order, not position, since
   * RelativeLayout resolves id rules among siblings. The badge, added after the media view it
   * overlaps, draws above it, and the close button, added last, draws above everything.
   */
  private void initView(Context context) {
    this.setFocusableInTouchMode(true);
    //设置整体内边距
    this.setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
    // 设置整体背景色
    this.setBackgroundColor(Color.WHITE);

    // The card itself leads the clickable list, so a tap anywhere on it counts. Description and
    // title are appended as they are built, giving three entries.
    mClickableViewList = new ArrayList<>();
    mClickableViewList.add(this);

    // 添加大图/视频
    addCoreView(context);
    //添加AdChoice
    addAdChoiceView(context);
    //添加描述
    addDescTextView(context);
    // 添加标题
    addTitleTextView(context);
    //添加provider
    addAdProviderTextView(context);
    //添加关闭按钮
    addCloseButton(context);
  }


  /**
   * 添加ICON
   */
  private void addIconView(Context context) {
    mIconImageView = new ImageView(context);
    //设置id
    mIconImageView.setId(ID_ICON_IMAGE_VIEW);
    mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // 设置布局, 位于大图下方并左对齐
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp2px(context, 24),
            dp2px(context, 24));
    iconParams.addRule(RelativeLayout.BELOW, ID_CORE_IMAGE_VIEW);
    iconParams.addRule(RelativeLayout.ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
    iconParams.topMargin = mediumMargin;
    //将icon放进父布局
    this.addView(mIconImageView, iconParams);
    //将Icon加入clickableView
    mClickableViewList.add(mIconImageView);
  }

  /**
   * 添加CoreImage
   */
  private void addCoreView(Context context) {

    // Every other child is positioned from this view through ID_CORE_IMAGE_VIEW, so it must keep
    // that id.
    mtgMediaView = new MTGMediaView(context);
    // Plays once and with no progress bar; sound is off and fullscreen is allowed, as noted below.
    mtgMediaView.setAllowLoopPlay(false);
    mtgMediaView.setIsAllowFullScreen(true); // 允许视频全屏
    mtgMediaView.setVideoSoundOnOff(false); // 静音
    mtgMediaView.setProgressVisibility(false);
    mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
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
        // Only video clicks are forwarded. The listener is read at click time, so it can be set
        // after construction, and without one the click is only logged.
        if (mMediaViewClickListener != null) {
          mMediaViewClickListener.onClick(campaign);
        }
      }

      @Override
      public void onVideoStart() {
        LogUtil.d("#onVideoStart");
      }
    });

    // 108dp * 72dp 的大图
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2px(context, 108), dp2px(context, 72));
    //靠右
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    //设置左边距
    params.leftMargin = dp2px(context, 12);
    // The 4dp top and bottom margins give the media view an 80dp-tall slot (72 + 4 + 4) inside the
    // card's 4dp padding.
    params.topMargin = mediumMargin;
    params.bottomMargin = mediumMargin;
    this.addView(mtgMediaView, params);
  }

  /**
   * 广告标签
   */
  private void addAdChoiceView(Context context) {
    mtgAdChoice = new MTGAdChoice(context);
    mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
    // A getter value of 0 falls back to DEFAULT_AD_CHOICE_SIZE dp, and any other value is used
    // directly as pixels. Both getters return 0, so the badge is dp2px(10) square.
    int tempw = getAdChoiceWidth();
    int temph = getAdChoiceHeight();
    if (tempw == 0) {
      tempw = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
    }
    if (temph == 0) {
      temph = dp2px(context, DEFAULT_AD_CHOICE_SIZE);
    }
    RelativeLayout.LayoutParams logParams = new RelativeLayout.LayoutParams(tempw, temph);
    // Aligned to the media view's bottom-left corner with 2dp insets, so the badge sits on top of
    // the media content rather than beside it.
    logParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
    logParams.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
    logParams.leftMargin = smallMargin;
    logParams.bottomMargin = smallMargin;
    this.addView(mtgAdChoice, logParams);
  }

  //获取AdChoice的高度参数, 0 表示使用默认大小
  private int getAdChoiceHeight() {
    return 0;
  }

  //获取AdChoice的宽度参数, 0 表示使用默认大小
  private int getAdChoiceWidth() {
    return 0;
  }

  /**
   * 添加描述
   */
  private void addDescTextView(Context context) {
    mDescTextView = new TextView(context);
    mDescTextView.setId(ID_DESC_TEXT_VIEW);
    mDescTextView.setTextColor(Color.parseColor("#666666"));
    mDescTextView.setTextSize(14);
    mDescTextView.setMaxLines(2);

    // 设置布局, 位于大图左侧并顶部对齐
    LayoutParams descParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // Its right edge ends 4dp short of the media view's left edge and its top follows the media
    // view's top. It is sized by its text, up to two lines.
    descParams.addRule(RelativeLayout.LEFT_OF, ID_CORE_IMAGE_VIEW);
    descParams.addRule(ALIGN_TOP, ID_CORE_IMAGE_VIEW);
    descParams.topMargin = smallMargin;
    descParams.rightMargin = mediumMargin;
    this.addView(mDescTextView, descParams);
    // The description is clickable; the provider label built later is not in the list.
    mClickableViewList.add(mDescTextView);
  }

  /**
   * ADProvider 文字
   */
  private void addAdProviderTextView(Context context) {
    mAdProviderNameTv = new TextView(context);
    mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
    // The vertical padding of 2 is in raw pixels, unlike the dp-based horizontal padding.
    mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
    // 参数根据rgb定制
    mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
    // White text on the background above, whose leading 0x90 alpha (144 of 255, about 56%) makes a
    // translucent grey.
    mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
    mAdProviderNameTv.setTextSize(10);
    mAdProviderNameTv.setMaxLines(1);

    // 设置布局, 与描述右对齐, 与大图底部对齐
    LayoutParams descParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // Right-aligned with the description and bottom-aligned with the media view, so the label sits
    // at the lower right of the text column. Its text comes from render.
    descParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_DESC_TEXT_VIEW);
    descParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
    descParams.bottomMargin = smallMargin;
    this.addView(mAdProviderNameTv, descParams);
  }

  /**
   * The title sits left of the provider label and shares its bottom edge, so title and label form
   * one row along the media view's bottom.
   */
  private void addTitleTextView(Context context) {

    mTitleTextView = new TextView(context);
    mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
    mTitleTextView.setTextColor(Color.parseColor("#666666"));
    mTitleTextView.setTextSize(12);
    // setLines(1) keeps a one-line height even before text is set, and setMaxEms(8) caps the width
    // at about eight ems.
    mTitleTextView.setLines(1);
    mTitleTextView.setMaxLines(1);
    mTitleTextView.setMaxEms(8);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
    titleParams.addRule(RelativeLayout.LEFT_OF, ID_AD_PROVIDER_NAME);
    titleParams.rightMargin = mediumMargin;
    //将标题放进父布局
    this.addView(mTitleTextView, titleParams);
    //将 title 加入 clickableView
    mClickableViewList.add(mTitleTextView);
  }


  /**
   * 关闭按钮
   */
  void addCloseButton(Context context) {
    mAdCloseButton = new ImageView(context);
    mAdCloseButton.setPadding(0, 0, 0, 0);
    mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
    mAdCloseButton.setClickable(true);
    mAdCloseButton.setFocusable(true);
    mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
    // If the asset cannot be loaded, the drawable is null; the button then shows nothing but still
    // takes clicks over its 24dp square.
    mAdCloseButton.setImageDrawable(getResource(context));

    LayoutParams chlParams = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
    // Pinned 8dp in from the card's left edge and bottom-aligned with the media view, on the side
    // opposite the media view.
    chlParams.addRule(ALIGN_PARENT_LEFT);
    chlParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
    chlParams.leftMargin = largeMargin;
    this.addView(mAdCloseButton, chlParams);

    mAdCloseButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        LogUtil.d("DefaultMintegralNativeView #onCloseClick");
        // The listener is read at click time and receives this card, so one listener can serve
        // several cards. Without one, the tap is only logged.
        if (mCloseListener != null) {
          mCloseListener.onClose(MintegralLImageRTextNativeView.this);
        }
      }
    });

  }

  private int dp2px(Context context, float dp) {
    return DensityUtil.dip2px(context, dp);
  }

  /**
   * Loads the close icon from the app's assets. Returns null for a null context, for an asset that
   * fails to open (the exception is printed and swallowed), or for a stream BitmapFactory cannot
   * decode.
   */
  private Drawable getResource(Context context) {
    if (context == null) {
      return null;
    }
    Drawable drawable = null;
    AssetManager am = context.getAssets();
    try {
      InputStream is = am.open("adx_close.png");
      Bitmap bitmap = BitmapFactory.decodeStream(is);
      if (bitmap != null) {
        drawable = new BitmapDrawable(context.getResources(), bitmap);
      }
      is.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return drawable;
  }

  /**
   * Binds a non-null campaign to the badge and media view, fills title and description, sets a
   * fixed provider label, then reports success. A null campaign, or any Throwable while binding,
   * calls onRenderFail with code -1 and "Unknown error: " followed by the throwable's message. For
   * a null campaign only the prefix is sent.
   */
  @Override
  public void render(Campaign infoFlowAd) {
    // Stored before the renderSuccess check, so a call after success still replaces this field
    // even though the views keep the first campaign.
    mtgCampaign = infoFlowAd;

    if (!renderSuccess) {
      int errorCode = -1;
      String errorMsg = "Unknown error: ";
      try {
        if (mtgCampaign != null) {
          mtgAdChoice.setCampaign(mtgCampaign);
          mtgMediaView.setNativeAd(mtgCampaign);
          mTitleTextView.setText(mtgCampaign.getAppName());

          mDescTextView.setText(mtgCampaign.getAppDesc());
          mAdProviderNameTv.setText("广告");


          if (mRenderListener != null) {
            mRenderListener.onRenderSuccess();
          }
          // Set after the success callback. If that callback throws, the catch reports a failure
          // as well and the flag stays false, so a later render tries again.
          renderSuccess = true;
          return;
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
        errorMsg += throwable.getMessage();
      }

      if (mRenderListener != null) {
        mRenderListener.onRenderFail(errorCode, errorMsg);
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

  /**
   * Returns the live list itself, not a copy: the card, description and title, in that order.
   */
  @Override
  public List<View> getClickableViewList() {
    return mClickableViewList;
  }

  /**
   * Releases the media view and drops both SDK view references. The null check lets a repeated
   * call skip the release.
   */
  @Override
  public void destroy() {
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
}
