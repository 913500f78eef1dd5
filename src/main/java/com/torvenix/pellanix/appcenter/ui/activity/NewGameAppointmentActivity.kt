/*
 * Shows a paged list of upcoming games in which one shared, muted VideoView plays the trailer of
 * the first fully visible row, and lets the user reserve or cancel each game. The base page-load
 * activity drives the list through the refresh layout, recycler view and adapter ids supplied
 * here, while initView wires the sticky date headers, scroll-idle autoplay and recycling of the
 * player when its row detaches. Tapping a row's appointment button either cancels, or reserves
 * after calendar permissions are granted; every emitted network result goes to
 * handleReserveResult, which flips the row's local state and adds or removes a calendar reminder.
 * appId, appName, subscriptionEndTime and selectedPosition are written by the click handler and
 * read later by the permission callback and the result handler, so they always describe the last
 * tapped row.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameAppointmentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.NewTourReservationAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.StickyWithPointerDecoration
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView

import pub.devrel.easypermissions.EasyPermissions

import app.dialog.DialogFactory
import app.util.CalendarHelper
import app.util.ImageLoader
import app.util.RequestParams
import app.util.ToastUtils
import app.core.media.player.util.PlayerUtils

import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 新游预约界面
 */
@Route(path = "/appCenter/NewGameAppointmentActivity")
class NewGameAppointmentActivity :
    BasePageLoadActivity<AppInfoEntity, ActivityNewGameAppointmentBinding>(),
    EasyPermissions.PermissionCallbacks, OnItemChildClickListener {

    /**
     * Assigned only in initViewModel; getViewModel hands the same possibly-null instance to the
     * base class.
     */
    private var viewModel: NewGameAppointmentVM? = null
    /**
     * One player instance for the whole list; playVideoAt moves it into whichever row's
     * player_container should play.
     */
    var videoView: VideoView? = null
    var mController: FullScreenRotateMatchController? = null
    var titleView: TitleView? = null
    private var reservationAdapter: NewTourReservationAdapter? = null
    /**
     * Set by onItemChildClick (0 when the row has no app) and reused by onPermissionsGranted,
     * which has no position of its own.
     */
    private var appId = 0
    private var appName: String? = null
    private var subscriptionEndTime: String? = null
    /**
     * Adapter position of the last tapped appointment button, used to find both the data item and
     * the bound row when a result arrives.
     */
    private var selectedPosition = 0 // 记录当前点击的位置

    companion object {
        // 日历权限请求码
        private const val CALENDAR_PERMISSION_REQUEST_CODE = 123

        // 日历权限列表
        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_appointment_refresh_layout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.new_game_appointment_recycler_view
    }

    override fun getViewModel() = viewModel

    /**
     * Registers this activity for child clicks; the clickable child ids are added later in
     * initView.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        reservationAdapter = NewTourReservationAdapter()
        reservationAdapter?.setOnItemChildClickListener(this)
        return reservationAdapter
    }

    override fun getClassName(): String {
        return getString(R.string.new_game_appointment)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_game_appointment
    }

    override fun initView() {
        super.initView()
        // 设置ActionBar
        initActionBar()
        // 初始化视频播放器
        setupVideoPlayer()

        // An optional "data_id" extra is handed to the view model as its lastId before the first
        // load.
        val id = intent.getStringExtra("data_id")
        id?.let {
            viewModel?.lastId = it
        }
        // Without this registration taps on tv_appointment would not reach onItemChildClick.
        reservationAdapter?.addChildClickViewIds(R.id.tv_appointment)
        binding?.recyclerView?.addItemDecoration(object :
            StickyWithPointerDecoration(this@NewGameAppointmentActivity) {
            // A hotSubscription of 2 takes priority and shows the hot label, the sentinel date
            // shows the coming-soon label, any other date of five or more characters keeps only
            // its last five (a yyyy-MM-dd value gives MM-dd), and a shorter one is used as is.
            override fun getStickyHeaderName(position: Int): String {
                if (reservationAdapter != null && position < (reservationAdapter?.data?.size ?: 0)) {
                    val item = reservationAdapter?.data?.get(position)
                    val date: String? = item?.subscriptionDate
                    return if (item?.hotSubscription == 2) {
                        getString(R.string.hot_appointments)

                    } else if ("2099-01-01" == date) {
                        getString(R.string.coming_soon)
                    } else if (!TextUtils.isEmpty(date)) {
                        (if ((date?.length ?: 0) >= 5) date?.substring(date.length - 5) else date) ?: ""
                    } else {
                        ""
                    }
                }
                // Positions outside the loaded data, or a missing adapter, get an empty header
                // name.
                return ""
            }
        })

        // 当 ViewHolder 因为滑动离开屏幕即将被复用之前，或被从RecyclerView中移除时，会回收视频。
        binding?.recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // Only row roots that are ConstraintLayouts are checked, and the player is released
            // only if this row currently holds it at child index 0 and it is not full screen,
            // because going full screen moves the view out of the list and must not stop playback.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view is ConstraintLayout) {
                    val frameLayout = view.findViewById<FrameLayout>(R.id.player_container)
                    frameLayout?.let {
                        // 确保不是全屏播放时，再释放播放器实例，回收 SurfaceView
                        if (it.getChildAt(0) == videoView) {
                            if (videoView?.isFullScreen == false) {
                                releasePlayer()
                            }
                        }
                    }
                }
            }
        })

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay runs only once scrolling settles, so flinging past rows does not start
                // and release players for each one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    var position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // 如果没找到完全可见的 item，则使用位置 0
                    if (position < 0) position = 0
                    playVideoAt(position)
                }
            }
        })

        // 数据加载完成后，播放第一个视频
        loadCallback = {
            binding?.recyclerView?.postDelayed({
                // The delay gives the RecyclerView time to bind rows after a load; if row 0 has no
                // bound ViewHolder yet, playVideoAt returns without starting playback.
                playVideoAt(0)
            }, 200)
        }
    }

    private fun setupVideoPlayer() {
        videoView = VideoView(this)
        // After a release the player reaches STATE_IDLE; the listener then detaches it from its
        // row and moves the playing position into pendingPosition so onResume can restart that
        // row.
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_IDLE) {
                    PlayerUtils.removeViewFormParent(videoView)
                    pendingPosition = playingPosition
                    playingPosition = -1
                }
            }
        })
        // Playback in the list starts muted.
        videoView?.setMute(true)
        // 设置视频控制器
        mController = FullScreenRotateMatchController(this)
        val errorView = ErrorView(this)
        mController?.addControlComponent(errorView)
        val completeView = CompleteView(this)
        mController?.addControlComponent(completeView)
        // 全屏状态标题
        titleView = TitleView(this)
        mController?.addControlComponent(titleView)
        // 设置视频播放控制器
        mController?.addControlComponent(VodControlView(this))
        mController?.addControlComponent(GestureView(this))
        videoView?.setVideoController(mController)
        // A 16:9 scale type is applied regardless of the video's own aspect ratio.
        videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_16_9)
    }

    /**
     * -1 means nothing is playing; playVideoAt skips a request whose position equals this value.
     */
    var playingPosition = -1 // 正在播放的位置
    /**
     * Position to restart in onResume; -1 means none.
     */
    var pendingPosition = -1 // 准备恢复的位置

    /**
     * An empty list or a request for the row already playing is ignored. Otherwise any current
     * playback is released first, the new URL and title are set, and the call returns without
     * starting playback if the row has no bound ViewHolder, leaving playingPosition at -1 so a
     * later call can retry.
     */
    private fun playVideoAt(position: Int) {
        if (reservationAdapter?.data == null || (reservationAdapter != null && reservationAdapter!!.data.size == 0)) return
        if (playingPosition == position) return
        // 释放原来的视频
        if (playingPosition != -1) {
            releasePlayer()
        }
        // 加载要播放视频的位置
        val data = reservationAdapter?.getItem(position)
        val appVideoEntity = data?.appVideo
        videoView?.setUrl(appVideoEntity?.url)
        titleView?.setTitle(reservationAdapter?.getItem(position)?.app?.name)
        // The cast is nullable, so an unbound row ends the call here rather than throwing.
        val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder? ?: return
        // prepare_view是要显示封面的view
        mController?.addControlComponent(
            holder.getViewOrNull<View>(R.id.prepare_view) as IControlComponent?,
            true
        )
        // 从holder拿到FrameLayout，然后将视频塞到FrameLayout中去播放
        PlayerUtils.removeViewFormParent(videoView)
        // The player is detached from its previous parent before being inserted at index 0, which
        // is the slot the detach listener checks.
        val frameLayout = holder.getViewOrNull<FrameLayout>(R.id.player_container)
        frameLayout?.addView(videoView, 0)
        // Registers the player with the global VideoViewManager under the "new_game" tag.
        VideoViewManager.instance().add(videoView, "new_game") // 接管自动播放
        videoView?.start()
        playingPosition = position
    }

    /**
     * Called on pause, on row detach and before switching rows; it releases the player, leaves
     * full screen if active, resets any non-portrait orientation to unspecified, and clears
     * playingPosition.
     */
    private fun releasePlayer() {
        videoView?.release()
        if (videoView?.isFullScreen == true) {
            videoView?.stopFullScreen()
        }
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        playingPosition = -1
    }

    /**
     * Restarts the row recorded by the state listener when the pause released the player.
     */
    override fun onResume() {
        super.onResume()
        if (pendingPosition != -1) {
            playVideoAt(pendingPosition)
        }
    }

    /**
     * Playback never continues while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(
            R.string.new_game_appointment,
            "#000000"
        )
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(NewGameAppointmentVM::class.java)
    }

    /**
     * The request repeats the reservation that the click handler deferred for the permission
     * prompt, using the appId stored at click time.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (ImageLoader.isContextDestroyed(this)) {
            return
        }
        if (requestCode == CALENDAR_PERMISSION_REQUEST_CODE){
            val params = RequestParams.buildBasicParams(this)
                .apply {
                    put("appId", appId.toString())
                    put("subscriptionType", "1")
                }
            // The result goes through the same handler as a direct reservation, so the row's
            // state, button and calendar event are updated the same way.
            viewModel?.fetchNewGameAppointment(params)?.observe(
                this,
            ) { s -> handleReserveResultFromPermission(s) }

        }

    }

    /**
     * Denial of the calendar request opens a dialog that can send the user to the system settings
     * for this app.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (ImageLoader.isContextDestroyed(this)) {
            return
        }
        if (requestCode == CALENDAR_PERMISSION_REQUEST_CODE){
            DialogFactory.buildInfoDialog(this,getString(R.string.permission_refusal_reminder),
                getString(R.string.permission_tips_content), getString(R.string.cancel),
                getString(R.string.go_to_authorize), object : BmCommonDialog.ViewClickListener {

                    override fun onViewClick(dialog: BmCommonDialog?, itemid: Int) {
                        // Only the click reported with id 3 opens the application details settings
                        // page; any other id just leaves the dialog handling to the dialog itself.
                        if (itemid == 3) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.parse("package:$packageName")
                            }
                            startActivity(intent)
                        }
                    }
                }).show()
        }
        
    }

    /**
     * EasyPermissions learns the outcome only through this forwarding, and then calls
     * onPermissionsGranted or onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 转发权限结果到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A subscription state of 1 sends a cancel request; any other state sends a reservation, but
     * only once both calendar permissions are held, otherwise the request waits for
     * onPermissionsGranted. A row without newAppSubscription only shows a toast that reservations
     * for the game have ended.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_appointment) {
            selectedPosition = position
            val data = reservationAdapter?.data?.get(position)
            // When the row has no app, appId falls back to 0 and appName to null, so no stale
            // values from an earlier tap are reused.
            data?.app?.let {
                appId = it.id
                appName = it.name
            } ?: run {
                appId = 0
                appName = null
            }
            val subscription = data?.newAppSubscription
            if (subscription != null) {
                subscriptionEndTime = subscription.subscriptionEndTime
                val state = subscription.state
                if (state != 1) {
                    // 检查日历权限
                    if (CalendarHelper.INSTANCE.hasCalendarPermission(this)) {
                        // 预订正常流程
                        val params = RequestParams.buildBasicParams(this)
                            .apply {
                                put("appId", appId.toString())
                                put("subscriptionType", "1")
                            }
                        // Each tap adds a new observer to whatever LiveData the view model returns
                        // for this request.
                        viewModel?.fetchNewGameAppointment(params)?.observe(
                            this,
                        ) { s: String -> handleReserveResult(s) }
                    } else {
                        EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.make_an_appointment_tips),
                            CALENDAR_PERMISSION_REQUEST_CODE,
                            *CALENDAR_PERMISSIONS
                        )
                    }
                } else {
                    // 取消订阅的流程
                    val params = RequestParams.buildBasicStringParams(this)
                        .apply {
                            put("appId", appId.toString())
                        }
                    viewModel?.cancelNewGameAppointment(params)?.observe(
                        this,
                    ) { s: String -> handleCancelResult(s) }
                }
            } else {
                ToastUtils.showTip(this, "该游戏已结束预约")
            }
        }
    }



    /**
     * 处理预约结果（区分预约和取消预约）
     * @param s 预约结果字符串
     */
    private fun handleReserveResult(s: String?) {
        // The row at selectedPosition may be scrolled off-screen and have no bound ViewHolder
        // when the result arrives; the data and calendar are still updated then. The result
        // string s is not inspected; any emitted result flips the local state.
        val holder: BaseViewHolder? = binding?.recyclerView?.findViewHolderForAdapterPosition(selectedPosition) as BaseViewHolder?
        
        val tvAppointment = holder?.getViewOrNull<TextView>(R.id.tv_appointment)
        // The toggle is decided by the local state at selectedPosition, not by the server reply:
        // state 1 becomes 2 with the reminder removed, and any other state becomes 1 with a
        // reminder added.
        val adapter = reservationAdapter
        if (adapter != null) {
            val newAppSubscription = adapter.data?.get(selectedPosition)?.newAppSubscription
            newAppSubscription?.let {
                val currentState = it.state
                
                if (currentState == 1) {
                    // 已预约状态且点击时是已预约 → 移除日历提醒
                    tvAppointment?.text = "预约"
                    tvAppointment?.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r14)
                    // Writing the state back into the data item keeps the button correct when the
                    // row is rebound after scrolling.
                    it.state = 2
                    // The removal uses the same title and description as the reminder added below,
                    // so for an appName of "Foo" and appId 42 both calls use the description
                    // "Foo42 - 30分钟后即将首发上线"; if appName is null, no removal happens.
                    appName?.let { name ->
                        CalendarHelper.INSTANCE.removeEvent(this@NewGameAppointmentActivity, name, ("$appName$appId - 30分钟后即将首发上线"))
                    }
                    if (!ImageLoader.isContextDestroyed(this@NewGameAppointmentActivity)) {
                        ToastUtils.showToast(this@NewGameAppointmentActivity, "已取消预约")
                    }
                } else {
                    // 未预约状态且点击时是预约 → 添加日历提醒
                    tvAppointment?.text = getString(R.string.reserved)
                    tvAppointment?.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    it.state = 1
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The reminder is set 30 minutes before subscriptionEndTime and is added
                        // only on API 26 or later, although the state and button change on every
                        // version.
                        CalendarHelper.INSTANCE.addEventWithReminder(this@NewGameAppointmentActivity, appName, ("$appName$appId - 30分钟后即将首发上线"), subscriptionEndTime, 30)
                    }
                    if (!ImageLoader.isContextDestroyed(this@NewGameAppointmentActivity)) {
                        ToastUtils.showToast(this@NewGameAppointmentActivity, "预约成功")
                    }
                }
            }
        }
    }

    /**
     * 处理从权限对话框返回后的结果
     * @param s 预约结果字符串
     */
    private fun handleReserveResultFromPermission(s: String?) {
        // Grants and direct taps share one result path, so a reservation completed after the
        // permission prompt updates the row identically.
        handleReserveResult(s)
    }

    /**
     * 处理取消预约结果
     * @param s 取消预约结果字符串
     */
    private fun handleCancelResult(s: String?) {
        // 直接调用统一的方法
        handleReserveResult(s)
    }
}
