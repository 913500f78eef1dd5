/*
 * Builds the VIP center screen, where the user moves through VIP levels 0 to 8, sees the
 * privileges for the selected level and, on a discount plan, monthly achievements and cumulative
 * recharge tasks. The two view models are the data sources: their LiveData observers fill the
 * adapters, and refreshData starts every load. A LoadSir service wraps the scroll view, shows the
 * loading state while requests run, and its retry calls refreshData again. currentVipLevel and
 * selectedPosition are shared between the level-list taps and the privilege-data observer. Both
 * decide which level is highlighted, which level is centred and which level's privileges are
 * loaded.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.onDebounceClick
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.msgcenter.ui.widget.CenterLinearLayoutManager
import com.torvenix.pellanix.msgcenter.ui.widget.GalleryItemDecoration
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AchievementAdapter
import com.torvenix.pellanix.usercenter.adapter.BmAchievementPrivilegeSectionAdapter
import com.torvenix.pellanix.usercenter.adapter.BmAchievementWaySectionAdapter
import com.torvenix.pellanix.usercenter.adapter.BmNewVipPrivilegeSectionAdapter
import com.torvenix.pellanix.usercenter.adapter.VipPrivilegeNameAdapter
import com.torvenix.pellanix.usercenter.bean.AchievementLevelSection
import com.torvenix.pellanix.usercenter.bean.AchievementPrivilegeSection
import com.torvenix.pellanix.usercenter.bean.AchievementTaskLevelBean
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenterBinding
import com.torvenix.pellanix.usercenter.vm.VipCenterVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.view.ItemState
import com.pellanix.basecommonlib.widget.newbieGuide.guide.NewbieGuide
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage
import app.dialog.DialogFactory
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import app.util.ImageLoader
import app.util.JumpRouter
import app.common.util.PermissionHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.VipDayManager
import app.common.util.StatusBarUtil
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.usercenter.build.BR2
import app.usercenter.dialog.PrivilegeDialog
import app.usercenter.dialog.PrivilegedInfoDialog
import app.usercenter.dialog.VipUpgradeDialog

/**
 * VIP中心
 */
@Route(path = "/userCenter/NewVipUserCenterActivity")
class VipCenterActivity : BmBaseActivity<ActivityNewVipUserCenterBinding>(), OnItemChildClickListener, OnItemClickListener {

    /**
     * Registered on nestedView in initView, so it is null before that point. Its retry callback
     * calls refreshData. The observers switch it between success, error and timeout.
     */
    private var loadService: LoadService<*>? = null
    internal var vipCenterVM: VipCenterVM? = null
    internal var vipAllPrivilegeViewModel: VipAllPrivilegeViewModel? = null
    internal var vipPopup: PrivilegedInfoDialog? = null
    internal var vipDayManager: VipDayManager? = null
    private var centerLayoutManager: CenterLinearLayoutManager? = null
    /**
     * The user's real VIP level, taken from vipAllPrivilegeViewModel whenever privilege data
     * arrives. It is passed to the level adapter as the highlighted level, and it is copied into
     * privilege details before PrivilegeDialog shows them.
     */
    internal var currentVipLevel: Int = 0 //记录当前VIP等级
    /**
     * The position the centred scroll starts from. Taps on the level list update it; the
     * privilege-data observer reads it but does not change it.
     */
    private var selectedPosition: Int = 0   //存储RecyclerView中被选中的位置

    internal val vipPrivilegeAdapter = BmNewVipPrivilegeSectionAdapter()
    private val achievementPrivilegeAdapter = BmAchievementPrivilegeSectionAdapter()
    private val achievementWayAdapter = BmAchievementWaySectionAdapter()
    private var vipLevelAdapter: AchievementAdapter = AchievementAdapter()
    internal var privilegeNameAdapter: VipPrivilegeNameAdapter = VipPrivilegeNameAdapter() //权益名称列表

