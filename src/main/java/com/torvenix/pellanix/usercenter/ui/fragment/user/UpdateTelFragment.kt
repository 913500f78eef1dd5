package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBinding

/** The page UpdateUserInfoActivity shows for its flag FLAG_TEL: its layout, which nothing in the build drives yet. */
class UpdateTelFragment : LazyVmFragment<FragmentUpdateTelBinding?>() {

    override fun getLayoutId(): Int = R.layout.fragment_update_tel

    override fun lazyInit() {
    }

    companion object {
        fun newInstance() = UpdateTelFragment().apply { arguments = Bundle() }
    }
}
