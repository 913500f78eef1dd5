/*
 * Gives callers one static entry point for loading images into ImageView widgets and for building
 * two rounded background drawables. Every display, cache and head-image method passes its
 * arguments unchanged and in the same order to the BmGlideUtils method of the same name. Loading,
 * placeholders and shape handling are therefore decided there, not here. The overload that runs is
 * fixed at compile time by the argument types (a Context or a Fragment first, an int, String, File
 * or Drawable as the source) and by how many trailing int parameters are given. Only setTextViewBg
 * and setStateBg do work in this class: each builds a new Drawable with DrawableCreator on every
 * call.
 */
package com.pellanix.basecommonlib.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;

public class BmImageLoader {

    /**
     * The source here is an int resource id. The String overload below takes a url, and the static
     * type of the argument decides which one runs.
     */
    public static void displayImage(Context context, int resId, ImageView image) {
        BmGlideUtils.displayImage(context,resId,image);
    }

    public static void displayImage(Context context, String url, ImageView image) {
        BmGlideUtils.displayImage(context,url,image);
    }

    /**
     * Takes the same arguments as the three-argument String displayImage but calls a separate
     * BmGlideUtils method, displayNoapplyImage.
     */
    public static void displayNoapplyImage(Context context, String url, ImageView image) {
        BmGlideUtils.displayNoapplyImage(context,url,image);
    }

    /**
     * This is the only overload with a File source. defaultImgId is passed on as the fourth
     * argument, as in the url version below.
     */
    public static void displayImage(Context context, File file, ImageView image, int defaultImgId) {
        BmGlideUtils.displayImage(context,file,image,defaultImgId);
    }

    public static void displayImage(Context context, String url, ImageView image, int defaultImgId) {
        BmGlideUtils.displayImage(context,url,image,defaultImgId);
    }

    public static void displayCenterCropImage(Context context, String url, ImageView image, int defaultImgId) {
        BmGlideUtils.displayCenterCropImage(context,url,image,defaultImgId);
    }

    /**
     * The Fragment overloads mirror the Context ones. A Fragment is not a Context, so the first
     * argument's type selects which BmGlideUtils method is called.
     */
    public static void displayImage(Fragment fragment, String url, ImageView image) {
        BmGlideUtils.displayImage(fragment,url,image);
    }

    /**
     * rlRedPackage is passed to BmGlideUtils together with the image view; this class never
     * touches the layout itself.
     */
    public static void displayImageErrorCallback(Fragment fragment, String url, ImageView image,RelativeLayout rlRedPackage) {
        BmGlideUtils.displayImageErrorCallback(fragment,url,image,rlRedPackage);
    }

    public static void displayImage(Fragment fragment, String url, ImageView image, int defaultImgId) {
        BmGlideUtils.displayImage(fragment,url,image,defaultImgId);
    }

    public static void displayHeadPortrait(Context context, String url, ImageView image) {
        BmGlideUtils.displayHeadPortrait(context,url,image);
    }

    public static void displayCircleHeadPortrait(Context context, String url, ImageView image) {
        BmGlideUtils.displayCircleHeadPortrait(context,url,image);
    }

    public static void displayCircleImage(Context context, int resId, ImageView image) {
        BmGlideUtils.displayCircleImage(context,resId,image);
    }

    public static void displayCircleImage(Context context, String url, ImageView image) {
        BmGlideUtils.displayCircleImage(context,url,image);
    }

    public static void displayCircleImage(Context context, String url, ImageView image, int defaultImgId) {
        BmGlideUtils.displayCircleImage(context,url,image,defaultImgId);
    }

    public static void displayCircleImage(Fragment fragment, String url, ImageView image) {
        BmGlideUtils.displayCircleImage(fragment,url,image);
    }

    public static void displayCircleImage(Fragment fragment, String url, ImageView image, int defaultImgId) {
        BmGlideUtils.displayCircleImage(fragment,url,image,defaultImgId);
    }

    /**
     * The round overloads differ by argument count. The three-argument forms pass no radius, the
     * four-argument forms add radius, and the five-argument url form adds defaultImgId after
     * radius.
     */
    public static void displayRoundImage(Context context, int resId, ImageView image) {
        BmGlideUtils.displayRoundImage(context,resId,image);
    }

    public static void displayRoundImage(Context context, int resId, ImageView image, int radius) {
        BmGlideUtils.displayRoundImage(context,resId,image,radius);
    }

    public static void displayRoundImage(Context context, String url, ImageView image) {
        BmGlideUtils.displayRoundImage(context,url,image);
    }

    public static void displayRoundImage(Context context, String url, ImageView image, int radius) {
        BmGlideUtils.displayRoundImage(context,url,image,radius);
    }
    public static void displayShareRoundImage(Context context, String url, ImageView image, int radius) {
        BmGlideUtils.displayShareRoundImage(context,url,image,radius);
    }

