/*
 * Lets the user edit a contact string inside UpdateUserInfoActivity, using that activity's action
 * bar for back and save. Saving reads the text field and shows an inline error when it is empty.
 * Otherwise it passes the text to UserInfoVM.modifyContact. The view model's finishState signal
 * then copies the saved text into SystemUserCache and closes the activity. The contact field
 * carries the text between the save request and that signal.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.common.base.watcher.SimpleTextWatcher
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentContactInfoBinding
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

class UpdateContactInfoFragment : LazyVmFragment<FragmentContactInfoBinding>() {

    /**
     * Holds the text sent by the last save, so that onContactUpdated caches the same value once
     * the update finishes.
     */
    private var contact: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_contact_info

    private val viewModel by viewModels<UserInfoVM>()
    companion object {
        fun newInstance() = UpdateContactInfoFragment().apply { arguments = Bundle() }
    }

    private fun saveContact() {
        val binding = baseBinding ?: return
        if (activity == null) {
            return
        }
        contact = binding.etContactInformation.text.toString()
        // Empty input never reaches the view model, and the error hint stays visible until the
        // next edit hides it.
        if (contact.isNullOrEmpty()) {
            binding.tvContactInformationShowErr.setText(R.string.contact_information_tips)
            binding.tvContactInformationShowErr.visibility = View.VISIBLE
            return
        }
        getUserInfoVM().modifyContact(contact)
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onSaveClick(view: View) {
        saveContact()
    }

    override fun lazyInit() {
        // The action bar handlers and the text watcher are wired only when the host is
        // UpdateUserInfoActivity, so any other host gets no save handler.
        if (activity is com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity) {
            (activity as com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity).getSyvimexActionBar()?.run {
                setBackBtnResource(R.drawable.back_black)
                setActionBarBackgroundColor("#ffffff")
                showMiddleTitleByRes(R.string.contact_information, "#000000")
                showRightTitleByRes(R.string.save, "#000000")
                backBtn?.setOnClickListener(::onBackClick)
                rightTitle?.setOnClickListener(::onSaveClick)
            }
            baseBinding?.run {
                etContactInformation.addTextChangedListener(
                    object : SimpleTextWatcher() {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                            super.beforeTextChanged(s, start, count, after)
                            // Hide the error hint as soon as the user edits the field
                            this@UpdateContactInfoFragment.baseBinding?.tvContactInformationShowErr?.visibility = View.INVISIBLE
                        }
                    },
                )
            }

        }
    }

    override fun observe() {
        super.observe()
        // Observed with the fragment as lifecycle owner, and every emission is treated as a
        // finished update.
        getUserInfoVM().finishState.observe(this){onContactUpdated(it)}
    }

    fun getUserInfoVM():UserInfoVM{
        return viewModel
    }


    private fun onContactUpdated(d:Unit)
    {
        SystemUserCache.accessor.contact = contact
        activity?.finish()
    }
}
