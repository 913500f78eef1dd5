/*
 * Wraps Glide so callers can load network URLs, files, URIs, drawables and resource IDs into
 * ImageViews with one call, and manages the Glide disk and memory caches. Most loaders first check
 * isContextDestroyed and a null view, then start from a fresh defaultOptions, add placeholders or
 * transformations, and finish with fadeTransition or another transition. String URLs usually go
 * through buildGlideUrl, which attaches the header map from getRefererHeaders; the "raw" variants
 * and a few others pass the string straight to Glide instead. Fragment overloads bind each request
 * to the fragment's lifecycle. The cache helpers share Glide's default disk-cache directory path
 * and format its size for display.
 */
package app.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.loadmore.GlideRoundTransform
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.torvenix.pellanix.basecommons.R
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.MaskTransformation
import java.io.File
import java.math.BigDecimal

/**
 * Glide图片加载工具类
 */
object ImageLoader {

    // 动画时长（毫秒）
    val FADE_DURATION = 400

    // 淡入动画
    val fadeTransition: GenericTransitionOptions<Drawable> = GenericTransitionOptions.with<Drawable> { view: View ->
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // Runs when Glide applies the transition to the target view: alpha animates from 0 to 1
        // over FADE_DURATION, 400 ms.
        animator.duration = FADE_DURATION.toLong()
        animator.start()
    }

