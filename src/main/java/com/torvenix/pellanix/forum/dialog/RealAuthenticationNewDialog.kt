/*
 * Shows a real-name verification prompt that offers WeChat or ID-card verification, and closes
 * itself when the user needs no verification. Extras read from the launching intent in initView
 * are handed back by finishWithResult with RESULT_OK, so the caller can resume its pending action.
 * The WeChat path runs through events: getPlatformInfo starts authorization, a StringHolder event
 * delivers the code, configuration("wechat") fetches a state, and userAuthentication submits both,
 * with completionLiveData ending it. The ID-card path opens RealNameActivity and waits for a
 * BooleanHolder event.
 */
package com.torvenix.pellanix.forum.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.download.task.AppChecks
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.model.BooleanHolder
import app.model.StringHolder
import com.pellanix.basecommonlib.utils.AppVersionUtil
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationBinding
import com.torvenix.pellanix.basecommons.viewmodel.ModuleRealNameViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

class RealAuthenticationNewDialog: BmBaseActivity<DialogRealAuthenticationBinding>(), View.OnClickListener {
    /**
     * Last WeChat code handled; wxLoginEvent uses it to drop a repeated code, and the
     * configuration observer sends it as the "code" parameter.
     */
    private var wechatCode: String? = null
    private var shareApi: UMShareAPI? = null
    /**
     * Set in initView, defaulting to "reward_real_name_type"; loadData and the ID-card button read
     * it, so initView must have run before them or lateinit throws.
     */
    private lateinit var mModuleCode: String
    /**
     * Stays 0 unless the server answer has type 1 or 2; passed on as "authentication_type".
     */
    private var authenticationType = 0
    private  var viewModel : ModuleRealNameViewModel? =null

    //回复评论
    private var replyComment: Serializable? = null
    /**
     * These fields hold intent extras only to hand them back unchanged in finishWithResult under
     * the same keys.
     */
    private var foreignId: String? = null
    private var rewardType: String? = null
    private var userState: String? = null
    private var videoId: String? = null
    private var headFragmentUrl: String? = null
    private var userNick: String? = null
    private var headUrl: String? = null
    private var videoUserId: String? = null
    private var shangType: String? = null
    private var position: String? = null

    override fun getLayoutId(): Int = R.layout.dialog_real_authentication

    override fun initView() {
        EventBus.getDefault().register(this)
        shareApi = UMShareAPI.get(this)
        binding?.btuRealWeChat?.setOnClickListener(this)
        binding?.btnRealCardId?.setOnClickListener(this)
        binding?.btnCancel?.setOnClickListener(this)

        mModuleCode = intent.getStringExtra("moduleCode") ?: "reward_real_name_type" //reward_real_name_type
        replyComment = intent.getSerializableExtra("reply_comment")
        foreignId = intent.getStringExtra("b_foreign_id")
        rewardType = intent.getStringExtra("reward_type")
        userState = intent.getStringExtra("user_state")
        videoId = intent.getStringExtra("video_id")
        headFragmentUrl = intent.getStringExtra("head_fragme_url")
        userNick = intent.getStringExtra("user_nick")
        headUrl = intent.getStringExtra("head_url")

        videoUserId = intent.getStringExtra("video_user_id")
        shangType = intent.getStringExtra("shangType")
        position = intent.getStringExtra("position")
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(ModuleRealNameViewModel::class.java)
    }

    override fun loadData() {
        // A sinaStatus of 1 skips the server check and returns RESULT_OK at once, so the caller
        // goes on as if verification passed.
        val currentUser = SystemUserCache.accessor.current()
        if (currentUser?.sinaStatus == 1) {
            finishWithResult()
        } else {
            viewModel?.moduleUserAuthentication(mModuleCode)
        }
    }

