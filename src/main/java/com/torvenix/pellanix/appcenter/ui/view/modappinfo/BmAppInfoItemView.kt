/*
 * Binds one app entry from an AppInfoEntity into a FrameLayout that inflates its own child layout.
 * readAttributes must run before initView, because initView sizes the two right-side placeholders
 * and toggles the start-margin view from the values it reads. bindData fills the icon, name, heat
 * and score. It then picks a default mode (setPriority: size, first tag, summary or features) or a
 * keyword mode (bindKeywords: keyword chips plus a tags line), and finally a download or play
 * count. The mode flags are fields that persist across binds, so they must be set before bindData
 * runs.
 */
package com.torvenix.pellanix.appcenter.ui.view.modappinfo

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.applyHeatLevel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.FlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

import app.appcenter.view.TagViewUtils
import app.download.task.AppChecks
import app.download.util.CommonUtils
import app.util.ImageLoader2

/**
 * Every bind sets visibility both ways on most views it touches, so the same instance can be
 * rebound to another entity, as in a recycled list row.
 */
class BmAppInfoItemView : FrameLayout {
    private var appIconView: BmRoundCardImageView? = null
    private var seatView: View? = null
    private var nameView: TextView? = null
    private var nameSuffixView: TextView? = null
    private var nameRightPlaceholder: View? = null
    private var heatView: TextView? = null
    private var tagsView: TextView? = null
    private var infoLayout: LinearLayout? = null
    private var scoreView: TextView? = null
    private var commentsView: TextView? = null
    private var downloadNumView: TextView? = null
    private var sizeView: TextView? = null
    private var gameTypeView: TextView? = null
    private var flagContainer: LinearLayout? = null
    private var contentView: TextView? = null //游戏简介
    private var keywordsLayout: LinearLayout? = null //游戏关键字
    private var tagTopLayout: LinearLayout? = null //排行榜的标签
    private var tagTopCategoryView: TextView? = null
    private var tagTopNameView: TextView? = null
    private var keywordFlowLayout: FlowLayout? = null
    private var introduceLayout: LinearLayout? = null
    private var userIconView: CircleImageView? = null
    private var contentRightPlaceholder: View? = null
    private var constraintLayout: View? = null
    private var marginStartView: View? = null
    /**
     * Only read when the score is zero or less: true shows commentsView, false leaves its
     * visibility as the previous bind set it.
     */
    var showComment: Boolean = false

    private var nameMarginEnd = 0f
    private var contentMarginEnd = 0f
    private var appIconWidth = 0f
    private var appIconHeight = 0f
    /**
     * When true, the start-margin view is hidden, and keyword mode uses the wrapping flow layout
     * instead of the fixed keyword row.
     */
    private var appIconMarginStart = false
    /**
     * Set only through bindWithPlaySum and never reset, so later bind calls keep showing the play
     * count.
     */
    private var showPlaySum = false

    /**
     * When true, the default layout is used even if the entity carries keywords.
     */
    private var priorityDisplay = false

    /**
     * The first tag whose id equals this value gets main_color text and the
     * bm_shape_bg_color_e5f3ff_r50 background; any other first tag gets grey text.
     */
    private val appTagId = 144

