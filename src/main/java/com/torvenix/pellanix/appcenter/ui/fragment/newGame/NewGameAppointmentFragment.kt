/*
 * Shows a paged list of upcoming games that users can book or un-book, with sticky date headers
 * over the rows. The paging base class gets its adapter and view model from createAdapter and
 * createViewModel, so initViewModel must run before createViewModel. Tapping a row's appointment
 * button stores that row's details in fields. It then sends a cancel request, or a subscribe
 * request after calendar permission is granted. Each result comes back through a LiveData observer
 * to updateAppointmentButton, which flips the row's subscription state, restyles the button, adds
 * or removes a calendar reminder and shows a toast.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameAppointmentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.NewGameAppointmentAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.widget.StickyDecoration

import pub.devrel.easypermissions.EasyPermissions

import app.dialog.DialogFactory
import app.util.CalendarHelper
import app.util.ImageLoader
import app.util.RequestParams
import app.util.ToastUtils

//新游预约
class NewGameAppointmentFragment :
        BasePageLoadFragment<AppInfoEntity, FragmentNewGameAppointmentBinding>(),
        EasyPermissions.PermissionCallbacks, OnItemChildClickListener {
    /**
     * The list adapter given to the paging base; the sticky header and click handlers also read
     * row data from it.
     */
    private var appointmentAdapter: NewGameAppointmentAdapter? = null
    private var dataId: String? = null
    /**
     * appId, appName, subscriptionEndTime and clickedPosition describe the latest button click;
     * result observers and the permission callback read them later, so a new click replaces the
     * values a pending request will use.
     */
    private var appId = 0
    private var appName: String? = null
    private var subscriptionEndTime: String? = null
    private var clickedPosition = 0
    /**
     * Stays null until initViewModel runs.
     */
    private var viewModel: NewGameAppointmentVM? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_appointment
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_appointment_refresh_layout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.new_game_appointment_recycler_view
    }

    /**
     * Registers this fragment as the child-click listener; the cast is needed because the adapter
     * is declared with its own generic type.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        appointmentAdapter = NewGameAppointmentAdapter()
        appointmentAdapter?.setOnItemChildClickListener(this)
        @Suppress("UNCHECKED_CAST")
        return appointmentAdapter as BaseQuickAdapter<AppInfoEntity, BaseViewHolder>?
    }

    /**
     * Returns null unless initViewModel has already stored the view model.
     */
    override fun createViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    override fun initView() {
        if (arguments != null) {
            // The id passed to newInstance becomes the view model's lastId.
            dataId = requireArguments().getString(DATA_ID_KEY)
            viewModel?.lastId = dataId
        }
        // Only clicks on the tv_appointment child reach onItemChildClick.
        appointmentAdapter?.addChildClickViewIds(R.id.tv_appointment)
        baseBinding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
            // Header text is chosen in this order: "hot" when hotSubscription is 2, "coming soon"
            // for the fixed placeholder date, otherwise the date's last five characters.
            override fun getStickyHeaderName(position: Int): String {
                var name = ""
                // Positions past the data, such as footer rows, get an empty header name.
                if (appointmentAdapter != null && position < appointmentAdapter!!.data.size) {
                    val appInfoEntity = appointmentAdapter!!.data[position]!!
                    val subscriptionDate = appInfoEntity.subscriptionDate
                    if (appInfoEntity.hotSubscription == 2) {
                        name = getString(R.string.hot_appointments)
                    } else if ("2099-01-01" == subscriptionDate) {
                        name = getString(R.string.coming_soon)
                    } else if (!TextUtils.isEmpty(subscriptionDate) && subscriptionDate != null) {
                        // A "yyyy-MM-dd" string such as "yyyy-06-15" becomes "06-15"; strings
                        // shorter than five characters are shown whole.
                        name = if (subscriptionDate.length >= 5) {
                            subscriptionDate.substring(subscriptionDate.length - 5)
                        } else {
                            subscriptionDate
                        }
                    }
                }
                return name
            }
        })
    }

    override fun initViewModel() {
        viewModel =
                getFragmentViewModel<NewGameAppointmentVM>(NewGameAppointmentVM::class.java)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_appointment) {
            clickedPosition = position
            val appInfoEntity = this.appointmentAdapter?.data?.get(position)
            if (appInfoEntity?.app != null) {
                // A missing app or app id falls back to 0.
                appId = appInfoEntity.app?.id?:0
                appName = appInfoEntity.app?.name
            } else {
                appId = 0
                appName = null
            }
            if (appInfoEntity?.newAppSubscription != null) {
                subscriptionEndTime = appInfoEntity.newAppSubscription?.subscriptionEndTime
                val state = appInfoEntity.newAppSubscription?.state

                // State 1 means the row is already booked, so the click cancels it; cancelling
                // needs no calendar permission.
                if (state == 1) {
                    val params = RequestParams.buildBasicStringParams(context)
                    params["appId"] = appId.toString()
                    viewModel?.cancelNewGameAppointment(params)?.observe(this) { result: String -> onCancelResult(result) }
                    return
                }

                // Booking writes a calendar reminder, so permission is checked first. Without it,
                // EasyPermissions asks for both calendar permissions, and onPermissionsGranted
                // sends the same subscribe request.
                if (CalendarHelper.INSTANCE.hasCalendarPermission(context)) {
                    val params = RequestParams.buildBasicParams(context)
                    params["appId"] = appId.toString()
                    params["subscriptionType"] = "1"
                    viewModel?.fetchNewGameAppointment(params)?.observe(this) { result: String -> onSubscribeResult(result) }
                } else {
                    val perm = getString(R.string.make_an_appointment_tips)
                    EasyPermissions.requestPermissions(
                        this,
                        perm,
                        REQUEST_CODE_CALENDAR,
                        *CALENDAR_PERMISSIONS
                    )
                }
            } else {
                // Rows without a subscription record only show a tip.
                ToastUtils.showTip(context, "该游戏已结束预约")
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun handleCancelResult(result: String) {
        updateAppointmentButton(result)
    }

    private fun handleSubscribeResult(result: String) {
        updateAppointmentButton(result)
    }

    /**
     * The toggle follows the state stored on the clicked row, not the result text. For example,
     * state 1 becomes 2 (cancelled), and any other state becomes 1 (booked).
     */
    private fun updateAppointmentButton(result: String) {
        // The clicked row may be scrolled off-screen and have no bound view holder when the result
        // arrives; the data and calendar are still updated then.
        val viewHolder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as BaseViewHolder?
        val tvButton = viewHolder?.getViewOrNull<TextView>(R.id.tv_appointment)
        if (appointmentAdapter != null) {
            val info = appointmentAdapter?.data?.get(clickedPosition)
            if (info?.newAppSubscription != null) {
                val subscription = info.newAppSubscription
                if (subscription?.state == 1) {
                    tvButton?.text = "预约"
                    tvButton?.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r14)
                    // Setting state 2 makes the next click on this row subscribe again.
                    subscription.state = 2
                    // The event is removed using the same title and "name + appId + suffix"
                    // description that the booking branch adds, so the two strings must stay
                    // identical.
                    appName?.let {name ->
                        CalendarHelper.INSTANCE.removeEvent(context, name, name + appId + " - 30分钟后即将首发上线")
                    }
                    if (!ImageLoader.isContextDestroyed(context)) {
                        ToastUtils.showToast(
                            context,
                            "已取消预约"
                        )
                    }
                } else {
                    tvButton?.text = getString(R.string.reserved)
                    tvButton?.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    if(subscription != null){
                        subscription.state = 1
                    }
                    // Below API 26 no calendar event is added, but the state and button still
                    // switch to booked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.INSTANCE.addEventWithReminder(
                            context,
                            appName,
                            appName + appId + " - 30分钟后即将首发上线",
                            subscriptionEndTime,
                            30
                        )
                    }
                    // Toasts are skipped when the context is already destroyed.
                    if (!ImageLoader.isContextDestroyed(context)) {
                        ToastUtils.showToast(
                            context,
                            "预约成功"
                        )
                    }
                }
            }
        }
    }

    /**
     * Continues a booking that was waiting for permission, using the appId saved from the click.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (!ImageLoader.isContextDestroyed(context) && requestCode == REQUEST_CODE_CALENDAR) {
            val params = RequestParams.buildBasicParams(context)
            params["appId"] = appId.toString()
            params["subscriptionType"] = "1"
            viewModel?.fetchNewGameAppointment(params)?.observe(this) { result: String -> onPermissionSubscribeResult(result) }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (!ImageLoader.isContextDestroyed(context) && requestCode == REQUEST_CODE_CALENDAR) {
            // Explains why calendar access is needed and offers a shortcut to the app's system
            // settings.
            context?.let { ctx ->
                DialogFactory.buildInfoDialog(
                    ctx,
                    getString(R.string.permission_refusal_reminder),
                    getString(R.string.permission_tips_content),
                    getString(R.string.cancel),
                    getString(R.string.go_to_authorize),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialogFragment: BmCommonDialog?, id: Int) {
                            // Click id 3 opens the app's details screen in system settings.
                            if (id == 3) {
                                // 跳转到应用的系统设置界面
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:" + context?.packageName)
                                startActivity(intent)
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * onSubscribeResult, onCancelResult and onPermissionSubscribeResult are observer targets that
     * all end in updateAppointmentButton.
     */
    fun onSubscribeResult(result: String) {
        handleSubscribeResult(result)
    }

    fun onCancelResult(result: String) {
        handleCancelResult(result)
    }

    fun onPermissionSubscribeResult(result: String) {
        handleSubscribeResult(result)
    }

    companion object {
        private const val DATA_ID_KEY = "data_id"
        private const val REQUEST_CODE_CALENDAR = 123
        private const val STATE_RESERVED = 2
        private const val PAGE_SIZE = 10

        /**
         * Read and write calendar access are requested together because the reminder is both added
         * and removed.
         */
        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        /**
         * Stores dataId in the arguments bundle, where initView reads it back.
         */
        fun newInstance(dataId: String?): NewGameAppointmentFragment {
            val fragment = NewGameAppointmentFragment()
            val bundle = Bundle()
            bundle.putString(DATA_ID_KEY, dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
