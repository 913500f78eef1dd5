/*
 * Top-level Data Binding adapters that turn layout attributes into view calls. They cover image
 * loading, visibility, focus, margins, throttled clicks, SmartRefreshLayout state, badges, VIP
 * icons and status labels. Each runs whenever its bound value changes, so several skip null or
 * empty inputs and leave the view as it was. setPatternImages installs a click listener that calls
 * showMatchedPattern, which opens DialogFactory's image viewer at the clicked image's position.
 */
package com.torvenix.pellanix.basecommons.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.dialog.DialogFactory
import app.util.ImageLoader
import app.util.ImageLoader2
import com.pellanix.basecommonlib.interfaces.PatternEntity
import com.pellanix.basecommonlib.widget.PatternListView
import com.torvenix.basecommonres.view.xpopup.XppImageLoader
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@BindingAdapter(value = ["glideUrl", "glideRadius", "glidePlaceholder"], requireAll = false)
fun loadGlideImage(imageView: ImageView, url: String?, radius: Int?, drawable: Drawable?) {
    // A null or empty url loads nothing, so the previous image stays. A missing glideRadius
    // becomes 0, and only a non-null glidePlaceholder selects the placeholder loader.
    if (!TextUtils.isEmpty(url)) {
        if (drawable != null) {
            val imageLoader = ImageLoader
            val context = imageView.context
            imageLoader.loadUrlRoundWithDrawablePlaceholder(
                context,
                url,
                imageView,
                radius ?: 0,
                drawable
            )
        } else {
            ImageLoader.loadUrlRound(imageView.context, url, imageView, radius ?: 0)
        }
    }
}

