/*
 * Shows a paged list of app entries carrying VIP gift bags for one data id, with a tip header on
 * top and a buy button whose look follows the first gift bag found. On lazy init it requests the
 * user's privilege info, and the observer turns its values into the current VIP value, the total
 * recharge text and the amount still missing to the next level. The recharge dialog reads those
 * three fields later, so they stay null until the privilege data arrives. Gift clicks either open
 * secure payment or that dialog. A purchase-success event opens the bought screen and reloads, and
 * leaving through a dialog button sets a flag that reloads the list on the next resume.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentOneYuanVipListBinding
import com.torvenix.pellanix.appcenter.ui.activity.OneYuanBoughtActivity
import com.torvenix.pellanix.appcenter.ui.adapter.OneYuanColumnAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanColumnVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean

import app.download.task.AppChecks
import app.download.util.CommonUtils
import app.util.ImageLoader
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.UpgradeVipDialog
import app.util.VipDayManager
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache

import java.math.BigDecimal
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OneYuanColumnFragment : BasePageLoadFragment<AppInfoEntity, FragmentOneYuanVipListBinding>() {

    /**
     * Read from the "data_id" argument in lazyInit; stays 0 when no argument was set.
     */
    private var dataId = 0
    private var differenceText: String? = null
    private var currentVipValue: String? = null
    private var totalRechargeText: String? = null
    /**
     * Set by either dialog button before leaving; onResume clears it and reloads once.
     */
    private var needRefresh: Boolean = false

    /**
     * Created with no data; createAdapter attaches the gift click listener before handing it to
     * the base page.
     */
    private val columnAdapter = OneYuanColumnAdapter(null)

    private val viewModel: OneYuanColumnVM by viewModels()

    override fun createViewModel(): OneYuanColumnVM = viewModel

    companion object {
        /**
         * Stores the id under "data_id", the same key lazyInit reads back.
         */
        fun newInstance(dataId: Int): OneYuanColumnFragment {
            val fragment = OneYuanColumnFragment()
            fragment.arguments = Bundle().apply {
                putInt("data_id", dataId)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_one_yuan_vip_list

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        columnAdapter.listener = object : OneYuanColumnAdapter.OnGiftClickListener {
            override fun onGiftClick(entity: VipGiftBagEntity?) {
                entity ?: return
                // Payment opens only when the bag is not received and condition is 1; otherwise
                // condition 0 shows the recharge dialog, even if receiveStatus is 1, and any other
                // case does nothing.
                if (entity.receiveStatus == 1 || entity.condition != 1) {
                    if (entity.condition == 0) {
                        showRechargeDialog()
                    }
                    return
                }
                val bundle = Bundle().apply {
                    putLong("amount", entity.price)
                    putString("priceStr", entity.priceStr)
                    putInt("giftBagId", entity.id)
                }
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/SecurePaymentActivity")
            }
        }
        return columnAdapter
    }

    override fun lazyInit() {
        dataId = arguments?.getInt("data_id", 0) ?: 0
        //一元专区一元VIP礼包
        viewModel.dataId = dataId
        // Falls back to an empty user cache when no user is current, so the request is still
        // built.
        val requestParameter = RequestParams.buildSignedParamsWithContext(
            context,
            SystemUserCache.accessor.current() ?: SystemUserCache()
        )
        //获取用户VIP信息
        viewModel.getAllPrivilege(requestParameter)
        viewModel.privilegeLiveData.observe(this,
            Observer<VipPricilegeBean?> { bean ->
                if (bean != null) {
                    val decimalFormat = DecimalFormat("#.##")
                    var totalVipValue = 0
                    if (bean.userExtend != null) {
                        totalVipValue = bean.userExtend?.vipValue ?: 0
                        // vipValue is divided by 100 and rounded down to two places: 12345 gives
                        // 123.45 and "#.##" prints "123.45", while 12300 prints "123".
                        val totalVipValueAmount: BigDecimal =
                            BigDecimal.valueOf(totalVipValue.toLong())
                                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                        currentVipValue = decimalFormat.format(totalVipValueAmount)
                        totalRechargeText = bean.userExtend?.totalRechargeStr
                    }
                    // The returned level number is then used as a list index, so the entry at that
                    // position is read as the next target.
                    val currentLevel =
                        findCurrentVipLevel(totalVipValue, bean.userVipLevels)

                    // When the level index is past the list end, differenceText keeps its earlier
                    // value, which is null if it was never set.
                    if (bean.userVipLevels != null && currentLevel < (bean.userVipLevels?.size ?: 0)) {
                        val neededAmount = bean.userVipLevels?.get(currentLevel)?.neededAmount ?: 0
                        val currentValueAmount = BigDecimal.valueOf(totalVipValue.toLong())
                            .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                        // With neededAmount 20000 and vipValue 12345 this is 200.00 minus 123.45,
                        // giving "76.55".
                        val difference =
                            BigDecimal.valueOf(neededAmount.toLong()).divide(
                                BigDecimal.valueOf(100),
                                2,
                                BigDecimal.ROUND_DOWN
                            )
                                .subtract(currentValueAmount)

                        differenceText = decimalFormat.format(difference)
                    }
                }
            })
        super.lazyInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in onViewCreated, so the instance stays subscribed
        // across view recreation until destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading so one return from recharge or card purchase
        // triggers one reload.
        if (needRefresh) {
            needRefresh = false
            showLoadingView()
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens per view while unregistration happens in onDestroy, so a recreated
        // view skips registering when the instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 购买成功刷新界面
     */
    @Subscribe fun successfulPurchase(event: VipGiftBuySuccessEvent?) {
        // The order number is added only when the event is non-null; the list is reloaded after
        // the bought screen is started.
        val intent = Intent(activity, OneYuanBoughtActivity::class.java)
        event?.let {
            intent.putExtra("bmbOrderNo", it.bmbOrderNo)
        }
        startActivity(intent)
        showLoadingView()
        refresh()
    }

    override fun showData(
        isFirstPageData: Boolean,
        list: List<AppInfoEntity>?
    ) {

        // All headers are removed before adding a new one so repeated pages never stack headers;
        // skipped when the context is destroyed.
        if (!ImageLoader.isContextDestroyed(context)) {
            columnAdapter.removeAllHeaderView()

            val headerView = createHeaderView()
            headerView?.let { columnAdapter.addHeaderView(it) }
        }

        super.showData(isFirstPageData, list)

        //设置按钮状态
        if (list != null && isFirstPageData) {
            if (AppChecks.isNotEmpty(list)) {
                // Uses the first entry with gift bags and its first bag; if no entry has any, the
                // button keeps its previous state, but the data is already shown.
                val giftEntity = list.find { AppChecks.isNotEmpty(it.vipGiftBags) } ?: return
                val vipGiftBags = giftEntity.vipGiftBags
                updateActionButton(
                    vipGiftBags?.get(0)?.condition ?: 0,
                    vipGiftBags?.get(0)?.text
                )
            }
        }
    }

    private fun createHeaderView(): View? {
        if (!ImageLoader.isContextDestroyed(activity)) {
            val headerView = View.inflate(context, R.layout.item_one_yuan_vip_gift_head, null)
            val headText = headerView.findViewById<TextView>(R.id.tv_one_yuan_head_content)
            headText.text = CommonUtils.htmlToSpanned(getString(R.string.one_special_tips))
            return headerView
        }
        return null
    }

    /**
     * Codes follow the inline note; any other condition still sets the text but leaves visibility
     * and background as they were.
     */
    private fun updateActionButton(condition: Int, text: String?) {
        val binding = baseBinding

        val tvBuy = binding?.tvOneYuanVip
        tvBuy?.text = text
        when (condition) {
            //	(0-不满足购买条件，1-满足购买条件，2-已领取)
            0 -> {
                tvBuy?.visibility = View.VISIBLE
                tvBuy?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)

            }
            1 -> {
                tvBuy?.visibility = View.GONE
            }
            2 -> {
                tvBuy?.visibility = View.VISIBLE
                tvBuy?.setBackgroundResource(R.drawable.bm_shape_bg_color_dddddd_r22)
            }
        }

        // The click listener is replaced on each call and acts only when the current condition is
        // 0.
        tvBuy?.setOnClickListener { v ->
            if (condition == 0) {
                showRechargeDialog()
            }
        }
    }

    /**
     * Returns the highest level whose neededAmount is at most the user's value, or 0 when the list
     * is null, empty or no level is reached. With levels 1 at 1000, 2 at 5000 and 3 at 20000, a
     * value of 12345 gives 2.
     */
    private fun findCurrentVipLevel(
        userVipValue: Int,
        vipLevelList: List<VipPricilegeBean.UserVipLevelsEntity?>?
    ): Int {
        var currentVipLevel = 0
        vipLevelList?.let {
            for (item in vipLevelList) {
                if (userVipValue >= item!!.neededAmount && currentVipLevel < item.level) {
                    currentVipLevel = item.level
                }
            }
        }
        return currentVipLevel
    }

    /**
     * Shared by the cancel button; it only dismisses, so no refresh is flagged.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * 显示充值弹窗
     */
    private fun showRechargeDialog() {
        // Without a context the builder is null and the whole safe-call chain below is skipped, so
        // no dialog shows.
        val dialog = context?.let { UpgradeVipDialog.Builder(it) }
        val mUserInfo = SystemUserCache.accessor.current()
        dialog
            ?.setAvatarUrl(mUserInfo?.headUrl)
            ?.setNickname(mUserInfo?.nickname)
            ?.setCumulativeRecharge(CommonUtils.htmlToSpanned(String.format(getString(R.string.cumulative_recharge),
                totalRechargeText, currentVipValue)),
                currentVipValue)
            ?.setUpgradeVip("购买VIP专享礼包特权", differenceText)
            ?.setBuyCardListener(object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Flagged before leaving so the list reloads when the user comes back.
                    needRefresh = true
                    JumpRouter.openJumpUrl(context, BmConstants.BMB_URL, null)
                    dialog?.dismiss()
                }
            })
            ?.setRechargeListener(object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    needRefresh = true
                    dialog?.dismiss()
                    val bundle = Bundle()
                    val uINewUtils = VipDayManager()
                    // While the VipDayManager activity is active the growth value is computed from
                    // currentVipValue; otherwise the missing amount from the privilege observer is
                    // passed.
                    if (uINewUtils.isActivityActive()) {
                        bundle.putString("growthValue",
                            uINewUtils.getRemainingValue(currentVipValue))
                    } else {
                        bundle.putString("growthValue", differenceText)
                    }
                    RouterNavigator.navigateWithBundle(bundle, "/userCenter/BmRechargeActivity")
                }
            })
            ?.setCancelListener(DismissClickListener)
            ?.create()
            ?.show()
    }
}
