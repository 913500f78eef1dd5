package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.config.view.ItemState
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.appcenter.BR
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityVipGiftDetailsBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppVipGiftVM
import com.torvenix.pellanix.appcenter.vm.appdetails.VipGiftDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import org.greenrobot.eventbus.EventBus

/**
 * One VIP gift's details, opened from the VIP gift list (AppVipGiftFragment's paid gifts) and the
 * one-yuan zone with "appId", "giftBagId" (ints) and "receive" (whether the user may receive VIP
 * gifts). It shows the server's gift (api/app-surround/v1/gift-bag/vip-bag-detail: the VIP level it
 * needs, its price, content, what is left, dates and the code the user got). Its button has the
 * server check the user's VIP level against the gift (check-vip): a user who qualifies gets a free
 * gift's code (get-cdk, through AppVipGiftVM as the list does) or goes to the payment screen for a
 * paid one; otherwise the server's reason is shown.
 */
class VipGiftDetailsActivity : BmBaseActivity<ActivityVipGiftDetailsBinding>() {

    val viewModel: VipGiftDetailsVM by viewModels()
    val giftViewModel: AppVipGiftVM by viewModels()

    private var appId = 0
    private var giftBagId = 0
    private var gift: GiftBagEntity? = null

    override fun getDataBindingConfig(): ItemState =
        ItemState(getLayoutId(), viewModel).apply { putTag(BR.vm, viewModel) }

    override fun getLayoutId(): Int = R.layout.activity_vip_gift_details

    override fun getClassName(): String? = javaClass.simpleName

    override fun initView() {
        appId = intent.getIntExtra("appId", 0)
        giftBagId = intent.getIntExtra("giftBagId", 0)
        binding?.actionBar?.setMiddleTitle(getString(R.string.gift_details_title))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.buyButton?.throttleClick { buy() }
        binding?.appGiftCopy?.setOnClickListener { copy(gift?.cdk) }
    }

    override fun loadData() {
        val params = RequestParams.buildBasicParams(this)
        params["appId"] = appId
        params["giftBagId"] = giftBagId
        viewModel.vipGiftDetail(params)
    }

    override fun observe() {
        viewModel.getGiftDetail().observe(this) { showGift(it) }
        viewModel.getVipStatus().observe(this) { status ->
            if (status == null) return@observe
            // condition 1: the user's VIP level reaches the gift's; else the server says why not
            if (status.condition != 1) {
                if (!TextUtils.isEmpty(status.text)) ToastUtils.show(this, status.text)
                return@observe
            }
            val bag = gift ?: return@observe
            if (bag.price > 0) {
                val bundle = Bundle()
                bundle.putLong("amount", bag.price)
                bundle.putString("priceStr", bag.priceStr)
                bundle.putInt("giftBagId", bag.id)
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/SecurePaymentActivity")
            } else {
                val params = RequestParams.buildBasicParams(this)
                params["appId"] = appId.toString()
                params["giftBagId"] = giftBagId.toString()
                giftViewModel.getCdk(params)
            }
        }
        giftViewModel.cdkLiveData.observe(this) { entity ->
            if (TextUtils.isEmpty(entity?.cdk)) {
                if (!TextUtils.isEmpty(entity?.msg)) ToastUtils.show(this, entity?.msg)
                return@observe
            }
            EventBus.getDefault().postSticky(ReceiveGiftEvent(ReceiveGiftEvent.TYPE_RECEIVE).apply { isReceived = true })
            loadData()
        }
    }

    private fun showGift(bag: GiftBagEntity?) {
        gift = bag ?: return
        binding?.vipGiftIdentity?.text = getString(R.string.restriction_vip_level, bag.restrictionVipLevel)
        binding?.vipGiftPrice?.text = if (bag.price > 0) bag.priceStr else getString(R.string.vip_gift_free)
        binding?.giftDescMore?.text = bag.introduction
        binding?.itemGiftCount?.text = bag.remainNum.toString()
        binding?.introduceText?.text = bag.remark
        binding?.giftValidate?.text = bag.validityStr
        val received = !TextUtils.isEmpty(bag.cdk)
        binding?.ordinaryGiftLayout?.visibility = if (received) View.VISIBLE else View.GONE
        binding?.appGiftCode?.text = getString(R.string.gift_cdk_label, bag.cdk)
        val open = !received && bag.remainNum > 0
        binding?.buyButton?.text = getString(when {
            received -> R.string.received_gift
            bag.remainNum <= 0 -> R.string.gift_none_left
            else -> R.string.receive_gift
        })
        binding?.buyButton?.isEnabled = open
        binding?.buyButton?.setBackgroundResource(
            if (open) R.drawable.bm_shape_bg_color_theme_r14 else R.drawable.bm_shape_bg_color_c4c4c4_r14)
    }

    private fun buy() {
        if (SystemUserCache.isGuest()) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
            return
        }
        val params = RequestParams.buildBasicParams(this)
        params["giftBagId"] = giftBagId.toString()
        viewModel.checkVip(params)
    }

    private fun copy(cdk: String?) {
        if (TextUtils.isEmpty(cdk)) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("cdk", cdk))
        ToastUtils.show(this, getString(R.string.gift_code_copy_success))
    }
}
