/*
 * Handles Glide results for the exit dialog's ad image. A failed load hides the view. A successful
 * load sets the view's height from the bitmap's pixel height, clamped to between 130 dp and 165
 * dp. Both callbacks return false so Glide still delivers the result to the target.
 */
package com.torvenix.pellanix.weight.dialog

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.util.DisplayUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val activity : FragmentActivity, private val fragment : ExitDialogFragment): RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        fragment.binding?.ivExitAD?.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null bitmap counts as 130 dp. If 130 dp is 260 px and 165 dp is 330 px, a 200 px
        // bitmap gets 260, a 300 px bitmap stays 300, and a 400 px bitmap becomes 330.
        val bitmapHeight = resource?.height ?: DisplayUtils.INSTANCE.dpToPxValue(activity,130f)
        val params = fragment.binding?.ivExitAD?.layoutParams as? LinearLayout.LayoutParams
        when {
            bitmapHeight <= DisplayUtils.INSTANCE.dpToPxValue(activity,130f) -> {
                params?.height = DisplayUtils.INSTANCE.dpToPxValue(activity,130f)
            }
            bitmapHeight > DisplayUtils.INSTANCE.dpToPxValue(activity,165f) -> {
                params?.height = DisplayUtils.INSTANCE.dpToPxValue(activity,165f)
            }
            else -> {
                params?.height = bitmapHeight
            }
        }
        // Setting the params again makes the view lay out with the new height.
        fragment.binding?.ivExitAD?.layoutParams = params
            return false
    }
}