    /**
     * No attributes are read here, so both margins stay 0, both placeholders are hidden and the
     * start-margin view is shown.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context , attributeSet: AttributeSet) : super(context, attributeSet) {
        // Attributes are read first because initView depends on the margin values and the boolean.
        readAttributes(context, attributeSet)
        initView()
    }

    constructor(context: Context , attributeSet: AttributeSet , defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        readAttributes(context, attributeSet)
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout as a child of this view, so every
        // lookup below searches this view's own tree.
        val view = View.inflate(context, R.layout.common_item_app_info, this)
        appIconView = view.findViewById(R.id.iv_app_icon)
        seatView = view.findViewById(R.id.view_seat)
        nameView = view.findViewById(R.id.tv_app_name)
        nameSuffixView = view.findViewById(R.id.tv_app_label)
        nameRightPlaceholder = view.findViewById(R.id.view_name_right_placeholder)
        heatView = view.findViewById(R.id.tv_degree_heat)
        tagsView = view.findViewById(R.id.tv_tags_show)
        infoLayout = view.findViewById(R.id.ll_appinfo_layout)
        scoreView = view.findViewById(R.id.tv_game_score)
        commentsView = view.findViewById(R.id.tv_few_comments)
        downloadNumView = view.findViewById(R.id.tv_app_download_num)
        sizeView = view.findViewById(R.id.tv_app_size)
        flagContainer = view.findViewById(R.id.ll_app_flag_container)
        introduceLayout = view.findViewById(R.id.ll_app_introduce)
        gameTypeView = view.findViewById(R.id.tv_game_type)
        userIconView = view.findViewById(R.id.civ_user_icon)
        contentView = view.findViewById(R.id.tv_app_content)
        keywordsLayout = view.findViewById(R.id.ll_app_keywords)
        tagTopLayout = view.findViewById(R.id.ll_item_app_tag_top)
        tagTopCategoryView = view.findViewById(R.id.tv_item_app_tag_top_category)
        tagTopNameView = view.findViewById(R.id.tv_item_app_tag_top_name)
        keywordFlowLayout = view.findViewById(R.id.flow_keyword)

        contentRightPlaceholder = view.findViewById(R.id.view_content_right_placeholder)
        constraintLayout = view.findViewById(R.id.constraint_layout)
        marginStartView = view.findViewById(R.id.view_margin_start)

        // The dimension is already in pixels and is truncated when set as the width, for example
        // 12.6 becomes 12.
        if (nameMarginEnd == 0f) {
            nameRightPlaceholder?.visibility = View.GONE
        } else {
            nameRightPlaceholder?.visibility = View.VISIBLE
            val layoutParams = nameRightPlaceholder?.layoutParams
            layoutParams?.width = nameMarginEnd.toInt()
            nameRightPlaceholder?.layoutParams = layoutParams
        }
        if (contentMarginEnd == 0f) {
            contentRightPlaceholder?.visibility = View.GONE
        } else {
            contentRightPlaceholder?.visibility = View.VISIBLE
            val contentLayoutParams = contentRightPlaceholder?.layoutParams
            contentLayoutParams?.width = contentMarginEnd.toInt()
            contentRightPlaceholder?.layoutParams = contentLayoutParams
        }



        // A true attribute removes the spacer before the icon; false keeps it visible.
        if (appIconMarginStart){
            marginStartView?.visibility = View.GONE
        }else{
            marginStartView?.visibility = View.VISIBLE
        }
    }

    /**
     * Find download num and set.
     *
     * @param item the item
     */
    @SuppressLint("SetTextI18n")
    private fun setDownTimes(item: AppInfoEntity) {

        // 123456 downloads gives 12.3456, formatted as "12.3" plus the 万 suffix. 9999 gives "9999"
        // plus the plain suffix. A non-empty appQqGame switches both suffixes to the players
        // wording.
        item.appCount?.let {
            val downTimes = it.downloadNum
            downloadNumView?.visibility = View.VISIBLE
            if (downTimes >= 10000) {
                val decimalFormat = DecimalFormat("0.0")
                downloadNumView?.text = decimalFormat.format(
                    (downTimes * 1.0) / 10000.0
                ) + if (AppChecks.isNotEmpty(item.appQqGame)) "万人在玩" else "万下载"
            } else {
                downloadNumView?.text =
                    downTimes.toString().plus(if (AppChecks.isNotEmpty(item.appQqGame)) "人在玩" else "次下载")
            }

            // The text is written first and then hidden for zero or negative counts, so a count of
            // 0 never stays visible.
            if (item.appCount == null || downTimes <= 0) {
                downloadNumView?.visibility = View.GONE
            }
        } ?: run {
            downloadNumView?.visibility = View.GONE
        }

    }