    /**
     * Reports whether a load should be skipped. Null counts as destroyed, and an Activity on API
     * 17 or later reports its own isDestroyed flag. Any other Context, such as an application
     * context or a wrapper around an Activity, and any Activity below API 17, returns false.
     * Callers run it first because Glide.with rejects a destroyed Activity with an exception.
     */
    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean {
        if (context == null) return true

        return if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.isDestroyed
        } else {
            // 其他场景返回false
            false
        }
    }

    // region 基础配置方法
    val defaultOptions: RequestOptions
        get() = RequestOptions()
            .placeholder(R.drawable.icon_color_f4f4f4)
            .error(R.drawable.icon_color_f4f4f4)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    // endregion

    /**
     * 基础加载
     */
    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if(isContextDestroyed(context)) return
        // A null context already returned true from isContextDestroyed, so this check only still
        // matters for a null imageView.
        if (context == null || imageView == null) return
        // diskCacheStrategy(RESOURCE) comes after apply(defaultOptions), so it replaces the ALL
        // strategy from the defaults and only the decoded image is written to disk.
        Glide.with(context)
            .load(buildGlideUrl(url ?: ""))
            .apply(defaultOptions)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
    }

    /**
     * GIF加载
     */
    fun loadGif(context: Context?, url: String?, imageView: ImageView?) {
        if(isContextDestroyed(context)) return
        if (context == null || imageView == null) return
        // asGif makes Glide decode the data as an animated GIF; no default options are applied, so
        // there is no placeholder or error drawable.
        Glide.with(context)
            .asGif()
            .load(buildGlideUrl(url ?: ""))
            .transition(fadeTransition)
            .into(imageView)
    }

    /** GIF加载, as [loadUrlWithListener]: [layout] shows once the GIF is loaded and is gone when it can't be. */
    fun loadGif(fragment: Fragment?, url: String?, image: ImageView?, layout: RelativeLayout?) {
        // A fragment that is not attached has a null context, which isContextDestroyed treats as
        // destroyed, so the load is skipped.
        if(isContextDestroyed(fragment?.context)) return
        if (fragment == null || image == null) return
        Glide.with(fragment).asGif().load(buildGlideUrl(url ?: "")).listener(GifLayoutRequestListener(layout))
            .transition(fadeTransition).into(image)
    }

    /**
     * 缩略图加载
     */
    fun loadThumbnail(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        thumbnailRes: Int
    ) {
        if(isContextDestroyed(context)) return
        if (context == null || imageView == null) return
        // thumbnailRes is loaded as a drawable and shown as the thumbnail until the full image
        // is ready.
        Glide.with(context)
            .load(buildGlideUrl(url ?: ""))
            .apply(defaultOptions)
            .thumbnail(Glide.with(context).load(thumbnailRes))
            .transition(fadeTransition)
            .into(imageView)
    }

    /**
     * Fragment缩略图加载
     */
    fun loadThumbnailInFragment(
        fragment: Fragment?,
        url: String?,
        imageView: ImageView?,
        thumbnailRes: Int
    ) {
        if(isContextDestroyed(fragment?.context)) return
        if (fragment == null || imageView == null) return
        // The thumbnail is a separate request for thumbnailRes that gets neither defaultOptions
        // nor the fade transition.
        Glide.with(fragment)
            .load(buildGlideUrl(url ?: ""))
            .apply(defaultOptions)
            .thumbnail(Glide.with(fragment).load(thumbnailRes))
            .transition(fadeTransition)
            .into(imageView)
    }

    /**
     * 圆角图片加载（5px圆角）
     */
    fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?) {
        if(isContextDestroyed(context)) return
        // defaultOptions builds a new RequestOptions on every read, and RequestOptions setters
        // change the instance they are called on, so adding the transform here cannot leak into
        // other requests.
        val options = defaultOptions
            .transform(GlideRoundTransform(5)) // 自定义圆角
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(buildGlideUrl(url ?: ""))
            .apply(options)
            .transition(fadeTransition)
            .into(imageView)
    }

    /**
     * 带占位图的加载
     */
    fun loadPlaceholder(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        @DrawableRes placeholder: Int
    ) {
        if(isContextDestroyed(context)) return
        // -1 means no placeholder: the raw url string is loaded without buildGlideUrl, so no
        // Referer header is sent and no default options apply. A null url here reaches Glide as a
        // null model.
        if (placeholder == -1) {
            if (context == null || imageView == null) return
            Glide.with(context)
                .load(url)
                .transition(fadeTransition)
                .into(imageView)
        } else {
            // Any other value replaces both the placeholder and the error drawable taken from the
            // defaults.
            val options = defaultOptions
                .placeholder(placeholder)
                .error(placeholder)
            if (context == null || imageView == null) return
            Glide.with(context)
                .load(buildGlideUrl(url ?: ""))
                .apply(options)
                .transition(fadeTransition)
                .into(imageView)
        }
    }

    /**
     * url is non-null here, but an empty string still becomes a null model through buildGlideUrl.
     */
    fun loadBlurredImageRadius(
        context: Context?,
        url: String,
        imageView: ImageView?,
        radius: Int,
        @DrawableRes placeholder: Int
    ) {
        if(isContextDestroyed(context)) return
        if (context == null || imageView == null) return
        // The transformations run in order: the blur of the given radius first, then the bitmapTransform from
        // apply. apply merges its transform into the options, so the earlier transform may be
        // replaced instead of combined.
        Glide.with(context)
            .load(buildGlideUrl(url))
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(false)
            .transform(BlurTransformation(radius))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(radius, 3)
                )
            )
            .into(imageView)
    }

    /** 模糊图片加载 */
    fun loadBlurImage(context: Context?, url:String?, imageView: ImageView?,@DrawableRes placeholder: Int) {
        if(isContextDestroyed(context)) return
        if (context == null || imageView == null) return
        // BlurTransformation(25, 3) passes blur radius 25 and sampling 3, so the bitmap is scaled
        // down by a factor of 3 before it is blurred.
        Glide.with(context)
            .load(buildGlideUrl(url ?: ""))
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(25, 3)
                )
            )
            .transition(fadeTransition)
            .into(imageView)
    }

    /**
     * 带占位图和错误图的加载
     */
    fun loadImageWithSize(
        context: Context?,
        url: String,
        @DrawableRes placeholder: Int,
        @DrawableRes errorRes: Int,
        imageView: ImageView?
    ) {
        if(isContextDestroyed(context)) return
        // Starts from a fresh RequestOptions instead of defaultOptions, so Glide's default
        // disk-cache strategy applies, with centerCrop added.
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(errorRes)
            .centerCrop()
        if (context == null || imageView == null) return
       // thumbnail(0.1f) first loads the same model at a tenth of the target size: for a 600×400
       // view the thumbnail is decoded at 60×40 and replaced when the full image arrives.
       Glide.with(context).load(buildGlideUrl(url)).apply(options).thumbnail(0.1f).into(imageView)
    }

    /**
     * URI资源加载
     */
    fun loadImageWithUri(
        context: Context?,
        uri: Uri?,
        @DrawableRes placeholder: Int,
        @DrawableRes errorRes: Int,
        imageView: ImageView?
    ) {
        if(isContextDestroyed(context)) return
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(errorRes)
            .centerCrop()

        if (context == null || imageView == null) return
       // The Uri goes to Glide as is, without headers; a null Uri fails the request and errorRes
       // is shown.
       Glide.with(context).load(uri).apply(options).thumbnail(0.1f).into(imageView)
    }
    /**
     * 文件加载
     */
    fun loadImageWithFile(
        glide: RequestManager,
        @DrawableRes placeholder: Int,
        @DrawableRes errorRes: Int,
        imageView: ImageView?,
        file: File
    ) {
        // There is no destroyed-context check; the caller's RequestManager carries the lifecycle
        // it was created for. dontAnimate removes any transition.
        val options = RequestOptions()
            .centerCrop()
            .dontAnimate()  // 禁用动画
            .placeholder(placeholder)
            .error(errorRes)
        if (imageView == null) return
        // thumbnail(0.5f) first loads the file at half the target size, e.g. 300×200 for a 600×400
        // view.
        glide.load(file)
            .apply(options)
            .thumbnail(0.5f)  // 设置50%缩略图
            .into(imageView)
    }

    /**
     * 内容URI加载
     */
    fun loadContentImage(
        glide: RequestManager,
        @DrawableRes placeholder: Int,
        @DrawableRes errorRes: Int,
        imageView: ImageView?,
        uri: Uri
    ) {
        // Same as loadImageWithFile but without centerCrop, so the ImageView's scale type decides
        // how Glide fits the image.
        val options = RequestOptions()
            .dontAnimate()
            .placeholder(placeholder)
            .error(errorRes)
        if (imageView == null) return
        glide.load(uri)
            .apply(options)
            .thumbnail(0.5f)
            .into(imageView)
    }

    /**
     * 清理磁盘缓存(子线程)
     */
    fun clearDiskCache(context: Context) {
        try {
            // Glide.clearDiskCache must run off the main thread, so on the main looper it is
            // handed to a new thread and this method returns before clearing ends; on any other
            // thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread { Glide.get(context).clearDiskCache() }.start()
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 清理所有缓存
     */
    fun clearAllCache(context: Context) {
        // clearMemoryCache calls Glide.clearMemory, which must run on the main thread, so
        // clearAllCache is meant to be called from there; the disk clear then moves to its own
        // thread.
        clearDiskCache(context)
        clearMemoryCache(context)
        // This is Glide's default internal disk-cache directory; passing true removes its files
        // and then the directory itself once it is empty.
        val path = context.cacheDir.toString() + "/image_manager_disk_cache"
        deleteFileOrDirectory(path, true)
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(context: Context): String? {
        return try {
            // Measures the same directory that clearAllCache deletes. A missing directory makes
            // listFiles return null; getDirectorySize catches the resulting exception and returns
            // 0, which formats as "0.0B".
            val size = getDirectorySize(File(context.cacheDir.toString() + "/image_manager_disk_cache"))
            formatFileSize(size.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * 格式化文件大小
     */
    private fun formatFileSize(size: Double): String {
        // 保留两位小数
        val kiloByte = size / 1024
        // Each step divides by 1024 and returns at the first unit whose next-larger value is below
        // 1: 1536 bytes gives 1.5 KB and about 0.0015 MB, so the result is "1.50KB". Below 1024
        // bytes the raw Double is printed, e.g. "512.0B".
        if (kiloByte < 1) {
            return "${size}B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // The Double goes through toString, so BigDecimal rounds its short decimal form
            // HALF_UP to two places.
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            // Example: 5,242,880 bytes → 5120 KB → 5.0 MB, and 5.0 / 1024 is below 1, so the
            // result is "5.00MB".
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +
                    "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        // Only this branch builds the BigDecimal from the Double itself rather than its string, so
        // rounding starts from the exact binary value.
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
    }

    /**
     * 清理内存缓存(主线程)
     */
    fun clearMemoryCache(context: Context) {
        // Glide.clearMemory must be called on the main thread; the destroyed check skips the call
        // for a null context or a destroyed Activity.
        if(isContextDestroyed(context)) return
        Glide.get(context).clearMemory()
    }

    /**
     * 获取缓存目录大小
     */
    private fun getDirectorySize(file: File): Long {
        var size: Long = 0
        // Recurses into subdirectories and adds file lengths. Any exception, such as listFiles
        // returning null for a missing or unreadable directory, is caught and the sum gathered so
        // far at this level is returned.
        try {
            // 遍历此目录下的所有文件
            for (file1 in file.listFiles()) {
                // 如果本层循环到的文件是一个文件夹，则递归调用本方法，直到把所有文件夹内的文件全部遍历完
                size += if (file1.isDirectory) {
                    // The nested call catches its own exceptions, so a failure inside one
                    // subdirectory only drops that subdirectory's remaining files from the total.
                    getDirectorySize(file1)
                } else {
                    // 把每个文件用这个方法得到的大小相加，得到整个文件夹的大小
                    file1.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param deleteThisPath 是否删除该目录
     */
    private fun deleteFileOrDirectory(filePath: String, deleteThisPath: Boolean) {
        // An empty path does nothing. Children are always deleted with deleteThisPath true, so the
        // recursion empties the tree from the bottom up.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath)
                val isDirectory = file.isDirectory
                if (isDirectory) { // 目录
                    // 递归处理目录中的文件
                    for (file1 in file.listFiles()) {
                        val childFilePath = file1.absolutePath
                        deleteFileOrDirectory(childFilePath, true)
                    }
                }
                if (deleteThisPath) {
                    if (!isDirectory) {
                        file.delete()
                    } else {
                        // The directory is listed again after its children were removed and
                        // deleted only when nothing is left, since File.delete cannot remove a
                        // non-empty directory.
                        if (file.listFiles().size == 0) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * GIF资源加载
     */
    fun loadGifResource(
        context: Context?,
        sourceId: Int?,
        imageView: ImageView?
    ) {
        if(isContextDestroyed(context)) return
        if (context == null || imageView == null) return
        // A null sourceId reaches Glide as a null model and the request fails; no placeholder or
        // error drawable is set.
        Glide.with(context)
            .asGif()
            .load(sourceId)
            .into(imageView)

    }
    /**
     * 带占位图的缩略图加载
     */
    fun loadImageWithThumbnail(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        thumbnailRes: Int,
        @DrawableRes placeholderRes: Int
    ) {
        if(isContextDestroyed(context)) return
        // placeholderRes replaces both placeholder and error from the defaults; thumbnailRes loads
        // in its own request without these options.
        val options = defaultOptions
            .placeholder(placeholderRes)
            .error(placeholderRes)
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(buildGlideUrl(url ?: ""))
            .apply(options)
            .thumbnail(Glide.with(context).load(thumbnailRes))
            .transition(fadeTransition)
            .into(imageView)
    }

    // region 私有工具方法
    private fun buildGlideUrl(url: String): GlideUrl? {
        // Null or empty input yields a null GlideUrl, which Glide treats as a null model: the
        // request fails and the error drawable from the options is shown, or nothing when none is
        // set.
        return if (!TextUtils.isEmpty(url)) {
            // The header lambda runs whenever Glide asks for headers, so getRefererHeaders builds
            // a new map each time. GlideUrl's cache key is the URL string, so the headers do not
            // change which cache entry is used.
            GlideUrl(url) {
                getRefererHeaders()
            }
        } else {
            null
        }
    }

    /**
     * Returns a single Referer header in a new HashMap on every call, so no caller can change a
     * shared instance.
     */
    private fun getRefererHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Referer"] = "app.andriod.bamenzhushou.com"
        return headers
    }
    // endregion

    // 1. 基础图片加载方法
    fun loadUrl(context: Context?, url: String?, image: ImageView?) {
        // Unlike loadImage, no default options are applied, so there is no placeholder or error
        // drawable; disk caching keeps only the decoded resource.
        if(isContextDestroyed(context)) return
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: ""))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image)
    }

    // 3. 资源加载（drawable）
    fun loadResource(context: Context?, @DrawableRes resourceId: Int, image: ImageView?) {
        if(isContextDestroyed(context)) return
        if (context == null || image == null) return
        // Uses a 600 ms cross-fade from DrawableTransitionOptions instead of fadeTransition.
        Glide.with(context).load(resourceId).apply(defaultOptions).transition(
            DrawableTransitionOptions.withCrossFade(600)).into(image)
    }

    // 5. 资源ID加载（带占位图）
    fun loadResourceWithPlaceholder(context: Context?, resourceId: Int, image: ImageView?, defaultResId: Int) {
        if(isContextDestroyed(context)) return
        // -1 loads the resource with Glide's defaults and no placeholder; any other value becomes
        // both placeholder and error drawable.
        if (defaultResId == -1) {
            if (context != null && image != null) {
                Glide.with(context).load(resourceId).into(image)
            }
        } else {
            val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            if (context != null && image != null) {
                Glide.with(context).load(resourceId).apply(options).into(image)
            }
        }
    }

    // 6. 圆形头像加载（资源ID）
    fun loadHeaderUrl(context: Context?, head: String?, image: ImageView?) {
        // Blank or "0" maps to 1; anything else must be decimal integer text, since toInt throws
        // NumberFormatException otherwise. For example "7" gives header_7 and "15" gives header_1
        // through getDefaultHeaderIcon's fallback. The drawable is then circle-cropped with
        // weidenglu_touxiang as placeholder and error.
        val headId = if (!TextUtils.isEmpty(head) && "0" != head && head != null) {
            head.toInt()
        } else {
            1 // 默认头像
        }
        loadCircularResourcePlaceholder(context, getDefaultHeaderIcon(headId), image, R.drawable.weidenglu_touxiang)
    }

    // 9. 圆角图片加载
    fun loadUrlRound(context: Context?, url: String?, image: ImageView?, radius: Int) {
        if(isContextDestroyed(context)) return
        // radius is handed to GlideRoundTransform as given; no unit conversion happens here.
        val options = defaultOptions.transform(GlideRoundTransform(radius))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: ""))
            .apply(options)
            .transition(fadeTransition)
            .into(image)
    }

    // 圆角图片加载（原始地址）
    fun loadRawUrlRound(context: Context?, url: String?, image: ImageView?, radius: Int) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.transform(GlideRoundTransform(radius))
        if (context == null || image == null) return
        // The url string is passed unchanged, so no Referer header is sent and a null url reaches
        // Glide as a null model.
        Glide.with(context).load(url)
            .apply(options)
            .transition(fadeTransition)
            .into(image)
    }

    // 圆角图片加载（原始地址，多重变换）
    fun loadRawUrlMultiTransform(context: Context?, url: String?, image: ImageView?, radius: Int, filterValue: Int) {
        if(isContextDestroyed(context)) return
        // Transforms are applied in array order: the blur of the given radius first, then the rounded corners.
        val options = defaultOptions.transform(*arrayOf(BlurTransformation(filterValue), GlideRoundTransform(radius)))
        if (context == null || image == null) return
        Glide.with(context).load(url)
            .apply(options)
            .transition(fadeTransition)
            .into(image)
    }

    // 圆角图片加载（带占位图）
    fun loadUrlRoundWithPlaceholder(context: Context?, url: String?, image: ImageView?, radius: Int, defaultResId: Int) {
        if(isContextDestroyed(context)) return
        // defaultResId replaces both placeholder and error, and the transform is added to the same
        // fresh options.
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(GlideRoundTransform(radius))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: ""))
            .apply(options)
            .transition(fadeTransition)
            .into(image)
    }

    // 圆角图片加载（Drawable占位图）
    fun loadUrlRoundWithDrawablePlaceholder(
        context: Context?,
        url: String?,
        image: ImageView?,
        radius: Int,
        defaultResId: Drawable
    ) {
        if(isContextDestroyed(context)) return
        // Same as loadUrlRoundWithPlaceholder, but placeholder and error are a Drawable object
        // rather than a resource ID.
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(GlideRoundTransform(radius))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: ""))
            .apply(options)
            .transition(fadeTransition)
            .into(image)
    }

    // CenterCrop + 圆角图片加载
    fun loadCenterCropRoundedUrl(context: Context?, url: String?, image: ImageView?, radius: Int) {
        if(isContextDestroyed(context)) return
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap that
        // fills the view; RoundedCorners takes its radius in pixels.
        val options = defaultOptions.transform(*arrayOf(CenterCrop(), RoundedCorners(radius)))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: ""))
            .apply(options)
            .transition(fadeTransition)
            .into(image)
    }

    // 10. 圆形图片加载
    fun loadCircleUrl(context: Context?, url: String?, image: ImageView?, defaultResId: Int) {
        if(isContextDestroyed(context)) return
        // CenterCrop first yields a bitmap filling the view, then CircleCrop cuts the circle from
        // it.
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(*arrayOf(CenterCrop(), CircleCrop()))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // 圆形图片加载（无占位图）
    fun loadCircleImage(context: Context?, url: String?, image: ImageView?) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.transform(*arrayOf(CenterCrop(), CircleCrop()))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // 圆形遮罩图片加载
    fun loadMaskedCircleUrl(context: Context?, url: String?, image: ImageView?, defaultResId: Int, maskResId: Int) {
        if(isContextDestroyed(context)) return
        // MaskTransformation runs last, so the mask drawable is applied to the already circular
        // bitmap.
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(CenterCrop(), CircleCrop(), MaskTransformation(maskResId))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // CenterCrop图片加载（带占位图）
    fun loadCenterCropUrl(context: Context?, url: String?, image: ImageView?, defaultResId: Int) {
        if(isContextDestroyed(context)) return
        // -1 keeps the placeholder and error from defaultOptions; any other value replaces both.
        if (defaultResId == -1) {
            val options = defaultOptions.transform(CenterCrop())
            if (context == null || image == null) return
            Glide.with(context).load(buildGlideUrl(url ?: "")).apply(options)
                .transition(fadeTransition).into(image)
        } else {
            val options = defaultOptions.transform(CenterCrop()).placeholder(defaultResId)
                .error(defaultResId)
            if (context == null || image == null) return
            Glide.with(context).load(buildGlideUrl(url ?: "")).apply(options)
                .transition(fadeTransition).into(image)
        }
    }

    // 11. 圆角资源图片加载
    fun loadRoundUrl(context: Context?, resourceId: Int, image: ImageView?) {
        if(isContextDestroyed(context)) return
        // The corner value is fixed at 10 and passed to GlideRoundTransform.
        val options = defaultOptions.transform(GlideRoundTransform(10))
        if (context == null || image == null) return
        Glide.with(context).load(resourceId).apply(options).into(image)
    }

    // 12. 资源缩略图加载
    fun loadUrlWithThumbnail(context: Context?, resourceId: Int, image: ImageView?, thumbnailId: Int) {
        if(isContextDestroyed(context)) return
        if (context == null || image == null) return
        // Both the main image and the thumbnail are resource IDs; the thumbnail request gets no
        // default options.
        Glide.with(context).load(resourceId).apply(defaultOptions).thumbnail(Glide.with(context).load(thumbnailId))
            .into(image)
    }

    // 13. 文件加载（带占位图）
    fun loadFileWithPlaceholder(context: Context?, file: File?, image: ImageView?, defaultResId: Int) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
        if (context == null || image == null) return
        // A null file reaches Glide as a null model, so defaultResId shows as the error drawable.
        Glide.with(context).load(file).apply(options).transition(fadeTransition).into(image)
    }

    // 文件加载（默认占位图）
    fun loadFile(context: Context?, file: File, image: ImageView?) {
        if(isContextDestroyed(context)) return
        // default_show serves as both placeholder and error drawable.
        val options = defaultOptions.placeholder(R.drawable.default_show).error(R.drawable.default_show)
        if (context == null || image == null) return
        Glide.with(context).load(file).apply(options).transition(fadeTransition).into(image)
    }

    // 14. 圆角资源加载（带半径）
    fun loadResourceRound(context: Context?, resourceId: Int, image: ImageView?, radius: Int) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.transform(GlideRoundTransform(radius))
        if (context == null || image == null) return
        Glide.with(context).load(resourceId).apply(options).into(image)
    }

    // 15. Fragment生命周期图片加载
    fun loadUrlInFragment(fragment: Fragment?, url: String?, image: ImageView?) {
        if(isContextDestroyed(fragment?.context)) return
        if (fragment == null || image == null) return
        // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused and
        // cleared along with the fragment.
        Glide.with(fragment).load(buildGlideUrl(url ?: "")).apply(defaultOptions).transition(
            fadeTransition).into(image)
    }

    // Fragment带监听的图片加载
    fun loadUrlWithListener(fragment: Fragment?, url: String?, image: ImageView?, layout: RelativeLayout?) {
        if(isContextDestroyed(fragment?.context)) return
        if (fragment == null || image == null) return
        // No default options are applied, so nothing shows before the load; LayoutRequestListener
        // receives the request's success and failure callbacks together with layout.
        Glide.with(fragment).load(buildGlideUrl(url ?: "")).listener(LayoutRequestListener(layout))
            .transition(fadeTransition).into(image)
    }

    // 16. Fragment带占位图加载
    fun loadPlaceholderInFragment(fragment: Fragment?, url: String?, image: ImageView?, defaultResId: Int) {
        if(isContextDestroyed(fragment?.context)) return
        // -1 loads the raw url string with no headers and no options.
        if (defaultResId == -1) {
            if (fragment == null || image == null) return
            Glide.with(fragment).load(url).transition(fadeTransition).into(image)
        } else {
            // The placeholder is always the color resource color_f4f4f4; defaultResId is used only
            // as the error drawable.
            val options = defaultOptions.placeholder(R.color.color_f4f4f4).error(defaultResId)
            if (fragment == null || image == null) return
            Glide.with(fragment).load(buildGlideUrl(url ?: "")).apply(options).transition(
                fadeTransition).into(image)
        }
    }

    // 17. Fragment圆角图片加载
    fun loadUrlRoundInFragment(fragment: Fragment?, url: String?, image: ImageView?, radius: Int) {
        if(isContextDestroyed(fragment?.context)) return
        val options = defaultOptions.transform(GlideRoundTransform(radius))
        if (fragment == null || image == null) return
        Glide.with(fragment).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // Fragment圆角图片加载（带占位图）
    fun loadUrlRoundWithPlaceholderInFragment(
        fragment: Fragment?,
        url: String?,
        image: ImageView?,
        radius: Int,
        defaultResId: Int
    ) {
        if(isContextDestroyed(fragment?.context)) return
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(GlideRoundTransform(radius))
        if (fragment == null || image == null) return
        Glide.with(fragment).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // 19. Fragment头像加载
    fun loadCircleUrlInFragment(fragment: Fragment?, url: String?, image: ImageView?) {
        if(isContextDestroyed(fragment?.context)) return
        // CenterCrop then CircleCrop, keeping the default placeholder and error.
        val options = defaultOptions.transform(CenterCrop(), CircleCrop())
        if (fragment == null || image == null) return
        Glide.with(fragment).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // Fragment圆形图片加载（带占位图）
    fun loadCircleUrlWithPlaceholderInFragment(fragment: Fragment?, url: String?, image: ImageView?, defaultResId: Int) {
        if(isContextDestroyed(fragment?.context)) return
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(CenterCrop(), CircleCrop())
        if (fragment == null || image == null) return
        Glide.with(fragment).load(buildGlideUrl(url ?: "")).apply(options).transition(
            fadeTransition).into(image)
    }

    // Fragment圆形Drawable加载
    fun loadCircleDrawableInFragment(fragment: Fragment?, drawable: Drawable?, image: ImageView?) {
        if(isContextDestroyed(fragment?.context)) return
        val options = defaultOptions.transform(CenterCrop(), CircleCrop())
        if (fragment == null || image == null) return
        Glide.with(fragment).load(drawable).apply(options).transition(
            fadeTransition).into(image)
    }

    // 圆形资源图片加载
    fun loadCircleResource(context: Context?, resourceId: Int, image: ImageView?) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.transform(CenterCrop(), CircleCrop())
        if (context == null || image == null) return
        Glide.with(context).load(resourceId).apply(options).into(image)
    }

    // 23. 大图优化加载
    fun loadBigUrl(context: Context?, uri: String?, image: SubsamplingScaleImageView?, errorResId: Int) {
        if(isContextDestroyed(context)) return
        // errorResId only chooses between LargeImageTarget and LargeImageFallbackTarget; its value
        // is not passed to either. downloadOnly fetches the raw uri, without headers, into Glide's
        // cache and delivers a File to the target instead of a decoded image.
        if (errorResId == -1) {
            if (context != null && image != null) {
                Glide.with(context).downloadOnly().load(uri).into(LargeImageTarget(image, context))
            }
        } else {
            if (context != null && image != null) {
                Glide.with(context).downloadOnly().load(uri)
                    .into(LargeImageFallbackTarget(image, context))
            }
        }
    }

    // 24. Drawable裁剪加载
    fun loadCenterCropDrawable(context: Context?, drawable: Drawable?, image: ImageView?) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.transform(CenterCrop())
        if (context == null || image == null) return
        Glide.with(context).load(drawable).apply(options).transition(fadeTransition).into(image)
    }

    // Drawable加载（默认占位图）
    fun loadDrawable(context: Context?, drawable: Drawable, image: ImageView?) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.placeholder(R.drawable.icon_color_f4f4f4)
            .error(R.drawable.icon_color_f4f4f4)
        if (context == null || image == null) return
        Glide.with(context).load(drawable).apply(options).into(image)
    }

    // 28. Drawable多重变换加载
    fun loadDrawableMultiTransform(context: Context?, drawable: Drawable, image: ImageView?, defaultResId: Int, blurRadius: Int) {
        if(isContextDestroyed(context)) return
        // defaultResId is passed as the corner radius, and blurRadius goes to the blur.
        val options = defaultOptions.transform(*arrayOf(BlurTransformation(blurRadius), GlideRoundTransform(defaultResId)))
        if (context == null || image == null) return
        Glide.with(context).load(drawable).apply(options).into(image)
    }

    // 29. Drawable圆角加载
    fun loadDrawableRound(context: Context?, drawable: Drawable, image: ImageView?, radius: Int) {
        if(isContextDestroyed(context)) return
        val options = defaultOptions.transform(GlideRoundTransform(radius))
        if (context == null || image == null) return
        Glide.with(context).load(drawable).apply(options).into(image)
    }

    /** 默认圆角图片加载 */
    fun loadCornerUrl(
        context: Context?,
        url: String?,
        image: ImageView?,
        radius: Int,
        defaultResId: Int
    ) {
        if(isContextDestroyed(context)) return
        // Uses Glide's RoundedCorners, which takes pixels, instead of the GlideRoundTransform used
        // by the other rounded loaders.
        val options = defaultOptions.placeholder(defaultResId).error(defaultResId)
            .transform(RoundedCorners(radius))
        if (context == null || image == null) return
        Glide.with(context).load(buildGlideUrl(url ?: "")).apply(options)
            .transition(fadeTransition).into(image)
    }

    /**
     * 平台默认头像
     */
    fun loadHeaderAvatar(context: Context?, headIndex: String?, image: ImageView?) {
        // 处理空值
        val validIndex = if (TextUtils.isEmpty(headIndex) || "0" == headIndex) {
            // Blank or "0" becomes 1; other text goes through toInt and throws
            // NumberFormatException when it is not a decimal integer.
            1
        } else {
            headIndex?.toInt() ?: 1
        }

        // The avatar is loaded without a circle crop, unlike loadHeaderUrl, with
        // weidenglu_touxiang as placeholder and error.
        loadResourceWithPlaceholder(
            context,
            getDefaultHeaderIcon(validIndex),
            image,
            R.drawable.weidenglu_touxiang
        )
    }

    /**
     * 圆形资源加载
     */
    fun loadCircularResourcePlaceholder(
        context: Context?,
        resourceId: Int,
        image: ImageView?,
        defaultResId: Int
    ) {
        // loadHeaderUrl calls this with an avatar drawable already chosen by getDefaultHeaderIcon.
        if(isContextDestroyed(context)) return
        val options = defaultOptions
            .placeholder(defaultResId)
            .error(defaultResId)
            .transform(*arrayOf(CenterCrop(), CircleCrop()))

        if (context != null && image != null) {
            Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(image)
        }
    }

    /**
     * Fragment带占位图的缩略图加载
     */
    fun loadThumbnailWithPlaceholderInFragment(
        fragment: Fragment?,
        url: String?,
        image: ImageView?,
        thumbnailResId: Int,
        defaultResId: Int
    ) {
        // Fragment存活检查
        if(isContextDestroyed(fragment?.context)) return

        val options = defaultOptions
            .placeholder(defaultResId)
            .error(defaultResId)

        // ImageView有效性
        if (fragment != null && image != null) {
            // thumbnailResId loads in its own request without the placeholder options or the fade
            // transition.
            Glide.with(fragment)
                .load(buildGlideUrl(url ?: ""))
                .apply(options)
                .thumbnail(Glide.with(fragment).load(thumbnailResId))
                .transition(fadeTransition)
                .into(image)
        }
    }
    /**
     * 获取默认头像资源
     */
    fun getDefaultHeaderIcon(index: Int): Int {
        // Indexes 0 to 12 map to one drawable each; anything else, including negative numbers,
        // returns header_1. Both header loaders map the text "0" to 1 before calling, so from them
        // that text never reaches default_icon.
        return when (index) {
            0 -> R.drawable.default_icon  // 默认头像
            1 -> R.drawable.header_1     // 头像1
            2 -> R.drawable.header_2     // 头像2
            3 -> R.drawable.header_3     // 头像3
            4 -> R.drawable.header_4     // 头像4
            5 -> R.drawable.header_5     // 头像5
            6 -> R.drawable.header_6     // 头像6
            7 -> R.drawable.header_7     // 头像7
            8 -> R.drawable.header_8     // 头像8
            9 -> R.drawable.header_9     // 头像9
            10 -> R.drawable.header_10   // 头像10
            11 -> R.drawable.header_11   // 头像11
            12 -> R.drawable.header_12   // 头像12
            else -> R.drawable.header_1  // 默认返回头像1
        }
    }
}
