/*
 * Wraps Glide and BmGlideUtils to load images from URL strings, resource ids, Uris and Files into
 * ImageViews. Each method chooses its own mix of placeholder, error image, cropping, rounding,
 * size override and cache options. Most methods that take a Context first call checkContext and
 * return without loading when it reports the context unusable, because Glide throws when a load is
 * started for a destroyed Activity. The methods that skip this check are the Uri loaders without a
 * placeholder fallback, the grid loaders that take a RequestManager, showImageBy_9 and dip2px.
 * DiskCacheStrategy.RESOURCE caches only the decoded and transformed result on disk, not the
 * source data.
 */
package com.torvenix.braroria.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import app.loadmore.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.braroria.R;

import java.io.File;

/**
 * describe ：图片加载类
 */
public class GVImageUtils {

    /**
     * 圆角图片
     * @param context  上下文
     * @param img
     * @param os
     * @param defaultImg
     */
    public static void showImageBy_9(Context context, ImageView img, String os, int defaultImg) {
        // Delegates entirely, with no context check, and passes a fixed radius of 10.
        BmGlideUtils.displayRoundImage(context, os, img, 10, defaultImg);
    }


    /**
     * A true result means "skip the load". A null context counts as unusable.
     */
    private static boolean checkContext(Context context) {
        if (context == null)
            return true;
        // Activity.isDestroyed exists only from API 17, so on older versions an Activity is always
        // treated as usable. Any non-Activity context also passes.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return ((Activity)context).isDestroyed();
        else
            return false;
    }



    /**
     * PhotoSetImage
     *
     * @param context
     * @param img
     * @param os
     * @param defaultImg 默认图片
     */
    public static void showImage(Context context, ImageView img, String os, int defaultImg) {
        if (checkContext(context))
            return;
        // A defaultImg of 0 means no placeholder or error image, so the load uses Glide's defaults
        // with no options.
        if (defaultImg == 0) {
            Glide.with(context).load(os).into(img);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(os).apply(requestOptions).into(img);
        }
    }

    public static void showImageForBigImg(Context context, ImageView img, String os, int defaultImg) {
        if (checkContext(context))
            return;
        // Unlike showImage, this method still applies the resource disk cache when defaultImg is
        // 0.
        if (defaultImg == 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(os).apply(requestOptions).into(img);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(os).apply(requestOptions).into(img);
        }
    }

    public static void showImageNewDefaultImg(Context context, ImageView img, String os, int defaultImg) {
        // The default corner radius is 10 dp, which the overload converts to pixels.
        showImageNewDefaultImg(context, img, os, defaultImg, 10);
    }

