package app.webmodule.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cmcm.cmgame.IImageLoader

/** The image loader the app hands to the game SDK (CmGameSdk): Glide, with the SDK's default image. */
class GlideImageLoader : IImageLoader {
    override fun loadImage(context: Context, imageUrl: String?, imageView: ImageView, defaultImageResId: Int) {
        Glide.with(context).load(imageUrl).placeholder(defaultImageResId).error(defaultImageResId).into(imageView)
    }
}
