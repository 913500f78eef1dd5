/*
 * Shows a game's gift bags in a RecyclerView and lets the user claim them, either as a code or,
 * for bagForm 9, by spending beans. onViewCreated reads the arguments, builds the adapter, shows a
 * loading placeholder and calls requestData, which asks AppGiftVM for the list. The giftData
 * observer refills giftBagList, picks a default child user and posts a GiftCountEvent. Claim
 * clicks pass through guest, sandbox and new-game checks before calling getCdk or bmdExchange, or
 * before showing download or launch dialogs. shouldRefresh is set by those dialogs and by a
 * received ReceiveGiftEvent, and onResume uses it to reload once.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.view.ItemState
import app.config2.helper.AppDownloadHelper
import app.util.ChannelUtils
import app.util.ImageLoader
import app.util.JumpRouter
import app.util.PreferenceHelper
import app.util.PriceFormatter
import app.util.RequestParams
import app.util.ToastUtils
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import com.torvenix.pellanix.appcenter.BR
import app.util2.PackageUtils
import app.util2.DownloadTaskHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagRedDotEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagVoListEntity
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.data.event.GiftCountEvent
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppGiftBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppGiftAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.pellanix.appcenter.vm.appdetails.AppGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.withArguments
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its adapter's item click and child click listener. selectedPosition carries the tapped
 * row from the click handlers to the cdkData observer, which writes the returned code into that
 * row.
 */
class AppGiftFragment : BaseVmFragment<FragmentAppGiftBinding>(), OnItemClickListener, OnItemChildClickListener {
    /**
     * Created empty in onViewCreated and cleared on every giftData delivery, so it holds only the
     * latest response plus any inserted placeholder row.
     */
    private var giftBagList: MutableList<GiftBagVoListEntity>? = null
    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null

    private var appPackageH5: AppPackageHEntity? = null
    val viewModel: AppGiftVM by viewModels()
    private var adapter: AppGiftAdapter? = null
    /**
     * Set before each getCdk or bmdExchange request; the cdkData observer indexes giftBagList with
     * it.
     */
    var selectedPosition = 0

    private var appInfo: AppInfo? = null
    var isH5Game: Boolean = false
    var isNewGame: Boolean = false
    private var shouldRefresh: Boolean = false
    /**
     * A value of 0 means no child user is chosen yet: giftData then fills it from the first
     * exclusive child user, and requestData leaves it out of the request.
     */
    internal var childUserId = 0
    internal var childUserName: String? = null
    /**
     * Its size decides whether a claim goes straight to a request or first prompts the user to
     * create a child user through the game.
     */
    private var childUsers: List<ChildUsersBean>? = null

