/*
 * Shows a full-width, untitled dialog with a title, a plain or HTML body and one button, filled in
 * through chained setters that each return the same dialog. It can only be built through the
 * companion factories. The init block sets up the window, inflates the data-binding layout and
 * wires the close icon and the button. Both controls call the stored clickResult with null and
 * then dismiss, so setOnClickResult has to be called before the user taps for the callback to run.
 */
package com.torvenix.pellanix.sandbox.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.basecommons.utils.singleClick
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.DialogSandboxDescriptionBinding
import app.download.callback.ResultCallback
import app.download.util.CommonUtils
import app.util.DisplayUtils

class SanboxUpdateDialog private constructor(context: Context, canceledOnTouchOutside: Boolean) :
    Dialog(context) {

    companion object {
        fun createNewDialog(context: Context, canceledOnTouchOutside: Boolean): SanboxUpdateDialog {
            return SanboxUpdateDialog(context, canceledOnTouchOutside)
        }

        /**
         * Dismisses on an outside tap by default.
         */
        fun createNewDialog(context: Context): SanboxUpdateDialog {
            return SanboxUpdateDialog(context, true)
        }
    }

    var binding: DialogSandboxDescriptionBinding? = null
    var clickResult: ResultCallback<Any>? = null

    /**
     * requestWindowFeature must run before setContentView, because Android rejects feature
     * requests once content has been added. initView runs last because it reads binding.
     */
    init {
        //把 Dialog 背景设为透明色，以去除弹窗默认有色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //设置窗口无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The width is changed on the attributes object and then written back so the window
        // applies MATCH_PARENT. If window is null, every one of these steps is skipped.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_sandbox_description, null, false
        )
        binding?.root?.let { setContentView(it) }
        //设置点击外围是否消失
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }


    private fun initView() {
        binding?.apply {
            ivClose.singleClick {
                clickResult?.onResult(null)
                dismiss()
            }
            tvIKnow.singleClick {
                clickResult?.onResult(null)
                dismiss()
            }
        }
    }

    //设置标题
    fun setTitle(title: String?): SanboxUpdateDialog {
        // Null or empty input leaves the layout's existing text unchanged. setContent,
        // setContentHtml and setBtnContent follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            binding?.tvVersionTitle?.text = title
        }
        return this
    }
    //设置内容
    fun setContent(content: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(content)) {
            binding?.tvUpdateContent?.text = content
        }
        return this
    }

    fun setContentHeight(height: Int): SanboxUpdateDialog {
        // height is a dimension resource id, not a pixel count, and DisplayUtils resolves it. The
        // width is always reset from R.dimen.dp_290, whatever it was before.
        var layoutParams: ViewGroup.LayoutParams? = binding?.tvUpdateContent?.layoutParams
        layoutParams?.width = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_290)
        layoutParams?.height = DisplayUtils.INSTANCE.getDimenPixelSize(height)
        binding?.tvUpdateContent?.layoutParams = layoutParams
        return this
    }


    fun setContentHtml(content: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(content)) {
            binding?.tvUpdateContent?.text = CommonUtils.htmlToSpanned(content)
        }
        // This is set even when content is empty, so the body can scroll inside a fixed height
        // given by setContentHeight.
        binding?.tvUpdateContent?.movementMethod = ScrollingMovementMethod.getInstance()
        return this
    }

    fun setBtnContent(btn: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(btn)) {
            binding?.tvIKnow?.text =btn
        }
        return this
    }

    //设置按钮点击回调
    fun setOnClickResult(click: ResultCallback<Any>): SanboxUpdateDialog {
        // Replaces any earlier callback, since only one is kept.
        this.clickResult = click
        return this
    }


}
