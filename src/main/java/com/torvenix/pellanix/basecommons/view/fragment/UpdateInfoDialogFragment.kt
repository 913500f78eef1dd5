package com.torvenix.pellanix.basecommons.view.fragment

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.basecommons.bean.UpdateVersion

/**
 * The update dialog under the name the newer screens (about us, settings, the web page) use: the
 * first generation's [com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment], the same
 * layout and buttons, answering through [UpdateInfoDialogCallback]: "update now" and the forced
 * update confirm, "next time" cancels.
 */
class UpdateInfoDialogFragment : com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment() {

    interface UpdateInfoDialogCallback {
        fun onConfirmClick(view: View?)

        fun onCancelClick(view: View?)
    }

    fun setCallback(callback: UpdateInfoDialogCallback) {
        setOnButtonClickListener(object : OnButtonClickListener {
            override fun onNoStronger(v: View) = callback.onCancelClick(v)

            override fun onPositiveClick(v: View) = callback.onConfirmClick(v)
        })
    }

    companion object {
        fun newInstance(versionInfo: UpdateVersion.VersionInfo): UpdateInfoDialogFragment =
            UpdateInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("versionInfo", versionInfo)
                    putString("type", "")
                }
            }
    }
}
