/*
 * A reusable action bar view that inflates a fixed layout into itself, keeps references to its
 * buttons, titles, check box, container and download icon, and offers setters that fill each part
 * and then show or hide it. Every constructor calls initViews, so the cached views are set before
 * any setter can run. If the layout lacks one of the ids, that field stays null and the safe calls
 * turn its setters into no-ops. Most setters share one rule: non-empty text, a non-zero resource
 * or a non-null drawable shows the view, and anything else hides it as INVISIBLE, which keeps its
 * space in the layout. The share and download setters use GONE instead.
 */
package com.torvenix.pellanix.basecommons.view.actionbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.CustomLottieView

class SyvimexActionBar : RelativeLayout {

    /**
     * Public getters with private setters let callers reach the views, while only initViews
     * assigns them.
     */
    var backBtn: ImageButton? = null
        private set
    var rightBtn: CustomLottieView? = null
        private set
    var rightBtn2: ImageButton? = null
        private set
    //分享
    var shareBtn: ImageButton? = null
        private set
    var frameLayout: FrameLayout? = null
        private set
    /**
     * leftTitle and downloadIcon are private, so they change only through showLeftTitle and
     * setHasDownload.
     */
    private var leftTitle: TextView? = null
    var middleTitle: TextView? = null
        private set
    var rightTitle: TextView? = null
        private set
    var checkBox: CheckBox? = null
        private set
    var parentView: RelativeLayout? = null
        private set
    private var downloadIcon: ImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    @RequiresApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below search its children.
        val view = View.inflate(context, R.layout.view_action_bar, this)
        backBtn = view.findViewById<ImageButton>(R.id.id_ib_view_actionBar_back)
        rightBtn = view.findViewById<CustomLottieView>(R.id.id_tv_view_actionBar_rightBtn)
        rightBtn2 = view.findViewById<ImageButton>(R.id.id_tv_view_actionBar_rightBtn2)
        shareBtn = view.findViewById<ImageButton>(R.id.id_tv_view_actionBar_share)
        frameLayout = view.findViewById<FrameLayout>(R.id.frame_layout)
        leftTitle = view.findViewById<TextView>(R.id.id_tv_view_actionBar_leftTitle)
        middleTitle = view.findViewById<TextView>(R.id.id_tv_view_actionBar_middleTitle)
        rightTitle = view.findViewById<TextView>(R.id.id_tv_view_actionBar_rightTitle)
        checkBox = view.findViewById<CheckBox>(R.id.id_check_box_actionBar_rightCb)
        parentView = view.findViewById<RelativeLayout>(R.id.id_rl_view_actionBar_container)
        downloadIcon = view.findViewById<ImageView>(R.id.id_iv_have_download)
    }

    /**
     * Only View.VISIBLE shows the title, and any other value, GONE included, becomes INVISIBLE.
     * For example, desc "Done" with GONE still sets the text and colour, but the title stays
     * hidden and keeps its space.
     */
    fun showRightTitleWithVisibility(desc: String?, textColorRes: Int, visibility: Int) {
        if (!TextUtils.isEmpty(desc)) {
            rightTitle?.text = desc
            // textColorRes must be a color resource id, because ContextCompat.getColor looks it up
            // and throws if no such resource exists.
            rightTitle?.setTextColor(ContextCompat.getColor(context, textColorRes))
            if (visibility == View.VISIBLE) {
                rightTitle?.visibility = View.VISIBLE
            } else {
                rightTitle?.visibility = View.INVISIBLE
            }
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    fun showRightTitle(desc: String?, textColorRes: Int) {
        if (!TextUtils.isEmpty(desc)) {
            rightTitle?.text = desc
            rightTitle?.setTextColor(ContextCompat.getColor(context, textColorRes))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * colorInt is a colour string for Color.parseColor, such as "#FF0000". An unparseable value
     * makes that call throw.
     */
    fun showRightTitleByRes(@StringRes textRes: Int, colorInt: String?) {
        if (textRes != 0) {
            rightTitle?.setText(textRes)
            rightTitle?.setTextColor(Color.parseColor(colorInt))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    fun setRightBtnResource(@DrawableRes resId: Int) {
        // Passes renameMsg as false, so a non-zero resId both shows the button and sets its image.
        setRightBtnImage(resId, false)
    }

    fun setRightBtn2Resource(@DrawableRes resId: Int) {
        if (resId != 0) {
            rightBtn2?.visibility = View.VISIBLE
            rightBtn2?.setImageResource(resId)
        } else {
            rightBtn2?.visibility = View.INVISIBLE
        }
    }

    /**
     * A non-null image shows the frame and the share button and removes rightBtn. A null image
     * removes both buttons and leaves frameLayout as it was. In both cases rightBtn ends up GONE.
     */
    fun setShareResource(img:Drawable?) {
        if (img != null) {
            frameLayout?.visibility = View.VISIBLE
            shareBtn?.visibility = View.VISIBLE
            rightBtn?.visibility = View.GONE
            shareBtn?.setImageDrawable(img)
        } else {
            shareBtn?.visibility = View.GONE
            rightBtn?.visibility = View.GONE
        }
    }

    fun setRightBtnResource(bitmap: Drawable?) {
        if (bitmap != null) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageDrawable(bitmap)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * The elvis branch runs only for a null drawable, because the let block returns Unit, which is
     * non-null.
     */
    fun setParentViewDrawable(drawable: Drawable?) {
        drawable?.let {
            parentView?.visibility = View.VISIBLE
            parentView?.background = drawable
        } ?: let {
            parentView?.visibility = View.INVISIBLE
        }
    }

    fun showLeftTitle(title: String?, color: String?) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            leftTitle?.text = title
            leftTitle?.setTextColor(Color.parseColor(color))
            leftTitle?.visibility = View.VISIBLE
        } else {
            leftTitle?.visibility = View.INVISIBLE
        }
    }

   /**
    * When renameMsg is true and resId is non-zero, the button is shown but keeps its current
    * image. A resId of 0 hides it whatever the flag.
    */
   fun setRightBtnImage(@DrawableRes resId: Int, renameMsg: Boolean) {
        if (resId != 0) {
            rightBtn?.visibility = View.VISIBLE
            if (!renameMsg) {
                rightBtn?.setImageResource(resId)
            }
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * color is an ARGB value, not a resource id. This replaces any drawable set by
     * setParentViewDrawable but leaves the container's visibility unchanged.
     */
    fun setActionBarBackgroundColor(color: Int) {
        parentView?.background = ColorDrawable(color)
    }

    fun setActionBarBackgroundColor(color: String?) {
        parentView?.background = ColorDrawable(Color.parseColor(color))
    }

    /**
     * Both strings must be non-empty, so an empty colour hides the title even when there is text.
     */
    fun showMiddleTitleWithColor(title: String?, color: String?) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            middleTitle?.text = title
            middleTitle?.setTextColor(Color.parseColor(color))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * Works like showRightTitleByRes but on the middle title, and a textRes of 0 hides it.
     */
    fun showMiddleTitleByRes(@StringRes textRes: Int, colorInt: String?) {
        if (textRes != 0) {
            middleTitle?.setText(textRes)
            middleTitle?.setTextColor(Color.parseColor(colorInt))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    fun showMiddleTitle(desc: String?, textColorRes: Int) {
        if (!TextUtils.isEmpty(desc)) {
            middleTitle?.text = desc
            middleTitle?.setTextColor(ContextCompat.getColor(context, textColorRes))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    fun setMiddleTitle(desc: String?) {
        // Uses the fixed colour resource R.color.color_000000.
        showMiddleTitle(desc, R.color.color_000000)
    }

    /**
     * A resId of 0 hides the back button without clearing its image.
     */
    fun setBackBtnResource(@DrawableRes resId: Int) {
        if (resId != 0) {
            backBtn?.visibility = View.VISIBLE
            backBtn?.setImageResource(resId)
        } else {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets only the label and its colour, and leaves the checked state untouched.
     */
    fun showCheckBoxText(desc: String?, textColorRes: Int) {
        if (!TextUtils.isEmpty(desc)) {
            checkBox?.text = desc
            checkBox?.setTextColor(ContextCompat.getColor(context, textColorRes))
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.INVISIBLE
        }
    }

    fun setRightTitle(desc: String?) {
        // Uses the fixed colour resource R.color.color_505050.
        showRightTitle(desc, R.color.color_505050)
    }

    /**
     * false uses GONE, so the hidden icon takes no space, unlike the INVISIBLE used by the title
     * setters.
     */
    fun setHasDownload(isDownLoading:Boolean) {
        if (isDownLoading) {
            downloadIcon?.visibility = View.VISIBLE
        } else {
            downloadIcon?.visibility = View.GONE
        }
    }


}
