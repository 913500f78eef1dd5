/*
 * Shows an app's comment list with a header of score statistics and sort tabs, and keeps both in
 * step with events from other screens. lazyInit reads the fragment arguments, sets the view
 * model's sort type and app id, registers with EventBus, turns pull-to-refresh off, requests
 * statistics and wires the tabs. createAdapter builds the list adapter and inflates the header;
 * the header's binding is held in headBinding, which observe and the tab handlers write to. Item
 * and child clicks open the comment details or report screens, and EventBus subscribers either
 * reload the list or patch one row in place.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.CommentHeadViewBinding
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBinding
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppDetailsCommentAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsCommentVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.basecommons.utils.withArguments
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import app.util.RouterNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppDetailsCommentFragment : BasePageLoadFragment<CommentListInfo,FragmentAppDetailsCommentBinding>(),OnItemClickListener,OnItemChildClickListener {
    /**
     * Stays 0 until lazyInit copies the "appId" argument into it; request and viewModel.appId both
     * depend on that copy.
     */
    private  var gameId = 0
    private var isHGame: Boolean = false
    /**
     * Kept as a typed reference so that refreshAdapter can edit rows in the adapter's data list
     * and redraw them.
     */
    private  var commentAdapter: AppDetailsCommentAdapter? = null
    /**
     * Assigned only by inflateHeadView; every header access uses ?., so until the header is
     * inflated those writes and listener setups do nothing.
     */
    private  var headBinding: CommentHeadViewBinding ?= null

    private val viewModel: AppDetailsCommentVM by createViewModelLazy(
        AppDetailsCommentVM::class,
        AppDetailsCommentFragmentSpecialInlinedActivityViewModelsDefaultClosure(this),
        AppDetailsCommentFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this)
    )
    override fun createViewModel() = viewModel
    override fun getRefreshLayoutId(): Int = R.id.refreshLayout
    override fun getRecyclerViewId(): Int = R.id.recycler_view
    /**
     * isHGame is read at this moment, so the adapter gets whatever value lazyInit has set by then.
     * The header view is added here, so the RecyclerView has one extra row above the comment data.
     */
    override fun createAdapter(): BaseQuickAdapter<CommentListInfo, BaseViewHolder>? {
        commentAdapter = AppDetailsCommentAdapter(null,isHGame,viewModel)
        // Clicks on these child ids reach onItemChildClick, which routes them by view id.
        commentAdapter?.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments)
        commentAdapter?.addChildClickViewIds(R.id.comment_item_report)
        // Sets how many items before the end of the list the adapter's load-more is triggered.
        commentAdapter?.loadMoreModule?.preLoadNumber = AppConfig.threeCount
        commentAdapter?.setOnItemClickListener(this@AppDetailsCommentFragment)
        commentAdapter?.setOnItemChildClickListener(this@AppDetailsCommentFragment)
        val headView = inflateHeadView()
        commentAdapter?.addHeaderView(headView)
        return commentAdapter

    }

    companion object {
        /**
         * lazyInit reads the two arguments back under the keys "appId" and "h5GameFlag".
         */
        fun getInstance(appId: Int, isH5Game: Boolean): AppDetailsCommentFragment =
            AppDetailsCommentFragment().withArguments(AppDetailsCommentFragmentCompanionGetInstanceClosure(appId, isH5Game))
    }

    override fun getLayoutId(): Int = R.layout.fragment_app_details_comment

    override fun lazyInit() {
        // Sort type 1 matches the tvDefault tab, the one highlightTab marks for position 1.
        viewModel.sortType = 1
        arguments?.let {
            // Falls back to AppConfig.pageIndex when the argument is absent.
            gameId =  it.getInt("appId", AppConfig.pageIndex)
            isHGame = it.getBoolean("h5GameFlag", false)
        }
        // Set before super.lazyInit so the view model holds the id before the base class's lazy
        // initialisation runs.
        viewModel.appId = gameId
        super.lazyInit()
        // Registering also delivers any pending sticky RefreshCommentEvent to refreshAdapter
        // straight away.
        EventBus.getDefault().register(this)
        setRefreshEnabled(false)
        request()
        setupTabClickListeners()
    }

    override fun observe() {
        super.observe()
        // A null statistics result hides the score row and the comment block and skips the rest.
        viewModel.scoreLiveData.observe(viewLifecycleOwner) { commentScoreInfo ->
            if (commentScoreInfo == null) {
                headBinding?.commentHeader?.rowLayout3?.visibility = View.GONE
                headBinding?.linearComment?.visibility = View.GONE
                return@observe
            }
            headBinding?.commentHeader?.scoreText?.text = commentScoreInfo.averageScore
            // Each of the five header rows gets its star ratio, its label text and the number that
            // selects its bar colour in setProgressColor.
            headBinding?.commentHeader?.scoreProgress3?.let { p -> bindScoreRow(p.progressBar, p.scoreText, p.percentText, commentScoreInfo.oneStarRatio, AppConfig.appMode.toString(), AppConfig.appMode) }
            headBinding?.commentHeader?.scoreProgress5?.let { p -> bindScoreRow(p.progressBar, p.scoreText, p.percentText, commentScoreInfo.twoStarRatio, AppConfig.mode.toString(), AppConfig.mode) }
            headBinding?.commentHeader?.scoreProgress4?.let { p -> bindScoreRow(p.progressBar, p.scoreText, p.percentText, commentScoreInfo.threeStarRatio, AppConfig.pageCountThree.toString(), AppConfig.pageCountThree) }
            headBinding?.commentHeader?.scoreProgress2?.let { p -> bindScoreRow(p.progressBar, p.scoreText, p.percentText, commentScoreInfo.fourStarRatio, AppConfig.fourTabs.toString(), AppConfig.fourTabs) }
            headBinding?.commentHeader?.scoreProgress1?.let { p -> bindScoreRow(p.progressBar, p.scoreText, p.percentText, commentScoreInfo.fiveStarRatio, AppConfig.fiveCount.toString(), AppConfig.fiveCount) }
            // When there are fewer than AppConfig.fiveCount comments, rows 1 and 2 are hidden and
            // the title text is shown in their place.
            if (commentScoreInfo.commentCount < AppConfig.fiveCount) {
                headBinding?.commentHeader?.rowLayout2?.visibility = View.GONE
                headBinding?.commentHeader?.rowLayout1?.visibility = View.GONE
                headBinding?.commentHeader?.titleText?.visibility = View.VISIBLE
            }
            headBinding?.commentHeader?.rowLayout3?.visibility = View.VISIBLE
            headBinding?.linearComment?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any successful reply reloads the whole list, keeping the current sortType.
     */
    @Subscribe
    fun onEvent(result: ReplySuccessEvent?) {
        refresh()
    }

    private fun inflateHeadView(): View {
        // The RecyclerView's parent is passed only to supply layout params; attachToRoot is false
        // because the adapter adds the view itself.
        val view = layoutInflater.inflate(R.layout.comment_head_view, baseBinding?.recyclerView?.parent as ViewGroup, false)
        headBinding = DataBindingUtil.bind(view)
        return view
    }

    private fun setupTabClickListeners() {
        headBinding?.tvDefault?.throttleClick {
            highlightTab(headBinding?.tvDefault, headBinding?.tvNewest, headBinding?.tvHottest, 1)
        }
        headBinding?.tvNewest?.throttleClick {
            highlightTab(headBinding?.tvNewest, headBinding?.tvDefault, headBinding?.tvHottest,2)
        }
        headBinding?.tvHottest?.throttleClick {
            highlightTab(headBinding?.tvHottest, headBinding?.tvDefault, headBinding?.tvNewest,3)
        }
    }

    /**
     * Colours the chosen tab with main_color and the other two grey, stores position as the sort
     * type and reloads the list. For example, tapping tvNewest stores sortType 2. Nothing happens
     * while the fragment has no context.
     */
    private fun highlightTab(
        selectedTab: TextView?,
        tab2: TextView?,
        tab3: TextView?,
        position: Int
    ) {
        context?.let {
            selectedTab?.setTextColor(ContextCompat.getColor(it, R.color.main_color))
            tab2?.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
            tab3?.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
            viewModel.sortType = position
            refresh()
        }
    }

    /**
     * Sets the star label, the bar value and colour, and the percent text. The ratio with "%"
     * removed must parse as an Int: "42%" gives progress 42. A null or empty ratio sets progress
     * to AppConfig.pageIndex.
     */
    private fun bindScoreRow(pb: ProgressBar?, starTv: TextView?, percentTv: TextView?, ratio: String?, star: String, no: Int){
        starTv?.text = star
        if (ratio.isNullOrEmpty()) pb?.progress = AppConfig.pageIndex else pb?.progress = ratio.replace("%", "").toInt()
        setProgressColor(pb, no)
        percentTv?.text = ratio
    }

    // 设置不同的进度条颜色
    private fun setProgressColor(progressBar: ProgressBar?, score: Int) {
        // A score above AppConfig.pageIndex picks drawable score - 1, so scores 1 to 5 map to the
        // five drawables in order. Any other score clears the progress drawable.
        if (score > AppConfig.pageIndex) {
            val progressDrawable = intArrayOf(
                R.drawable.bm_progress_drawable,
                R.drawable.bm_progress_drawable_two,
                R.drawable.bm_progress_drawable_three,
                R.drawable.bm_progress_drawable_four,
                R.drawable.bm_progress_drawable_five
            )
            // Without the isAdded check, a fragment that has been detached could resolve the
            // drawable against a stale context.
            if (isAdded)
                progressBar?.progressDrawable = this@AppDetailsCommentFragment.context?.let { ContextCompat.getDrawable(it, progressDrawable[score - 1]) }
        } else {
            progressBar?.progressDrawable = null
        }
    }

    private fun openComment(comment: CommentListInfo, position: Int) {
        // Opening details needs both a logged-in flag and a non-null token; otherwise the login
        // route is opened.
        if (SystemUserCache.accessor.getInstance()?.isLoginStatus == true && SystemUserCache.accessor.getInstance()?.token != null) {
            val intent = Intent(context, CommentDetailsActivity::class.java)
            val bundle = Bundle()
            // The target id is passed as a String, while the other ids are passed as Ints.
            bundle.putString("appId", comment.targetId.toString())
            bundle.putInt("commentId", comment.id)
            bundle.putInt("position", position)
            bundle.putInt("isPraise", comment.praise)
            bundle.putInt("whetherBiu", comment.whetherBiu)
            // If there is no comment reward or no amount, AppConfig.pageIndex is sent instead.
            bundle.putInt("rewardPoints", comment.commentReward?.amount?:AppConfig.pageIndex)
            bundle.putBoolean("isThematic", false)
            bundle.putBoolean("h5GameFlag", isHGame)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            RouterNavigator.navigate("/userCenter/LoginActivity")
        }
    }

    private fun request() {
        // Basic request params plus "id" set to gameId, so this must run after lazyInit has read
        // the arguments.
        val params = RequestParams.buildBasicParams(
            context
        )
        params["id"] = gameId
        viewModel.appStatistics(params)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds only CommentListInfo, which is true for the adapter
        // built in createAdapter.
        val commentInfo = adapter.data[position] as CommentListInfo
        openComment(commentInfo, position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val commentInfo = adapter.data[position] as CommentListInfo
        when (view.id) {
            R.id.comment_item_reply_img, R.id.tv_view_all_comments -> {
                openComment(commentInfo, position)
            }
            R.id.comment_item_report -> {
                // Guest users get no report screen; the click is dropped.
                if (SystemUserCache.accessor.isGuestUser()) {
                    return
                }
                startActivity(
                    Intent(
                        activity,
                        CommentReportActivity::class.java
                    ).putExtra("commentId", commentInfo.id).putExtra("targetUserId", commentInfo.userId)
                )
            }
        }
    }


    /**
     * 刷新列表
     */
    @Subscribe(sticky = true)
    fun refreshAdapter(addCommentEvent: RefreshCommentEvent) {
        // Removing the sticky event right away keeps it from being delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(addCommentEvent)
        if (addCommentEvent.addCommentSize != AppConfig.pageIndex){
            // Adds addCommentSize to the row's reply count, counting from AppConfig.pageIndex when
            // the count is null. For example, 3 replies plus addCommentSize 2 gives 5. The step is
            // skipped when addCommentSize equals AppConfig.pageIndex.
            commentAdapter?.data?.get(addCommentEvent.position)?.commentCount?.replyCount = commentAdapter?.data?.get(addCommentEvent.position)?.commentCount?.replyCount.let {
                if (it == null) {
                    AppConfig.pageIndex + addCommentEvent.addCommentSize
                } else {
                    it + addCommentEvent.addCommentSize
                }
            }
        }
        // The praise count, starting from AppConfig.pageIndex when it is null, rises by one when
        // isHostStar is set.
        commentAdapter?.data?.get(addCommentEvent.position)?.commentCount?.praiseCount = commentAdapter?.data?.get(addCommentEvent.position)?.commentCount?.praiseCount.let {
            if (it == null) {
                AppConfig.pageIndex + if (addCommentEvent.isHostStar) {
                    AppConfig.appMode
                } else {
                    AppConfig.pageIndex
                }
            } else {
                it + if (addCommentEvent.isHostStar) AppConfig.appMode else AppConfig.pageIndex
            }
        }
        // With isHostStar set, praise becomes AppConfig.appMode; otherwise the existing value is
        // kept, or AppConfig.pageIndex if it is null.
        commentAdapter?.data?.get(addCommentEvent.position)?.praise = if (addCommentEvent.isHostStar){
            AppConfig.appMode
        }else{
            commentAdapter?.data?.get(addCommentEvent.position)?.praise?:AppConfig.pageIndex
        }
        // +1 skips the header view
        commentAdapter?.notifyItemChanged(addCommentEvent.position + 1)
    }

}