    override fun observe() {
        // Null means the request failed: show a busy message and close without a result. Status 0
        // means verification is still needed, so the loading bar is swapped for the choices; any
        // other status ends with RESULT_OK.
        viewModel?.moduleUserAuthenLiveData?.observe(this, Observer {
            if (it == null){
                ToastUtils.showToast(this@RealAuthenticationNewDialog, "系统繁忙，请稍后重试")
                finish()
            }else {
                if (it.status == 0) {
                    binding?.pbLoading?.visibility = View.GONE
                    binding?.llRealContainer?.visibility = View.VISIBLE
                    // Types 1 and 2 only change texts and whether tvRealVerification shows; any
                    // other type leaves the layout defaults and authenticationType unchanged.
                    if (it.type == 1) {
                        authenticationType = it.type
                        binding?.btnRealCardId?.text = getString(R.string.id_card_and_phone_auth)
                        binding?.tvRealContent?.text = getString(R.string.reward_and_check)
                        binding?.tvRealVerification?.visibility = View.VISIBLE
                    } else if (it.type == 2) {
                        authenticationType = it.type
                        binding?.btnRealCardId?.text = getString(R.string.real_name_authentication)
                        binding?.tvRealContent?.text = getString(R.string.we_chat_or_real_name)
                        binding?.tvRealVerification?.visibility = View.GONE
                    }
                } else {
                    finishWithResult()
                }
            }
        })

        // Any message, empty or not, closes the screen; an empty one is replaced by a generic busy
        // text.
        viewModel?.messageLiveData?.observe(this,Observer{
            if (TextUtils.isEmpty(it)) {
                ToastUtils.showToast(this@RealAuthenticationNewDialog, "系统繁忙，请稍后重试")
                finish()
            } else {
                ToastUtils.showToast(this@RealAuthenticationNewDialog, it)
                finish()
            }

        })
        // Second step of WeChat verification, reached after wxLoginEvent calls
        // configuration("wechat"); it joins the stored code with the returned state and the user's
        // token. A missing code or token is sent as an empty string.
        viewModel?.configurationInfoLiveData?.observe(this,Observer{
            if (it !=null){
                val map = RequestParams.buildBasicStringParams(this)
                map["code"] = wechatCode ?: ""
                map["state"] = it.state
                val currentUser = SystemUserCache.accessor.current()
                map["token"] = currentUser?.token ?: ""
                map["packageName"] = AppVersionUtil.getPackageNameWithSign(this)
                viewModel?.userAuthentication(map)
            }

        })
        // WeChat verification succeeded: sets the common real-name status and the
        // "isAuthentication" pref to 1, then closes with plain finish(), so no RESULT_OK is set
        // here.
        viewModel?.completionLiveData?.observe(this,Observer{
            SystemUserCache.accessor.setCommonRealNameStatus(1)
            PrefHelper.getInstance(this).putString("isAuthentication", "1")
            ToastUtils.showToast(this@RealAuthenticationNewDialog, getString(R.string.we_chat_authentication_success))
            finish()
        })
    }

    /**
     * Only path that sets a result; every other close calls finish() alone, which leaves Android's
     * default RESULT_CANCELED.
     */
    private fun finishWithResult() {
        val data = Intent()
        data.putExtra("reply_comment", replyComment)
        data.putExtra("b_foreign_id", foreignId)
        data.putExtra("reward_type", rewardType)
        data.putExtra("user_state", userState)
        data.putExtra("video_id", videoId)
        data.putExtra("head_fragme_url", headFragmentUrl)
        data.putExtra("user_nick", userNick)
        data.putExtra("head_url", headUrl)
        data.putExtra("video_user_id", videoUserId)
        data.putExtra("shangType", shangType)
        data.putExtra("position", position)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private val authListener: UMAuthListener = object : UMAuthListener {

        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
        }

        // Only error and cancel give feedback here; the code that continues the flow arrives
        // through wxLoginEvent.
        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            ToastUtils.showToast(this@RealAuthenticationNewDialog, "绑定失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            ToastUtils.showToast(this@RealAuthenticationNewDialog, "取消绑定")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to the share SDK so the WeChat authorization started in onClick
        // can report back to authListener.
        val shareApi = UMShareAPI.get(this)
        shareApi.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Stops with a long toast if WeChat is not installed; otherwise starts authorization
            // with authListener.
            R.id.btu_real_weChat -> {
                //点击微信认证,判断是否安装微信
                if (shareApi?.isInstall(this, SHARE_MEDIA.WEIXIN) == true) {
                    shareApi?.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
                } else {
                    ToastUtils.showLongToast(this, getString(R.string.we_chat_install_tips))
                }
            }
            // Opens RealNameActivity with the module code and the server's type; this screen stays
            // open until realNameSuccess closes it.
            R.id.btn_real_cardId -> {
                val bundle = Bundle()
                bundle.putString("moduleCode", mModuleCode)
                bundle.putInt("authentication_type", authenticationType)
                //进入实名认证
                RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
            }
            R.id.btn_cancel -> {
                finish()
            }
        }
    }
    override fun getClassName(): String =""
    override fun onDestroy() {
        super.onDestroy()

        // Balances the register in initView; without it EventBus would keep delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes on either outcome, but records the status and the "isAuthentication" pref only when
     * enabled is true; unlike the WeChat path it calls setRealNameStatus, not
     * setCommonRealNameStatus.
     */
    @Subscribe
    fun realNameSuccess(success: BooleanHolder) {
        if (success.enabled) {
            PrefHelper.getInstance(this).putString("isAuthentication", "1")
            SystemUserCache.accessor.setRealNameStatus(1)
        }
        finish()
    }

    //获取微信code的事件回调
    @Subscribe
    fun wxLoginEvent(wx: StringHolder) {
        // An empty event or empty text shows the binding-failed toast and stops before any
        // request.
        if (AppChecks.EntityChecker.isEmpty(wx) || TextUtils.isEmpty(wx.text)) {
            ToastUtils.showToast(this, getString(R.string.binding_failed))
            return
        }

        //重复的code执行都执行无用
        if (TextUtils.isEmpty(wechatCode) || !TextUtils.equals(wechatCode, wx.text)) {
            // Reached only for a new code: with "A" stored, a second "A" returns early, while "B"
            // replaces it and triggers a fresh request.
            wechatCode = wx.text
        } else {
            return
        }

        // Starts step two; the configuration observer sends the code once the state arrives.
        viewModel?.configuration("wechat")

    }


}
