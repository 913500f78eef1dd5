/*
 * Shows a paged list of apps where each row can carry a short video, and plays one muted, looping
 * video at a time inside whichever row is in focus. A single VideoView is built once and then
 * moved between rows. It starts on row 0 after a load, on the first fully visible row when a
 * scroll settles, and on the last played row after resume. It is released when its row scrolls
 * away or the screen pauses. Download progress, exception and delete events are passed to the
 * adapter to refresh rows. Playback state is shared through mCurPos (row now playing) and mLastPos
 * (row to resume), with -1 meaning none.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBraroRiaBinding
import com.torvenix.pellanix.appcenter.ui.adapter.BraroRiaAdapter
import com.torvenix.pellanix.appcenter.vm.AppCommonVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.util.RequestParams
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverPageLoadActivity
import app.core.media.player.util.PlayerUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * ARouter opens this screen by this path string, which differs from the class name.
 */
@Route(path = "/appCenter/BraroRiaMoreActivity")
class BraroRiaListMoreActivity : BaseObserverPageLoadActivity<AppInfoEntity, ActivityBraroRiaBinding>() {
    /**
     * The only player instance; startPlay detaches it from its current parent and adds it into the
     * chosen row's player_container.
     */
    private var mVideoView: VideoView? = null
    private var mController: FullScreenRotateMatchController? = null
    private var mTitleView: TitleView? = null
    private var appCommonVM: AppCommonVM? = null
    private var mAdapter: BraroRiaAdapter? = null
    private var title :String ?= null
    /**
     * Read from the Int extra "manage_dataid" and widened to Long; a missing extra leaves it 0,
     * which is still sent as the request's dataId.
     */
    private var dataId = 0L
    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {
       // Keeps a typed reference so the progress and refresh callbacks can reach BraroRiaAdapter's
       // own methods.
       return BraroRiaAdapter(null).apply { mAdapter = this }
    }

    /**
     * Stays null until initViewModel has assigned appCommonVM.
     */
    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? = appCommonVM

    override fun getClassName(): String = getString(R.string.game_video_page)

    override fun getLayoutId(): Int = R.layout.activity_game_video

