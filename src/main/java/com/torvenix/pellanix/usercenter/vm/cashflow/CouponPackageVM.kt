package com.torvenix.pellanix.usercenter.vm.cashflow

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.util.RouterNavigator
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.bean.cashflow.VouchersCountBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The coupon package (卡券包): one instance a tab, each listing the user's cards and vouchers in one
 * state (flag "1" usable, "2" used up, "3" expired); the activity's own instance answers its two
 * bottom texts.
 */
class CouponPackageVM : BaseViewModel() {
    val repo: MineRepo by lazy { MineRepo() }

    /** The tab's state, sent as "flag" and handed on to the "view all" pages. */
    val flag = MutableLiveData<String>()

    /** Whether the tab's cards can still be used (the "view all" pages' "status"). */
    val available = MutableLiveData<Boolean>()

    /** The tab's first page of cards and vouchers; null when the request failed. */
    val cardWrapData = MutableLiveData<CardWrapBean?>()

    val vouchersCount = MutableLiveData<VouchersCountBean?>()

    fun requestCardWrap(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCardVoucher(params).catch {
                handlerError(it)
                cardWrapData.postValue(null)
            }.collect { cardWrapData.postValue(it) }
        }
    }

    fun loadVouchersCount(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getVoucherCount(params).catch {
                handlerError(it)
                vouchersCount.postValue(null)
            }.collect { vouchersCount.postValue(it) }
        }
    }

    /** "View all" of the cards: every card of this tab's state. */
    fun onCardHeaderClick(view: View) {
        view.context.startActivity(
            Intent(view.context, AllBmBeanCardActivity::class.java)
                .putExtra("flag", flag.value).putExtra("status", available.value == true)
        )
    }

    /** "View all" of the vouchers. */
    fun onCouponHeaderClick(view: View) {
        view.context.startActivity(
            Intent(view.context, AllCashCouponActivity::class.java)
                .putExtra("flag", flag.value).putExtra("status", available.value == true)
        )
    }

    /** The card and voucher rules. */
    fun couponRule(view: View) {
        openWeb(AppConfig.cardIntroH5Url, view.context.getString(R.string.description_card_voucher))
    }

    /** The bottom button: where cards are bought. */
    fun toUse(view: View) {
        openWeb(BmConstants.PURCHASE_MONTHLY_CARD, (view as? android.widget.TextView)?.text?.toString())
    }

    private fun openWeb(url: String?, title: String?) {
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title", title)
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }
}
