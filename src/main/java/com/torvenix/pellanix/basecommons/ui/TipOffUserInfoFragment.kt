/*
 * Shows a report screen for a user's nickname and avatar, with two checkboxes and an optional
 * note. newInstance puts the target id, nickname and avatar URL in the arguments. onViewCreated
 * copies them into fields before initView fills the header and wires the submit button. Submitting
 * needs at least one checkbox ticked and a note without emoji. It then sends a comma-joined list
 * of violation codes to reportTipOff. The reportResult observer dismisses the dialog and closes
 * the activity.
 */
package com.torvenix.pellanix.basecommons.ui

import android.os.Bundle
import android.view.View
import app.util.ImageLoader
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffUserInfoBinding
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.viewmodel.TipOffVm
import java.util.regex.Pattern

/**
 * 举报用户的 昵称\头像
 * targetId --> 举报的用户id
 *
 */
class TipOffUserInfoFragment : BaseVmFragment<FragmentTipOffUserInfoBinding?>() {

    var viewModel: TipOffVm? = null
    var targetId: String? = null
    var nickName: String? = null
    var avatarUrl: String? = null

    private val emojiPattern: Pattern =
        Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )

    companion object {
        private const val EXTRA_TIP_OFF_TARGET_ID = "extraTipOffTargetId"
        private const val EXTRA_TIP_OFF_NICK_NAME = "extraTipOffNickName"
        private const val EXTRA_TIP_OFF_USER_AVATAR = "extraTipOffUserAvatar"

        fun newInstance(
            targetId: String?,
            nickName: String?,
            avatarUrl: String?,
        ): TipOffUserInfoFragment {
            val fragment = TipOffUserInfoFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TIP_OFF_TARGET_ID, targetId)
            bundle.putString(EXTRA_TIP_OFF_NICK_NAME, nickName)
            bundle.putString(EXTRA_TIP_OFF_USER_AVATAR, avatarUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tip_off_user_info

    override fun initViewModel() {
        viewModel = getFragmentViewModel(TipOffVm::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the message screen, a missing id stays null here; it becomes "" only when the
        // request is built.
        targetId = arguments?.getString(EXTRA_TIP_OFF_TARGET_ID)
        nickName = arguments?.getString(EXTRA_TIP_OFF_NICK_NAME)
        avatarUrl = arguments?.getString(EXTRA_TIP_OFF_USER_AVATAR)
        initView()
    }

    private fun initView() {
        setupActionBar()
        baseBinding?.tvNickName?.text = nickName
        ImageLoader.loadImage(context, avatarUrl, baseBinding?.ivUserIcon)
        setupSubmitListener()
        // The observer is registered from onViewCreated against viewLifecycleOwner, so a result
        // arriving after the view is destroyed is not delivered.
        viewModel?.reportResult?.observe(viewLifecycleOwner, ::onReportSuccess)
    }

    private fun setupActionBar() {
        baseBinding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        baseBinding?.actionBar?.setMiddleTitle("举报")
        baseBinding?.actionBar?.backBtn?.setOnClickListener(::onBackClick)
        baseBinding?.actionBar?.setRightTitle(getString(R.string.submit))
    }

    private fun setupSubmitListener() {
        baseBinding?.actionBar?.rightTitle?.clickNoRepeat(mLastClickTime = 1000L) {
            val headIconChecked: Boolean = baseBinding?.cbHeadIconViolation?.isChecked == true //头像
            val nickNameChecked: Boolean = baseBinding?.cbNickNameViolation?.isChecked == true //昵称

            /**
             * 至少选择一种违规类型
             */
            if (!headIconChecked && !nickNameChecked) {
                ToastUtils.show(context, "请选择用户资料违规类型")
                return@clickNoRepeat
            }
            val params = RequestParams.buildBasicParams(context)
            val userInfoPostscript = baseBinding?.reportEt?.text.toString().trim()
            // find() rejects the note if any single character matches. The return comes before the
            // progress dialog, so no dialog is left showing.
            if (emojiPattern.matcher(userInfoPostscript).find()) {
              ToastUtils.show(context, "用户资料违规说明暂不支持表情发送")
              return@clickNoRepeat
            }
            showProgressDialog("举报中...")

            // Builds targetTypes from the checkboxes: avatar is "2" and nickname is "1". Both
            // ticked gives "2,1"; only the nickname gives "1". The comma is added only when both
            // are ticked, so there is never a leading or trailing comma.
            val stringBuffer = StringBuffer()
            if (headIconChecked) {
                stringBuffer.append("2")
            }

            if (headIconChecked && nickNameChecked) {
                stringBuffer.append(",")
            }

            if (nickNameChecked) {
                stringBuffer.append("1")
            }

            // No reason field is sent; the codes in targetTypes carry the violation kind.
            params["targetId"] = targetId ?: ""
            params["targetTypes"] = stringBuffer.toString()
            params["postscript"] = userInfoPostscript

            viewModel?.reportTipOff(params)
        }
    }

    private fun onReportSuccess(any: Any?) {
        dismissProgressDialog()
        ToastUtils.show(context, "举报成功")
        activity?.finish()
    }

    private fun onBackClick(view: View?) {
        activity?.finish()
    }
}