    /**
     * A bare null source is ambiguous at compile time between this String overload and the
     * five-argument Drawable overload below. Callers must cast null to String or Drawable.
     */
    public static void displayRoundColorImage(Context context, String url, ImageView image, int radius, int colorId) {
            BmGlideUtils.displayRoundColorImage(context,url,image,radius,colorId);
    }
    /**
     * Has the same parameters as the String displayRoundColorImage but calls a separate
     * BmGlideUtils method.
     */
    public static void displayRoundStrokeImage(Context context, String url, ImageView image, int radius, int colorId) {
        BmGlideUtils.displayRoundStrokeImage(context,url,image,radius,colorId);
    }
    /**
     * The parameter named resId is a Drawable, not a resource id. The two shorter Drawable
     * overloads below drop colorId first, then radius.
     */
    public static void displayRoundColorImage(Context context,  Drawable resId, ImageView image, int radius, int colorId) {
        BmGlideUtils.displayRoundColorImage(context,resId,image,radius,colorId);
    }
    public static void displayRoundColorImage(Context context,  Drawable resId, ImageView image, int radius) {
        BmGlideUtils.displayRoundColorImage(context,resId,image,radius);
    }
    public static void displayRoundColorImage(Context context,  Drawable resId, ImageView image) {
        BmGlideUtils.displayRoundColorImage(context,resId,image);
    }

    /**
     * radius comes before defaultImgId. Both are int, so passing them in the wrong order still
     * compiles, and callers must keep this order.
     */
    public static void displayRoundImage(Context context, String url, ImageView image, int radius, int defaultImgId) {
        BmGlideUtils.displayRoundImage(context,url,image,radius,defaultImgId);
    }

    public static void displayNoCenterCropRoundImage(Context context, String url, ImageView image, int radius, int defaultImgId) {
        BmGlideUtils.displayNoCenterCropRoundImage(context,url,image,radius,defaultImgId);
    }

    public static void displayRoundImage(Fragment fragment, String url, ImageView image, int radius) {
        BmGlideUtils.displayRoundImage(fragment,url,image,radius);
    }

    public static void displayRoundImage(Fragment fragment, String url, ImageView image, int radius, int defaultImgId) {
        BmGlideUtils.displayRoundImage(fragment,url,image,radius,defaultImgId);
    }

    public static void displayGifImage(Context context, String url, ImageView image) {
        BmGlideUtils.displayGifImage(context,url,image);
    }

    public static void displayBlurImage(Context context, String url, ImageView image, int radius) {
        BmGlideUtils.displayBlurImage(context,url,image,radius);
    }

    /**
     * sizeMultiplier is forwarded unchanged; BmGlideUtils loads it as the thumbnail resource shown
     * while the image loads.
     */
    public static void displayThumbnailImage(Context context, int resId, ImageView image, int sizeMultiplier) {
        BmGlideUtils.displayThumbnailImage(context,resId,image,sizeMultiplier);
    }

    public static void displayThumbnailImage(Context context, String url, ImageView image, int sizeMultiplier) {
        BmGlideUtils.displayThumbnailImage(context,url,image,sizeMultiplier);
    }

    public static void displayThumbnailImage(Context context, String url, ImageView image, int sizeMultiplier, int defaultImgId) {
        BmGlideUtils.displayThumbnailImage(context,url,image,sizeMultiplier,defaultImgId);
    }

    public static void displayThumbnailImage(Fragment fragment, String url, ImageView image, int sizeMultiplier) {
        BmGlideUtils.displayThumbnailImage(fragment,url,image,sizeMultiplier);
    }

    public static void displayThumbnailImage(Fragment fragment, String url, ImageView image, int sizeMultiplier, int defaultImgId) {
        BmGlideUtils. displayThumbnailImage(fragment,url,image,sizeMultiplier,defaultImgId);

    }
    /**
     * Returns the id that BmGlideUtils gives for position; this method does no bounds check on
     * position.
     */
    public static int getHeadImgId(int position){
        return BmGlideUtils.getHeadImgId(position);
    }
    /**
     * Clearing the memory cache and clearing the disk cache are separate calls; this class neither
     * combines nor orders them.
     */
    public static void clearMemoryCache(Context context){
        BmGlideUtils.clearMemoryCache(context);
    }

    public static void clearDiskCache(Context context){
        BmGlideUtils.clearDiskCache(context);
    }
    /**
     * Builds a new rounded shape and returns it without applying it to any view. The fill is
     * always R.color.white, and color, an already resolved color int, is used only for the stroke.
     * Both radius and the fixed stroke width of 1 go through UIUtil.dip2px. Example:
     * setTextViewBg(ctx, Color.RED, 4) gives a white shape with a red border of dip2px(ctx, 1) and
     * corners of dip2px(ctx, 4).
     */
    public static Drawable setTextViewBg(Context context, int color, int radius) {
        Drawable gradientDrawable = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, radius))  //设置圆角矩形的圆角半径
                .setSolidColor(context.getResources().getColor(R.color.white))
                .setStrokeColor(color)
                .setStrokeWidth(UIUtil.dip2px(context, 1))
                .build();
        return gradientDrawable;
    }
    /**
     * unCheck serves as both the fill and the stroke color, and no stroke width is set, so the
     * result is a rounded shape in one color. Unlike setTextViewBg, the fill comes from the caller
     * rather than being white.
     */
    public static Drawable setStateBg(Context context, int unCheck) {
        // The radius is the value of R.dimen.dp8, already resolved to pixels by the resources.
        Drawable gradientDrawable = new DrawableCreator.Builder()
                .setCornersRadius(context.getResources().getDimension(R.dimen.dp8))  //设置圆角矩形的圆角半径
                .setSolidColor(unCheck).setStrokeColor(unCheck)
                .build();
        return gradientDrawable;
    }
}
