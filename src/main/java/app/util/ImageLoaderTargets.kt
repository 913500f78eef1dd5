package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.torvenix.pellanix.basecommons.R
import java.io.File

/** Shows [layout] once the image has loaded, and hides it when the image can't be loaded. */
class LayoutRequestListener(private val layout: RelativeLayout?) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        layout?.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        layout?.visibility = View.VISIBLE
        return false
    }
}

/** As [LayoutRequestListener], for a GIF. */
class GifLayoutRequestListener(private val layout: RelativeLayout?) : RequestListener<GifDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        layout?.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        layout?.visibility = View.VISIBLE
        return false
    }
}

/** Hands a downloaded large image to the subsampling view, which decodes it in tiles. */
open class LargeImageTarget(protected val image: SubsamplingScaleImageView, protected val context: Context) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        image.setImage(ImageSource.uri(Uri.fromFile(resource)))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

/** As [LargeImageTarget], showing the default picture when the image can't be downloaded. */
class LargeImageFallbackTarget(image: SubsamplingScaleImageView, context: Context) : LargeImageTarget(image, context) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        image.setImage(ImageSource.resource(R.drawable.default_show))
    }
}
