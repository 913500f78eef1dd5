/*
 * Builds a fixed-layout native ad card in code and fills it from a NativeAdData: a square icon
 * with title and description beside it, a wide image below with an ad logo over its lower-left
 * corner, and a close button at the top right. onMeasure and onSizeChanged set the wide image's
 * height to 9/16 of the inner width and size the whole card around it. render checks the data,
 * sets both texts and starts two image loads, whose callbacks share four volatile flags under a
 * lock on the view to decide when to call the render listener.
 */
package com.valretix.room.valretix.platform.express;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.common.download.ImageLoadTask;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.io.InputStream;

/**
 * 自渲染模板样式视图
 * <p>
 * 样式:
 * 广告宽度会自动根据父布局参数自适应改变
 * 广告四周有2dp Padding, 第一行为icon和标题，icon大小为dp2px(58), 右边为标题和描述，字体大小为： 标题:18  描述:15
 * 第二行为Image，居中裁剪自动适配
 */
public class ExpressNativeView extends RelativeLayout {

    public static final String TAG = "ValretixAds_ExpressNativeView";
    /**
     * Space in dp kept below the icon row; onMeasure adds the same value to the card height, so
     * the two must change together.
     */
    public final int MARGIN_IMAGE = 8; // 图片等间距的距离，dp

    /**
     * Fixed ids let the RelativeLayout rules in initView place views relative to each other, such
     * as the title RIGHT_OF the icon, so they must stay distinct from one another.
     */
    public static final int ID_ICON_IMAGE_VIEW = 6227457;
    public static final int ID_TITLE_TEXT_VIEW = 6227458;
    public static final int ID_DESC_TEXT_VIEW = 6227459;
    public static final int ID_CORE_IMAGE_VIEW = 6227460;
    public static final int ID_AD_LOGO_IMAGE_VIEW = 6227461;
    public static final int ID_AD_CLOSE_BUTTON = 6227462;

    public ImageView mIconImageView, mCoreImageView;
    public TextView mTitleTextView, mDescTextView;

    /**
     * Used for both the width and the height of the square icon, and counted once in the card
     * height in onMeasure; e.g. 58dp at density 3 gives 174px.
     */
    public int mIconImageWidth = 58; // icon大小，dp为单位
    /**
     * Both are in pixels and are recomputed on each measure and size change; they are 0 until
     * then, so the wide image starts with no height.
     */
    public int mCoreImageWidth, mCoreImageHeight;


    // render 标记位
    public volatile boolean isIconImageFailed = false, isCoreImageFailed = false,
                             isIconImageLoaded = false, isCoreImageLoaded = false;
    /**
     * Read when the close button is tapped, not when it is set, so it can be replaced or cleared
     * at any time.
     */
    public View.OnClickListener mCloseListener;