    override fun updateProgress(obj: Any?): Int {
        // obj must be an AppInfo or null for this cast to succeed; the return value is always 0.
        mAdapter?.apply { updateProgress(obj as AppInfo?) }
        return 0
    }

    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.apply { refreshItem(appInfo) }
    }

    override fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.apply { refreshItem(appInfo) }
    }

    override fun initView() {
        super.initView()
        title = intent.extras?.getString("title")
        dataId = intent.extras?.getInt("manage_dataid",0)?.toLong() ?: 0L
        // Must run after title is read, because the action bar shows it.
        initActionBar()
        // Created before the listeners below so they can compare rows' children against
        // mVideoView.
        initVideoView()
        binding?.recyclerView?.apply {
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {}
                override fun onChildViewDetachedFromWindow(view: View) {
                    if (view is ConstraintLayout) {
                        val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
                        val childAt = playerContainer?.getChildAt(0)
                        // Only the row actually holding the player releases it, and not while full
                        // screen.
                        if (childAt != null && childAt == mVideoView && mVideoView?.isFullScreen == false) {
                            releaseVideoView()
                        }
                    }
                }
            })


            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The cast requires the list to use a LinearLayoutManager.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstCompleteVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // A row taller than the viewport leaves no completely visible item
                        // (NO_POSITION), so nothing new starts.
                        if (firstCompleteVisiblePos != RecyclerView.NO_POSITION) startPlay(firstCompleteVisiblePos)
                    }
                }
            })
        }
        //数据加载后从第一个条目开始播放
        loadCallback = {
            binding?.recyclerView?.postDelayed({ startPlay(0) }, 200)
        }
    }

    override fun initViewModel() {
        appCommonVM  =  getActivityViewModel(AppCommonVM::class.java)
    }



    override fun loadData() {
        // The list request is issued before the base class's own loading step runs.
        appCommonVM?.requestAppList(getListParams())
        super.loadData()
    }

    private fun getListParams(): MutableMap<String, Any> {
        val params = RequestParams.buildBasicParams(this)
        params["dataId"] = dataId
        // Rows are requested 10 per page.
        params["pageSize"] = 10
        params["pageLocation"] = "videoCategoryList"
        return params
    }


    /**
     * 初始化VideoView
     */
    private fun initVideoView() {
        mVideoView = VideoView(this).apply {
            setOnStateChangeListener(object : xyz.doikki.videoplayer.player.BaseVideoView.SimpleOnStateChangeListener() {
                    override fun onPlayStateChanged(playState: Int) {
                        //监听VideoViewManager释放，重置状态
                        if (playState == xyz.doikki.videoplayer.player.BaseVideoView.STATE_IDLE) {
                            // When the player returns to idle, it leaves its row and the position
                            // is remembered, e.g. playing row 3 gives mLastPos 3 and mCurPos -1,
                            // so onResume restarts row 3.
                            PlayerUtils.removeViewFormParent(mVideoView)
                            mLastPos = mCurPos
                            mCurPos = -1
                        }
                    }
                })
        }
        // Each video is muted and repeats until released.
        mVideoView?.setMute(true)
        mVideoView?.setLooping(true)
        //创建控制器
        mController = FullScreenRotateMatchController(this)

        //准备播放界面
        val prepareView = PrepareView(this)
        mController?.addControlComponent(prepareView)

        //播放完毕界面
        val completeView = CompleteView(this)
        mController?.addControlComponent(completeView)

        //标题界面
        mTitleView = TitleView(this)
        // Held in a field so startPlay can set each row's app name as the title.
        mController?.addControlComponent(mTitleView)

        //错误界面
        mController?.addControlComponent(ErrorView(this))

        //视频控制
        mController?.addControlComponent(VodControlView(this))
        mVideoView?.setVideoController(mController)

        mVideoView?.setScreenScaleType(1)
    }

    /**
     * 释放VideoView
     */
    private fun releaseVideoView() {
        // The player is released first, then taken out of full screen if needed.
        mVideoView?.release()
        if (mVideoView?.isFullScreen == true) {
            mVideoView?.stopFullScreen()
        }
        // Any non-portrait orientation requested, e.g. by full-screen rotation, is cleared back to
        // unspecified.
        if (this@BraroRiaListMoreActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this@BraroRiaListMoreActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // Clearing mCurPos lets a later startPlay on the same row proceed instead of returning
        // early.
        mCurPos = -1
    }

    override fun onPause() {
        super.onPause()
        // Releasing here means playback stops whenever the screen is paused.
        releaseVideoView()
    }


    override fun onResume() {
        super.onResume()
        // -1 means no row has been played and released yet, so nothing resumes.
        if (mLastPos == -1) return
        //恢复上次播放的位置
        startPlay(mLastPos)
    }

    //当前播放的位置
    var mCurPos = -1
    /**
     * Written only by the idle-state listener in initVideoView.
     */
    var mLastPos: Int = -1
    //播放
    private fun startPlay(position: Int) {
        if (mAdapter?.data != null){
            // An empty list gives nothing to play.
            if (mAdapter?.data?.size == 0 && mAdapter != null) {
                return
            }
            // Re-selecting the row already playing is a no-op, which keeps repeated idle scroll
            // events from restarting it.
            if (mCurPos == position) return
            if (mCurPos != -1) {
                //释放上次的VideoView
                releaseVideoView()
            }
            //获取当前点击的item
            val gameJoke = mAdapter?.getItem(position)
            val appVideo = gameJoke?.appVideo
            //设置视频URL
            mVideoView?.setUrl(appVideo?.url)
            //设置标题
            mTitleView?.setTitle(mAdapter?.getItem(position)?.app?.name)
            //获取ViewHolder
            (binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder?)?.let { holder ->
                val controller = holder.getViewOrNull<View>(R.id.prepare_view) as IControlComponent?
                //将视频控制器添加到ListPlayer中，必须添加
                mController?.addControlComponent(controller, true)
                //移除mVideoView
                PlayerUtils.removeViewFormParent(mVideoView)
                //将mVideoView添加到item布局中
                val playerContainer:FrameLayout? = holder.getViewOrNull<FrameLayout>(R.id.player_container)
                                    // Index 0 puts the player beneath the row's other children,
                                    // and the detach listener looks for it at child 0.
                                    playerContainer?.addView(mVideoView, 0)
                //开始播放
                VideoViewManager.instance().add(mVideoView, "new_game")
                // If the row's ViewHolder is not laid out yet, this block is skipped and mCurPos
                // stays unchanged, so a later call can retry.
                mVideoView?.start()
                mCurPos = position
            }

        }

    }

    /**
     * 设置 ActionBar
     */
    private fun initActionBar() {
        // title is null when the launching intent carried no "title" extra.
        binding?.actionBar?.showMiddleTitle(title,R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The back button closes the screen, which also passes through onPause and releases the
        // player.
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }


}
