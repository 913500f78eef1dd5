/*
 * Shows a sign-up dialog that displays a game character's information through data binding and
 * collects a role name, a role ID, a server and a QQ number. The constructor sets up the window,
 * inflates and binds the layout, then calls initView to wire the clicks. On submit the fields are
 * checked in turn, and the first empty one stops the submit with a toast. Otherwise a request map
 * is built and handed to applyNow, and the dialog does not dismiss itself afterwards.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogActivityApplicationBinding
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean

//报名弹框
class ActivityApplicationDialog(
    context: Context,
    gameInfo: GameCharacterInformationBean,
    private val applyNow: (Map<String, Any>) -> Unit
) : Dialog(context) {
    var binding: DialogActivityApplicationBinding? = null
    init {
        val window = window
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // is visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        // This runs before setContentView further down, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lp = window?.attributes
        // Stretches the dialog to the full screen width instead of the default dialog width.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_activity_application, null, false
        )

        binding?.characterInformation = gameInfo

        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }
    private fun initView() {
        binding?.apply {
            btSubmit.clickNoRepeat {
                // The checks run in a fixed order and only the first empty field is reported.
                // TextUtils.isEmpty does not trim, so text made only of spaces passes.
                if (TextUtils.isEmpty(etRoleName.text.toString())) {
                    ToastUtils.show(context, "请填写角色名")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(etRoleId.text.toString())) {
                    ToastUtils.show(context, "请填写角色ID")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(etServiceName.text.toString())) {
                    ToastUtils.show(context, "请填写区服")
                    return@clickNoRepeat
                }

                if (TextUtils.isEmpty(etContactInformation.text.toString())) {
                    ToastUtils.show(context, "请填写QQ号码")
                    return@clickNoRepeat
                }

                // Starts from the shared basic request parameters. The four form values are then
                // put on top and replace any existing keys of the same name.
                val params: MutableMap<String, Any> = RequestParams.buildBasicParams(context)
                params["roleName"] = etRoleName.text.toString() //角色名
                params["roleId"] = etRoleId.text.toString() //角色ID
                params["serviceName"] = etServiceName.text.toString() //区服
                params["contactInformation"] = etContactInformation.text.toString() //联系方式
                // The caller receives the map and decides what to do next, including whether to
                // close the dialog.
                applyNow(params)
            }
            ivClose.clickNoRepeat {
                dismiss()
            }

        }
    }

    companion object {
        fun create(
            context: Context,
            gameInfo: GameCharacterInformationBean,
            applyNow: (Map<String, Any>) -> Unit
        ): ActivityApplicationDialog {
            return ActivityApplicationDialog(context, gameInfo,applyNow)
        }
    }
}