    public static void showImageNewDefaultImg(Context context, ImageView img, String os, int defaultImg, int radius) {
        if (checkContext(context))
            return;
        // The rounded-corner transform is set after the crop options. Its radius goes through
        // dip2px, e.g. 10 dp at density 3.0 becomes 30 px.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultImg)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        requestOptions.transform(new GlideRoundTransform(dip2px(context,radius)));
        Glide.with(context).load(os).apply(requestOptions).into(img);
    }


    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        //获取屏幕密度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        float density = dm.density;
        //手机屏幕缩放因子
        return (int) ((dpValue * density) + 0.5f);
    }

    /**
     * PhotoSetImage
     * @param context
     * @param img 图片
     * @param res
     * @param defaultImg 默认图片
     */
    public static void showImage(Context context, ImageView img, int res, int defaultImg) {
        // Loads a drawable resource id rather than a URL. There is a placeholder but no error
        // image.
        if (checkContext(context))
            return;

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultImg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(res).apply(requestOptions).into(img);
    }

    /**
     * @Desc: 请求gif
     */
    public static void showGifImage(Context context, ImageView img, String url, int defaultImg) {
        if (checkContext(context)) {
            return;
        }
        // Both branches use defaultImg as placeholder and error image. dontAnimate shows the
        // result without the crossfade. Only the non-gif branch also states
        // skipMemoryCache(false).
        if (url.endsWith(".gif")) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(requestOptions).into(img);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(requestOptions).into(img);
        }
    }

    /**
     * 加载头像
     *
     * @param content
     * @param url
     * @param defaultIMG
     * @param mImage
     */
    public static void glideLoader(Context content, String url, int defaultIMG, ImageView mImage) {

        if (checkContext(content)) {
            return;
        }
        // Crops to a circle, as used for avatars. There is a placeholder but no error image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultIMG)
                .centerCrop()
                .circleCrop();
        Glide.with(content).load(url).apply(requestOptions).into(mImage);
    }



    public static void loadThumbnail(Context context, int thumbSize, Drawable placeholder, ImageView thumbnail, Uri uri) {
        // The image is decoded at a square thumbSize by thumbSize and center-cropped. No context
        // check is made.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .override(thumbSize, thumbSize)
                .centerCrop();
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(thumbnail);
    }

    public static void loadImage(Context context, int maxWidth, int maxHeight, ImageView imageView, Uri uri) {
        // override limits the decoded size to maxWidth by maxHeight. HIGH priority puts this load
        // ahead of normal-priority requests.
        RequestOptions requestOptions = new RequestOptions()
                .override(maxWidth, maxHeight)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * PhotoSetImage
     *
     * @param context
     * @param os
     * @param defaultImg 默认图片
     * @param errorImg   错误图片
     * @param img        图片
     */
    public static void photoSetImage(Context context, String os, int defaultImg, int errorImg, ImageView img) {
        if (checkContext(context))
            return;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultImg)
                .error(errorImg)
                .centerCrop();

        // thumbnail(0.1f) first shows a copy at 10% of the full size until the full image arrives.
        Glide.with(context).load(os)
                .apply(requestOptions)
                .thumbnail(0.1f)
                .into(img);
    }

    /**
     * Same as photoSetImage, but the source is a Uri.
     */
    public static void photoSetUriImage(Context context, Uri uri, int defaultImg, int errorImg, ImageView img) {
        if (checkContext(context))
            return;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultImg)
                .error(errorImg)
                .centerCrop();

        Glide.with(context).load(uri)
                .apply(requestOptions)
                .thumbnail(0.1f)
                .into(img);
    }




    /**
     * 以居中裁剪的形式展示图片
     *
     * @param img
     * @param defaultImg
     * @param imgUrl
     */
    public static void cashCouponImg(Context context, ImageView img, int defaultImg, String imgUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(imgUrl).apply(requestOptions).into(img);
    }

    /**
     * 以居中裁剪的形式展示图片
     *
     * @param img
     * @param imageUrl
     */
    public static void vipPrivilegeImg(Context context, ImageView img, int defaultImg, String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        // No placeholder is set, so the view shows its current content until the load finishes.
        // defaultImg appears only on error.
        RequestOptions requestOptions = new RequestOptions()
                .error(defaultImg)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(imageUrl).apply(requestOptions).into(img);
    }

    /**
     * The caller's RequestManager ties the load to that manager's lifecycle, so no context check
     * is made here. The image is center-cropped to a square imgWidth by imgWidth, and a half-size
     * thumbnail is shown first.
     */
    public static void photoGridImg(RequestManager requestManager, int imgWidth, int defaultImg, int errorImg,
                                    ImageView img, File file) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(imgWidth, imgWidth)
                .placeholder(defaultImg)
                .error(errorImg);
        requestManager.load(file).apply(requestOptions).
                thumbnail(0.5f).
                into(img);
    }

    /**
     * Same as photoGridImg, but the source is a Uri.
     */
    public static void photoGridImgTwo(RequestManager requestManager, int imgWidth, int defaultImg, int errorImg,
                                       ImageView img, Uri file) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(imgWidth, imgWidth)
                .placeholder(defaultImg)
                .error(errorImg);
        requestManager.load(file).apply(requestOptions).
                thumbnail(0.5f).
                into(img);
    }



    public static void showYiGuoQiImage(Context context, ImageView img, String url) {
        if (checkContext(context)) {
            return;
        }
        // Only center-crops the image. There is no placeholder, error image or cache option.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        Glide.with(context).load(url).apply(requestOptions).into(img);
    }

    /**
     * @Desc: 加载圆角图片
     */
    public static void showImageCuttingImg(Context context, ImageView img, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH);//优先加载

        // The radius 5 is passed as-is rather than through dip2px, unlike showImageNewDefaultImg.
        requestOptions.transform(new GlideRoundTransform(5));

        Glide.with(context).load(url).apply(requestOptions).into(img);
    }


    /**
     * 显示视频的封面图片
     * @param mContext
     * @param videoImg
     * @param coverUrl
     */
    public static void displayImageVideo(Context mContext, ImageView videoImg, String coverUrl) {
        if (checkContext(mContext)) {
            return;
        }
        // Delegates the load to BmGlideUtils only after the context check passes.
        BmGlideUtils.displayImage(mContext,coverUrl,videoImg);
    }
}
