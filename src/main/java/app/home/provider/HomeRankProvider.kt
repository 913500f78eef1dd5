/*
 * Binds a rotating ranking card of view type 900 that cycles through a list of ranking entries and
 * shows up to three top apps of the current one. convert caches the holder's views in fields and
 * stores the list. setData then starts a main-thread Runnable that advances currentIndex, redraws
 * the title and three slots, slides the container's and title row's children in with spring
 * chains, and reposts itself every 5 seconds. The views, the list and currentIndex live in the
 * provider rather than the holder, so they refer to the holder bound last, and a tap opens the
 * entry currently shown. stopAutoScroll ends the cycle for this provider.
 */
package app.home.provider

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringChain
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import app.util.JumpRouter

class HomeRankProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * 标题栏
     */
    private var titleLayout: LinearLayout? = null

    private var containerLayout: LinearLayout? = null

    /**
     * 榜单
     */
    private var rankLayout: LinearLayout? = null

    /**
     * 榜单标题
     */
    private var titleText: TextView? = null

    private var firstNameText: TextView? = null
    private var secondNameText: TextView? = null
    private var thirdNameText: TextView? = null

    private var firstRank: RelativeLayout? = null
    private var secondRank: RelativeLayout? = null
    private var thirdRank: RelativeLayout? = null

    private var firstIcon: BmRoundCardImageView? = null
    private var secondIcon: BmRoundCardImageView? = null
    private var thirdIcon: BmRoundCardImageView? = null

    /**
     * Replaced on every setData; read by the runnable to wrap the index, by updateRankItems and by
     * onClick.
     */
    private var homeAppInfos: List<BmHomeAppInfoEntity>? = null
    private var subInfos: List<BmAppSubInfoEntity>? = null

    /**
     * Starts at -1 so that the runnable's first increment lands on entry 0.
     */
    private var currentIndex = -1

    /**
     * Bound to the main looper, so the runnable and its view changes run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var statisticsType: String? = null

    /**
     * Nullable so stopAutoScroll can drop it; once it is null, setData no longer starts the cycle.
     */
    private var autoScrollRunnable: Runnable? = object : Runnable {
        override fun run() {
            // Wrap example: with 3 entries the index goes 0, 1, 2, then 3 wraps back to 0. An
            // index left past the end of a shorter new list also restarts at 0.
            currentIndex++
            if (currentIndex >= (homeAppInfos?.size ?: 0) || currentIndex < 0) {
                currentIndex = 0
            }
            updateRankItems()
            startSpringChain(containerLayout)
            startSpringChain(titleLayout)
            // Reposting itself keeps exactly one loop going until removeCallbacks takes it off the
            // queue.
            handler.postDelayed(this, 5000) // 每5秒执行一次
        }
    }


    override val itemViewType: Int get() = 900

    override val layoutId: Int get() = R.layout.bm_homepage_rank_view

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Views must be bound before setData, because setData checks rankLayout's visibility to
        // decide whether to start the cycle.
        bindViews(helper)
        setData(item?.homeAppInfoDatas, item?.statisticsType)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeMultipleTypeModel, position: Int) {
        homeAppInfos?.let {
            // currentIndex is -1 until the runnable first runs, and it can be past the end if the
            // list shrank. In either case the tap is ignored.
            it.getOrNull(currentIndex)?.let {
                openRankList(it)
            }
        }
    }

    fun bindViews(helper: BaseViewHolder) {
        titleLayout = helper.getViewOrNull(R.id.lv_mini_tittle)
        titleText = helper.getViewOrNull(R.id.txt_title_name)

        containerLayout = helper.getViewOrNull(R.id.container)
        rankLayout = helper.getViewOrNull(R.id.linear_homepage_rank_view)
        firstRank = helper.getViewOrNull(R.id.game_rank_first_rl)
        firstIcon = helper.getViewOrNull(R.id.game_rank_first_ig)
        firstNameText = helper.getViewOrNull(R.id.game_rank_first_tv)

        secondRank = helper.getViewOrNull(R.id.game_rank_second_rl)
        secondIcon = helper.getViewOrNull(R.id.game_rank_second_ig)
        secondNameText = helper.getViewOrNull(R.id.game_rank_second_tv)

        thirdRank = helper.getViewOrNull(R.id.game_rank_third_rl)
        thirdIcon = helper.getViewOrNull(R.id.game_rank_third_ig)
        thirdNameText = helper.getViewOrNull(R.id.game_rank_third_tv)

    }

    fun setData(data: List<BmHomeAppInfoEntity>?, statisticsType: String?) {
        this.homeAppInfos = data

        autoScrollRunnable?.let {
            // The cycle starts only when the rank view was found and is visible. Removing the
            // callback first keeps a rebind from running two loops at once, and the 0 delay shows
            // the first entry on the next pass of the main loop.
            if (rankLayout != null && rankLayout?.visibility == View.VISIBLE) {
                handler.removeCallbacks(it) // 防止多次启动
                handler.postDelayed(it, 0) // 启动自动滚动
            }
        }
        this.statisticsType = statisticsType
    }

    fun updateRankItems() {
        if (homeAppInfos != null && homeAppInfos!!.size > 0) {
            // Only the first three sub-apps are shown. Slot 0 hides slots 1 and 2, and later items
            // reveal them again, so a shorter list leaves the unused slots INVISIBLE. All three are
            // reset first, so an entry whose app is null at index 0 leaves no slot of the last list.
            if (currentIndex < homeAppInfos!!.size) {
                //榜单标题
                homeAppInfos?.get(currentIndex)?.let {
                    titleText?.text = it.name
                    //三个子应用
                    if (it.subList != null && (it.subList?.size ?: 0) > 0) {
                        val subList = it.subList
                        subInfos = subList
                        //榜单
                        if (subList != null && !subList.isEmpty()) {
                            firstRank?.visibility = View.INVISIBLE
                            secondRank?.visibility = View.INVISIBLE
                            thirdRank?.visibility = View.INVISIBLE
                            for (i in subList.indices) {
                                val appInfo = subList[i]
                                appInfo.let {
                                    // An entry with a null app leaves its slot INVISIBLE, either
                                    // from the reset above or from the hiding done when slot 0 was
                                    // filled.
                                    if (it.app != null) {
                                        if (i == 0) {
                                            firstNameText?.text = appInfo.app?.name
                                            firstIcon?.setIconImage(appInfo.app?.icon)
                                            firstIcon?.setTagImage(appInfo.appCornerMarks)

                                            firstRank?.visibility = View.VISIBLE
                                            secondRank?.visibility = View.INVISIBLE
                                            thirdRank?.visibility = View.INVISIBLE
                                        } else if (i == 1) {
                                            secondNameText?.text = appInfo.app?.name
                                            secondIcon?.setIconImage(appInfo.app?.icon)
                                            secondIcon?.setTagImage(appInfo.appCornerMarks)
                                            secondRank?.visibility = View.VISIBLE
                                        } else if (i == 2) {
                                            thirdNameText?.text = appInfo.app?.name
                                            thirdIcon?.setIconImage(appInfo.app?.icon)
                                            thirdIcon?.setTagImage(appInfo.appCornerMarks)
                                            thirdRank?.visibility = View.VISIBLE
                                        }
                                    }
                                }

                            }

                        }
                    } else {
                        // A missing or empty subList hides all three slots, while the title still
                        // shows the entry's name set above.
                        firstRank?.visibility = View.INVISIBLE
                        secondRank?.visibility = View.INVISIBLE
                        thirdRank?.visibility = View.INVISIBLE
                    }

                }
            }
        }

    }

    /**
     * 榜单点击
     */
    private fun openRankList(entity: BmHomeAppInfoEntity) {
        val jumpUrl = entity.jumpUrl
        val name = entity.name
        // The label argument is fixed; only the jump url and the entry's name change between
        // entries.
        JumpRouter.openAppIndicator(context, jumpUrl, "游戏榜单", name)
    }


    /**
     * Moves one view sideways so that it follows its spring's current value; a null view is
     * ignored.
     */
    class TranslationSpringListener(private val view: View?) : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            view?.let {//处理变化值
                val value = spring.currentValue
                view.translationX = value.toFloat()
            }


        }

    }

    /**
     * 开始弹簧形变。
     *
     * @param container
     */
    private fun startSpringChain(container: ViewGroup?) {
        // Each call builds a new chain over the current children, so every 5-second tick starts a
        // fresh slide.
        val chain = SpringChain.create(40, 6, 50, 7) // 创建SpringChain实例，设置张力和阻力

        val childCount = container?.childCount ?: 0
        //弹簧连接
        for (i in 0 until childCount) {
            val view = container?.getChildAt(i)
            val listener = TranslationSpringListener(view)
            chain.addSpring(listener)
        }

        //设置初始值
        val springs = chain.allSprings
        for (spring in springs) {
            // translationX is in pixels, so every child starts offset 400 px along the x axis.
            spring.setCurrentValue(400.0)
        }
        //设置终值（实现动画）
        chain.setControlSpringIndex(childCount - 1).getControlSpring().setEndValue(0.0)
    }

    fun stopAutoScroll() {
        autoScrollRunnable?.let {
            handler.removeCallbacks(it) // 停止自动滚动
            autoScrollRunnable = null
        }
    }

}
