package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.DialogAppRemoveBinding
import com.torvenix.pellanix.basecommons.utils.throttleClick

/**
 * Asks before one game leaves a list of 我的游戏 (MyCollectFragment's row menu): 移除 runs [onRemove]
 * and closes, 取消 and the close mark only close.
 */
class AppRemoveDialog(context: Context?, private val onRemove: () -> Unit) : Dialog(requireNotNull(context)) {

    val binding: DialogAppRemoveBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_app_remove, null, false)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.root?.let { setContentView(it) }
        binding?.tvRemoveApp?.throttleClick {
            dismiss()
            onRemove()
        }
        binding?.tvCancel?.throttleClick { dismiss() }
        binding?.dialogClose?.throttleClick { dismiss() }
    }
}