@BindingAdapter(value = ["isInvisible"], requireAll = false)
fun setInvisible(view: View, boolean: Boolean) {
    view.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter(value = ["requestFocus"], requireAll = false)
fun setRequestFocus(view: View, boolean: Boolean) {
    // Only true acts; binding false does not clear focus.
    if (boolean) {
        view.requestFocus()
    }
}

@BindingAdapter(value = ["circleUrl"], requireAll = false)
fun loadCircleImage(imageView: ImageView, url: String?) {
    if (!TextUtils.isEmpty(url))
        ImageLoader.loadCircleImage(imageView.context, url, imageView)
}

@BindingAdapter("actionBarRightTitle")
fun setActionBarRightTitle(actionBar: SyvimexActionBar?, title: String?) {
    // A null action bar or right title makes this a no-op; a null title clears the text.
    actionBar?.rightTitle?.text = title
}

@BindingAdapter(value = ["iconImg", "tagImg"], requireAll = false)
fun setIconAndTagImages(
    view: BmRoundCardImageView?,
    icon: String?,
    tagImg: List<AppCornerMarkEntity>?
) {
    view?.let {
        it.setIconImage(icon)
        it.setTagImage(tagImg)
    }
}

@BindingAdapter(value = ["patternImages"], requireAll = false)
fun setPatternImages(view: PatternListView?, patterns: ArrayList<PatternEntity>?) {
    view?.setImages(view.context, patterns)
    // The listener captures the same list passed to setImages, so clicks always resolve against
    // the currently bound patterns.
    view?.setOnClickResultlistener {
        showMatchedPattern(patterns, view, it)
    }

}

/**
 * Opens the viewer for the first pattern whose image_url is a substring of clickedImgUrl, so extra
 * prefix or query text still matches. For example, urls [a.jpg, b.jpg] with a click on
 * /img/b.jpg?w=100 give i = 1 and viewer index 1. A null list, an empty list or no match shows
 * nothing.
 */
fun showMatchedPattern(
    patterns: ArrayList<PatternEntity>?,
    view: PatternListView,
    clickedImgUrl: String
) {
    patterns?.let {
        if (it.size > 0) {
            val length = it.size

            // 根据图片条目提取图片url列表
            val imgUrlList = ArrayList<String>()
            // imgUrlList keeps pattern order, so a position in it equals the pattern index i.
            for (index in 0 until it.size) {
                imgUrlList.add(it[index].image_url)
            }

            // 点击匹配图片显示大图
            for (i in 0 until length) {
                val url = patterns[i].image_url
                // The index comes from indexOf, which finds the first equal url, so patterns
                // sharing a url open at the earlier one.
                if (clickedImgUrl.contains(url!!)) {
                    // 图片的索引
                    val index = imgUrlList.indexOf(it[i].image_url)
                    // 显示大图
                    DialogFactory.showImageViewer(
                        view.context,
                        null,
                        index,
                        imgUrlList,
                        PatternImageSrcUpdate,
                        XppImageLoader()
                    ).show()
                    // Stopping at the first match opens at most one viewer per click.
                    break
                }
            }
        }
    }
}

@BindingAdapter(value = ["android:onClick", "clickInterval"], requireAll = false)
fun setClickEvent(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) {
    var click = clickInterval
    // A CheckBox always gets interval 0 whatever clickInterval says. Other views fall back to 1000
    // when clickInterval is null.
    when (view) {
        is CheckBox -> click = 0
    }
    view?.let {
        // The wrapper passes the original view to the bound listener; a null listener makes every
        // click do nothing.
        it.setThrottledClickListener(click ?: 1000) {
            onClickListener?.onClick(view)
        }
    }
}

/** The names the trading and user-centre bindings call setClickEvent by: the same throttled click. */
fun bindClick(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) = setClickEvent(view, onClickListener, clickInterval)

fun setClickListener(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) = setClickEvent(view, onClickListener, clickInterval)

fun setOnClick(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) = setClickEvent(view, onClickListener, clickInterval)

fun setThrottledClick(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) = setClickEvent(view, onClickListener, clickInterval)

fun SetClickEvent(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) = setClickEvent(view, onClickListener, clickInterval)

@BindingAdapter(
    value = ["onRefreshComplete", "srLoadMoreComplete", "hasMore"],
    requireAll = false
)
fun setRefreshState(
    refreshLayout: SmartRefreshLayout,
    onRefreshComplete: Boolean?,
    srLoadMoreComplete: Boolean?,
    hasMore: Boolean?,
) {
    // Each attribute acts only when non-null, so binding one leaves the others alone. The two
    // Booleans are the success flags for finishing refresh and load more, and hasMore switches
    // load more on or off.
    onRefreshComplete?.let {
        refreshLayout.finishRefresh(it)
    }
    srLoadMoreComplete?.let {
        refreshLayout.finishLoadMore(it)
    }
    hasMore?.let {
        refreshLayout.setEnableLoadMore(it)
    }
}

@BindingAdapter(value = ["redPoint"], requireAll = false)
fun setRedPoint(view: View, total: Int) {
    // Totals above 99 show as 99, while zero and negatives show as written. Views that are not a
    // TextView are left unchanged.
    val point = if (total > 99) {
        "99"
    } else {
        total.toString()

    }
    if (view is TextView) {
        view.text = point
    }
}

/**
 * Position n holds the vip_level n drawable, so valid indexes run from 0 to 9.
 */
val vipLevelIcons = intArrayOf(
    R.drawable.vip_level0,
    R.drawable.vip_level1,
    R.drawable.vip_level2,
    R.drawable.vip_level3,
    R.drawable.vip_level4,
    R.drawable.vip_level5,
    R.drawable.vip_level6,
    R.drawable.vip_level7,
    R.drawable.vip_level8,
    R.drawable.vip_level9
)

@BindingAdapter(value = ["vipLevelIcon", "nextLevelIcon"], requireAll = false)
fun setVipLevelIcon(
    view: ImageView,
    currentRes: Int?,
    nextRes: Int?,
) {
    // Both values are indexes into vipLevelIcons, not drawable ids, and anything outside 0..9
    // throws. When both are bound, nextLevelIcon is set last and is what shows.
    if (currentRes != null) {
        view.setImageResource(vipLevelIcons[currentRes])
    }
    if (nextRes != null) {
        view.setImageResource(vipLevelIcons[nextRes])
    }
}


@BindingAdapter(
    value = ["android:layout_marginTop", "android:layout_marginRight", "android:layout_marginBottom", "android:layout_marginLeft"],
    requireAll = false
)
fun setMargins(
    view: View,
    topMargin: Int?,
    rightMargin: Int?,
    bottomMargin: Int?,
    leftMargin: Int?,
) {
    val layoutParams = view.layoutParams
    // Views whose layout params carry no margins are untouched, and null attributes keep the
    // current margin. Reassigning layoutParams makes the view request a new layout.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        if (topMargin != null) layoutParams.topMargin = topMargin
        if (rightMargin != null) layoutParams.rightMargin = rightMargin
        if (bottomMargin != null) layoutParams.bottomMargin = bottomMargin
        if (leftMargin != null) layoutParams.leftMargin = leftMargin
        view.layoutParams = layoutParams
    }
}

@BindingAdapter(value = ["receive_status"], requireAll = false)
fun setReceiveStatus(view: TextView, receiveState: Int? = 0) {
    // States 0 to 3 each set text and background together. Any other value, or null, changes
    // nothing; the default 0 applies only to direct Kotlin calls.
    when (receiveState) {
        0 -> {
            view.text = view.context.getString(R.string.receive)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
        }
        1 -> {
            view.text = view.context.getString(R.string.look_up)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
        }
        2 -> {
            view.text = view.context.getString(R.string.become_vip)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
        }
        3 -> {
            view.text = view.context.getString(R.string.not_used)
            view.setBackgroundResource(R.drawable.bm_shape_bg_color_52c41a_r14)
        }
    }
}

/**
 * 设置TextView背景矩形, 色值和弧度
 */
@BindingAdapter(value = ["color", "dimen"], requireAll = false)
fun setColorBackground(view: TextView, color: Int, dimen: Int) {
    // color is a color resource id resolved through ContextCompat.getColor, while dimen goes to
    // ImageLoader2.createBackground as given.
    view.background =
        ImageLoader2.createBackground(view.context, ContextCompat.getColor(view.context, color), dimen)
}

@BindingAdapter(value = ["isGone"], requireAll = false)
fun setGone(view: View, isGone: Boolean) {
    // false forces VISIBLE, which undoes a GONE or INVISIBLE set elsewhere, as isInvisible also
    // does.
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}