    public ExpressNativeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Converts dp to pixels, rounding half up; e.g. 2dp at density 2.75 gives 5.5 + 0.5 = 6px.
     */
    private int dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Decodes an image from the app's assets folder into a drawable; a missing file, a read error
     * or undecodable data yields null, and the ImageView then shows nothing.
     */
    private Drawable getResource(String resourceName){
        AssetManager am = getContext().getAssets();
        InputStream is = null;
        Drawable drawable = null;
        try {
            is = am.open(resourceName);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if(bitmap != null) {
                drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Later children draw on top, so the logo and close button, added last, sit over the wide
     * image.
     */
    private void initView(Context context) {
        // 设置2dp padding
        int padding = dp2px(2);
        // All four sides get the same padding; onMeasure and onSizeChanged rely on that when they
        // double a single side.
        setPadding(padding, padding, padding, padding);

        // init icon
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(dp2px(mIconImageWidth), dp2px(mIconImageWidth));
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.rightMargin = dp2px(12);
        layoutParams.bottomMargin = dp2px(MARGIN_IMAGE);
        addView(mIconImageView, layoutParams);

        // init title
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#333333"));
        mTitleTextView.setTextSize(18);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8); // 最大显示8个中文字符
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title's top lines up with the icon's top and the description's bottom with the
        // icon's bottom, so the two texts share the icon row's height.
        layoutParams.addRule(ALIGN_TOP, ID_ICON_IMAGE_VIEW);
        layoutParams.addRule(RIGHT_OF, ID_ICON_IMAGE_VIEW);
        layoutParams.topMargin = dp2px(2);
        addView(mTitleTextView, layoutParams);

        // init desc
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(15);
        mDescTextView.setMaxLines(2);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_LEFT, ID_TITLE_TEXT_VIEW);
        layoutParams.addRule(ALIGN_BOTTOM, ID_ICON_IMAGE_VIEW);
        layoutParams.bottomMargin = dp2px(2);
        addView(mDescTextView, layoutParams);

        // init core image
        mCoreImageView = new ImageView(context);
        mCoreImageView.setId(ID_CORE_IMAGE_VIEW);
        // 核心显示图片最小高度为0
        mCoreImageView.setMinimumHeight(mCoreImageHeight);
        mCoreImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height here is still 0; onSizeChanged later writes the real height into these same
        // LayoutParams.
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCoreImageHeight);
        layoutParams.addRule(ALIGN_LEFT, ID_ICON_IMAGE_VIEW);
        layoutParams.addRule(BELOW, ID_ICON_IMAGE_VIEW);
        addView(mCoreImageView, layoutParams);

        // init ad logo image view
        ImageView adLogoImageView = new ImageView(context);
        adLogoImageView.setId(ID_AD_LOGO_IMAGE_VIEW);
        adLogoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adLogoImageView.setImageDrawable(getResource("adx_ad_logo.png"));
        layoutParams = new LayoutParams(dp2px(20), dp2px(10));
        layoutParams.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        layoutParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        layoutParams.leftMargin = dp2px(8);
        layoutParams.bottomMargin = dp2px(8);
        addView(adLogoImageView, layoutParams);

        // init ad close button
        ImageView adCloseImageView = new ImageView(context);
        adCloseImageView.setId(ID_AD_CLOSE_BUTTON);
        adCloseImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adCloseImageView.setImageDrawable(getResource("adx_close.png"));
        layoutParams = new LayoutParams(dp2px(20), dp2px(20));
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = dp2px(4);
        layoutParams.topMargin = dp2px(4);
        addView(adCloseImageView, layoutParams);
        // The view passed on to the handler is the close ImageView, not this card.
        adCloseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCloseListener != null) {
                    mCloseListener.onClick(v);
                }
            }
        });
    }


    /**
     * =================== 生命周期 ================
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the offered width is used; the parent's height and both spec modes are ignored, and
        // the card forces its own exact size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LogUtil.d("ExpressNativeView width : " + width);
        // Example at density 3 with a 1080px width: padding is 6px, so the image is 1068px wide
        // and 1068 * 9 / 16 = 600px tall after integer division.
        mCoreImageWidth = width - (getPaddingLeft() * 2);
        // 根据比例动态计算图片高度
        mCoreImageHeight = mCoreImageWidth * 9 / 16;

        // 高度 = icon + image + 间距 + 上下padding
        int height = dp2px(mIconImageWidth) + mCoreImageHeight
                + dp2px(MARGIN_IMAGE) + getPaddingTop() * 2;

        // Continuing the example, the card is 174 + 600 + 24 + 12 = 810px tall; the EXACTLY specs
        // make RelativeLayout lay out the children in that box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The inset here is the same padding used in onMeasure, so both passes compute the same
        // image height.
        mCoreImageWidth = w - (getPaddingLeft() * 2);
        // 根据比例动态计算图片高度
        mCoreImageHeight = mCoreImageWidth * 9 / 16;

        // Writes the new height into the wide image's existing LayoutParams, replacing the 0 set
        // in initView, so the image takes its 9/16 share of the width.
        LayoutParams layoutParams = (LayoutParams) mCoreImageView.getLayoutParams();
        layoutParams.height = mCoreImageHeight;
        mCoreImageView.setLayoutParams(layoutParams);
        LogUtil.d("ExpressNativeView width changed: " + w);

        // requestLayout runs onMeasure again, which gives the same size for the same width, so the
        // size does not change again and the cycle stops.
        requestLayout();

    }

    /**
     * Success needs both images. Failure is reported once both loads have finished and at least
     * one of them has failed.
     */
    public void render(NativeAdData adData,final OnRenderListener listener) {
        // 重置标志位
        isIconImageFailed = false;
        isCoreImageFailed = false;
        isIconImageLoaded = false;
        isCoreImageLoaded = false;

        // All four fields must be non-empty; otherwise failure is reported at once on the calling
        // thread, the texts and images keep what they showed before, and no image is loaded.
        if(adData == null || TextUtils.isEmpty(adData.getTitle()) || TextUtils.isEmpty(adData.getDescription()) ||
                TextUtils.isEmpty(adData.getIconUrl()) || TextUtils.isEmpty(adData.getImageUrl())) {
            LogUtil.w(TAG, "Native ad render failed, ad data is invalided.");
            if(listener != null) {
                listener.onRenderFailed();
            }
            return;
        }
        mTitleTextView.setText(adData.getTitle());
        mDescTextView.setText(adData.getDescription());

        // 分别异步加载图片
        // 异步加载icon图片
        new ImageLoadTask(adData.getIconUrl()) {
            @Override
            public void onReceived(Bitmap bitmap) {
                // Locking the view makes setting one flag and reading the other a single step, so
                // the two callbacks can't both see the other as unfinished and both stay silent.
                synchronized (ExpressNativeView.this) {
                    if(bitmap != null) {
                        isIconImageLoaded = true;
                        mIconImageView.setImageBitmap(bitmap);

                        // If the core image has already finished, this callback is the second one
                        // and decides: core loaded gives success, core failed gives failure; if
                        // the core is still pending, its own callback will decide.
                        if(isCoreImageLoaded) {
                            if(listener != null) {
                                listener.onRenderSuccess();
                            }
                        } else if(isCoreImageFailed) {
                            if(listener != null) {
                                listener.onRenderFailed();
                            }
                        }
                    } else {
                        LogUtil.w(TAG, "Icon image view show network image failed.");
                        isIconImageFailed = true;

                        // Reports failure once the core image has finished as well.
                        if(isCoreImageFailed || isCoreImageLoaded) {
                            if(listener != null) {
                                listener.onRenderFailed();
                            }
                        }
                    }
                }
            }
        }.execute();

        // 异步加载核心图片
        new ImageLoadTask(adData.getImageUrl()) {
            @Override
            public void onReceived(Bitmap bitmap) {
                synchronized (ExpressNativeView.this) {
                    if(bitmap != null) {
                        isCoreImageLoaded = true;
                        mCoreImageView.setImageBitmap(bitmap);

                        if(isIconImageLoaded) {
                            if(listener != null) {
                                listener.onRenderSuccess();
                            }
                        } else if(isIconImageFailed) {
                            if(listener != null) {
                                listener.onRenderFailed();
                            }
                        }
                    } else {
                        LogUtil.w(TAG, "Core image view show network image failed.");
                        isCoreImageFailed = true;

                        // Either state of the icon means it has finished, so this second result
                        // ends the render with failure.
                        if(isIconImageFailed || isIconImageLoaded) {
                            if(listener != null) {
                                listener.onRenderFailed();
                            }
                        }
                    }
                }
            }
        }.execute();
    }


    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        this.mCloseListener = onCloseListener;
    }
}
