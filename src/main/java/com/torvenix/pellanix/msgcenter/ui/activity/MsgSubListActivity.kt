/*
 * Hosts one message sub-list chosen by the "type" and "targetId" intent extras. Type "1" shows a
 * TabMsgSubFragment under a titled bar with an all-read action, and type "2" shows a
 * SysMsgSubFragment titled from the "title" extra. The all-read prompt's listener sends the
 * current type and target to UserMessageViewModel.markTypeRead and then clears the visible
 * TabMsgSubFragment on screen. initView sets msgType and targetId, and the listener reads them
 * again later.
 */
package com.torvenix.pellanix.msgcenter.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import app.dialog.DialogFactory
import app.util.RequestParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.msgcenter.ui.fragment.SysMsgSubFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.TabMsgSubFragment
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageSubListBinding

@Route(path = "/userCenter/MsgSubListActivity")
class MsgSubListActivity : BmBaseActivity<ActivityMessageSubListBinding>() {

    /**
     * Both ids are kept as strings and compared against "1" and "2". They stay set after initView
     * so the all-read listener can build its request from them.
     */
    private var msgType = ""
    private var targetId = ""
    private var title = ""
    private val viewModel: UserMessageViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_message_sub_list
    }

    override fun initView() {
        // These defaults only survive when the intent is null. Otherwise a missing extra becomes
        // an empty string, which matches neither branch below, so no fragment is added and the bar
        // keeps the generic title.
        msgType = "1"
        targetId = "1"
        intent?.let {
            msgType = it.getStringExtra("type") ?: ""
            targetId = it.getStringExtra("targetId") ?: ""
            title = it.getStringExtra("title") ?: ""
        }
        binding?.abTitle?.apply {
            setBackBtnResource(R.drawable.back_black)
            // The generic title comes first, and the branches below replace it when type and
            // target pick a more specific one.
            setMiddleTitle(getString(R.string.message))
            backBtn?.setOnClickListener { onBackPressed() }
            binding?.fragmentContainer?.let {
                if ("1" == msgType) {
                    // For type "1", target "1" and target "2" each get their own title, and any
                    // other target keeps the generic one.
                    if ("1" == targetId) setMiddleTitle(getString(R.string.comment_and_reply))
                    else if ("2" == targetId) setMiddleTitle(getString(R.string.praise))
                    setRightTitle(getString(R.string.all_read))
                    rightTitle?.setOnClickListener {
                        // The prompt quotes the bar's middle title as it reads at tap time, so it
                        // names whichever title was set above.
                        DialogFactory.showWarmPrompt(
                            this@MsgSubListActivity,
                            "您确定要将当前页面“${middleTitle?.text}”内所有未读消息标为已读？",
                            createDialogListener()
                        ).show()
                    }
                    val subFragment = TabMsgSubFragment.newInstance(msgType, targetId)
                    // a recreated screen keeps the list the fragment manager restored
                    if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, subFragment)
                        .commit()
                } else if ("2" == msgType) {
                    // Type "2" takes its title from the launching intent and keeps the generic
                    // title when that extra is empty.
                    if (!TextUtils.isEmpty(title)) {
                        setMiddleTitle(title)
                    }
                    val sysMsgSubFragment = SysMsgSubFragment.newInstance(msgType, targetId)
                    // a recreated screen keeps the list the fragment manager restored
                    if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, sysMsgSubFragment)
                        .commit()
                }
            }
        }
    }

    private fun createDialogListener(): BmCommonDialog.ViewClickListener {
        return object : BmCommonDialog.ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                // Only a click reported with view id 3 marks messages, and any other view id does
                // nothing here.
                if (viewId == 3) {
                    val params: MutableMap<String, Any> =
                        RequestParams.buildBasicParams(this@MsgSubListActivity)
                    // Empty ids are left out of the request rather than sent blank. targetId goes
                    // under the key "subType".
                    if (!TextUtils.isEmpty(msgType)) {
                        params["type"] = msgType
                    }
                    if (!TextUtils.isEmpty(targetId)) {
                        params["subType"] = targetId
                    }
                    viewModel.markTypeRead(params)
                    // The on-screen list is cleared right after the request is sent, without
                    // waiting for its result. Only TabMsgSubFragment has markAllAsRead, so a
                    // SysMsgSubFragment in the container is left as is.
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container)
                    if (fragment is TabMsgSubFragment) {
                        fragment.markAllAsRead()
                    }
                }
            }
        }
    }

    override fun getClassName(): String {
        return ""
    }

    override fun loadData() {}
}
