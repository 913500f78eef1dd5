/*
 * Shows a screen of up to four tabs whose names and target ids come from a server response, and
 * puts the chosen tab's content in a child fragment inside fragment_container. lazyInit sets up
 * click listeners and a LoadSir wrapper, shows loading, then calls request, which asks
 * ZeroYuanZoneVM for tab status. The observer shows or hides the tab bar and passes the list to
 * bindTabData, which stores one id per tab and opens the first tab's content. Tab clicks read
 * those stored ids, so they use whatever the latest response set, or 0 before any response. The
 * retry listener on the error and empty pages runs request again.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanZoneBinding
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanZoneVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import app.util.RequestParams
import app.util.StatisticsUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Create it through newInstance so that title and specialCode are in its arguments; initView reads
 * them from there.
 */
class ZeroYuanZoneFragment : LazyVmFragment<FragmentZeroYuanZoneBinding?>(),
    View.OnClickListener {
    private var title: String? = null
    private var specialCode: String? = null
    /**
     * The four ids stay 0 until bindTabData finds a matching entry, and a tab clicked before that
     * passes 0 to its child fragment.
     */
    private var zeroRegionTagId = 0
    private var zeroRegionColumnId = 0
    private var oneRegionCategoryId = 0
    private var oneRegionColumnId = 0
    /**
     * Set only from a one-region entry of type "category"; stays null if the response has none.
     */
    private var featurePropertyIds: IntArray? = null
    /**
     * Null until initView registers it, so the safe calls on it do nothing before then.
     */
    private var loadService: LoadService<*>? = null
    private var zoneViewModel: ZeroYuanZoneVM? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_zone
    }

    override fun initViewModel() {
        super.initViewModel()
        // request reads zoneViewModel; while it is null, request returns without observing
        // anything and the loading page stays.
        zoneViewModel = getFragmentViewModel(ZeroYuanZoneVM::class.java)
    }

    override fun lazyInit() {
        // initView has to run first, because it registers loadService, which the next line uses.
        initView()
        loadService?.showCallback(LoadingCallback::class.java)
        request()
    }

    private fun initView() {
        title = arguments?.getString(TITLE_KEY)
        specialCode = arguments?.getString(SPECIAL_CODE_KEY)
        baseBinding?.tvTabFirst?.setOnClickListener(this)
        baseBinding?.tvTabSecond?.setOnClickListener(this)
        baseBinding?.tvTabThird?.setOnClickListener(this)
        baseBinding?.tvTabFourth?.setOnClickListener(this)
        // Wraps llParent so that the loading, empty and error pages cover it; the retry listener
        // shows loading again and repeats the whole request.
        loadService = LoadSir.getDefault().register(
            baseBinding?.llParent,
            Callback.OnReloadListener {
                loadService?.showCallback(LoadingCallback::class.java)
                request()
            })
    }

    /**
     * Every branch follows the same steps: it gives the clicked tab the white rounded background,
     * clears the other three, replaces the current child fragment with that tab's content and
     * reports the click with the title, or "" if there is none, and the tab's label string.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.tv_tab_first -> {
                baseBinding?.tvTabFirst?.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvTabSecond?.background = null
                baseBinding?.tvTabThird?.background = null
                baseBinding?.tvTabFourth?.background = null
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        ZeroYuanTagFragment.Companion.newInstance(zeroRegionTagId)
                    ).commit()
                StatisticsUtils.reportClick(
                    view.context,
                    title ?: "",
                    getString(R.string.get_card_have_fun)
                )
            }
            R.id.tv_tab_second -> {
                baseBinding?.tvTabSecond?.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvTabFirst?.background = null
                baseBinding?.tvTabThird?.background = null
                baseBinding?.tvTabFourth?.background = null
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        ZeroYuanColumnFragment.Companion.newInstance(zeroRegionColumnId)
                    ).commit()
                StatisticsUtils.reportClick(
                    view.context,
                    title ?: "",
                    getString(R.string.game_card_have_fun)
                )
            }
            R.id.tv_tab_third -> {
                baseBinding?.tvTabThird?.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvTabFirst?.background = null
                baseBinding?.tvTabSecond?.background = null
                baseBinding?.tvTabFourth?.background = null
                // The third tab passes oneRegionColumnId together with the fixed code
                // "free-gift-region".
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        FreeGiftOneYuanFragment.Companion.newInstance(
                            oneRegionColumnId,
                            "free-gift-region"
                        )
                    ).commit()
                StatisticsUtils.reportClick(
                    view.context,
                    title ?: "",
                    getString(R.string.vip_gift)
                )
            }
            R.id.tv_tab_fourth -> {
                baseBinding?.tvTabFourth?.background =
                    ContextCompat.getDrawable(view.context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvTabFirst?.background = null
                baseBinding?.tvTabSecond?.background = null
                baseBinding?.tvTabThird?.background = null
                // The fourth tab also passes featurePropertyIds, which may be null.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        OneYuanTagFragment.Companion.newInstance(
                            oneRegionCategoryId,
                            featurePropertyIds
                        )
                    ).commit()
                StatisticsUtils.reportClick(
                    view.context,
                    title ?: "",
                    getString(R.string.one_yuan_have_fun)
                )
            }
        }
    }

    /**
     * Sorts entries by relationTab and targetType: zero-region with tag goes to tab 1, zero-region
     * with column to tab 2, one-region with column to tab 3, and one-region with category to tab
     * 4. Other pairs are ignored, and a later duplicate overwrites an earlier one. For example,
     * the entry {zero-region, tag, id 5, name "A"} sets zeroRegionTagId to 5 and tab 1's text to
     * "A". A null or empty list changes nothing and opens no content.
     */
    private fun bindTabData(dataList: List<ZeroYuanTabStatus.DataListBean>?) {
        if (dataList != null && dataList.isNotEmpty()) {
            for (bean in dataList) {
                if (ZERO_REGION == bean.relationTab) {
                    if ("tag" == bean.targetType) {
                        zeroRegionTagId = bean.id
                        baseBinding?.tvTabFirst?.text = bean.name
                    } else if ("column" == bean.targetType) {
                        zeroRegionColumnId = bean.id
                        baseBinding?.tvTabSecond?.text = bean.name
                    }
                } else if (ONE_REGION == bean.relationTab) {
                    if ("column" == bean.targetType) {
                        oneRegionColumnId = bean.id
                        baseBinding?.tvTabThird?.text = bean.name
                    } else if ("category" == bean.targetType) {
                        oneRegionCategoryId = bean.id
                        baseBinding?.tvTabFourth?.text = bean.name
                        featurePropertyIds = bean.featurePropertyIds
                    }
                }
            }
            // Always opens tab 1's content after binding, even if no tag entry came, in which case
            // it uses id 0. No tab background is set here.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    ZeroYuanTagFragment.Companion.newInstance(zeroRegionTagId)
                ).commit()
        }
    }

    private fun request() {
        val params = RequestParams.buildBasicParams(context)
        // Any other specialCode, including null and ZERO_ONE_REGION, sends type 2.
        if (ZERO_ONE_REGION_VIP_FREE == specialCode) {
            params["type"] = 3
        } else {
            params["type"] = 2
        }
        val data = zoneViewModel?.getZeroYuanTabStatus(params)
        if (data != null) {
            // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
            // destroyed.
            data.observe(this, Observer<ZeroYuanTabStatus> { status: ZeroYuanTabStatus? ->
                if (status != null) {
                    loadService?.showSuccess()
                    // Any value other than 1 hides the tab bar, but the tabs are still bound and
                    // tab 1's content still opens.
                    if (status.showOrHide == 1) {
                        baseBinding?.flTabContainer?.visibility = View.VISIBLE
                    } else {
                        baseBinding?.flTabContainer?.visibility = View.GONE
                    }
                    bindTabData(status.dataList)
                } else {
                    // A null status counts as empty while the network is connected and as an error
                    // when it is not; both pages offer the retry set up in initView.
                    if (BmNetWorkUtils.Companion.isNetworkConnected()) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                }
            })
        }
    }

    companion object {
        const val TITLE_KEY = "title"
        const val SPECIAL_CODE_KEY = "specialCode"
        const val ZERO_REGION = "zero-region"
        const val ONE_REGION = "one-region"
        const val ZERO_ONE_REGION = "zero-one-region"
        const val ZERO_ONE_REGION_VIP_FREE = "zero-one-region-vip-free"
        /**
         * Either argument may be null; initView then reads null for it, and click reports use ""
         * in place of a null title.
         */
        fun newInstance(specialCode: String?, title: String?): ZeroYuanZoneFragment {
            val fragment = ZeroYuanZoneFragment()
            val bundle = Bundle()
            bundle.putString(SPECIAL_CODE_KEY, specialCode)
            bundle.putString(TITLE_KEY, title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
