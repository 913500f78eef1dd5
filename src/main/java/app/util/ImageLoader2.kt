package app.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * The names the screens load images and build plain backgrounds with. Images go through
 * [ImageLoader] (Glide); a placeholder of -1 or 0 means none.
 */
object ImageLoader2 {
    private fun hasPlaceholder(placeholder: Int) = placeholder != -1 && placeholder != 0

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadImage(context, url, imageView)

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) {
        if (hasPlaceholder(placeholder)) ImageLoader.loadPlaceholder(context, url, imageView, placeholder)
        else ImageLoader.loadImage(context, url, imageView)
    }

    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView?) = loadImage(context, url, imageView)

    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun displayImage(context: Context?, url: String?, imageView: ImageView?) = loadImage(context, url, imageView)

    @JvmStatic
    fun displayImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadIcon(context: Context?, url: String?, imageView: ImageView?) = loadImage(context, url, imageView)

    @JvmStatic
    fun loadIcon(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadWithPlaceholder(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadImageWithSize(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadFrame(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    /** Corner marks and avatar frames: drawn over another image, so they get no placeholder. */
    @JvmStatic
    fun loadCornerMark(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadUrl(context, url, imageView)

    @JvmStatic
    fun loadFrameSimple(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadUrl(context, url, imageView)

    @JvmStatic
    fun loadHeadFrame(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadUrl(context, url, imageView)

    @JvmStatic
    fun loadResource(context: Context?, resourceId: Int, imageView: ImageView?) =
        ImageLoader.loadResource(context, resourceId, imageView)

    @JvmStatic
    fun loadCenterCrop(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        ImageLoader.loadCenterCropUrl(context, url, imageView, placeholder)

    @JvmStatic
    fun loadBlurImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        ImageLoader.loadBlurImage(context, url, imageView, placeholder)

    /** Avatars are cut to a circle. */
    @JvmStatic
    fun loadCircleImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) {
        if (hasPlaceholder(placeholder)) ImageLoader.loadCircleUrl(context, url, imageView, placeholder)
        else ImageLoader.loadCircleImage(context, url, imageView)
    }

    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadCircleImage(context, url, imageView)

    @JvmStatic
    fun loadAvatarImage(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadCircleImage(context, url, imageView)

    @JvmStatic
    fun displayUserIcon(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadCircleImage(context, url, imageView)

    @JvmStatic
    fun loadAvatarWithPlaceholder(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadCircleImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadHeadPortrait(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) =
        loadCircleImage(context, url, imageView, placeholder)

    /** One of the built-in avatars, by its index ("0" the default one). */
    @JvmStatic
    fun displayDefault(context: Context?, headIndex: String?, imageView: ImageView?) =
        ImageLoader.loadHeaderAvatar(context, headIndex, imageView)

    /** Rounded corners of [radius]. */
    @JvmStatic
    fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?) =
        ImageLoader.loadRoundedImage(context, url, imageView)

    @JvmStatic
    fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) =
        ImageLoader.loadUrlRound(context, url, imageView, radius)

    @JvmStatic
    fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?, radius: Int, placeholder: Int) =
        ImageLoader.loadUrlRoundWithPlaceholder(context, url, imageView, radius, placeholder)

    @JvmStatic
    fun loadRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) =
        loadRoundedImage(context, url, imageView, radius)

    @JvmStatic
    fun loadRounded(context: Context?, url: String?, imageView: ImageView?, radius: Int) =
        loadRoundedImage(context, url, imageView, radius)

    @JvmStatic
    fun loadRounded(context: Context?, url: String?, imageView: ImageView?, radius: Int, placeholder: Int) =
        loadRoundedImage(context, url, imageView, radius, placeholder)

    @JvmStatic
    fun loadRoundImageWithPlaceholder(context: Context?, url: String?, imageView: ImageView?, radius: Int, placeholder: Int) =
        loadRoundedImage(context, url, imageView, radius, placeholder)

    @JvmStatic
    fun displayRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int, placeholder: Int) =
        loadRoundedImage(context, url, imageView, radius, placeholder)

    private fun dp(context: Context, value: Int): Float = value * context.resources.displayMetrics.density

    private fun shape(@ColorInt fill: Int, radius: Float): GradientDrawable = GradientDrawable().apply {
        setColor(fill)
        cornerRadius = radius
    }

    /** A plain fill with square corners. */
    @JvmStatic
    fun solidDrawable(context: Context, @ColorInt color: Int): GradientDrawable = shape(color, 0f)

    /** A fill whose corner radius is [radius] pixels. */
    @JvmStatic
    fun createBackground(context: Context, @ColorInt color: Int, radius: Int): GradientDrawable =
        shape(color, radius.toFloat())

    /** A fill whose corner radius is [radiusDp] dp. */
    @JvmStatic
    fun createCornerBackground(context: Context, @ColorInt color: Int, radiusDp: Int): GradientDrawable =
        shape(color, dp(context, radiusDp))

    @JvmStatic
    fun getRoundDrawable(context: Context, @ColorInt color: Int, radiusDp: Int): GradientDrawable =
        createCornerBackground(context, color, radiusDp)

    /** A fill with fully rounded ends. */
    @JvmStatic
    fun createDefaultRoundedBackground(context: Context, @ColorInt color: Int): GradientDrawable =
        shape(color, dp(context, 100))

    /** A fill whose corner radius is the dimension resource [radius]. */
    @JvmStatic
    fun createRoundedBackground(context: Context, @ColorInt color: Int, @DimenRes radius: Int): GradientDrawable =
        shape(color, context.resources.getDimension(radius))

    @JvmStatic
    fun roundedDrawable(context: Context, @ColorInt color: Int, @DimenRes radius: Int): GradientDrawable =
        createRoundedBackground(context, color, radius)

    /** An outline of [color], one dp wide, with a corner radius of [radiusDp] dp and no fill. */
    @JvmStatic
    fun strokeDrawable(context: Context, @ColorInt color: Int, radiusDp: Int): GradientDrawable =
        shape(0, dp(context, radiusDp)).apply { setStroke(dp(context, 1).toInt().coerceAtLeast(1), color) }
}