    /**
     * Find play sum and set.
     *
     * @param item the item
     */
    @SuppressLint("SetTextI18n")
    private fun setPlaySum(item: AppInfoEntity) {

        // Same layout as setDownTimes, but it reads h5PlayNum and always uses the players wording:
        // 25000 becomes "2.5万人在玩".
        item.appCount?.let { appCountEntity ->

            val playSum: Int = appCountEntity.h5PlayNum

            downloadNumView?.visibility = View.VISIBLE
            if (playSum >= 10000) {
                val decimalFormat = DecimalFormat("0.0")
                downloadNumView?.text =  decimalFormat.format((playSum * 1.0) / 10000.0) + "万人在玩"
            } else {
                downloadNumView?.text = "${playSum}人在玩"
            }

            if (item.appCount == null || playSum <= 0) {
                downloadNumView?.visibility = View.GONE
            }

        } ?: run {
            downloadNumView?.visibility = View.GONE
        }

    }

    /**
     * Sets priority.
     * default bind
     *
     * @param item the item
     */
    private fun setPriority(item: AppInfoEntity) {
        // The keyword-mode views are hidden and the info and intro rows are reshown, because an
        // earlier bind may have left this view in keyword mode.
        infoLayout?.visibility = View.VISIBLE
        introduceLayout?.visibility = View.VISIBLE
        keywordsLayout?.visibility = View.GONE
        tagTopLayout?.visibility = View.GONE
        keywordFlowLayout?.visibility = View.GONE

        // In this mode the size goes to its own sizeView instead of the combined tags line.
        tagsView?.visibility = View.GONE
        item.androidPackage?.run {
            sizeView?.visibility = View.VISIBLE
            // A size string of "0B" hides the view.
            if (!TextUtils.equals("0B", this.sizeStr)) {
                sizeView?.text = item.androidPackage?.sizeStr
            } else {
                sizeView?.visibility = View.GONE
            }

        } ?: run {
            sizeView?.visibility = View.GONE
        }

        // Only the first tag is shown, and its colours depend on whether its id matches appTagId.
        if (!item.tags.isNullOrEmpty() && (item.tags?.size ?: 0) > 0) {
            gameTypeView?.visibility = View.VISIBLE
            item.tags?.let { tags ->
                gameTypeView?.text = tags[0]?.name
                if (tags[0]?.id == appTagId) {
                    gameTypeView?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    gameTypeView?.setBackgroundResource(R.drawable.bm_shape_bg_color_e5f3ff_r50)
                } else {
                    gameTypeView?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                    gameTypeView?.setBackgroundResource(R.drawable.apptypebg)
                }
            }
        } else {
            gameTypeView?.visibility = View.GONE
        }

        // Without features text, the avatar is hidden and the app summary is rendered from HTML.
        // With features, the features are rendered, and the avatar loads only when userDetail
        // exists.
        if (item.appDetail == null || TextUtils.isEmpty(item.appDetail?.features)) {
            userIconView?.visibility = View.GONE
            contentView?.apply {
                val summary = item.app?.summary?: ""
                val html = CommonUtils.htmlToSpanned(summary)
                text = html
            }
            // When the app is missing, the content is cleared after the HTML conversion above,
            // whatever that conversion returned for the empty summary.
            if (item.app == null) {
                contentView?.text = ""
            }
        } else {
            if (item.userDetail != null) {
                userIconView?.visibility = View.VISIBLE
                ImageLoader2.loadImage(context,item.userDetail?.avatar,userIconView)
            }else{
                userIconView?.visibility = View.GONE
            }
            contentView?.text = CommonUtils.htmlToSpanned(item.appDetail?.features)
        }

    }

    /**
     * Sets tag top.
     *
     * @param appInfo the app info
     */
    private fun setTagTop(appInfo: AppInfoEntity?) {

        // With a tagName of 热门 and an order of 3, the label reads "热门 No.3". A null field prints
        // as "null" through the string template. The category label is shown only when the
        // category name is non-empty.
        if (AppChecks.isNotEmpty(appInfo?.tagAppTop)) {
            tagTopLayout?.visibility = View.VISIBLE

            val categoryName = appInfo?.category?.name
            if (!TextUtils.isEmpty(categoryName)) {
                tagTopCategoryView?.visibility = View.VISIBLE
                tagTopCategoryView?.text = categoryName
            } else {
                tagTopCategoryView?.visibility = View.GONE
            }

            val name = appInfo?.tagAppTop?.tagName
            val order = appInfo?.tagAppTop?.order
            tagTopNameView?.text = "$name No.$order"
        } else {
            tagTopLayout?.visibility = View.GONE
        }

    }

