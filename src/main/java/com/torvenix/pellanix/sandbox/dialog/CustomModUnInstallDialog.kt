/*
 * Shows a dialog with four click targets and reports the user's choice through two callbacks.
 * Confirm and app-start each call onSelectCustom with a value read from AppConfig, then dismiss.
 * Cancel and close both dismiss and then call onClose.
 */
package com.torvenix.pellanix.sandbox.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.DialogModUninstallBinding
import app.core.base.config.AppConfig
import app.dialog2.BaseDialog

class CustomModUnInstallDialog(
    position: Int, context: Context?, onSelectCustom: (Int, Int) -> Unit, onClose: () -> Unit
) :
    BaseDialog(context) {
    /**
     * It is inflated with no parent, so the window size comes from setLayout in init instead.
     */
    val binding: DialogModUninstallBinding = DialogModUninstallBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.BottomAnimStyle)

        binding.confirmUninstall.throttleClick {
            // The -1 stands in for a position, unlike app-start. The callback runs before dismiss.
            onSelectCustom(AppConfig.appMode, -1)
            dismiss()
        }
        // The position given to the constructor is passed on only here, together with
        // AppConfig.pageIndex.
        binding.appStart.throttleClick {
            onSelectCustom(AppConfig.pageIndex, position)
            dismiss()
        }
        // This handler and the close button's handler are identical. Only these two paths call
        // onClose, and they do so after dismiss.
        binding.cancel.throttleClick {
            dismiss()
            onClose.invoke()
        }
        binding.dialogClose.throttleClick {
            dismiss()
            onClose.invoke()
        }
    }
}
