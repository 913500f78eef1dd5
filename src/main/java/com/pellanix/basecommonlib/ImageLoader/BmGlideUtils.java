/*
 * Static helpers that load images into ImageViews through Glide from resource ids, files,
 * Drawables, Uris or string URLs, with optional placeholder and error images, crops, rounded
 * corners, borders, color filters, blur and thumbnails. Nearly every entry point first calls
 * checkContext and returns silently when the Context is null or belongs to an Activity that is
 * already destroyed, so no request starts for a dead screen. Most start from getOptions, whose
 * shared defaults each method then overrides. Most string URLs pass through getImgHeadUrl, which
 * wraps them with a Referer header. Fragment overloads bind the request to the fragment through
 * Glide.with(fragment), while the photo grid helpers take a caller-supplied RequestManager.
 */
package com.pellanix.basecommonlib.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.R;
import app.loadmore.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class BmGlideUtils {
    //清理内存缓存
    public static void clearMemoryCache(Context context) {
        if (checkContext(context)) {
            return;
        }
        // Glide expects clearMemory to be called on the main thread, unlike clearDiskCache below.
        Glide.get(context).clearMemory();
    }

    //清理磁盘缓存，需要在子线程中执行
    public static void clearDiskCache(Context context) {
        if (checkContext(context)) {
            return;
        }
        Glide.get(context).clearDiskCache();
    }

    //显示默认图片的样式
    public static void displayImage(Context context, int resourceId, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // getOptions adds the shared grey placeholder and error drawable and full disk caching to
        // this resource load.
        Glide.with(context).load(resourceId).apply(getOptions()).into(iv);
    }

    //显示默认图片+错误图片的样式
    public static void displayImage(Context context, int resourceId, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        // -1 means no fallback image: the resource loads without getOptions, so no placeholder or
        // error drawable is set. Any other value is used for both the placeholder and the error
        // image.
        if (id == -1) {
            Glide.with(context).load(resourceId).into(iv);
        } else {
            RequestOptions options = getOptions().placeholder(id).error(id);
            Glide.with(context).load(resourceId).apply(options).into(iv);
        }
    }

    public static void displayImage(Context context, String img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // getImgHeadUrl wraps the URL with a Referer header; for an empty string it returns null,
        // which is passed straight on to Glide.
        Glide.with(context).load(getImgHeadUrl(img)).apply(getOptions()).into(iv);
    }

    public static void displayNoapplyImage(Context context, String img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // Same as displayImage(Context, String, ImageView) but without getOptions, so no
        // placeholder, error image or explicit cache policy applies.
        Glide.with(context).load(getImgHeadUrl(img)).into(iv);
    }

    public static void displayGifImage(Context context, String img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // asGif decodes the source as an animated GIF; the request carries the Referer header but
        // no options.
        Glide.with(context).asGif().load(getImgHeadUrl(img)).into(iv);
    }

    public static void displayImage(Context context, File img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // Uses the default_show drawable for both states instead of the grey one that getOptions
        // sets.
        RequestOptions options = getOptions().placeholder(R.drawable.default_show)
                .error(R.drawable.default_show);
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayImage(Context context, File img, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().placeholder(id).error(id);
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayImage(Context context, String img, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        // With -1 the raw string is loaded as is, skipping getImgHeadUrl, so it is not wrapped
        // with the header and no options apply. Otherwise the header-wrapped URL uses id for both
        // placeholder and error.
        if (id == -1) {
            Glide.with(context).load(img).into(iv);
        } else {
            RequestOptions options = getOptions().placeholder(id).error(id);
            Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
        }
    }

    public static void displayCenterCropImage(Context context, String img, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        // Both branches center-crop. With -1 they keep getOptions' grey placeholder and error
        // image; otherwise id replaces them.
        if (id == -1) {
            RequestOptions options = getOptions().transform(new CenterCrop());
            Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
        } else {
            RequestOptions options = getOptions().transform(new CenterCrop()).placeholder(id).error(id);
            Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
        }
    }

    public static void displayImage(Fragment fragment, String img, ImageView iv) {
        // getContext returns null while the fragment is not attached, which makes checkContext
        // return before Glide.with(fragment) is reached.
        if (checkContext(fragment.getContext())) {
            return;
        }
        Glide.with(fragment).load(getImgHeadUrl(img)).apply(getOptions()).into(iv);
    }

    public static void displayImageErrorCallback(Fragment fragment, String img, ImageView iv, RelativeLayout welfareContainer) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        // No options are applied here, so there is no placeholder or error drawable; on failure
        // the caller's container is hidden instead.
        Glide
                .with(fragment)
                .load(getImgHeadUrl(img))
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hides the passed container when the load fails; on success its
                        // visibility is left unchanged.
                        welfareContainer.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable on the ImageView as
                        // usual.
                        return false;
                    }
                })
                .into(iv);
    }

    public static void displayImage(Fragment fragment, String img, ImageView iv, int id) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        // As in the Context overload, -1 loads the raw string without header or options. Otherwise
        // the placeholder is the color_f4f4f4 color resource and only the error image is id.
        if (id == -1) {
            Glide.with(fragment).load(img).into(iv);
        } else {
            RequestOptions options = getOptions().placeholder(R.color.color_f4f4f4).error(id);
            Glide.with(fragment).load(getImgHeadUrl(img)).apply(options).into(iv);
        }
    }

    public static void displayHeadPortrait(Context context, String img, ImageView iv) {
        int imgId;
        // An empty string or "0" becomes "1", so both show header_1. Any other non-numeric string
        // makes Integer.parseInt throw NumberFormatException. Example: "7" loads header_7, while
        // "20" falls through to getHeadImgId's default, header_1.
        if (TextUtils.isEmpty(img) || TextUtils.equals(img, "0")) {
            img = "1";
        }
        imgId = Integer.parseInt(img);
        // The chosen avatar resource goes through the resource-id overload, with
        // weidenglu_touxiang as both placeholder and error.
        displayImage(context, getHeadImgId(imgId), iv, R.drawable.weidenglu_touxiang);
    }

    public static void displayCircleHeadPortrait(Context context, String img, ImageView iv) {
        int imgId;
        if (TextUtils.isEmpty(img) || TextUtils.equals(img, "0")) {
            img = "1";
        }
        // Same mapping as displayHeadPortrait, but the avatar is drawn circular by
        // displayCircleImage.
        imgId = Integer.parseInt(img);
        displayCircleImage(context, getHeadImgId(imgId), iv, R.drawable.weidenglu_touxiang);
    }

    public static void displayCircleImage(Context context, int resourceId, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // Transforms run in order: CenterCrop fits the image to the target size first, then
        // CircleCrop cuts a circle from that result.
        RequestOptions options = getOptions().transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(resourceId).apply(options).into(iv);
    }

    public static void displayCircleImage(Context context, int resourceId, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        // Glide does not transform placeholder or error drawables, so id is shown as is; only the
        // loaded image is cropped into a circle.
        RequestOptions options = getOptions().placeholder(id).error(id).transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(resourceId).apply(options).into(iv);
    }

    public static void displayCircleImage(Context context, String img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayCircleImage(Context context, String img, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().placeholder(id).error(id).transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayCircleImage(Fragment fragment, String img, ImageView iv) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        RequestOptions options = getOptions().transforms(new CenterCrop(), new CircleCrop());
        Glide.with(fragment).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayCircleImage(Fragment fragment, String img, ImageView iv, int id) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        RequestOptions options = getOptions().placeholder(id).error(id).transform(new CenterCrop(), new CircleCrop());
        Glide.with(fragment).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    //1，默认圆角的像素值为10
    public static void displayRoundImage(Context context, int url, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().transform(new GlideRoundTransform(10));
        Glide.with(context).load(url).apply(options).into(iv);
    }

    //2，指定圆角的像素值
    public static void displayRoundImage(Context context, int url, ImageView iv, int dp) {
        if (checkContext(context)) {
            return;
        }
        // dp is passed unchanged to GlideRoundTransform; nothing here converts it from dp to
        // pixels.
        RequestOptions options = getOptions().transform(new GlideRoundTransform(dp));
        Glide.with(context).load(url).apply(options).into(iv);
    }

    public static void displayRoundImage(Context context, String img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        // Fixed radius argument of 5, half the 10 used by the resource-id variant.
        RequestOptions options = getOptions().transform(new GlideRoundTransform(5));
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayRoundImage(Context context, String img, ImageView iv, int dp) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().transform(new GlideRoundTransform(dp));
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayShareRoundImage(Context context, String img, ImageView iv, int dp) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().transform(new GlideRoundTransform(dp));
        // Loads img directly rather than through getImgHeadUrl, so the URL is not wrapped with the
        // Referer header.
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayRoundColorImage(Context context, String img, ImageView iv, int dp, int color) {
        if (checkContext(context)) {
            return;
        }
        // The color filter is applied first and the corners are rounded afterwards, so the tinted
        // image is the one that gets rounded.
        RequestOptions options = getOptions().transform(new ColorFilterTransformation(color),new GlideRoundTransform(dp));
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayRoundStrokeImage(Context context, String img, ImageView iv, int dp, int color) {
        if (checkContext(context)) {
            return;
        }
        // Here the dp argument supplies the placeholder and error resource. The image is
        // center-cropped, circled, then given a border of width 2 in the given color.
        RequestOptions options = getOptions().placeholder(dp).error(dp).transform(new CenterCrop(),new CircleCrop(),new CropCircleWithBorderTransformation(2, color));
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayRoundColorImage(Context context, Drawable img, ImageView iv, int dp, int color) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().transform(new ColorFilterTransformation(color),new GlideRoundTransform(dp));
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayRoundColorImage(Context context, Drawable img, ImageView iv, int dp) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().transform(new GlideRoundTransform(dp));
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayRoundColorImage(Context context, Drawable img, ImageView iv) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().placeholder(R.drawable.icon_color_f4f4f4).error(R.drawable.icon_color_f4f4f4);
        Glide.with(context).load(img).apply(options).into(iv);
    }

    public static void displayRoundImage(Context context, String img, ImageView iv, int dp, int id) {
        if (checkContext(context)) {
            return;
        }
        // id covers both placeholder and error, while GlideRoundTransform(dp) rounds only the
        // loaded image.
        RequestOptions options = getOptions().placeholder(id).error(id).transform(new GlideRoundTransform(dp));
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayNoCenterCropRoundImage(Context context, String img, ImageView iv, int dp, int id){
        if (checkContext(context)) {
            return;
        }
        // Uses Glide's own RoundedCorners, which rounds the corners at radius dp without cropping
        // the image first.
        RequestOptions options = getOptions().placeholder(id).error(id).transform(new RoundedCorners(dp));
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayRoundImage(Fragment fragment, String img, ImageView iv, int dp) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        RequestOptions options = getOptions().transform(new GlideRoundTransform(dp));
        Glide.with(fragment).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayRoundImage(Fragment fragment, String img, ImageView iv, int dp, int id) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        RequestOptions options = getOptions().placeholder(id).error(id).transform(new GlideRoundTransform(dp));
        Glide.with(fragment).load(getImgHeadUrl(img)).apply(options).into(iv);
    }

    public static void displayThumbnailImage(Context context, int url, ImageView iv, int thumbnail) {
        if (checkContext(context)) {
            return;
        }
        // The thumbnail request loads the thumbnail resource alongside the main image and is
        // displayed if it finishes first. It has no options of its own.
        Glide.with(context).load(url).apply(getOptions()).thumbnail(Glide.with(context).load(thumbnail)).into(iv);
    }

    public static void displayThumbnailImage(Context context, String img, ImageView iv, int thumbnail) {
        if (checkContext(context)) {
            return;
        }
        Glide.with(context).load(getImgHeadUrl(img))
                .apply(getOptions())
                .thumbnail(Glide.with(context).load(thumbnail))
                .into(iv);
    }

    public static void displayThumbnailImage(Context context, String img, ImageView iv, int thumbnail, int id) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = getOptions().placeholder(id).error(id);
        Glide.with(context).load(getImgHeadUrl(img))
                .apply(options)
                .thumbnail(Glide.with(context).load(thumbnail))
                .into(iv);
    }

    public static void displayThumbnailImage(Fragment fragment, String img, ImageView iv, int thumbnail) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        // Both the main and the thumbnail request use Glide.with(fragment), so both follow the
        // fragment's lifecycle.
        Glide.with(fragment).load(getImgHeadUrl(img))
                .apply(getOptions())
                .thumbnail(Glide.with(fragment).load(thumbnail))
                .into(iv);
    }

    public static void displayThumbnailImage(Fragment fragment, String img, ImageView iv, int thumbnail, int id) {
        if (checkContext(fragment.getContext())) {
            return;
        }
        RequestOptions options = getOptions().placeholder(id).error(id);
        Glide.with(fragment).load(getImgHeadUrl(img))
                .apply(options)
                .thumbnail(Glide.with(fragment).load(thumbnail))
                .into(iv);
    }

    //传入默认图片处理
    public static void displayBlurImage(Context context, String img, ImageView iv, int id) {
        if (checkContext(context)) {
            return;
        }
        // Options are set on the builder, then apply merges in a bitmapTransform for a blur with
        // radius 25 and sampling 3. getOptions is not used, so id is the only placeholder and
        // error image.
        Glide.with(context).load(getImgHeadUrl(img))
                .placeholder(id)
                .error(id)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(iv);
    }

    //高斯模糊加着色处理
    public static void displayBlurImage(Context context, String img, ImageView iv, int color, int id) {
        if (checkContext(context)) {
            return;
        }
        // The final transform call sets the chain: color filter first, then a blur with radius 25
        // and sampling 3. id serves as both placeholder and error.
        Glide.with(context).load(getImgHeadUrl(img))
                .placeholder(id)
                .error(id)
                .skipMemoryCache(false)
                .transform(new ColorFilterTransformation(color))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new ColorFilterTransformation(color), new BlurTransformation(25, 3))
                .into(iv);
    }

    /**
     * Builds a new RequestOptions on every call, so a caller that chains placeholder(id),
     * error(id) or transform onto the result changes only its own copy. The defaults are
     * icon_color_f4f4f4 as placeholder and error, memory cache enabled, and DiskCacheStrategy.ALL,
     * which caches both the source data and the transformed result.
     */
    public static RequestOptions getOptions() {
        return new RequestOptions().placeholder(R.drawable.icon_color_f4f4f4)
                .error(R.drawable.icon_color_f4f4f4)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }


    /**
     * Returns true when loading must be skipped: for null, or for an Activity that is already
     * destroyed. Activity.isDestroyed exists only from API 17, so below that any non-null Activity
     * counts as usable. Non-null contexts that are not Activities, such as the Application, always
     * return false.
     */
    public static boolean checkContext(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * Maps an avatar index to a drawable: 0 gives default_icon, 1 to 12 give header_1 to
     * header_12, and any other value, negative or above 12, falls back to header_1. Example: 12
     * yields header_12, while 13 yields header_1.
     */
    public static int getHeadImgId(int index) {
        int imgId;
        switch (index) {
            case 0:
                imgId = R.drawable.default_icon;
                break;
            case 1:
                imgId = R.drawable.header_1;
                break;
            case 2:
                imgId = R.drawable.header_2;
                break;
            case 3:
                imgId = R.drawable.header_3;
                break;
            case 4:
                imgId = R.drawable.header_4;
                break;
            case 5:
                imgId = R.drawable.header_5;
                break;
            case 6:
                imgId = R.drawable.header_6;
                break;
            case 7:
                imgId = R.drawable.header_7;
                break;
            case 8:
                imgId = R.drawable.header_8;
                break;
            case 9:
                imgId = R.drawable.header_9;
                break;
            case 10:
                imgId = R.drawable.header_10;
                break;
            case 11:
                imgId = R.drawable.header_11;
                break;
            case 12:
                imgId = R.drawable.header_12;
                break;
            default:
                imgId = R.drawable.header_1;
                break;
        }
        return imgId;
    }

    /**
     * Takes a caller-supplied RequestManager, so the caller picks the lifecycle scope and no
     * checkContext is done here. Loads a local file center-cropped with no animation;
     * thumbnail(0.5f) first shows the same file at half the target size.
     */
    public static void photoGridImg(RequestManager with, int holderResId, int errorResId, ImageView iv, File file){
        RequestOptions options = new RequestOptions().centerCrop()
                .dontAnimate()
                .placeholder(holderResId)
                .error(errorResId);
        with.load(file).apply(options).thumbnail(0.5f).into(iv);
    }

    /**
     * Uri counterpart of photoGridImg without centerCrop; it keeps the same half-size thumbnail
     * and no animation.
     */
    public static void photoGridImgTwo(RequestManager with, int holderResId, int errorResId, ImageView iv, Uri uri){
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(holderResId)
                .error(errorResId);
        with.load(uri).apply(options).thumbnail(0.5f).into(iv);
    }

    /**
     * errorHolder is shown while loading and isDefaultImg on failure. The image is center-cropped,
     * a 10% size thumbnail (0.1f) appears first, and the URL carries the Referer header.
     */
    public static void photoSetImage(Context context, String img, int errorHolder, int isDefaultImg, ImageView iv){
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(errorHolder).error(isDefaultImg).centerCrop();
        Glide.with(context).load(getImgHeadUrl(img)).apply(options).thumbnail(0.1f).into(iv);
    }
    /**
     * Same as photoSetImage but for a Uri, which is loaded directly without any header.
     */
    public static void photoSetUriImage(Context context, Uri img, int errorHolder, int isDefaultImg, ImageView iv){
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(errorHolder).error(isDefaultImg).centerCrop();
        Glide.with(context).load(img).apply(options).thumbnail(0.1f).into(iv);
    }

    /**
     * Wraps a non-empty URL in a GlideUrl whose header lambda builds a fresh map with a fixed
     * Referer entry each time headers are requested. Null or empty input returns null, which
     * callers hand to Glide unchanged.
     */
    private static GlideUrl getImgHeadUrl(String img) {
        if (!TextUtils.isEmpty(img)) {
            return new GlideUrl(img, () -> {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "app.referer.example");
                return headers;
            });
        }
        return null;
    }
}
