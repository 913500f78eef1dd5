/*
 * Shows one topic's detail screen: a header image and description, a collapsing app bar, and a
 * two-tab pager with a game list and comments. loadData reads the intent extras and requests the
 * topic details. The result reaches bindDetails, which builds the tabs, the fragments and the
 * indicator, then requests the comment score so the comment tab badge can be filled. titles,
 * badges and fragments are parallel lists that share one index, and the indicator adapter reads
 * titles and badges whenever it is notified. Sharing fetches share info first and then opens the
 * share panel, and a posted comment comes back through onActivityResult to bump the badge.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.databinding.ThematicDetailsActivityBinding
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicGameFragment
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BaseImmersiveActivity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import com.jakewharton.rxbinding2.view.RxView
import app.util.DisplayUtils
import app.util.DialogUtils
import app.util.ImageLoader2
import app.util.AppBrand
import app.util.RequestParams
import app.util.StatisticsUtils
import app.download.util.CommonUtils
import app.common.util.ShareUtils
import app.common.util.StatusBarUtil

/**
 * @description : 专题详情
 */
@Route(path = "/appCenter/ThematicDetailsActivity")
class ThematicDetailsActivity :
    BaseImmersiveActivity<ThematicDetailsActivityBinding>(), UMShareListener {
    private var thematicIcon: ImageView? = null
    private var contentText: TextView? = null
    private var commentButton: Button? = null
    private var actionBar: SyvimexActionBar? = null
    private var toolbar: Toolbar? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null
    /**
     * Starts from the "manage_dataid" extra and is replaced by the loaded info's dataId in
     * bindDetails, so the game tab and the share URL use the server value when the details load.
     */
    private var dataId = 0 //游戏id
    private var thumbUrl: String? = null
    private var specialName: String? = null
    private var jumpCommonListFilter: String? = null
    private var statusBarHeight = 0
    /**
     * Falls back to -1 through parseIntOrDefault when the "specialId" extra cannot be used, and
     * that value is still sent as the "id" of both requests.
     */
    private var specialId = 0 //专题id
    /**
     * Seeded from the score response in updateCommentCount and raised by one in refreshTabs for
     * each posted comment.
     */
    private var commentCount = 0
    /**
     * Tab titles, kept index-aligned with badges and fragments; index 1 is always the comment tab
     * once bindDetails has run.
     */
    private var titles: MutableList<String>? = null
    /**
     * Badge text per tab; "0" or an empty entry means getTitleView draws no badge for that tab.
     */
    private var badges: MutableList<String>? = null

    private var fragments: MutableList<Fragment>? = null
    private var indicatorAdapter: CommonNavigatorAdapter? = null//tab适配器
    /**
     * Kept so that a returned post result can tell the comment list to reload.
     */
    private var commentFragment: ThematicCommentFragment? = null
    private var viewModel: ThematicDetailsVM? = null
    override fun getClassName(): String {
        return getString(R.string.bm_thematic_details_page)//页面名称
    }

    /**
     * 页面布局
     *
     * @return 返回布局id
     */
    override fun getLayoutId(): Int {
        return R.layout.thematic_details_activity//dataBinding的layoutId
    }

    /**
     * 初始化View
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        // The lists are created here because bindDetails only adds to them through safe calls; if
        // they were still null, the tabs would be skipped without any error.
        titles = ArrayList()
        badges = ArrayList()
        fragments = ArrayList()
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        thematicIcon = findView(R.id.iv_thematic_icon)
        contentText = findView(R.id.tv_thematic_content)
        val appBarLayout = findView<AppBarLayout>(R.id.appBarLayout)
        actionBar = findView(R.id.toolbar)
        toolbar = findView(R.id.common_toolbar)
        magicIndicator = findView(R.id.thematic_details_magic)
        viewPager = findView(R.id.thematic_detail_vp)
        commentButton = findView(R.id.id_special_bottom_comment)
        // Top padding of one status bar height keeps the toolbar content clear of the status bar,
        // which the immersive base lets the layout draw under.
        toolbar?.setPadding(0, statusBarHeight, 0, 0)
        actionBar?.setActionBarBackgroundColor("#ffffff")
        actionBar?.setBackBtnResource(R.drawable.ic_back)
        actionBar?.setShareResource(ContextCompat.getDrawable(this, R.drawable.ic_share_bai))
        actionBar?.shareBtn?.setOnClickListener {
            onShareClicked(this@ThematicDetailsActivity, it)
        }
        actionBar?.backBtn?.setOnClickListener {
            onBackClicked(this@ThematicDetailsActivity, it)
        }
        // Each change in the collapse offset restyles the status bar, the action bar and the
        // toolbar in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(
                this@ThematicDetailsActivity,
                appBarLayout,
                verticalOffset
            )
        })
        commentButton?.let {
            // throttleFirst lets only the first tap in any one-second window through, so a double
            // tap opens the post screen once.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                onCommentClicked(this@ThematicDetailsActivity,it)
            }
        }
    }

    /**
     * 初始化ViewModel
     */
    override fun initViewModel() {
        viewModel = getActivityViewModel(ThematicDetailsVM::class.java)
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        dataId = intent.getIntExtra("manage_dataid", 0)
        jumpCommonListFilter = intent.getStringExtra("jump_common_list_filter")
        specialName = intent.getStringExtra("title")
        // The topic id arrives as a string extra and is parsed here; every later request and the
        // share link use this int.
        specialId = CommonUtils.parseIntOrDefault(intent.getStringExtra("specialId"), -1)
        val specialMap = RequestParams.buildBasicStringParams(this@ThematicDetailsActivity)
        specialMap["id"] = specialId.toString()
        // The LiveData is observed with the activity as owner, so onThematicInfo runs only while
        // the activity is active, and bindDetails is reached through it.
        viewModel?.specialDetails(specialMap)?.observe(this@ThematicDetailsActivity,  {
            onThematicInfo(this@ThematicDetailsActivity,it)
        })
    }

    /**
     * 打开评论
     */
    private fun openPostComment() {
        val intent = Intent(this, PostCommentActivity::class.java)
        val bundle = Bundle()
        // Request code 3003 is sent with the specialId and specialName extras, but
        // onActivityResult checks the result code 3003 and not this request code.
        bundle.putBoolean("type", true)
        bundle.putInt("specialId", specialId)
        bundle.putString("specialName", specialName)
        intent.putExtras(bundle)
        startActivityForResult(intent, 3003)
    }

    /**
     * 刷新标签评论数量,并调用评论页刷新
     */
    private fun refreshTabs() {
        // Each call adds exactly one to the count rather than reading it from the server, so the
        // badge tracks local posts until the next score request.
        commentCount++
        titles?.let {
            val size = it.size
            for (i in 0 until size) {
                // Only entries whose title contains the R.string.comment text are rewritten; the
                // title is put back as that text and the same index in badges gets the new
                // formatted count.
                if (it[i].contains(getString(R.string.comment))) {
                    it.removeAt(i)
                    it.add(i, getString(R.string.comment))
                    badges?.removeAt(i)
                    badges?.add(i, formatCount(commentCount.toLong()))
                }
            }
        }
        // The adapter rebuilds its title views from the lists on notify, which is how the new
        // badge becomes visible.
        indicatorAdapter?.notifyDataSetChanged()
        commentFragment?.refresh()
    }

    /**
     * 初始化magicIndicator
     */
    private fun initMagicIndicator() {
        indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles?.size?:0
            }

            // Wraps a plain title view in a badge container so that a count bubble can be anchored
            // to the title text.
            override fun getTitleView(context: Context, index:Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles?.get(index)
                simplePagerTitleView.normalColor = ContextCompat.getColor(this@ThematicDetailsActivity, R.color.color_909090)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@ThematicDetailsActivity, R.color.color_323232)
                simplePagerTitleView.paint.isFakeBoldText = true
                // Tapping a title moves the pager, and ViewPagerHelper.bind below moves the
                // indicator back in step with the pager.
                simplePagerTitleView.setOnClickListener {
                    viewPager?.currentItem = index
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                // A bubble appears only when badges has entries and the entry at this index is
                // neither empty nor "0"; with the starting badges of "0" and "0", neither tab
                // shows one.
                if (badges?.size?:0 > 0 && !TextUtils.isEmpty(badges?.get(index))
                    && !TextUtils.equals("0", badges?.get(index))) {
                    val badgeTextView =
                        LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    badgeTextView.text = badges?.get(index)
                    badgePagerTitleView.badgeView = badgeTextView
                    // Offsets of -3dp from the right of the text and -5dp from its top push the
                    // bubble up and to the right of the title.
                    badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, DisplayUtils.INSTANCE.dpToPxValue(context, -3f)))
                    badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, DisplayUtils.INSTANCE.dpToPxValue(context, -5f)))
                    // With auto cancel off, the badge stays when its tab is selected.
                    badgePagerTitleView.setAutoCancelBadge(false)
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(1.6f)
                linePagerIndicator.roundRadius = 10f
                // MODE_EXACTLY draws the underline at the fixed 30dp width set below instead of
                // the title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = DisplayUtils.INSTANCE.dpToPxValue(context, 30f).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.main_color))
                return linePagerIndicator
            }
        }
        val commonNavigator =
            CommonNavigator(this)
        // Adjust mode spreads the two titles across the full indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = indicatorAdapter
        magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DisplayUtils.INSTANCE.dpToPxValue(this, 15f)
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Position 1 is the comment tab added second in bindDetails, so the post button
                // shows only while comments are on screen.
                if (position == 1) {
                    commentButton?.visibility = View.VISIBLE
                } else {
                    commentButton?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 接收回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results are forwarded to the UMeng API before this screen's own result handling.
        UMShareAPI.get(this@ThematicDetailsActivity).onActivityResult(requestCode, resultCode, data)
        // A result code of 3003 from the post screen means a comment was posted; the list is
        // refreshed here and refreshTabs also calls refresh on it.
        if (resultCode == 3003) {
            commentFragment?.refresh()
            refreshTabs()
        }
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        ShareUtils.onShareCancel(this)
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        ShareUtils.checkAppInstalled(this, share_media)
    }

    override fun onResult(share_media: SHARE_MEDIA) {
        ShareUtils.onShareSuccess(this)
        // The success event is reported only when a topic name is known, and the name is sent as
        // its value.
        specialName?.let {
            StatisticsUtils.EventReporter.onEvent(this, "专题详情页-分享成功", it)
        }
    }

    override fun onStart(share_media: SHARE_MEDIA) {}

    /**
     * 绑定数据
     */
    private fun bindDetails(basisInfo: ThematicDetailsInfo?) {
        // With null info the header stays empty, but the tabs are still built, using the intent's
        // dataId and specialName.
        basisInfo?.let {
            specialName = it.name
            dataId = it.dataId
            ImageLoader2.loadImage(
                this@ThematicDetailsActivity,
                it.backgroundUrl,
                thematicIcon,
                R.drawable.default_show
            )
            contentText?.text = it.describe
            actionBar?.showMiddleTitleWithColor(it.name, "#000000")
        }
        // The game tab is added first and the comment tab second, which fixes the indices that
        // onPageSelected and updateCommentCount rely on.
        titles?.add("游戏")
        badges?.add("0")
        var gameFragment: ThematicGameFragment =
            ThematicGameFragment.newInstance(dataId)
        fragments?.add(gameFragment)
        titles?.add("评论")
        badges?.add("0")
        commentFragment =
            ThematicCommentFragment.newInstance(
                specialId,
                specialName
            )
        fragments?.add(
            commentFragment ?: ThematicCommentFragment.newInstance(
                specialId,
                specialName
            )
        )
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        fragments?.let { adapter.setFragments(it) }
        // The indicator is set up after both lists are filled, because its adapter reads their
        // sizes and entries.
        initMagicIndicator()
        // With only two pages, a limit of one keeps both fragments alive while the user swipes
        // between them.
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = adapter

        //网络请求，获取评论分数
        val scoreMap =RequestParams.buildBasicStringParams(this@ThematicDetailsActivity)
            scoreMap["id"] = specialId.toString()
        // The score request is sent only after the badges list has its two entries, so the set(1,
        // …) in updateCommentCount has an index to replace.
        viewModel?.specialTopic(scoreMap)?.observe(this,  {
            onCommentScore(this,it)
        })
    }

    /**
     * 更新评论数量
     */
    private fun updateCommentCount(score: CommentScore?) {
        score?.let {
            commentCount = it.commentCount
            // The comment badge sits at index 1; for example, a count of 15000 is shown as
            // "1.5万+".
            badges?.set(1, formatCount(it.commentCount.toLong()))
            indicatorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Counts of 10000 or more are divided by 10000 and shown with one decimal and the 万+ suffix,
     * so 15000 gives "1.5万+"; smaller counts stay as plain digits, so 9999 gives "9999".
     */
    private fun formatCount(count: Long): String {
        return if (count >= 10000) {
            val df = DecimalFormat("0.0")
            df.format(count * 1.0 / 10000) + "万+"
        } else {
            count.toString() + ""
        }
    }

    /**
     * 分享链接
     */
    private fun shareWebLink(shareInfo: BmShareInfo?) {
        // The loading dialog shown in onShareClicked is closed first, so it also goes away when no
        // share info came back.
        DialogUtils.dismissDialog()
        if (shareInfo == null) {
            return
        }
        try {
            // The shared link is the server's linkUrl with this topic's id and dataId added as
            // query parameters.
            val url = shareInfo.linkUrl + "?id=" + specialId + "&dataId=" + dataId
            val web = UMWeb(url)
            web.setTitle(specialName)
            // If thumbUrl is not set, the brand logo resource is used as the thumbnail instead.
            if (thumbUrl != null && !TextUtils.isEmpty(thumbUrl)) {
                web.setThumb(UMImage(this@ThematicDetailsActivity, thumbUrl))
            } else {
                web.setThumb(
                    UMImage(
                        this@ThematicDetailsActivity,
                        AppBrand.INSTANCE.getLogoIconRes(this@ThematicDetailsActivity)
                    )
                )
            }
            // An empty server description falls back to the topic name.
            if (TextUtils.isEmpty(shareInfo.content)) {
                web.setDescription(specialName)
            } else {
                web.setDescription(shareInfo.content)
            }
            //分享样式自定义
            ShareAction(this@ThematicDetailsActivity).withMedia(web)
                .setDisplayList(
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA
                )
                .setCallback(this@ThematicDetailsActivity)
                .open()
        } catch (e: Exception) {
        }
    }
    /**
     * These helpers take the activity explicitly; every caller here passes this activity itself,
     * so they only forward to its members.
     */
    private fun onThematicInfo(context:ThematicDetailsActivity,basisInfo: ThematicDetailsInfo?) {
        context.bindDetails(basisInfo)
    }
    private fun onBackClicked(context:ThematicDetailsActivity,view: View) {
        context.finish()
    }
    private fun onShareClicked(context:ThematicDetailsActivity,view: View) {
        // The dialog stays open until shareWebLink runs after the share info request returns.
        DialogUtils.showDialog(context, getString(R.string.get_shared_data))
        val shareMap = RequestParams.buildBasicStringParams(context)
        // The request asks for share info of type "2" with the target "specialShare" and random
        // set to "true".
        shareMap["type"] = "2"
        shareMap["target"] = "specialShare"
        shareMap["random"] = "true"
        context.viewModel?.getSandboxShareInfo(shareMap)?.observe(context,  {
            onShareInfo(context,it)
        })
    }
    private fun onShareInfo(context:ThematicDetailsActivity, bmShareInfo: BmShareInfo?) {
        context.shareWebLink(bmShareInfo)
    }
    private fun onOffsetChanged( context:ThematicDetailsActivity,appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of zero means the app bar is fully expanded, so the bars turn transparent and
        // the light icons are restored over the header image.
        if (verticalOffset == 0) {
            StatusBarUtil.setTransparentStatusBar(context)
            StatusBarUtil.setStatusBarTextMode(context,true)
            context.actionBar?.setBackBtnResource(R.drawable.ic_back)
            context.actionBar?.setShareResource(ContextCompat.getDrawable(context, R.drawable.ic_share_bai))
            context.actionBar?.middleTitle?.setTextColor(ContextCompat.getColor(context, R.color.translate))
            context.actionBar?.parentView?.setBackgroundColor(ContextCompat.getColor(context, R.color.translate))
            context.toolbar?.setBackgroundColor(ContextCompat.getColor(context, R.color.translate))
        } else {
            context.actionBar?.setBackBtnResource(R.drawable.back_black_shadow)
            context.actionBar?.setShareResource(ContextCompat.getDrawable(context, R.drawable.ic_share_shadow))
            // The fade range is the app bar height minus the action bar and four status bar
            // heights; for example, 800 − 150 − 4×50 = 450 px.
            val totalScrollRange =
                appBarLayout.height - (context.actionBar?.height ?: 0) - context.statusBarHeight * 4
            // Beyond the fade range, the bars become opaque white with a black title.
            if (Math.abs(verticalOffset) > totalScrollRange) {
                StatusBarUtil.setStatusBarColor(context,255, 255, 255, 255)
                context.actionBar?.parentView?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.joke_color_white_FFFFFF
                    )
                )
                context.toolbar?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.joke_color_white_FFFFFF
                    )
                )
                context.actionBar?.middleTitle
                    ?.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else if (Math.abs(verticalOffset) <= totalScrollRange) {
                //根据滚动距离动态设置actionbar透明度
                val alpha = (Math.abs(verticalOffset) / (totalScrollRange * 1.0) * 255).toInt()
                StatusBarUtil.setStatusBarColor(context,255, 255, 255, alpha)
                context.actionBar?.parentView
                    ?.setBackgroundColor(
                        Color.argb(
                            alpha, 255,
                            255, 255
                        )
                    )
                context.toolbar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                // The title fades in as black at the same alpha, so it becomes readable as the
                // white background builds up.
                context.actionBar?.middleTitle?.setTextColor(Color.argb(alpha, 0, 0, 0))
            }
        }
    }
    private fun onCommentClicked(context:ThematicDetailsActivity,view: Any?) {
        context.openPostComment()
    }
    /**
     * Called with each score response, and it hands the count to updateCommentCount, which ignores
     * a null score.
     */
    private fun onCommentScore(context:ThematicDetailsActivity,score:CommentScore?){
        context.updateCommentCount(score)
    }

}
