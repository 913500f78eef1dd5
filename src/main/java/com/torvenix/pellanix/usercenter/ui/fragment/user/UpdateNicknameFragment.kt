package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.config.view.ItemState
import app.util.ToastUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.StrResultEntity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/**
 * 修改昵称 (UpdateUserInfoActivity, fragment_flag 5): the host's action bar saves the typed nickname,
 * spaces taken out; a kept nickname goes into the user cache and the page closes.
 */
class UpdateNicknameFragment : LazyVmFragment<FragmentUpdateNicknameBinding?>() {

    private val userInfoVM: UserInfoVM by viewModels()
    private var nickname = ""

    override fun getDataBindingConfig(): ItemState = ItemState(getLayoutId(), userInfoVM)

    override fun getLayoutId(): Int = R.layout.fragment_update_nickname

    override fun lazyInit() {
        (activity as? UpdateUserInfoActivity)?.getSyvimexActionBar()?.apply {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            showMiddleTitleByRes(R.string.update_nickname, "#000000")
            showRightTitleByRes(R.string.save, "#000000")
            backBtn?.setOnClickListener { activity?.finish() }
            rightTitle?.setOnClickListener { save() }
        }
    }

    override fun observe() {
        userInfoVM.modifyResult.observe(this) { onNicknameModified(it) }
    }

    private fun save() {
        val binding = baseBinding ?: return
        nickname = binding.idEtFragmentUpdateNicknameInputNickname.text?.toString()?.replace(" ", "") ?: ""
        if (nickname.isEmpty()) {
            binding.idTvFragmentUpdateNicknameShowNicknameErr.setText(R.string.empty_nickname)
            binding.idTvFragmentUpdateNicknameShowNicknameErr.visibility = View.VISIBLE
            return
        }
        binding.idTvFragmentUpdateNicknameShowNicknameErr.visibility = View.INVISIBLE
        userInfoVM.modifyNickname(nickname)
    }

    // status 1: kept (its content the nickname the server keeps); any other: the server's message
    private fun onNicknameModified(result: StrResultEntity?) {
        result ?: return
        result.msg?.takeIf { it.isNotEmpty() }?.let { ToastUtils.show(context, it) }
        if (result.status == 1) {
            SystemUserCache.putNickname(result.content ?: nickname)
            activity?.finish()
        }
    }

    companion object {
        fun newInstance() = UpdateNicknameFragment().apply { arguments = Bundle() }
    }
}
