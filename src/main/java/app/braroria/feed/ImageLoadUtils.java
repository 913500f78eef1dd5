package app.braroria.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.braroria.R;

import java.io.File;

import app.loadmore.GlideRoundTransform;

/**
 * Glide helpers. Most return early for a destroyed context, because Glide refuses to start a load
 * for a destroyed activity.
 */
public class ImageLoadUtils {

    /**
     * 判断一个 Activity Context 是否已经被销毁
     * @param context 上下文
     * @return true:已经被销毁 false:尚未被销毁
     */
    public static boolean isContextDestroyed(@NonNull Context context) {
        // Checked despite @NonNull, since callers can still pass null.
        if (context == null) {
            return true;
        }

        // isDestroyed exists only from API 17. On older systems, and for non-activity contexts,
        // the context counts as alive.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }

        return false;
    }

    /**
     * 显示网络图片
     * @param context      上下文
     * @param imageView    展示图片的 ImageView
     * @param imageUrl     图片地址
     * @param defaultResId 默认图片
     */
    public static void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl, int defaultResId) {
        if (isContextDestroyed(context)) {
            return;
        }

        // 0 means no default image, so the load runs without placeholder or error drawables.
        if (defaultResId == 0) {
            Glide.with(context).load(imageUrl).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .skipMemoryCache(false)	//开启内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Has no destroyed check. The radius 10 is passed unchanged to ImageLoader.
     */
    public static void loadImageCached(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl, int default_icon) {
        app.util.ImageLoader.INSTANCE.loadUrlRoundWithPlaceholder(context, imageUrl, imageView, 10, default_icon);
    }

    public static void loadImageOptional(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl, int default_icon) {
        if (isContextDestroyed(context)) {
            return;
        }

        // With 0, only the caching options are applied and no placeholder is set.
        if (default_icon == 0) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)	//开启内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(default_icon)
                    .error(default_icon)
                    .skipMemoryCache(false)	//开启内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        }
    }


    public static void loadRoundedImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl, int default_icon) {
        // A 10 dp radius, converted to pixels in loadTransformedImage.
        ImageLoadUtils.loadTransformedImage(context, imageView, imageUrl, default_icon, 10);
    }

    public static void loadCenterCropImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络图片，使用圆形裁剪效果，并支持设置默认显示图和圆角
     * @param context              上下文
     * @param imageView            展示图片的 ImageView
     * @param imageUrl             图片地址
     * @param defaultResId         默认图片
     * @param dpValueOfBorderRadii rbg 的圆角值，为 dp 值
     */
    public static void loadTransformedImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl, int defaultResId, int dpValueOfBorderRadii) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultResId)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(dpToPx(context, dpValueOfBorderRadii)));
        Glide.with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 展示加载失败的图片
     * @param context      上下文
     * @param imageView    展示图片的 ImageView
     * @param defaultResId 默认图片
     * @param imageUrl     图片地址
     */
    public static void loadErrorImage(@NonNull Context context, @NonNull ImageView imageView, int defaultResId, @NonNull String imageUrl) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .centerCrop()
                .skipMemoryCache(false) // 开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 开启硬盘缓存

        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param context  上下文
     * @param dpValue  dp 值
     * @return px(像素)
     */
    public static int dpToPx(@NonNull Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5 and
        // becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 加载资源图片
     * @param context      上下文
     * @param imageView    展示图片的 ImageView
     * @param defaultResId 默认显示图，没有的时候可以不填
     * @param resourceId   资源 ID
     */
    public static void loadResourceImage(@NonNull Context context, @NonNull ImageView imageView, int resourceId, int defaultResId) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(defaultResId)
                .skipMemoryCache(false)	//开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存
        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 高优先级图片加载
     * @param context      上下文
     * @param imageView    展示图片的 ImageView
     * @param imageUrl     图片地址
     */
    public static void loadHighPriorityImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(5));;

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载 GIF 图片（如果不是 GIF 当普通图片处理）
     *
     * @param context      上下文
     * @param imageView    展示图片的 ImageView
     * @param imageUrl     图片地址
     * @param defaultResId 默认显示图，没有的时候可以不填
     */
    public static void loadGifAwareImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl, int defaultResId) {
        if (isContextDestroyed(context)) {
            return;
        }

        // GIF is decided by the URL suffix only. ".GIF" or a URL with a query string takes the
        // ordinary branch.
        if (imageUrl.endsWith(".gif")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存
            Glide.with(context).load(imageUrl).apply(options).into(imageView);
        } else {
            //普通图片
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .dontAnimate()
                    .skipMemoryCache(false)	//开启内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存
            Glide.with(context).load(imageUrl).apply(options).into(imageView);
        }
    }

    /**
     * 加载圆形裁剪的图片
     * @param activity     上下文
     * @param imageUrl     图片地址
     * @param defaultResId 默认显示图，没有的时候可以不填
     * @param imageView    展示图片的 ImageView
     */
    public static void loadCircleCropImage(@NonNull Context activity, @NonNull String imageUrl, int defaultResId, @NonNull ImageView imageView) {
        if (isContextDestroyed(activity)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(defaultResId) // 设置图片作为源占位符使用加载下一帧时
                .centerCrop() // 缩放图像填充整个视图，如果图像小于 ImageView 的边界
                .circleCrop(); // 把图片变圆
        Glide.with(activity).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * 显示本地 Uri 图片并裁剪
     * @param context      上下文
     * @param corpSideLength 裁剪边长
     * @param defImg       占位图
     * @param imageView    展示图片的 ImageView
     * @param imageUri     图片 Uri
     */
    public static void loadUriWithDrawable(@NonNull Context context, int corpSideLength, @NonNull Drawable defImg, @NonNull ImageView imageView, @NonNull Uri imageUri) {
        // Has no destroyed check. The override makes a square of corpSideLength pixels before
        // centerCrop.
        RequestOptions options = new RequestOptions()
                .placeholder(defImg) // 设置图片作为源占位符使用加载下一帧时
                .override(corpSideLength, corpSideLength) // 资源调整的大目标尺寸点，如果图像将是/转换为更小的大小无效
                .centerCrop(); // 缩放图像填充整个视图，如果图像小于 ImageView 的边界
        Glide.with(context).load(imageUri).apply(options).into(imageView);
    }


    /**
     * 压缩本地uri图片
     *
     * @param context    Context
     * @param imageUri   图片Uri
     * @param targetView ImageView
     * @param maxWidth   宽度限制
     * @param maxHeight  高度限制
     */
    public static void loadUriResized(@NonNull Context context, int maxWidth, int maxHeight, @NonNull ImageView targetView, @NonNull Uri imageUri) {
        // Has no destroyed check. Decodes to at most maxWidth by maxHeight at high priority.
        RequestOptions options = new RequestOptions()
                .override(maxWidth, maxHeight)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(imageUri)
                .apply(options)
                .into(targetView);
    }


    /**
     * 显示图片缩略图
     * @param context      上下文
     * @param imageUrl     图片地址
     * @param defaultResId 默认显示图，没有的时候可以不填
     * @param errResId     错误显示图
     * @param imageView    展示图片的 ImageView
     */
    public static void loadThumbnailImage(@NonNull Context context, @NonNull String imageUrl, int defaultResId, int errResId, @NonNull ImageView imageView) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(defaultResId)
                .error(errResId)
                .centerCrop();
        // A tenth-size version is shown while the full image loads.
        Glide.with(context).load(imageUrl).apply(options).thumbnail(0.1f).into(imageView);

    }

    /**
     * 显示本地 Uri 缩略图
     * @param context      上下文
     * @param imageUri     图片 Uri
     * @param defaultResId 默认显示图，没有的时候可以不填
     * @param errResId     错误显示图
     * @param imageView    展示图片的 ImageView
     */
    public static void loadUriThumbnail(@NonNull Context context, @NonNull Uri imageUri, int defaultResId, int errResId, @NonNull ImageView imageView) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(defaultResId)
                .error(errResId)
                .centerCrop();
        Glide.with(context).load(imageUri).apply(options).thumbnail(0.1f).into(imageView);
    }

    /**
     * 显示图片，加载中和加载失败时显示同一张图片
     * @param context    上下文
     * @param errImgRes  加载中及加载失败时的图片资源
     * @param imageView  展示图片的 ImageView
     * @param imgUrl     图片地址
     */
    public static void loadImageWithError(@NonNull Context context, @NonNull ImageView imageView, int errImgRes, @NonNull String imgUrl) {
        if (isContextDestroyed(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(errImgRes)
                .error(errImgRes)
                .centerCrop()
                .skipMemoryCache(false)	//开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);      //开启硬盘缓存

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * 通过 RequestManager 显示图片缩略图
     * @param glide        RequestManager 由 Glide 创建
     * @param edgeSide     缩略图边长
     * @param defaultResId 默认显示图，没有的时候可以不填
     * @param errResId     错误显示图
     * @param imageView    展示图片的 ImageView
     * @param imgFile      文件封装类
     */
    public static void loadFileThumbnail(@NonNull RequestManager glide, int edgeSide, int defaultResId, int errResId, @NonNull ImageView imageView, @NonNull File imgFile) {
        // Uses the caller's RequestManager, so the caller handles its lifecycle. A half-size
        // thumbnail is shown first.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(edgeSide, edgeSide)
                .placeholder(defaultResId)
                .error(errResId);
        glide.load(imgFile).apply(options).thumbnail(0.5f).into(imageView);
    }

    /**
     * 外部创建 RequestManager 后显示图片缩略图
     * @param glide        RequestManager 由 Glide 创建
     * @param edgeSide     缩略图边长
     * @param defaultResId 默认显示图，没有的时候可以不填
     * @param errResId     错误显示图
     * @param imageView    展示图片的 ImageView
     * @param imageUri     图片 Uri
     */
    public static void loadUriThumbnailWithManager(@NonNull RequestManager glide, int edgeSide, int defaultResId, int errResId, @NonNull ImageView imageView, @NonNull Uri imageUri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(edgeSide, edgeSide)
                .placeholder(defaultResId)
                .error(errResId);
        glide.load(imageUri).apply(options).thumbnail(0.5f).into(imageView);
    }

    public static void loadImageDefault(@NonNull Context context, @NonNull ImageView imageView, @NonNull String imageUrl){
        if (isContextDestroyed(context)) {
            return;
        }

        // Delegates to ImageLoader after the destroyed check.
        app.util.ImageLoader.INSTANCE.loadImage(context,imageUrl,imageView);
    }
}
