/*
 * Runs the invite-friends page: it shows the view model's page figures through data binding,
 * routes clicks, and opens a share panel for the invitation. Clicks reach onClick because the
 * activity is bound as the layout's presenter. The invite button asks the view model for share
 * info, which arrives through the LiveData observed in observe. There the cached user decides
 * between the share panel and a prompt to bind a phone number. Share outcomes come back through
 * the UMShareListener methods. A sticky LoginComplete event on EventBus reloads the page data, so
 * the registration in initView must be matched by the unregister in onDestroy.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.ShareUtils
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import app.usercenter.build.BR2
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.config.view.ItemState
import app.util.ImageLoader
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.mvvm.ClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBinding
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.InvitingFriendsAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.InvitingFriendsViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 邀请好友页面
 */
@Route(path = "/userCenter/InvitingFriendsActivity")
class InvitingFriendsActivity : BmBaseActivity<ActivityInvitingFriendsBinding>(), ClickListener,
    UMShareListener {

    private val viewModel by viewModels<InvitingFriendsViewModel>()
    var adapter = InvitingFriendsAdapter()

    override fun getLayoutId() = R.layout.activity_inviting_friends

    override fun getClassName(): String = getString(R.string.invitation)

    /**
     * The config pairs this layout with the view model. The page's figures reach the views through
     * the bound page data, not through an observer in observe.
     */
    override fun getDataBindingConfig(): ItemState? {
        return ItemState(getLayoutId(), viewModel)
            .apply {
                // These tags feed the layout's data binding, so they are the variables its binding
                // reads: observable (the page's figures) and presenter (the clicks).
                putTag(BR2.observable, this@InvitingFriendsActivity.viewModel.getPageData())
                putTag(BR2.presenter, this@InvitingFriendsActivity)
            }
    }

    override fun initView() {
        initActionBar()
        // Registering delivers any stored sticky LoginComplete at once, so onEvent may call
        // loadData here as well as through the direct call below.
        EventBus.getDefault().register(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.apply {
            layoutManager = linearLayoutManager
            // Nested scrolling is off and the size is not fixed, so the list re-measures as the
            // adapter's rows change.
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            adapter = this@InvitingFriendsActivity.adapter
        }
        loadData()
    }

    override fun loadData() {
        viewModel.loadPageData()
    }

    override fun observe() {
        viewModel.getInvitingInfo().observe(this) { bean->
            bean?.let {
                val userInfo = SystemUserCache.getSystemUserCache()
                if (!TextUtils.isEmpty(userInfo?.tel)) {
                    shareInvitation(bean)
                } else {
                    if (!ImageLoader.isContextDestroyed(this)) {
                        DialogFactory.showCommonDialog(
                            this,
                            getString(R.string.inviting_friends),
                            getString(R.string.no_welfare),
                            getString(R.string.bind),
                            object : BmCommonDialog.ViewClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, typeView: Int) {
                                    // Only a click reported with type 3 opens BindTelActivity;
                                    // other dialog clicks do nothing here.
                                    if (typeView == 3) {
                                        startActivity(
                                            Intent(
                                                this@InvitingFriendsActivity,
                                                BindTelActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }).show()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK needs this result to finish shares and logins it launched in other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // A null view becomes 0, which matches none of the ids below, so the click is ignored.
        val vId = v?.id ?: 0
        if (vId == R.id.txt_detailed_rules) {
            StatisticsUtils.trackEvent(
                this,
                "管理-邀请好友",
                "详细规则"
            )
            val bdRuleMap = Bundle()
            // The rules page opens by route path, with the url and title passed in the bundle.
            bdRuleMap.putString("url", AppConfig.INVITE_RULE_URL)
            bdRuleMap.putString("title", getString(R.string.rules_for_inviting_friends))
            RouterNavigator.navigateWithBundle(bdRuleMap, "/webModule/WebViewActivity")
        } else if (vId == R.id.tv_income_details || vId == R.id.linear_card || vId == R.id.linear_count) {
            StatisticsUtils.trackEvent(
                this,
                "管理-邀请好友",
                "收入明细"
            )
            startActivity(Intent(this@InvitingFriendsActivity, IncomeDetailsActivity::class.java))
        } else if (vId == R.id.btn_inviting) {
            StatisticsUtils.trackEvent(
                this,
                "管理-邀请好友",
                "立即邀请"
            )
            // When offline, only a toast is shown and no request is made. When online, the share
            // panel opens later, once the view model publishes the info.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                ToastUtils.show(this, R.string.network_err)
                return
            }
            viewModel.requestShareInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /*
    登录之后回调事件要进行处理
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        // Only a completed login reloads the page; an event with complete false is ignored.
        if (event.complete) {
            loadData()
        }
    }

    override fun onStart(share_media: SHARE_MEDIA?) {

    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        //分享成功 调用统计分享成功接口
        ShareUtils.onShareSuccess(this)
        // A successful share runs the local success handling and also lets the view model report
        // it.
        viewModel.reportShareSuccess()
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        //分享出错 检测是否安装相应应用
        ShareUtils.checkAppInstalled(this,share_media)
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        //分享取消
        ShareUtils.onShareCancel(this)
    }

    /**
     * Builds a web share from the bean and opens a panel limited to five platforms, with this
     * activity as the callback. An empty title or description becomes a single space, and an empty
     * icon falls back to the app's own icon drawable. Any exception while building or opening the
     * panel is caught; in that case no panel is shown and no callback runs.
     */
    private fun shareInvitation(bean: InvitingBean) {
        try {
            //web网页分享
            val web = UMWeb(bean.url)
            //标题
            web.title = if (TextUtils.isEmpty(bean.title)) " " else bean.title
            if (TextUtils.isEmpty(bean.icon)) {
                web.setThumb(UMImage(this, R.drawable.icon)) //缩略图
            } else {
                web.setThumb(UMImage(this, bean.icon)) //缩略图
            }
            //描述
            web.description = if (TextUtils.isEmpty(bean.content)) " " else bean.content


            //分享面板
            ShareAction(this)
                .withMedia(web)
                .setDisplayList(
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA
                )
                //分享监听器
                .setCallback(this)
                .open()
        } catch (ignored: Exception) {
        }
    }


    private fun initActionBar() {
        binding?.actionBar?.apply {
            showMiddleTitleByRes(R.string.invitation, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackClick(it) }
        }
    }

    private fun onBackClick(view : View){
        finish()
    }
}
