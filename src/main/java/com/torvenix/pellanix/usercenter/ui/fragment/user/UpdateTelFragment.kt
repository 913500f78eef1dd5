package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.config.view.ItemState
import app.util.RequestParams
import app.util.ToastUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.BindTelVM

/**
 * 修改手机号, second step (UpdateUserInfoActivity, fragment_flag 7, which the first step opens once
 * the old phone's code passed): the new phone gets a code, and with it the account moves to the
 * new phone (BindTelVM.moreBinding); the cache keeps the new phone and the page closes.
 */
class UpdateTelFragment : LazyVmFragment<FragmentUpdateTelBinding?>() {

    private val vm: BindTelVM by viewModels()

    override fun getDataBindingConfig(): ItemState = ItemState(getLayoutId(), vm)

    override fun getLayoutId(): Int = R.layout.fragment_update_tel

    override fun lazyInit() {
        (activity as? UpdateUserInfoActivity)?.getSyvimexActionBar()?.apply {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            showMiddleTitleByRes(R.string.update_tel, "#000000")
            backBtn?.setOnClickListener { activity?.finish() }
        }
        val binding = baseBinding ?: return
        binding.idBtnFragmentUpdateTelGetIdentifyingCode.setOnClickListener {
            val tel = binding.idEtFragmentUpdateTelInputTel.text.toString()
            if (tel.isEmpty()) {
                ToastUtils.show(context, R.string.empty_tel)
                return@setOnClickListener
            }
            val params = RequestParams.buildBasicParams(context)
            params["mobile"] = tel
            params["identityType"] = "pellanix"
            params["imei"] = SystemUtil.getImei(context)
            vm.send2Mobile(params)
        }
        binding.idBtnFragmentUpdateTellConfirm.setOnClickListener {
            vm.phone.value = binding.idEtFragmentUpdateTelInputTel.text.toString()
            vm.smsCaptcha.value = binding.idEtFragmentUpdateTelInputIdentifyingCode.text.toString()
            vm.moreBinding(it)
        }
    }

    override fun observe() {
        vm.errorMsg.observe(this) { ToastUtils.show(context, it) }
        vm.captchaErrorMsg.observe(this) { ToastUtils.show(context, it) }
        vm.telErrorMsg.observe(this) { ToastUtils.show(context, it) }
        vm.statusCode.observe(this) { code ->
            if (code == 12) {
                SystemUserCache.putTel(vm.phone.value)
                activity?.finish()
            }
        }
    }

    companion object {
        fun newInstance() = UpdateTelFragment().apply { arguments = Bundle() }
    }
}
