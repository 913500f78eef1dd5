package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateUsernameBinding

/** The page UpdateUserInfoActivity shows for its flag FLAG_USERNAME: its layout, which nothing drives. */
class UpdateUsernameFragment : LazyVmFragment<FragmentUpdateUsernameBinding?>() {

    override fun getLayoutId(): Int = R.layout.fragment_update_username

    override fun lazyInit() {
    }

    companion object {
        fun newInstance() = UpdateUsernameFragment().apply { arguments = Bundle() }
    }
}
