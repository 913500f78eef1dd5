package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.config.view.ItemState
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateSexBinding
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/**
 * 修改性别 (UpdateUserInfoActivity, fragment_flag 6): "1" male, "0" female, as the user cache keeps
 * it; the host's action bar saves the checked one, which the cache keeps once the server has it.
 */
class UpdateSexFragment : LazyVmFragment<FragmentUpdateSexBinding?>() {

    private val userInfoVM: UserInfoVM by viewModels()
    private var sex = ""

    override fun getDataBindingConfig(): ItemState = ItemState(getLayoutId(), userInfoVM)

    override fun getLayoutId(): Int = R.layout.fragment_update_sex

    override fun lazyInit() {
        when (SystemUserCache.getSystemUserCache()?.sex) {
            "1" -> baseBinding?.maleRadio?.isChecked = true
            "0" -> baseBinding?.femaleRadio?.isChecked = true
        }
        (activity as? UpdateUserInfoActivity)?.getSyvimexActionBar()?.apply {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            showMiddleTitleByRes(R.string.update_sex, "#000000")
            showRightTitleByRes(R.string.save, "#000000")
            backBtn?.setOnClickListener { activity?.finish() }
            rightTitle?.setOnClickListener { save() }
        }
    }

    override fun observe() {
        userInfoVM.resultCode.observe(this) { code ->
            if (code == UserInfoRepo.Sex) {
                SystemUserCache.putSex(sex)
                activity?.finish()
            }
        }
    }

    private fun save() {
        val binding = baseBinding ?: return
        sex = when {
            binding.maleRadio.isChecked -> "1"
            binding.femaleRadio.isChecked -> "0"
            else -> return
        }
        userInfoVM.updateUserInfo(UserInfoRepo.Sex, sex)
    }

    companion object {
        fun newInstance() = UpdateSexFragment().apply { arguments = Bundle() }
    }
}