    /**
     * Binds the layout to viewModel under BR.viewModel so the layout's bindings can reach it.
     */
    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), viewModel).apply {
            putTag(BR.viewModel, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_gift
    }

    /**
     * Both observers are tied to this fragment's lifecycle, so results are delivered only while it
     * is active.
     */
    override fun observe() {
        viewModel.giftData.observe(this) {
            // Clearing first means a null or list-less response leaves no stale gifts behind.
            giftBagList?.clear()
            // A null result counts as a failed load: the badge is reset with an empty code, and
            // the network-error page is shown instead of the generic one when no network is
            // available.
            if (it == null) {
                EventBus.getDefault().post(GiftCountEvent("", false))
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    showNetworkErrorView()
                } else {
                    showErrorView()
                }
                return@observe
            }
            val giftBagRedDot: GiftBagRedDotEntity? = it.giftBagRedDot
            // Existing choices are kept, so a user picked earlier survives a reload; only an unset
            // id or empty name is filled from the first child user.
            if (childUserId == 0) {
                childUserId = it.appExclusiveChildUsers?.getOrNull(0)?.childUserId ?: 0
            }
            if (TextUtils.isEmpty(childUserName)) {
                childUserName = it.appExclusiveChildUsers?.getOrNull(0)?.childUserName

            }
            childUsers = it.appExclusiveChildUsers
            val giftBagVoList = it.giftBagVoList
            if (giftBagVoList != null) {
                giftBagList?.addAll(giftBagVoList)
                // Passes the adapter the child users, the chosen name and the game id, defaulting
                // to 0 when app is null.
                adapter?.setTrumpetInfo(it.appExclusiveChildUsers, childUserName, app?.taurusGameId ?: 0L)
                // Index of the first gift that is not of form 7, or 0 when there is none
                val position = giftBagList?.indexOfFirst { gift -> gift.giftBag?.bagForm != 7 }
                        ?.takeIf { index -> index >= 0 } ?: 0
                // An extra row with only isShow set is added for games with a positive
                // taurusGameId. For bag forms [7, 7, 3] it lands at index 2, and when every gift
                // is form 7 it lands at index 0.
                if (app != null && app!!.taurusGameId > 0) {
                    val giftBagEntity = GiftBagVoListEntity()
                    giftBagEntity.isShow = true
                    giftBagList?.add(position, giftBagEntity)
                }
                // Footers are removed before the optional one is added, so repeated loads never
                // stack instruction footers.
                adapter?.setList(giftBagList)
                adapter?.removeAllFooterView()
                // The footer text comes from the first row only, which can be the inserted
                // placeholder with no giftBag, giving an empty remark and no footer.
                val remark = giftBagList?.getOrNull(0)?.giftBag?.remark ?: ""
                if (!TextUtils.isEmpty(remark) && !ImageLoader.isContextDestroyed(getActivity())) {
                    adapter?.addFooterView(createInstructionsView(remark))
                }
            } else {
                showNoDataView()
            }

            // A badge event with the red-dot code is posted only when the red dot is present and
            // its state equals AppConfig.pageIndex; every other case posts an empty, hidden badge.
            if (!AppChecks.isEmpty(giftBagRedDot) && giftBagRedDot != null && giftBagRedDot.state == AppConfig.pageIndex) {
                EventBus.getDefault().post(GiftCountEvent(giftBagRedDot.code ?: "", true))
            } else {
                EventBus.getDefault().post(GiftCountEvent("", false))
            }

        }
        // Handles the code returned by getCdk. It always dismisses the progress dialog and
        // refreshes the list, even when the code is empty.
        viewModel.cdkData.observe(this) {
            dismissProgressDialog()
            if (!it.isNullOrEmpty()) {
                // The code is stored on the row that was tapped, which is why the click handlers
                // set selectedPosition before requesting.
                giftBagList?.get(selectedPosition)?.cdk = it
                // A missing count falls back to AppConfig.pageIndex, which fails the check below,
                // so a null remainNum is never decremented. A stored 5 that is above
                // AppConfig.pageIndex becomes 4.
                val remainNum = giftBagList?.get(selectedPosition)?.giftBag?.remainNum ?: AppConfig.pageIndex
                if (remainNum > AppConfig.pageIndex) {
                    giftBagList?.get(selectedPosition)?.giftBag?.let { giftBag ->
                        giftBag.remainNum = (giftBag.remainNum ?: 0) - 1
                    }
                }
                // Form 7 gifts also count claims locally: a null receiveTotal becomes 1, and 3
                // becomes 4.
                if (giftBagList?.get(selectedPosition)?.giftBag?.bagForm == 7) {
                    giftBagList?.get(selectedPosition)?.giftBag?.let { giftBag ->
                        giftBag.receiveTotal = (giftBag.receiveTotal ?: 0) + 1
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy while registration happens in onViewCreated; a view recreated
        // without the fragment being destroyed keeps the existing registration.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The sticky subscription also delivers an event posted before registration; removing it
     * afterwards keeps the same event from reaching later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiveGiftEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // Only a received event of TYPE_ONE schedules a reload, and it runs at the next onResume
        // rather than at once.
        if (event.type == TYPE_ONE  && event.isReceived) {
            shouldRefresh = true
        }
    }

    /**
     * Three child views are routed here, matching the ids registered in initView.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_gift_welfare_receive -> {
                if (SystemUserCache.isGuest()) {
                    return
                }
                // A stored sandbox_environment flag blocks claiming with a toast, before any other
                // check.
                if (PreferenceHelper.getBoolean("sandbox_environment")) {
                    ToastUtils.show("\u8bbe\u5907\u5f02\u5e38\uff0c\u8bf7\u66f4\u6362\u8bbe\u5907\u9886\u53d6")
                    return
                }
                // New games only show a prompt dialog and never request a code.
                if (isNewGame) {
                    context?.let {
                        DialogFactory.showConfirmDialog(it,
                                getString(R.string.warm_prompt), getString(R.string.appointment_gift_receive_tips),
                                null).show()
                    }
                    return
                }
                // A null childUsers falls back to AppConfig.pageIndex, so the size check fails and
                // the user goes down the create-child-user path.
                if ((childUsers?.size ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                    if (SystemUserCache.isGuest()) {
                        return
                    }
                    selectedPosition = position
                    // This path always calls getCdk without childUserId, unlike receiveGift.
                    val giftBagEntity = giftBagList?.get(selectedPosition) ?: return
                    val params = RequestParams.buildBasicParams(context)
                    params["appId"] = giftBagEntity.giftBag?.appId.toString()
                    params["giftBagId"] = giftBagEntity.giftBag?.id.toString()
                    viewModel.getCdk(params)
                } else {
                    // When there are too few child users, H5 games open the web download, and
                    // other games get the install-or-launch prompt.
                    if (isH5Game) {
                        downloadGamePackage()
                    } else {
                        showCreateTrumpetDialog()
                    }
                }
            }

            // A game with taurusGameId 0 needs the package installed before claiming; any other
            // game instead needs enough child users.
            R.id.linear_gift_receive -> {

                if (SystemUserCache.isGuest()) {
                    return
                }

                if (isNewGame) {
                    context?.let {
                        DialogFactory.showConfirmDialog(it,
                                getString(R.string.warm_prompt), it.getString(R.string.appointment_gift_receive_tips),
                                null).show()
                    }
                    return
                }
                if (app != null && app!!.taurusGameId == 0L) {
                    if (isH5Game) {
                        downloadGamePackage()
                    } else {
                        context?.let { it ->
                            if ((!PackageUtils.isPackageInstalled(it, appPackage?.packageName) && !AppDownloadHelper.isAppInstalled(appPackage?.packageName))) {
                                DialogFactory.showCommonDialog(it, getString(R.string.please_download_game_before_gift), getString(R.string.cancel), getString(R.string.download_game),
                                        object : BmCommonDialog.ViewClickListener {
                                            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                                if (which == 3) {
                                                    appInfo = buildAppInfo()
                                                    // An appInfo with state 2 only shows the download
                                                    // hint toast and does not start another download.
                                                    if (appInfo?.state == 2) {
                                                        ToastUtils.show(it, getString(R.string.downloadhint))
                                                        return
                                                    }
                                                    DownloadTaskHelper.openDetailsAndDownload(it, appInfo, null, null)
                                                }
                                            }
                                        }).show()
                                return
                            }
                            // Reached only when the game is installed; receiveGift then chooses
                            // between the bean exchange and a code request.
                            receiveGift(position)
                        }
                    }
                } else {
                    if ((childUsers?.size ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                        receiveGift(position)
                    } else if (isH5Game) {
                        downloadGamePackage()
                    } else {
                        showCreateTrumpetDialog()
                    }
                }
            }
            R.id.tv_trumpet_status -> {
                context?.let { context ->
                    if ((childUsers?.size ?: AppConfig.pageIndex) > AppConfig.appMode) {
                        // findViewHolderForAdapterPosition returns null for rows that are not laid
                        // out, and tvStatus is then null.
                        val holder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(position) as? BaseViewHolder
                        val tvStatus = holder?.getViewOrNull<TextView>(R.id.tv_trumpet_status)
                        // The dialog gets a mutable copy of childUsers, and
                        // AppGiftFragmentOnItemChildClickClosure5x1x1 receives the tapped row's
                        // status view and this fragment.
                        childUsers?.let { users ->
                            SelectTrumpetDialog.create(context, true, users.toMutableList(),
                                    AppGiftFragmentOnItemChildClickClosure5x1x1(tvStatus, this)).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows with no giftBag, such as the inserted placeholder, do nothing when tapped.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val giftBag = giftBagList?.get(position)?.giftBag ?: return
        val intent = Intent(activity, GiftDetailsActivity::class.java)
        intent.putExtra("appId", app?.id.toString())
        intent.putExtra("app", app)
        intent.putExtra("appPackage", appPackage)
        intent.putExtra("appPackageH5", appPackageH5)
        intent.putExtra("mH5GameFlag", isH5Game)
        intent.putExtra("mNewGame", isNewGame)
        // GiftDetailsActivity gets the same app data as this fragment, plus the gift id and the
        // current childUserId as strings; an unset child user is sent as "0".
        intent.putExtra("giftBagId", giftBagList?.get(position)?.giftBag?.id.toString())
        intent.putExtra("childUserId", childUserId.toString())
        startActivity(intent)


    }

    /**
     * Inflated with no parent, then added by the caller as the adapter footer.
     */
    private fun createInstructionsView(remark: String): View {
        val layout = View.inflate(context, R.layout.gift_instructions_text, null)
        layout.findViewById<TextView>(R.id.tv_instructions).text = remark
        return layout
    }

    /**
     * Shows one of three prompts. If the system reports the package as not installed but
     * AppDownloadHelper reports it installed, the launch prompt is shown. If neither reports it,
     * the download prompt is shown. If the system reports it installed, the launch prompt is
     * shown.
     */
    private fun showCreateTrumpetDialog() {
        context?.let {
            if (!PackageUtils.isPackageInstalled(it, appPackage?.packageName)) {
                if (AppDownloadHelper.isAppInstalled(appPackage?.packageName)) {
                    DialogFactory.showCommonDialog(it, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.start_game),
                            object : BmCommonDialog.ViewClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                    if (which == 3) {
                                        // Both launch branches set shouldRefresh so that child
                                        // users created in the game appear at the next onResume.
                                        // They also set appstatus 2 on the built AppInfo before
                                        // handing it to openDetailsAndDownload.
                                        shouldRefresh = true
                                        appInfo = buildAppInfo()
                                        appInfo?.appstatus = 2
                                        DownloadTaskHelper.openDetailsAndDownload(it, appInfo, null, null)
                                    }
                                }
                            }).show()
                } else {
                    DialogFactory.showCommonDialog(it, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.download_game),
                            object : BmCommonDialog.ViewClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                    if (which == 3) {
                                        appInfo = buildAppInfo()
                                        // The download branch does not set shouldRefresh, and it
                                        // stops with a toast when the built AppInfo has state 2.
                                        if (appInfo?.state == 2) {
                                            ToastUtils.show(it, getString(R.string.downloadhint))
                                            return
                                        }
                                        DownloadTaskHelper.openDetailsAndDownload(it, appInfo, null, null)
                                    }
                                }
                            }).show()
                }
            } else {
                DialogFactory.showCommonDialog(it, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.start_game),
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                if (which == 3) {
                                    shouldRefresh = true
                                    appInfo = buildAppInfo()
                                    appInfo?.appstatus = 2
                                    DownloadTaskHelper.openDetailsAndDownload(it, appInfo, null, null)
                                }
                            }
                        }).show()
            }
        }
    }

    /**
     * Copies fields of app and appPackage into a DownloadRecord and converts it with
     * DownloadTaskHelper.buildAppInfoFromVersion. If either is null, an empty AppInfo is returned.
     */
    private fun buildAppInfo(): AppInfo {
        return if (appPackage != null && app != null) {
            val downloadRecord = DownloadRecord()
            downloadRecord.appPackage = appPackage
            downloadRecord.url = app?.name
            downloadRecord.packageName = app?.masterName
            downloadRecord.gameId = app?.nameSuffix
            downloadRecord.md5 = app?.icon
            downloadRecord.retryTimes = app?.startMode ?: 0
            downloadRecord.versionCode = app?.categoryId ?: 0
            downloadRecord.state = app?.antiAddictionGameFlag ?: 0
            downloadRecord.downloadType = app?.supportSecondPlay ?: 0
            DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
        } else {
            AppInfo()
        }
    }

    /**
     * Opens the H5 game in a web view after the prompt. downloadUrl is preferred and
     * playSwitchDownloadUrl is the fallback when it is empty; nothing opens when appPackageH5 is
     * null.
     */
    private fun downloadGamePackage() {
        context?.let {
            DialogFactory.showCommonDialog(it, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.start_game),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                            if (which == 3) {
                                // Set before the web view opens so that returning to this fragment
                                // reloads the gift list.
                                shouldRefresh = true
                                val appPackageH = appPackageH5
                                if (appPackageH != null) {
                                    val downloadUrl = appPackageH.downloadUrl
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                        JumpRouter.openWebViewWithEvent(it, downloadUrl, app?.id?.toLong() ?: 0L, "")
                                    } else {
                                        JumpRouter.openWebViewWithEvent(it, appPackageH.playSwitchDownloadUrl, app?.id?.toLong()
                                                ?: 0L, "")
                                    }
                                }
                            }
                        }
                    }).show()
        }
    }

    /**
     * Builds a failure placeholder whose retry button shows the loading page and reissues
     * requestData. The page is inflated against the RecyclerView's parent without being attached,
     * and the adapter then displays it.
     */
    private fun showErrorView() {
        val context = activity ?: return
        val recyclerView = baseBinding?.recyclerView ?: return
        val inflater = LayoutInflater.from(context)
        val placeHolderLogo = inflater.inflate(R.layout.view_default_page_load_failure,
                recyclerView.parent as ViewGroup, false)
        setEmptyView(placeHolderLogo)
        placeHolderLogo.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener { v: View? ->
            showLoadingView()
            requestData()
        }
    }

    /**
     * Called before each request, both the first one in onViewCreated and each retry, so the list
     * area never shows old rows while waiting.
     */
    private fun showLoadingView() {
        val recyclerView = baseBinding?.recyclerView ?: return
        val placeHolderDefaultLoading: View
        val inflater = layoutInflater
        placeHolderDefaultLoading = inflater.inflate(R.layout.view_default_page_loading,
                recyclerView.parent as ViewGroup, false)
        setEmptyView(placeHolderDefaultLoading)
    }

    private fun showNoDataView() {
        val context = activity ?: return
        val recyclerView = baseBinding?.recyclerView ?: return
        val inflater = LayoutInflater.from(context)
        val placeHolderLogo = inflater.inflate(R.layout.view_default_page_no_data,
                recyclerView.parent as ViewGroup, false)
        setEmptyView(placeHolderLogo)
    }

    /**
     * Same retry wiring as showErrorView but with the network-error layout; the giftData observer
     * picks between the two.
     */
    private fun showNetworkErrorView() {
        val context = activity ?: return
        val recyclerView = baseBinding?.recyclerView ?: return
        val inflater = LayoutInflater.from(context)
        val placeHolderLogo = inflater.inflate(R.layout.view_default_page_net_work_error,
                recyclerView.parent as ViewGroup, false)
        setEmptyView(placeHolderLogo)
        placeHolderLogo.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener { v: View? ->
            showLoadingView()
            requestData()
        }
    }

    /**
     * Every placeholder goes through here. The adapter's rows are cleared and redrawn before the
     * empty view is set, so the placeholder shows instead of stale items. Nothing happens before
     * initView has created the adapter.
     */
    private fun setEmptyView(emptyView: View) {
        val adapter = adapter ?: return
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.setEmptyView(emptyView)
        adapter.loadMoreModule.isEnableLoadMore = true
    }

    /**
     * Must run before any placeholder or giftData update, since those calls do nothing while
     * adapter is null.
     */
    private fun initView() {
        val recyclerView = baseBinding?.recyclerView ?: return
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = AppGiftAdapter(null)
        // Only these ids reach onItemChildClick; a new clickable view in the row layout must be
        // added here too.
        adapter?.addChildClickViewIds(R.id.linear_gift_receive, R.id.tv_gift_welfare_receive, R.id.tv_trumpet_status)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)

    }

    /**
     * Sends appId as a string, so a null app sends "null". childUserId is added only when nonzero,
     * and the app version code is always included. It does nothing when the fragment has no
     * context.
     */
    internal fun requestData() {
        context?.let {
            val params = RequestParams.buildBasicParams(it)
            params["appId"] = app?.id.toString()
            if (childUserId != 0) {
                params["childUserId"] = childUserId
            }
            params["versionCode"] = ChannelUtils.getVersionCode(it)
            viewModel.getAppGiftList(params)
        }
    }


    /**
     * A pending refresh runs once and the flag is cleared, so later resumes do not reload again.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            requestData()
            shouldRefresh = false
        }
    }

    /**
     * Registration is checked first so that a recreated view does not register this fragment
     * twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        giftBagList = mutableListOf()
        // The keys and types must match what getInstance stores. The casts accept null for missing
        // entries, and the flags default to false.
        arguments?.let { bundle ->
            app = bundle.getSerializable("app") as AppEntity?
            appPackage = bundle.getSerializable("appPackage") as AppPackageEntity?
            appPackageH5 = bundle.getSerializable("appPackageH5") as AppPackageHEntity?
            isH5Game = bundle.getBoolean("mH5GameFlag", false)
            isNewGame = bundle.getBoolean("mNewGame", false)

        }
        // Order matters: the adapter must exist before showLoadingView sets its empty view, and
        // both must come before requestData so a fast result finds them ready.
        initView()
        showLoadingView()
        requestData()
    }

    companion object {
        /**
         * onViewCreated expects the arguments to hold these values under app, appPackage,
         * appPackageH5, mH5GameFlag and mNewGame.
         */
        fun getInstance(
                app: AppEntity?,
                appPackage: AppPackageEntity?,
                appPackageH5: AppPackageHEntity?,
                mH5GameFlag: Boolean,
                mNewGame: Boolean
        ): AppGiftFragment {
            return AppGiftFragment().withArguments(
                    AppGiftFragmentCompanionGetInstanceClosure(app, appPackage, appPackageH5, mH5GameFlag, mNewGame))
        }

        /**
         * onEvent compares ReceiveGiftEvent.type with TYPE_ONE.
         */
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
        const val TYPE_THREE: Int = 3
    }

    /**
     * Guests cannot claim. The row index is stored first so the cdkData observer can update the
     * right gift.
     */
    private fun receiveGift(position: Int) {
        if (SystemUserCache.isGuest()) {
            return
        }
        selectedPosition = position
        val giftBagEntity = giftBagList?.get(position)
        if (giftBagEntity != null) {
            val giftBag = giftBagEntity.giftBag
            // bagForm 9 gifts are bought with beans through bmdExchange after a confirmation;
            // every other form requests a code with getCdk, including childUserId.
            if (giftBag?.bagForm == 9) {
                // Gift paid with beans: confirm the price before exchanging
                val price = giftBagEntity.giftBag?.price
                // The formatted price is parsed as an integer, with 0 if it cannot be parsed. The
                // result is shown in the dialog and also passed to bmdExchange.
                val bmb: Int = CommonUtils.parseIntOrDefault(PriceFormatter.formatPrice(price), 0)
                context?.let {
                    DialogFactory.buildInfoDialog(it,
                        getString(R.string.warm_prompt),
                        "\u60a8\u5c06\u6d88\u8d39${bmb}\u516b\u95e8\u8c46\u8d2d\u4e70\u8be5\u793c\u5305", "\u53d6\u6d88", "\u786e\u5b9a",
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                // The request is sent only when the dialog reports which == 3; any
                                // other button closes the dialog without a request.
                                if (which == 3) {
                                    showProgressDialog(getString(R.string.requesting))
                                    val params = RequestParams.buildBasicParams(it)
                                    // Missing goodsId and androidId fall back to
                                    // AppConfig.pageIndex, as a number for the id and as a string
                                    // for androidId.
                                    params["id"] = giftBagEntity.giftBag?.goodsId ?: AppConfig.pageIndex
                                    params["num"] = AppConfig.appMode
                                    params["imei"] = SystemUtil.getDeviceId(it)
                                    params["androidId"] = SystemUtil.getAndroidId(it) ?: AppConfig.pageIndex.toString()
                                    params["childUserId"] = childUserId.toString()
                                    viewModel.bmdExchange(params, bmb)
                                }
                            }
                        }).show()
                }
            } else {
                // Unlike the bean branch, this request uses the fragment's context without
                // checking it first, and it sends a missing appId or id as the text "null".
                val params = RequestParams.buildBasicParams(context)
                params["appId"] = giftBag?.appId.toString()
                params["giftBagId"] = giftBag?.id.toString()
                params["childUserId"] = childUserId.toString()
                viewModel.getCdk(params)
            }
        }
    }

}