    fun isPriorityDisplay(): Boolean {
        return priorityDisplay
    }

    fun setPriorityDisplay(priorityDisplay: Boolean) {
        this.priorityDisplay = priorityDisplay
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet) {
        // The TypedArray is recycled right after the five reads. Every missing attribute falls
        // back to 0 or false.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BmAppInfoItemView)
        nameMarginEnd =
            typedArray.getDimension(R.styleable.BmAppInfoItemView_name_margin_end, 0f)
        contentMarginEnd =
            typedArray.getDimension(R.styleable.BmAppInfoItemView_content_margin_end, 0f)
        appIconWidth =
            typedArray.getDimension(R.styleable.BmAppInfoItemView_app_icon_w, 0f)
        appIconHeight =
            typedArray.getDimension(R.styleable.BmAppInfoItemView_app_icon_h, 0f)
        appIconMarginStart =
            typedArray.getBoolean(R.styleable.BmAppInfoItemView_app_icon_margin_start, false)
        typedArray.recycle()
    }

    /**
     * Show the playSum ,without downloadNum
     */
    fun bindWithPlaySum(entity: AppInfoEntity?, showPlaySum: Boolean) {
        // Both flags persist after this call, so they also affect any later bind or bindData on
        // this instance.
        this.showPlaySum = showPlaySum
        showComment = true
        bindData(entity)
    }

    fun bind(entity: AppInfoEntity?) {
        // Identical to bindData. The two are kept as separate entry points.
        this.bindData(entity)
    }

    fun bindData(entity: AppInfoEntity?) {

        // A null entity returns immediately, so the views keep whatever the previous bind showed.
        if (entity == null) {
            return
        }
        // 标签
        appIconView?.setTagImage(entity.appCornerMarks)
        nameView?.text = entity.app?.masterName
        nameSuffixView?.text = entity.app?.nameSuffix
        nameSuffixView?.visibility = if (TextUtils.isEmpty(entity.app?.nameSuffix)) View.GONE else View.VISIBLE
        appIconView?.setIconImage(entity.app?.icon)
        // A heat of 85 shows "85℃" and passes 85 to applyHeatLevel. A heat of zero or less, or a
        // missing appCount, hides the label.
        if (entity.appCount != null){
            if (entity.appCount!!.heatNumber<=0){
                heatView?.visibility = View.GONE
            }else{
                heatView?.text = entity.appCount!!.heatNumber.toString() + "℃"
                heatView?.visibility = View.VISIBLE
                heatView?.applyHeatLevel(entity.appCount!!.heatNumber)
            }
        }else{
            heatView?.visibility = View.GONE
        }
        if (entity.totalScore > 0.0) {
            // The score string comes from R.string.game_score, filled with totalScore.toString(),
            // for example "8.5".
            scoreView?.text = String.format(context.getString(R.string.game_score), entity.totalScore.toString())
            scoreView?.visibility = View.VISIBLE
            commentsView?.visibility = View.GONE
        } else {
            scoreView?.visibility = View.GONE
            if (showComment) {
                commentsView?.visibility = View.VISIBLE
            }
        }

        // Mode choice: priorityDisplay forces the default layout. Otherwise any non-null keyword
        // list, even an empty one, selects keyword mode, and a null list falls back to the
        // default.
        if (priorityDisplay) {
            setPriority(entity)
        } else {
            entity.appKeywords?.let { bindKeywords(it, entity) } ?: run {
                setPriority(entity)
            }
        }

        // This runs after the mode step, so the count view is decided last in either mode.
        if (showPlaySum) {
            setPlaySum(entity)
        } else {
            setDownTimes(entity)
        }

    }


