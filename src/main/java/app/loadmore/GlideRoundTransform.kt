/*
 * A Glide bitmap transformation that center-crops an image to the requested size and then redraws
 * it with rounded corners. The radius is given in dp and converted to pixels once, in init.
 * transform crops through TransformationUtils and passes the result to createRoundedBitmap, which
 * paints it through a shader onto a pooled bitmap of the same size.
 */
package app.loadmore

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.roundToInt

class GlideRoundTransform(dp: Int) : BitmapTransformation() {

    /**
     * Kept per instance, so each transform draws with its own radius.
     */
    private var cornerRadius = 0f

    companion object {
        private fun createRoundedBitmap(pool: BitmapPool, bitmap: Bitmap?, cornerRadius: Float): Bitmap {
            if (bitmap == null) return pool[0, 0, ARGB_8888]
            // BitmapPool.get hands out a bitmap cleared to transparent, so the area outside the
            // rounded rectangle stays transparent.
            var roundedBitmap: Bitmap? = pool[bitmap.width, bitmap.height, ARGB_8888]
            if (roundedBitmap == null) {
                roundedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, ARGB_8888)
            }
            val mCanvas = roundedBitmap?.let { Canvas(it) }
            val mPaint = Paint()
            mPaint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            mPaint.isAntiAlias = true
            val mRectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            mCanvas?.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint)
            return (roundedBitmap ?: pool[0, 0, ARGB_8888])
        }
    }


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return createRoundedBitmap(pool, bitmap, cornerRadius)
    }


    init {
        // Uses the system display density. For example, 8 dp at density 2.75 gives a radius of 22f
        // pixels.
        cornerRadius = dp * Resources.getSystem().displayMetrics.density
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    /**
     * The radius is rounded before it goes into the key. A radius of 22f gives
     * "app.loadmore.GlideRoundTransform22".
     */
    val cacheKey: String
        get() = GlideRoundTransform::class.java.name + cornerRadius.roundToInt()
}
