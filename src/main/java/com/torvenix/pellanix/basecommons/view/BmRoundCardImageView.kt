/*
 * Renders an app icon in a rounded CardView with up to four corner-mark badges. Each constructor
 * inflates common_bm_item_appicon once, so the cached child references exist before any setter is
 * called. Setters send image loads through ImageLoader2 using the view's own context. setTagImage
 * works out again on every call which badge slots are visible.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.util.ImageLoader2
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class BmRoundCardImageView : FrameLayout {
    private var iconImage: ImageView? = null
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var topIcon: ImageView? = null
    private var bottomIcon: ImageView? = null
    private var cardView: CardView? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * Both attribute-taking constructors require a non-null AttributeSet, unlike the
     * single-context one.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.common_bm_item_appicon, this)
        iconImage = this.findViewById(R.id.app_icon)
        leftIcon = this.findViewById(R.id.app_left_icon)
        rightIcon = this.findViewById(R.id.app_right_icon)
        topIcon = this.findViewById(R.id.app_top_icon)
        bottomIcon = this.findViewById(R.id.app_buttom_icon)
        cardView = this.findViewById(R.id.cardviewImage)

    }

    /**
     * Replaces the icon's layout params with a fresh FrameLayout.LayoutParams of the given pixel
     * size, so margins or gravity it had are not carried over; MATCH_PARENT and WRAP_CONTENT
     * constants are accepted too.
     */
    fun setIconSize(width: Int, height: Int) {
        val iconParams = FrameLayout.LayoutParams(width, height)
        iconImage?.layoutParams = iconParams
    }

    fun getIconImageView(): ImageView? {
        return iconImage
    }

    fun setIconCenterCrop(url: String?) {
        ImageLoader2.loadCenterCrop(context, url, iconImage, -1)

    }

    /**
     * Null or empty url shows default_icon rather than attempting a load.
     */
    fun setIconImage(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.loadIcon(context, url, iconImage)
        } else {
            ImageLoader2.loadResource(context, R.drawable.default_icon, iconImage)
        }
    }

    fun setTagImage(dataList: List<AppCornerMarkEntity>?) {
        // Null and empty lists take the same path and hide every badge. Otherwise entries fill
        // slots in order left, right, top, bottom, and anything past index 3 is dropped. The three
        // later slots are hidden first, so a shorter list clears badges from a previous call; one
        // entry shows only left.
        if (dataList != null && dataList.isNotEmpty()) {
            rightIcon?.setVisibility(View.GONE)
            topIcon?.setVisibility(View.GONE)
            bottomIcon?.setVisibility(View.GONE)
            for (i in dataList.indices) { // 遍历取出当前应模块内角标参数
                when (i) {
                    0 -> {
                        leftIcon?.setVisibility(View.VISIBLE)
                        ImageLoader2.loadCornerMark(context, dataList[i].cornerMarkUrl, leftIcon)
                    }
                    1 -> {
                        rightIcon?.setVisibility(View.VISIBLE)
                        ImageLoader2.loadCornerMark(context, dataList[i].cornerMarkUrl, rightIcon)
                    }
                    2 -> {
                        topIcon?.setVisibility(View.VISIBLE)
                        ImageLoader2.loadCornerMark(context, dataList[i].cornerMarkUrl, topIcon)
                    }
                    3 -> {
                        bottomIcon?.setVisibility(View.VISIBLE)
                        ImageLoader2.loadCornerMark(context, dataList[i].cornerMarkUrl, bottomIcon)
                    }
                }
            }
        } else {
            leftIcon?.setVisibility(View.GONE)
            rightIcon?.setVisibility(View.GONE)
            topIcon?.setVisibility(View.GONE)
            bottomIcon?.setVisibility(View.GONE)
        }
    }

    fun setIconImage(resid: Int) {
        ImageLoader2.loadResource(context, resid, iconImage)
    }

    /**
     * Sets the card's corner radius in pixels, then loads the drawable resource into the icon.
     */
    fun setIconResAndRadius(resid: Int, radius: Int) {
        cardView?.radius = radius.toFloat()
        setIconImage(resid)
    }

    fun setIconUrlAndRadius(url: String?, radius: Int) {
        cardView?.radius = radius.toFloat()
        setIconImage(url)
    }
}