    private fun bindFlowKeywords(keywords: List<AppKeywordsEntity?>?, flayout: FlowLayout) {
        // A null or empty list clears the flow layout's old children and hides it.
        // bindKeywords has already made the layout visible before this call.
        if (keywords != null && !keywords.isEmpty()) {
            val size = keywords.size
            flayout.removeAllViews()
            // Each entry, null included, goes to TagViewUtils.createKeywordView. The old children
            // were removed just above, so chips never pile up across binds.
            for (i in 0 until size) {
                val entity = keywords[i]
                val tagView = TagViewUtils.createKeywordView(context, entity)
                flayout.addView(tagView)
            }
            flayout.visibility = View.VISIBLE
        } else {
            flayout.removeAllViews()
            flayout.visibility = View.GONE
        }
    }

    private fun bindKeywordsLayout(keywords: List<AppKeywordsEntity>, layout: LinearLayout, entity: AppInfoEntity?) {
        // An empty list hides both the keyword row and the ranking tag; a non-empty list fills the
        // row and then updates the ranking tag.
        if (keywords.isNotEmpty()) {
            layout.visibility = View.VISIBLE
            bindKeywordViews(keywords, layout, entity?.tagAppTop)
            setTagTop(entity)
        } else {
            layout.visibility = View.GONE
            tagTopLayout?.visibility = View.GONE
        }
    }

    private fun bindKeywords(keywords: List<AppKeywordsEntity>, entity: AppInfoEntity) {
        // The info and intro rows belong to the default mode; here their content moves into the
        // tags line and the keyword views.
        infoLayout?.visibility = View.GONE
        introduceLayout?.visibility = View.GONE

        // Exactly one keyword container is shown, chosen by the start-margin attribute: the flow
        // layout when it is true, the fixed row otherwise. The container that is not chosen keeps
        // its earlier visibility.
        if (appIconMarginStart) {
            keywordFlowLayout?.visibility = View.VISIBLE
            keywordFlowLayout?.let { bindFlowKeywords(keywords, it) }
        }else{
            keywordsLayout?.visibility = View.VISIBLE
            keywordsLayout?.let { bindKeywordsLayout(keywords, it, entity) }
        }

        // The line is built from at most two tag names joined by " · ", then two spaces and the
        // size string. For tags RPG, Action and Puzzle with a size of 50MB, it reads "RPG · Action
        // 50MB".
        val stringBuffer = StringBuffer()

        val tagsSize = entity.tags?.size ?: 0

        for (index in 0 until tagsSize) {
            // The loop stops at index 2, so a third or later tag never appears.
            if (index == 2) {
                break
            }

            when (index) {
                0 -> {
                    stringBuffer.append(entity.tags?.get(index)?.name)
                }
                1 -> {
                    stringBuffer.append(" · " + entity.tags?.get(index)?.name)
                }
            }
        }

        entity.androidPackage?.let { androidPackage ->
            androidPackage.sizeStr?.let {
                // A null size string adds nothing, so the line can end right after the tags.
                stringBuffer.append("  $it")
            }
        }

        // The tags line is always shown in this mode, even when it is empty.
        tagsView?.visibility = View.VISIBLE
        tagsView?.text = stringBuffer.toString()

    }

    private fun bindKeywordViews(keywords: List<AppKeywordsEntity>?, layout: LinearLayout, top: TagAppTop?) {

        // Existing children of the layout are reused, and no views are added. Every child must be
        // a TextView for the cast below to succeed.
        keywords ?: return
        // 复用关键字TextView
        val childCount = layout.childCount
        for (index in 0 until childCount) {
            val keywordView = layout.getChildAt(index) as TextView
            // Keywords beyond the child count are dropped, and children beyond the keyword count
            // are hidden. A keyword with an empty word also hides its child.
            if (index < keywords.size) {
                keywordView.visibility = View.VISIBLE
                val keyword = keywords[index]
                if (!TextUtils.isEmpty(keyword.word)) {
                    keywordView.text = keyword.word
                } else {
                    keywordView.visibility = View.GONE
                }

            } else {
                keywordView.visibility = View.GONE
            }

            // When a ranking tag is present, children from index 2 on are hidden. For example, 5
            // children and 5 keywords then show only the first two.
            if (AppChecks.isNotEmpty(top) && index > 1) {//榜单详情 不显示多余的标签
                keywordView.visibility = View.GONE
            }

        }

    }

}
