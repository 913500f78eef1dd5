package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The SDK's image loading, on Glide. A placeholder id of 0 means none; an empty url shows the
 * placeholder (or nothing).
 */
public class GlideUtil {

    private static boolean usable(Context context) {
        if (context == null) return false;
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static void into(Context context, String url, ImageView view, int placeholder, RequestOptions options) {
        if (!usable(context) || view == null) return;
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(view);
            if (placeholder != 0) view.setImageResource(placeholder);
            else view.setImageDrawable(null);
            return;
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** Preloads an image into Glide's cache. */
    public static void load(Context context, String url) {
        if (!usable(context) || TextUtils.isEmpty(url)) return;
        Glide.with(context).load(url).preload();
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        into(context, url, view, placeholder, new RequestOptions().transform(new CenterCrop()));
    }

    /** Loads at the image's own size, without cropping. */
    public static void loadOrigin(Context context, String url, ImageView view, int placeholder) {
        into(context, url, view, placeholder, new RequestOptions().dontTransform());
    }

    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp) {
        loadRoundedCorner(context, url, view, radiusDp, 0);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp, int placeholder) {
        if (context == null) return;
        int radius = Math.max(1, DensityUtil.dip2px(context, radiusDp));
        into(context, url, view, placeholder, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
    }

    /** Rounds only the chosen corners (left-top, right-top, left-bottom, right-bottom). */
    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp,
                                         boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        loadRoundedCorner(context, url, view, radiusDp, 0, leftTop, rightTop, leftBottom, rightBottom);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp, int placeholder,
                                         boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        loadRoundedCorner(context, url, view, radiusDp, placeholder, 0, 0, leftTop, rightTop, leftBottom, rightBottom);
    }

    /** As above, loading the image at width x height pixels (0 keeps the view's size). */
    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp, int placeholder,
                                         int width, int height, boolean leftTop, boolean rightTop,
                                         boolean leftBottom, boolean rightBottom) {
        if (context == null) return;
        int radius = Math.max(1, DensityUtil.dip2px(context, radiusDp));
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        transforms.add(new CenterCrop());
        boolean[] chosen = {leftTop, rightTop, leftBottom, rightBottom};
        RoundedCornersTransformation.CornerType[] corners = {RoundedCornersTransformation.CornerType.TOP_LEFT,
                RoundedCornersTransformation.CornerType.TOP_RIGHT, RoundedCornersTransformation.CornerType.BOTTOM_LEFT,
                RoundedCornersTransformation.CornerType.BOTTOM_RIGHT};
        for (int i = 0; i < corners.length; i++) {
            if (chosen[i]) transforms.add(new RoundedCornersTransformation(radius, 0, corners[i]));
        }
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(transforms));
        if (width > 0 && height > 0) options = options.override(width, height);
        into(context, url, view, placeholder, options);
    }

    public static void loadCircle(Context context, String url, ImageView view) {
        into(context, url, view, 0, RequestOptions.circleCropTransform());
    }

    public static void loadCircleWithBorder(Context context, String url, ImageView view, int borderDp, int borderColor) {
        if (context == null) return;
        into(context, url, view, 0, new RequestOptions().transform(
                new CropCircleWithBorderTransformation(DensityUtil.dip2px(context, borderDp), borderColor)));
    }

    public static void loadBlur(Context context, String url, ImageView view, int radius, int sampling) {
        into(context, url, view, 0, new RequestOptions().transform(new BlurTransformation(radius, sampling)));
    }

    /** Loads a local photo for the picker grid, scaled down to the cell by the thumbnail factor. */
    public static void loadPhotoPicker(Context context, File file, ImageView view, int width, int height,
                                       int placeholder, int error, float thumbnail) {
        if (!usable(context) || view == null) return;
        RequestOptions options = new RequestOptions().centerCrop().override(width, height);
        if (placeholder != 0) options = options.placeholder(placeholder);
        if (error != 0) options = options.error(error);
        Glide.with(context).load(file).apply(options).thumbnail(thumbnail).into(view);
    }

    /** Loads an image as a Drawable and hands it to the listener (e.g. for a compound drawable). */
    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        if (!usable(context) || TextUtils.isEmpty(url) || listener == null) return;
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
