/*
 * Shows a paged list of transaction items (AtHomeBean) for one game, plus optional promotional
 * banners configured from a JSON string stored in preferences. The overrides give
 * BasePageLoadFragment its layout, its refresh and list view ids, its adapter and its view model.
 * The game id passes from getInstance's arguments into the view model during initView. A tapped
 * item opens the order details page if the current user owns it, and the commodity page otherwise.
 * EventBus registration happens in initView and is undone in onDestroy, so onTreasureClose gets
 * TreasureCloseEvent only between those two calls.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.loadmore.AdapterHelper
import app.util.AdapterProviderHolder
import app.util.DisplayUtils
import app.util.GsonHolder
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.PreferenceHelper
import app.util.RouterNavigator
import app.util.StatisticsUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTransactionBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsTransactionVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.utils.withArguments
import com.torvenix.basecommonres.view.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppDetailsTransactionFragment : BasePageLoadFragment<AtHomeBean, FragmentAppDetailsTransactionBinding>() {

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout
    override fun getRecyclerViewId(): Int = R.id.recyclerView

    private val viewModel: AppDetailsTransactionVM by viewModels()

    /**
     * Set in initView only when an adapter provider exists, otherwise it stays null.
     * onTreasureClose passes good numbers to it.
     */
    var transactionHelper: AdapterHelper? = null

    companion object {
        /**
         * The id is stored under "gameId", the key initView reads back into the view model.
         */
        fun getInstance(gameId: Long) : AppDetailsTransactionFragment {
            return AppDetailsTransactionFragment().withArguments {
                it.putLong("gameId", gameId)
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<AtHomeBean, BaseViewHolder>? {
        // With no provider, adapter keeps whatever value it already had, and a click listener is
        // attached only if that value is non-null.
        AdapterProviderHolder.provider()?.let {
            adapter = it.createAdapter(context)
        }
        adapter?.let { mAdapter ->
            mAdapter.setOnItemClickListener { _, _, position ->
                val item: AtHomeBean = mAdapter.getItem(position)
                // Taps are ignored while no system user is cached.
                val userId = SystemUserCache.getSystemUserCache()?.userId ?: return@setOnItemClickListener
                // The seller opens their own order details, everyone else opens the commodity page
                val isMineGoods: Boolean = item.userId == userId
                if (isMineGoods) {
                    val bundle = Bundle()
                    bundle.putString("id", item.id.toString())
                    // An empty clinchTime means the item is not yet clinched and opens with status
                    // "2" and no order number. A non-empty clinchTime passes orderNo with status
                    // "4".
                    if (TextUtils.isEmpty(item.clinchTime)) {
                        bundle.putString("status", "2")
                    } else {
                        bundle.putString("orderNo", item.orderNo)
                        bundle.putString("status", "4")
                    }
                    bundle.putBoolean("transactionIn", true)

                    RouterNavigator.navigateWithBundle(bundle, "/transaction/TransactionDetailsActivity")
                } else {
                    // Other users' items are opened by goodsId rather than id, with the game id
                    // taken from the view model.
                    val bundle = Bundle()
                    bundle.putLong("game_id", viewModel.gameId)
                    bundle.putString("id", item.goodsId.toString())
                    // For example, a clinchTime of "" gives is_clinch false.
                    bundle.putBoolean("is_clinch", !TextUtils.isEmpty(item.clinchTime))
                    bundle.putBoolean("title", true)

                    RouterNavigator.navigateWithBundle(bundle, "/transaction/CommodityDetailsActivity")
                }
            }
        }
        return adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_details_transaction
    }

    override fun initView() {

        // Pull-to-refresh is disabled. Reloading goes through the LoadSir reload listener instead,
        // which shows LoadingCallback and then calls refresh.
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        setLoadService(LoadSir.getDefault().register(baseBinding?.refreshLayout, Callback.OnReloadListener {
            getLoadService()?.showCallback(LoadingCallback::class.java)
            refresh()
        }))
        // A missing argument, or missing arguments, both give game id 0.
        viewModel.gameId = arguments?.getLong("gameId") ?: 0
        viewModel.sortField = "price"
        AdapterProviderHolder.provider()?.let {
            transactionHelper = it.createEmptyView(context)
        }

        EventBus.getDefault().register(this)

        // An empty preference skips the whole banner section. A JSON parse failure yields null,
        // which also skips it.
        val atvJson = PreferenceHelper.getString("bm_anniversary_config")
        if (atvJson.isNotEmpty()) {
            var atvData: Map<String?,String?>? = try {
                GsonHolder.gson.fromJson(atvJson, object : TypeToken<Map<String?, String?>?>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            atvData?.let { map ->
                if (!TextUtils.isEmpty(map["activity_banner_url"])) {
                    // A missing or unparseable height falls back to 0f, which gives linearAdv zero
                    // height. For example, "120" becomes 120, which dpToPxValue converts for the
                    // layout params.
                    val adHeight = CommonUtils.INSTANCE.parseFloatOrDefault(map["activity_banner_height"], 0f)
                    baseBinding?.rlAnniversaryActivity?.visibility = View.VISIBLE
                    context?.let { ctx ->
                        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.INSTANCE.dpToPxValue(ctx, adHeight))
                        baseBinding?.linearAdv?.layoutParams = lp
                    }
                    ImageLoader2.loadRoundImage(context, map["activity_banner_url"], baseBinding?.ivAnniversaryBg,20)
                } else {
                    baseBinding?.rlAnniversaryActivity?.visibility = View.GONE
                }

                // The second banner is shown or hidden independently of the first.
                if (!TextUtils.isEmpty(map["activity_banner_url_2"])) {
                    ImageLoader2.loadRoundImage(context, map["activity_banner_url_2"], baseBinding?.ivAnniversaryTwoBg,20)
                    baseBinding?.ivAnniversaryTwoBg?.visibility = View.VISIBLE
                } else {
                    baseBinding?.ivAnniversaryTwoBg?.visibility = View.GONE
                }

                // This text is only ever made visible here and never hidden, so when the content
                // is empty its visibility comes from the layout.
                if(!TextUtils.isEmpty(map["activity_buy_page_content"])){
                    baseBinding?.tvAnniversaryTransBean?.text = map["activity_buy_page_content"]
                    baseBinding?.tvAnniversaryTransBean?.visibility = View.VISIBLE
                }
                // Both click handlers are attached even when their images are hidden. Each logs a
                // statistics event and opens the jump URL paired with its banner.
                baseBinding?.ivAnniversaryBg?.clickNoRepeat {
                    StatisticsUtils.onEvent(context, "交易页", "交易广告图")
                    JumpRouter.openJumpUrl(context,map["activity_jump_url"],null)
                }
                baseBinding?.ivAnniversaryTwoBg?.clickNoRepeat {
                    StatisticsUtils.onEvent(context, "交易页", "交易广告图二")
                    JumpRouter.openJumpUrl(context,map["activity_jump_url_2"],null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initView, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    @Throws(InterruptedException::class)
    fun onTreasureClose(event: TreasureCloseEvent) {
        // The emptiness check is what makes the !! below non-null. With no transactionHelper, the
        // event is dropped.
        if (!TextUtils.isEmpty(event.goodNo)) {
            transactionHelper?.let { it.waitFor(event.goodNo!!) }
        }
    }

    /**
     * Returns the same lazily created instance that initView configures.
     */
    override fun createViewModel() = viewModel

}
