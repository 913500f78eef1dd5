/*
 * Wraps Glide image loading behind static helpers that each build a RequestOptions set
 * (placeholder, error image, crop, corner or circle transform, cache policy, priority) and load a
 * URL, resource id, File or Uri into an ImageView. Most helpers that take a Context first call
 * checkContext and return silently when it is null or a destroyed Activity. The last helpers build
 * rounded or stroked background Drawables with DrawableCreator, and dip2px converts dp to pixels.
 */
package com.melvoto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.melvoto.R;
import app.loadmore.GlideRoundTransform;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;

public class AtImageUtils {
    /**
     * 校验Activity 是否存活
     *
     * @param context
     * @return true 不可用 false 可用
     */
    private static boolean checkContext(Context context) {
        // Returns true when loading must be skipped: for a null Context, or for an Activity that
        // reports itself destroyed.
        if (context == null) {
            return true;
        }

        // isDestroyed exists only from API 17, so on older devices an Activity, like any
        // non-Activity Context, counts as usable.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * 显示很多地方一般的图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param placeholderId
     */
    public static void showImage(final Context context, final ImageView imageView, String url, final int placeholderId) {
        if (checkContext(context)) return;
        // A placeholderId of 0 means no placeholder: this branch loads with Glide's defaults, so
        // no error image and no explicit cache policy; any other id is shown while loading and
        // again if the load fails.
        if (0 == placeholderId) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        } else {
            // RESOURCE disk caching stores the decoded, transformed result rather than the source
            // data; memory caching stays on.
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }
    /**
     * 显示大图
     *
     * @param context
     * @param imageView
     * @param url
     * @param placeholderId
     */
    public static void showImageForBigImg(final Context context, final ImageView imageView, String url, final int placeholderId) {
        if (checkContext(context)) return;
        // Unlike showImage, the zero-placeholder branch here still applies the memory and RESOURCE
        // disk cache settings.
        if (0 == placeholderId) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * 显示 遮罩层（设置圆角）
     * @param context
     * @param imageView
     * @param placeholderId
     */
    public static void showImageRound(Context context, ImageView imageView, int placeholderId) {
        if (checkContext(context)) return;
        // Loads the placeholder drawable itself rather than a URL, so the result is that resource
        // with corners rounded by a 4dp radius converted through dip2px, e.g. 4 dp at density 3.0
        // gives 12.5 truncated to 12 px.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(dip2px(context, 4)));
        Glide.with(context)
                .load(placeholderId)
                .apply(options)
                .into(imageView);
    }


    /**
     * 显示默认矩形框
     * @param context
     * @param imageView
     * @param url
     */
    public static void showImageDefaultImg(final Context context, final ImageView imageView, String url) {
        if (checkContext(context)) return;
        // default_icon serves as both placeholder and error image, so a null or failing url still
        // shows it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    /**
     * 显示默认矩形框
     *
     * @param context
     * @param imageView
     * @param imgUrl
     */
    public static void showImageWithDefaultImg(@NonNull Context context, @NonNull ImageView imageView, String imgUrl) {
        if (checkContext(context)) return;
        // Same options as showImageDefaultImg; the NonNull annotations only document the
        // expectation, and checkContext still guards a null Context.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 显示圆形图片
     * @param context
     * @param imageView
     * @param url
     * @param placeholderId
     */
    public static void showImageNewDefaultImg(final Context context, final ImageView imageView, String url, int placeholderId) {
        if (checkContext(context)) return;
        // centerCrop runs before circleCrop, so the image first fills the view's box and is then
        // clipped to a circle; no error image is set.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 显示很多地方一般的图片
     *
     * @param context
     * @param imageView
     * @param resId
     * @param placeholderId
     */
    public static void showImage(final Context context, final ImageView imageView, @DrawableRes int resId, final int placeholderId) {
        if (checkContext(context)) return;
        // Picked by Java overload resolution when the third argument is an int; a String argument
        // selects the URL version above.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 显示GIF图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param placeholderId
     */
    public static void showGifImage(final Context context, final ImageView imageView, String url, final int placeholderId) {
        if (checkContext(context)) return;
        // url must be non-null since endsWith is called on it, and the test is a plain suffix
        // match. Both branches use dontAnimate so no transition is applied; they differ only in
        // the explicit skipMemoryCache(false).
        if (url.endsWith(".gif")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片，设置成圆形的图片
     *
     * @param context
     * @param circleImgUrl
     * @param placeHolderImgResId
     */
    public static void glideLoader(Context context,String circleImgUrl, int placeHolderImgResId , ImageView iv) {
        if (checkContext(context)) return;
        // Circle crop with a placeholder only; no error image and no explicit cache policy.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderImgResId)
                .centerCrop()
                .circleCrop();
        Glide.with(context)
                .load(circleImgUrl)
                .apply(options)
                .into(iv);
    }


    /**
     * 加载图片
     * @param context
     * @param targetSize
     * @param placeholderDrawable
     * @param imageView
     * @param imgUrl
     */
    public static void loadThumbnail(Context context, int targetSize, Drawable placeholderDrawable, ImageView imageView, Uri imgUrl) {
        // override makes Glide decode at targetSize by targetSize pixels and centerCrop fills that
        // square; there is no checkContext guard, so the caller must pass a live Context.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderDrawable)
                .override(targetSize, targetSize)
                .centerCrop();
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     * @param context
     * @param width
     * @param highth
     * @param imageView
     * @param imgUrl
     */
    public static void loadImage(Context context, int width, int highth, ImageView imageView, Uri imgUrl) {
        // Decodes at the given width and height with HIGH request priority; no placeholder, error
        // image or Context check.
        RequestOptions options = new RequestOptions()
                .override(width, highth)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载应用详情图片
     *
     * @param activity
     * @param appDetailsUrl
     * @param imageView
     */
    public static void loadAppDetailImg(Activity activity, File appDetailsUrl, ImageView imageView) {
        // Loads a local File through the Activity's request manager with default_show as
        // placeholder and error image; no destroyed-Activity check.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_show)
                .error(R.drawable.default_show)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity)
                .load(appDetailsUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（带缩略图）
     *
     * @param context
     * @param cashCouponImg
     * @param placeHolderImgResId
     */
    public static void photoSetImage(Context context, String cashCouponImg, int placeHolderImgResId, int errorIconId, ImageView iv) {
        if (checkContext(context)) return;
        // thumbnail(0.1f) first shows the same image at 10% of the target size, e.g. 40 by 40 px
        // for a 400 by 400 view, then replaces it with the full load; errorIconId is separate from
        // the placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderImgResId)
                .error(errorIconId)
                .centerCrop();
        Glide.with(context)
                .load(cashCouponImg)
                .apply(options)
                .thumbnail(0.1f)
                .into(iv);
    }

    public static void photoSetUriImage(Context context, Uri cashCouponImg, int placeHolderImgResId, int errorIconId, ImageView iv) {
        if (checkContext(context)) return;
        // Same options and thumbnail pass as photoSetImage, for a Uri source.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderImgResId)
                .error(errorIconId)
                .centerCrop();
        Glide.with(context)
                .load(cashCouponImg)
                .apply(options)
                .thumbnail(0.1f)
                .into(iv);
    }

    /**
     * 优惠券
     * @param context
     * @param imageView
     * @param placeholderId
     * @param url
     */
    public static void cashCouponImg(final Context context, final ImageView imageView, int placeholderId, String url) {
        if (checkContext(context)) return;
        // placeholderId doubles as the error image; centerCrop fills the view.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .error(placeholderId)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void vipPrivilegeImg(final Context context, final ImageView imageView, int placeholderId, String url) {
        if (checkContext(context)) return;
        // Only an error image is set, so nothing from this request shows while loading.
        RequestOptions options = new RequestOptions()
                .error(placeholderId)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 照片墙加载图片
     * @param mManager
     * @param mTargetSize
     * @param placeHolderImgResId
     * @param errorIconId
     * @param iv
     * @param url
     */
    public static void photoGridImg(RequestManager mManager, int mTargetSize, int placeHolderImgResId, int errorIconId, ImageView iv, File url) {
        // Uses the caller's RequestManager, so the request follows that manager's lifecycle;
        // decodes a square of mTargetSize pixels, shows a half-size thumbnail first, and
        // dontAnimate drops transitions between thumbnail and full image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(mTargetSize,mTargetSize)
                .placeholder(placeHolderImgResId)
                .error(errorIconId);
        mManager.load(url)
                .apply(options)
                .thumbnail(0.5f)
                .into(iv);
    }

    public static void photoGridImgTwo(RequestManager mManager, int mTargetSize, int placeHolderImgResId, int errorIconId, ImageView iv, Uri url) {
        // Same as photoGridImg, for a Uri source.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(mTargetSize,mTargetSize)
                .placeholder(placeHolderImgResId)
                .error(errorIconId);
        mManager.load(url)
                .apply(options)
                .thumbnail(0.5f)
                .into(iv);
    }

    /**
     * 显示已过期的图标
     *
     * @param context
     * @param ivGrayTag
     * @param cashCouponImg
     */
    public static void showYiGuoQiImage(Context context, ImageView ivGrayTag, String cashCouponImg) {
        if (checkContext(context)) return;
        // Only centerCrop is set: no placeholder, error image or cache policy.
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(context)
                .load(cashCouponImg)
                .apply(options)
                .into(ivGrayTag);
    }

    /**
     * 加载圆角图片（默认图标占位）
     * @param context
     * @param ic_img
     * @param imgUrl
     */
    public static void showImageCuttingImg(final Context context, final ImageView ic_img, String imgUrl) {
        if (checkContext(context)) return;
        // The radius 5 goes to GlideRoundTransform directly, not through dip2px as in
        // showImageRound; HIGH priority moves this request ahead of default-priority ones.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(ic_img);
    }

    /**
     * 加载圆角图片（客服头像占位）
     *
     * @param context
     * @param ic_img
     * @param imgUrl
     */
    public static void choiceCuttingImg(final Context context, final ImageView ic_img, String imgUrl) {
        if (checkContext(context)) return;
        // Same options as showImageCuttingImg except customer_agent is the placeholder and error
        // image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.customer_agent)
                .error(R.drawable.customer_agent)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(ic_img);
    }

    /**
     * 特权圆角图片
     *
     * @param context
     * @param imageView
     * @param placeholderId
     * @param url
     */
    public static void newPrivilegeImg(final Context context, final ImageView imageView, int placeholderId, String url) {
        if (checkContext(context)) return;
        // Caller's placeholderId as placeholder and error image, with radius 4 passed to
        // GlideRoundTransform directly.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .error(placeholderId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * dp转px
     * @param context
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before the int cast so positive results
        // round to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static Drawable setTextViewBg(Context context, int colorId, int dp) {
        // White fill with a 1dp stroke; colorId is passed as the stroke colour value itself, and
        // dp is the corner radius converted by UIUtil.
        Drawable build = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, dp))
                .setSolidColor(context.getResources().getColor(R.color.white))
                .setStrokeColor(colorId)
                .setStrokeWidth(UIUtil.dip2px(context, 1.0))
                .build();
        return build;
    }

    /**
     * 纯色圆角背景
     * @param context
     * @param colorId
     * @return
     */
    public static Drawable setStateBg(Context context, int colorId) {
        Drawable build = new DrawableCreator.Builder()
                .setCornersRadius(context.getResources().getDimension(R.dimen.dp8))
                .setSolidColor(colorId)
                .setStrokeColor(colorId)
                .build();
        return build;
    }

    public static Drawable setStateBg(Context context, int colorId,int dpSize) {
        // Same as the two-argument version, with the corner radius taken from dpSize in dp.
        Drawable build = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, dpSize))
                .setSolidColor(colorId)
                .setStrokeColor(colorId)
                .build();
        return build;
    }
}
