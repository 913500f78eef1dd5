package com.torvenix.pellanix.basecommons.weight.shinebutton

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The like button of the comment rows: an image that plays a short pulse when the user likes,
 * once it is attached to the activity that shows it.
 */
class ShineButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var activity: Activity? = null

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun playShineAnimation() {
        if (activity == null) return
        animate().cancel()
        scaleX = 1.3f
        scaleY = 1.3f
        animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }
}
