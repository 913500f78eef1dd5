/*
 * Shows the details of one voucher, fetched through VoucherDetailsVM using the relationId and flag
 * extras from the launching intent. The base activity drives setup: initView registers a LoadSir
 * wrapper around the list container, and loadData then shows the loading page and starts the
 * request. The result comes back through detailsLiveData to observe(), which fills each row and
 * hides any row whose field is empty. A null result swaps in the timeout page if there is no
 * network, or the error page otherwise, and the retry handler on either page re-sends the same
 * request.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import app.core.base.config.AppConfig
import app.config3.AppConfig as UrlPaths
import app.util.JumpRouter
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityVoucherDetailsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.VoucherDetailsVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.text.SimpleDateFormat
import java.util.Date

class VoucherDetailsActivity : BmBaseActivity<ActivityVoucherDetailsBinding>() {
    /**
     * Obtained in initViewModel; each request and observation goes through it, so calls made
     * before it is set silently do nothing.
     */
    private var viewModel: VoucherDetailsVM? = null
    /**
     * Created once in initView and reused so that loadData, observe and the retry handler all
     * switch pages on the same wrapped container.
     */
    private var loadService: LoadService<*>? = null

    override fun getClassName(): String = getString(R.string.voucher_details)
    override fun getLayoutId(): Int = R.layout.activity_voucher_details
    override fun initView() {
        initActionBar()
        if (loadService == null) {
            // The lambda is LoadSir's reload listener, fired when the user taps the error or
            // timeout page; it shows the loading page again and repeats the request with the same
            // intent extras.
            loadService = LoadSir.getDefault().register(
                binding?.listFl
            ) { it: View? ->
                this.loadService?.showCallback(LoadingCallback::class.java)
                requestVoucherDetails()
            }
        }
    }

    private fun initActionBar() {
        // Black title on a white bar with a black back icon.
        binding?.actionBar?.showMiddleTitleByRes(R.string.voucher_details, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(VoucherDetailsVM::class.java)
    }

    override fun loadData() {
        // The loading page stays up until observe() receives a result and calls showSuccess or
        // shows a failure page.
        loadService?.showCallback(LoadingCallback::class.java)
        requestVoucherDetails()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        viewModel?.detailsLiveData?.observe(this) { result ->
            // The last branch's value decides whether the error/timeout page is shown below
            result?.let { bean ->
                loadService?.showSuccess()
                // Visible content is shown before any field is filled, so a row is hidden only by
                // its own empty-field check below.
                binding?.tvVoucherName?.text = bean.name
                // A useCondition of 0 blanks this label; any other value shows the requirement
                // amount string.
                binding?.tvUseCondition?.text = if (bean.useCondition == 0) "" else bean.requirementAmountStr
                binding?.tvScopeSummary?.text = if (TextUtils.isEmpty(bean.suitScopeStr)) "" else bean.suitScopeStr
                if (TextUtils.isEmpty(bean.faceAmountStr)) {
                    binding?.rlFaceAmount?.visibility = View.GONE
                    binding?.rlFaceAmountTitle?.visibility = View.GONE
                } else {
                    binding?.rlFaceAmount?.visibility = View.VISIBLE
                    binding?.rlFaceAmountTitle?.visibility = View.VISIBLE
                    // For example, a faceAmountStr of "10" displays as "¥10".
                    binding?.tvFaceAmount?.text = "¥" + bean.faceAmountStr
                }
                if (TextUtils.isEmpty(bean.validStartTime) || TextUtils.isEmpty(bean.validEndTime)) {
                    binding?.llValidTime?.visibility = View.GONE
                } else {
                    binding?.llValidTime?.visibility = View.VISIBLE
                    // Both ends are parsed from "yyyy-MM-dd HH:mm:ss" and reformatted as
                    // "yyyy/MM/dd", so the time of day is dropped and the row reads start-end with
                    // a hyphen between them.
                    val startTimeStr = formatDate(parseTimeMillis(bean.validStartTime))
                    val endTimeStr = formatDate(parseTimeMillis(bean.validEndTime))
                    binding?.tvValidTime?.text = "$startTimeStr-$endTimeStr"
                }
                if (TextUtils.isEmpty(bean.createTime)) {
                    binding?.llCreateTime?.visibility = View.GONE
                } else {
                    binding?.llCreateTime?.visibility = View.VISIBLE
                    binding?.tvCreateTime?.text = bean.createTime
                }
                // The requirement row is hidden when useCondition equals the shared
                // AppConfig.pageIndex value, not a fixed constant.
                if (bean.useCondition == AppConfig.pageIndex) {
                    binding?.llRequirement?.visibility = View.GONE
                } else {
                    binding?.llRequirement?.visibility = View.VISIBLE
                    binding?.tvRequirementAmount?.text = bean.requirementAmountStr
                }
                if (TextUtils.isEmpty(bean.suitScopeStr)) {
                    binding?.llSuitScope?.visibility = View.GONE
                } else {
                    binding?.llSuitScope?.visibility = View.VISIBLE
                    binding?.tvSuitScope?.text = bean.suitScopeStr
                }
                if (TextUtils.isEmpty(bean.source)) {
                    binding?.llSource?.visibility = View.GONE
                } else {
                    binding?.llSource?.visibility = View.VISIBLE
                    binding?.tvSource?.text = bean.source
                }
                if (TextUtils.isEmpty(bean.introduce)) {
                    binding?.llIntroduce?.visibility = View.GONE
                } else {
                    binding?.llIntroduce?.visibility = View.VISIBLE
                    // introduce is treated as HTML markup, so tags in it are rendered instead of
                    // shown as text.
                    binding?.tvIntroduce?.text = Html.fromHtml(bean.introduce)
                }
                // suitScope 3 hides the link. suitScope 2 hides it when suitScene is 3 and
                // otherwise links to the suitable-game page. suitScope 4 hides it when suitScene
                // is 0 and otherwise links to the no-suitable-game page. Any other scope always
                // links to the no-suitable-game page.
                if (bean.suitScope == 3) {
                    binding?.tvSuitableGame?.visibility = View.GONE
                } else if (bean.suitScope == 2) {
                    if (bean.suitScene == 3) {
                        binding?.tvSuitableGame?.visibility = View.GONE
                    } else {
                        binding?.tvSuitableGame?.visibility = View.VISIBLE
                        binding?.tvSuitableGame?.text = getString(R.string.suitable_game)
                        binding?.tvSuitableGame?.setOnClickListener {
                            // For a bean id of 42, the URL is h5Domain plus the path, followed by
                            // "?targetId=42&type=3".
                            val url =
                                AppConfig.h5Domain + UrlPaths.suitableGameScope + "?targetId=" + bean.id + "&type=3"
                            JumpRouter.openJumpUrl(this@VoucherDetailsActivity, url, null)
                        }
                    }
                } else if (bean.suitScope == 4) {
                    if (bean.suitScene == 0) {
                        binding?.tvSuitableGame?.visibility = View.GONE
                    } else {
                        binding?.tvSuitableGame?.visibility = View.VISIBLE
                        binding?.tvSuitableGame?.text = getString(R.string.no_suitable_game)
                        binding?.tvSuitableGame?.setOnClickListener {
                            val url =
                                AppConfig.h5Domain + UrlPaths.noSuitableGameScope + "?targetId=" + bean.id + "&type=3"
                            JumpRouter.openJumpUrl(this@VoucherDetailsActivity, url, null)
                        }
                    }
                } else {
                    binding?.tvSuitableGame?.visibility = View.VISIBLE
                    binding?.tvSuitableGame?.text = getString(R.string.no_suitable_game)
                    binding?.tvSuitableGame?.setOnClickListener {
                        val url =
                            AppConfig.h5Domain + UrlPaths.noSuitableGameScope + "?targetId=" + bean.id + "&type=3"
                        JumpRouter.openJumpUrl(this@VoucherDetailsActivity, url, null)
                    }
                }
            } ?: run {
                // Runs only for a null result: the let block ends in an if expression whose value
                // is Unit, so a non-null bean never falls through to here.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    private fun requestVoucherDetails() {
        // The two extras are added to the params built by RequestParams.buildTimeSignedParams; a
        // missing extra is sent as an empty string instead of being left out.
        val params = RequestParams.buildTimeSignedParams(this)
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        params["flag"] = intent.getStringExtra("flag") ?: ""
        viewModel?.voucherDetails(params)
    }

    private fun parseTimeMillis(time: String?): Long {
        return try {
            // A new formatter is created on each call, using the default locale and time zone.
            // Input that doesn't match the pattern throws, and the catch turns that into -1.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = dateFormat.parse(time)
            date.time
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    private fun formatDate(timeMillis: Long): String {
        // Takes epoch milliseconds from parseTimeMillis and keeps only the date part, in the
        // default time zone.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        return dateFormat.format(Date(timeMillis))
    }


}