    override fun getClassName(): String {
        return getString(R.string.vip_center)
    }

    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), vipCenterVM).apply {
            putTag(BR2.vm, vipCenterVM)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_vip_user_center
    }

    override fun initView() {
        // The status bar call runs only on API 23 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setStatusBar(this, 0, 0)
        }
        if (!ImageLoader.isContextDestroyed(this) && !PermissionHelper.hasFlag(this, "new_vip")
        ) {
            // The guide is delayed 500 ms and only shown while the guide key is not set and the
            // activity is alive; the upgrade-tips observer is attached after the guide ends, or at
            // once when the guide is not shown.
            Handler().postDelayed({ showGuide() }, 500)

        } else {
            observeUpgradeTips()
        }
        //初始化VIP天数活动
        initVipDayData()
        //初始化权益等级切换列表
        initVipLevelList()
        //初始化权益名称和权益列表
        initVipPrivilegeNameAndItem()

        // Achievement sections are set up only when the cached user has discountPlan exactly 1. A
        // null user or any other value hides the four achievement views instead, so their adapters
        // are never attached.
        val appUser = SystemUserCache.accessor.getInstance()
        //活动VIP才需要展示VIP成就
        if (appUser?.discountPlan == 1) {
            //有权益的展示权益列表
            initVipPrivilegeList()
            //VIP成就点亮界面初始化成就掌上提示
            initAchievementPrivilegeList()
            observeLeadingTheWay()
            //累充成就任务
            initAchievementWayList()
        } else {
            //隐藏成就相关视图
            binding?.ivToAchievement?.visibility = View.GONE
            binding?.rlVipPrivilege?.visibility = View.GONE
            binding?.rlAchievementPrivilege?.visibility = View.GONE
            binding?.rlAchievementWay?.visibility = View.GONE
        }
        // Taps on the LoadSir error or timeout page call refreshData, which reloads every source.
        loadService = LoadSir.getDefault().register(binding?.nestedView) { refreshData() }
        // Clicks within 1000 ms of the last one are ignored, so one tap opens at most one recharge
        // dialog.
        binding?.buttonBecomeVip?.onDebounceClick(1000L) {
            vipAllPrivilegeViewModel?.showRechargeDialog(this@VipCenterActivity)
        }
        //滚动到等级列表和权益名称列表之后的位置
        binding?.ivToAchievement?.onDebounceClick {
            // The scroll target is the height of the level list plus the height of the
            // privilege-name list, with a null view counting as 0. For example, 300 px plus 600 px
            // scrolls to y = 900, just below both lists.
            binding?.nestedView?.scrollTo(
                0,
                (binding?.achievementRv?.height ?: 0) + (binding?.recycleVipPrivilegeName?.height ?: 0)
            )

        }

    }

    /**
     * Uses the same "new_vip" label that initView checks with PermissionHelper.hasFlag. The
     * upgrade-tips observer is attached only in the guide's completion callback, so the upgrade
     * dialog cannot cover the guide.
     */
    private fun showGuide() {
        NewbieGuide.with(this)
            .setLabel("new_vip")
            .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_vip_center))
            .start { observeUpgradeTips() }
    }

    //引导结束后监听升级提示
    private fun observeUpgradeTips() {
        // Every non-null emission opens a new VipUpgradeDialog. A missing vipLevel falls back to
        // 0.
        vipCenterVM?.upgradeTipsData()?.observe(this) {
            it?.let {
                VipUpgradeDialog.newInstance(this, it.vipLevel ?: 0, false, it).show()
            }
        }
    }

    //初始化VIP天数活动
    private fun initVipDayData() {
        vipDayManager = VipDayManager()
        // The !! cannot fail here because the manager was created on the line above. Later code
        // uses vipDayManager after this runs, so initVipDayData must stay before the privilege
        // list setup.
        val show = vipDayManager!!.isActivityEnabled()
        if (show) {
            binding?.rlVipDayTop?.visibility = View.VISIBLE
            // The tag, top prefix and suffix texts, and bottom text all come from the manager's
            // vipDay. A null vipDay leaves these TextViews with null text.
            binding?.tvTagName?.text = vipDayManager?.vipDay?.tagContent
            binding?.tvContent?.text = vipDayManager?.vipDay?.topPrefixContent
            binding?.tvSeeActivity?.text = vipDayManager?.vipDay?.topSuffixContent
            binding?.tvVipTag?.text = vipDayManager?.vipDay?.tagContent
            binding?.tvVipContent?.text = vipDayManager?.vipDay?.bottomContent
            binding?.tvSeeActivity?.onDebounceClick {
                // The "see activity" text opens the manager's jumpUrl through JumpRouter.
                JumpRouter.openJumpUrl(this, vipDayManager?.jumpUrl, null)
            }

        } else {
            binding?.rlVipDayTop?.visibility = View.GONE
        }
    }

    // 初始化vip等级进度切换
    private fun initVipLevelList() {
        // Sets up a horizontal gallery that can centre a chosen item with a smooth scroll.
        binding?.achievementRv?.apply {
            addItemDecoration(GalleryItemDecoration())
            centerLayoutManager = CenterLinearLayoutManager(
                this@VipCenterActivity, RecyclerView.HORIZONTAL, false
            )
            layoutManager = centerLayoutManager
            setHasFixedSize(true)
            adapter = vipLevelAdapter
        }
        // Nine placeholder drawables, so an adapter position maps directly to VIP level 0 to 8.
        val list = mutableListOf<Any>(
            R.drawable.new_vip_gray_0,
            R.drawable.new_vip_gray_1,
            R.drawable.new_vip_gray_2,
            R.drawable.new_vip_gray_3,
            R.drawable.new_vip_gray_4,
            R.drawable.new_vip_gray_5,
            R.drawable.new_vip_gray_6,
            R.drawable.new_vip_gray_7,
            R.drawable.new_vip_gray_8
        )

        vipLevelAdapter.setNewInstance(list)
        vipLevelAdapter.addChildClickViewIds(R.id.vip_level_iv)
        // On each tap the list scrolls so the tapped level is centred, the adapter is told both
        // the user's real level and the chosen one, and the privilege-name list switches to that
        // level. The privileges are loaded 500 ms later. For example, with currentVipLevel 3,
        // tapping position 5 highlights 5 against 3 and then loads the level-5 privileges. Each
        // tap posts its own load and none is cancelled, so quick taps run one load per tap, in
        // order.
        vipLevelAdapter.setOnItemChildClickListener { _, _, position ->
            //滚动 RecyclerView，以将选择的位置中心化
            centerLayoutManager?.smoothScrollToCenter(
                binding?.achievementRv, RecyclerView.State(), selectedPosition, position
            )
            //更新选择的位置
            if (selectedPosition != position) {
                selectedPosition = position
            }
            vipLevelAdapter.updateLevelState(currentVipLevel, position)
            //切换权益
            privilegeNameAdapter.level = position
            Handler().postDelayed({
                vipCenterVM?.loadLevelPrivileges(position)
            }, 500)

        }

    }

    // VIP权益列表
    private fun initVipPrivilegeList() {
        // Gives the privilege adapter the same VipDayManager built in initVipDayData.
        vipPrivilegeAdapter.setVipDayManager(vipDayManager)
        binding?.recycleVipPrivilege?.apply {
            // The grid has four columns. Nested scrolling is off so the outer nestedView does all
            // the scrolling.
            layoutManager = GridLayoutManager(this@VipCenterActivity, 4)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = vipPrivilegeAdapter
        }
        vipPrivilegeAdapter.setOnItemClickListener(this)
    }

    // 初始化VIP权益名称和权益列表
    private fun initVipPrivilegeNameAndItem() {
        binding?.recycleVipPrivilegeName?.apply {
            // Depends on vipDayManager, so this function must run after initVipDayData, as the
            // order in initView ensures.
            privilegeNameAdapter.privilegeHelper = vipDayManager
            layoutManager = LinearLayoutManager(this@VipCenterActivity)
            setHasFixedSize(true)
            adapter = privilegeNameAdapter
        }
        // The Activity's onItemClick only reacts to views with id cl_content.
        privilegeNameAdapter.setOnItemClickListener(this)
        // 设置 VipPrivilegeNameAdapter 的点击监听器
        privilegeNameAdapter.clickListener = { item: VipPrivilegeContentBean, position: Int ->
            vipCenterVM?.onPrivilegeContentClick(
                this@VipCenterActivity,
                item,
                VipCenterActivityInitVipPrivilegeNameAndItemClosure2x1(this@VipCenterActivity, item),
                VipCenterActivityInitVipPrivilegeNameAndItemClosure2x2(this@VipCenterActivity, position)
            )
        }
    }

    //  VIP成就点亮界面初始化成就掌上提示
    private fun initAchievementPrivilegeList() {
        binding?.recycleAchievementPrivilege?.apply {
            layoutManager = LinearLayoutManager(this@VipCenterActivity)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = achievementPrivilegeAdapter
        }
        // These three child views are dispatched to onItemChildClick, which tells them apart by
        // view id.
        achievementPrivilegeAdapter.addChildClickViewIds(
            R.id.iv_doubt, R.id.iv_leading_the_way, R.id.tv_check_the_details
        )
        achievementPrivilegeAdapter.setOnItemChildClickListener(this)
    }

    //  累充成就之路
    private fun initAchievementWayList() {
        binding?.recycleAchievementWay?.apply {
            layoutManager = LinearLayoutManager(this@VipCenterActivity)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = achievementWayAdapter
        }
        achievementWayAdapter.addChildClickViewIds(R.id.tv_receive, R.id.tv_bottom)
        achievementWayAdapter.setOnItemChildClickListener(this)
    }

    // 每月成就数据
    private fun observeLeadingTheWay() {
        // Every emission first switches LoadSir to success. A null entity then replaces that state
        // with the error page when the network is available, or the timeout page when it is not.
        // For a non-null entity, a vipLevel above 0 hides the become-VIP button. Otherwise the
        // button shows, and clVipDay is shown only while the VIP-day activity is enabled.
        vipCenterVM?.leadingTheWayData()?.observe(this) { entity ->
            loadService?.showSuccess()
            binding?.let { binding ->
                if (entity != null) {
                    binding.recycleAchievementPrivilege.visibility = View.VISIBLE
                    if (entity.vipLevel > 0) {
                        binding.buttonBecomeVip.visibility = View.GONE
                    } else {
                        binding.buttonBecomeVip.visibility = View.VISIBLE
                        if (vipDayManager?.isActivityEnabled() == true) {
                            binding?.clVipDay?.visibility = View.VISIBLE
                        } else {
                            binding?.clVipDay?.visibility = View.GONE
                        }
                    }
                    val monthlyAchievement = entity.monthlyAchievement
                    // A null or empty monthly list leaves the adapter with whatever sections it
                    // already had.
                    if (monthlyAchievement != null && monthlyAchievement.isNotEmpty()) {
                        achievementPrivilegeAdapter.setNewInstance(
                            buildAchievementPrivilegeSections(monthlyAchievement).toMutableList()
                        )
                    }
                } else {
                    binding.recycleAchievementPrivilege.visibility = View.GONE
                    //没有数据时根据网络状态展示错误或超时页面
                    if (BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(ErrorCallback::class.java)
                    } else {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    }
                }
            }
        }
    }

    /**
     * Puts one header section with a fixed title first, then one item section per entity. For
     * example, three monthly achievements become four sections.
     */
    private fun buildAchievementPrivilegeSections(list: List<MonthlyAchievementEntity>): List<AchievementPrivilegeSection> {
        val sections = ArrayList<AchievementPrivilegeSection>()
        sections.add(AchievementPrivilegeSection(true, "\u6bcf\u6708\u6210\u5c31\u4efb\u52a1", false))
        for (entity in list) {
            sections.add(AchievementPrivilegeSection(entity))
        }
        return sections
    }

    /**
     * Has the same layout as buildAchievementPrivilegeSections: one titled header first, then one
     * section per task level bean.
     */
    private fun buildAchievementLevelSections(list: List<AchievementTaskLevelBean>): List<AchievementLevelSection> {
        val sections = ArrayList<AchievementLevelSection>()
        sections.add(AchievementLevelSection(true, "\u7d2f\u5145\u6210\u5c31\u4e4b\u8def", false))
        for (bean in list) {
            sections.add(AchievementLevelSection(bean))
        }
        return sections
    }

    override fun initViewModel() {
        // Both view models are activity-scoped and are read through nullable fields, so every use
        // guards with ?. and does nothing if they are not set.
        vipCenterVM = getActivityViewModel(VipCenterVM::class.java)
        vipAllPrivilegeViewModel =
            getActivityViewModel(VipAllPrivilegeViewModel::class.java)
    }


    override fun observe() {
        // Null details are ignored. Otherwise the user's current level is written into the details
        // object before the dialog shows it.
        vipCenterVM?.openDetailsData()?.observe(this) { details ->
            if (details == null) return@observe
            details.currentVipLevel = currentVipLevel
            PrivilegeDialog.create(this, details).show()
        }

        // Switches LoadSir to success even when the list is null.
        vipCenterVM?.privilegeListData()?.observe(this) {
            loadService?.showSuccess()
            if (null != it) {
                val listSize = it.size
                for (i in 0 until listSize) {
                    // Every element is cast to VipPrivilegeBean and each of its data items to
                    // VipPrivilegeContentBean. An element of any other type throws
                    // ClassCastException. Each content item gets the user's VIP level as
                    // currentLevel, or 0 when it is unknown.
                    val size = (it[i] as VipPrivilegeBean).datas.size
                    for (j in 0 until size) {
                        val content = (it[i] as VipPrivilegeBean).datas[j] as VipPrivilegeContentBean
                        content.currentLevel = vipAllPrivilegeViewModel?.getUserVipLevel() ?: 0
                    }

                }
                //插入数据进入列表
                privilegeNameAdapter.setList(it)
            }
        }

        // When userVipLevels is present, the user's level becomes the highlighted and centred
        // level, and its privileges are loaded. The scroll starts from selectedPosition. Without
        // userVipLevels, only the privileges for the last known currentVipLevel are loaded, which
        // is 0 before any data arrives.
        vipAllPrivilegeViewModel?.privilegeData()?.observe(this) {
            // userExtend is passed to VipCenterVM only when it is non-null.
            if(it?.userExtend!=null){
                vipCenterVM?.updateUserExtend(it?.userExtend)
            }
            if (null!=it && null!=it.userVipLevels) {
                currentVipLevel = vipAllPrivilegeViewModel?.getUserVipLevel() ?: 0
                vipLevelAdapter.updateLevelState(currentVipLevel, currentVipLevel)
                privilegeNameAdapter.level = currentVipLevel
                //滚动 RecyclerView，以将默认位置中心化
                centerLayoutManager?.smoothScrollToCenter(
                    binding?.achievementRv, RecyclerView.State(), selectedPosition, currentVipLevel
                )

                vipCenterVM?.loadLevelPrivileges(currentVipLevel)
                vipCenterVM?.updateVipLevels(it.userVipLevels, currentVipLevel)
            } else{
                vipCenterVM?.loadLevelPrivileges(currentVipLevel)
            }
        }

        vipCenterVM?.accumulatedAchievementData()?.observe(this) {
            // Any change to accumulated achievements reloads the monthly achievement data, so the
            // achievement views refresh after a reward is received.
            vipCenterVM?.loadLeadingTheWay()
        }

        vipCenterVM?.achievementTaskData()?.observe(this) {
            it?.let {
                // filterIsInstance drops any element that is not an AchievementTaskLevelBean
                // before the header is added.
                achievementWayAdapter.setNewInstance(
                    buildAchievementLevelSections(it.filterIsInstance<AchievementTaskLevelBean>()).toMutableList()
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads everything each time the screen returns to the foreground, so changes made on
        // other screens appear here.
        refreshData()
        // For a logged-in user, the displayed name is the nickname, or userName when the nickname
        // is empty. For a logged-out user the LiveData is left unchanged.
        vipCenterVM?.userNameData()?.let {
            val appUser = SystemUserCache.accessor.getInstance()
            if (appUser?.isLoginStatus == true) {
                if (TextUtils.isEmpty(appUser.nickname)) {
                    it.value = appUser.userName
                } else {
                    it.value = appUser.nickname
                }
            }
        }
    }

    override fun loadData() {
    }

    internal fun refreshData() {
        // The loading page stays until an observer calls showSuccess or shows an error callback.
        loadService?.showCallback(LoadingCallback::class.java)
        vipAllPrivilegeViewModel?.loadPrivileges()

        vipCenterVM?.loadLeadingTheWay()
        vipCenterVM?.loadAchievementTasks()
        vipCenterVM?.loadUpgradeTips()
        loadAvatar()
    }

    private fun loadAvatar() {
        val appUser = SystemUserCache.accessor.getInstance()
        val ivHeadIcon = binding?.headBinding?.ivHeadIcon
        // The avatar is skipped entirely when the header binding has no icon view.
        if (null!=ivHeadIcon) {
            if (appUser?.isLoginStatus == true) {
                // A non-empty headUrl is loaded with the not-logged-in drawable as a placeholder.
                // Otherwise headPortrait is loaded with no placeholder. A logged-out user always
                // sees the default drawable.
                if (!TextUtils.isEmpty(appUser.headUrl)) {
                    ImageLoader.loadPlaceholder(
                        this,
                        appUser.headUrl,
                        ivHeadIcon,
                        R.drawable.weidenglu_touxiang
                    )
                } else {
                    ImageLoader.loadImage(this, appUser.headPortrait, ivHeadIcon)
                }
            } else {
                ivHeadIcon.setImageResource(R.drawable.weidenglu_touxiang)
            }
        }

    }


    /**
     * 查看权益详情
     */

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Whichever adapter raised the click, the item is read from vipPrivilegeAdapter at this
        // position.
        when (view.id) {
            R.id.cl_content -> {
                val item = vipPrivilegeAdapter.getItem(position)
                // The first callback opens page position minus one in vipPopup, but only if the
                // popup is not already showing. The second callback redraws only the clicked item.
                vipCenterVM?.onPrivilegeSectionClick(this, item, {
                    if (vipPopup?.isShowing != true) {
                        vipPopup?.showPage(position - 1)
                    }
                }, {
                    vipPrivilegeAdapter.notifyItemChanged(position)
                })
            }
        }
    }

    /**
     * 成就说明对话框的确认回调，不做处理
     */
    private class VipCenterActivityDoubtCallback : BmCommonDialog.ViewClickListener {
        /**
         * Only closes the dialog, whichever view was clicked.
         */
        override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * 卡片的点击跳转
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // The leading-the-way icon opens that screen by route. The details text opens the
            // achievement rule page URL from AppConfig.
            R.id.iv_leading_the_way -> RouterNavigator.navigate("/userCenter/LeadingTheWayActivity")

            R.id.tv_check_the_details -> JumpRouter.openJumpUrl(
                this,
                AppConfig.achievementRuleH5Url,
                null
            )

            R.id.iv_doubt -> { //VIP成就点亮界面初始化成就掌上提示
                // Shows the tapped achievement's introduction in a common dialog. A null entity or
                // introduction shows an empty message.
                val entity = achievementPrivilegeAdapter.getItem(position).entity
                DialogFactory.buildCommonDialog(
                    this,
                    getString(R.string.warm_prompt),
                    entity?.introduction.orEmpty(), getString(R.string.well),
                    VipCenterActivityDoubtCallback()
                ).show()
            }

            R.id.tv_receive -> { //累充成就之路领取
                val bean = achievementWayAdapter.getItem(position).entity
                // A claim request is sent only for a task whose status equals the adapter's
                // receivable status. Any other status, or a header section with no entity, does
                // nothing. The task id is added under "id" to the basic request parameters.
                if (null != bean && bean.taskStatus == BmAchievementWaySectionAdapter.getStatusReceivable()) {
                    val map = RequestParams.buildBasicParams(this)
                    map["id"] = bean.taskId
                    vipCenterVM?.receiveAchievementReward(map)
                }

            }

            // The bottom text of the achievement list opens the full achievement list screen.
            R.id.tv_bottom -> {
                RouterNavigator.navigate("/userCenter/AllAchievementActivity")
            }
        }
    }

}
