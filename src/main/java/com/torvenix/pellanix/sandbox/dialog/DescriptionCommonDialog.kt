/*
 * Shows an update dialog for a sandbox package described by a ModUpdateVersion, picks its texts
 * and buttons from singleMod and updateType, and then downloads the package APK and opens the
 * system installer. The init block sets up the window and binding and calls initView, which fills
 * the texts, wires the clicks and creates mHandler and fileName; download() relies on both being
 * set. Download progress from DownloadListener2.onProgress is posted as an EDITION_UPDATE Message
 * to mHandler, which updates the progress bar. When the download completes, the file's mode is
 * changed and the file is handed to an ACTION_VIEW intent; when it fails, a retry dialog is shown.
 * Detaching the dialog cancels the pending call and drops the handler.
 */
package com.torvenix.pellanix.sandbox.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.dialog.DialogFactory
import app.download.util.CommonUtils
import app.download.util.DownloadManager
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.databinding.DialogCommonDescriptionBinding
import com.torvenix.pellanix.basecommons.utils.clickWithDelay
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.sandbox.R
import okhttp3.Call
import java.io.File
import java.io.IOException

class DescriptionCommonDialog private constructor(
   context: Context, private val modUpdateBean: ModUpdateVersion, private val flag: Boolean,
   private val singleMod: Int, private val nextTime: () -> Unit
) : Dialog(context) {
   /**
    * Set in initView from flag and packageVersionCode. For example, flag true and version code 12
    * give "base32_12.apk". download() reads it with !!, so initView must run first, and init makes
    * sure it does.
    */
   var fileName: String? = null
   var binding: DialogCommonDescriptionBinding? = null
   /**
    * Holds whatever downloadToFileName returns, possibly null when obtainDefault() gives null, so
    * that onDetachedFromWindow can cancel it. Each new download() overwrites it.
    */
   var call: Call? = null
   /**
    * Set to null on detach, so later progress callbacks are dropped by the safe call in
    * onProgress.
    */
   var mHandler: Handler? = null

   /**
    * Called from both update buttons and from the retry choice of the failure dialog. With an
    * empty packageUrl it only shows a toast, and the progress area that the button already
    * revealed stays visible.
    */
   private fun download() {
      if (TextUtils.isEmpty(modUpdateBean.packageUrl)) {
         ToastUtils.showToast(context, context.getString(R.string.download_link_error))
         return
      }
      call = DownloadManager.obtainDefault()?.downloadToFileName(
         modUpdateBean.packageUrl,
         fileName!!, object : DownloadManager.DownloadListener2{
            override fun onComplete(file: File?) {
               // Mode 644 lets processes other than the owner read the APK. waitFor blocks until
               // chmod exits, and destroy runs whether or not the wait is interrupted.
               val command = arrayOf("chmod", "644", file?.absolutePath)
               val processBuilder = ProcessBuilder(*command)
               try {
                  val process = processBuilder.start()
                  try {
                     process.waitFor()
                  } finally {
                     process.destroy()
                  }
               } catch (e: IOException) {
                  e.printStackTrace()
               } catch (e: InterruptedException) {
                  // Restores the interrupt flag. The installer intent is still launched
                  // afterwards.
                  Thread.currentThread().interrupt()
               }
               val intent = Intent()
               intent.action = Intent.ACTION_VIEW
               intent.addCategory(Intent.CATEGORY_DEFAULT)
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
               var uri: Uri? = null
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  uri = file?.let {
                     FileProvider.getUriForFile(context, context.packageName + ".FileProvider", it)
                  }
               } else {
                  uri = Uri.fromFile(file)
               }
               intent.setDataAndType(uri, "application/vnd.android.package-archive")
               context.startActivity(intent)
               dismiss()
            }

            // Closes this dialog before offering a retry in a separate dialog.
            override fun onFail(msg: String?) {
               dismiss()
               showUpdateFailureDialog()
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(
               current: Long, total: Long, progress: Int
            ) {
                  // The percentage travels boxed in obj, and the handler casts it back to Int.
                  val message = Message.obtain()
                  message.what = EDITION_UPDATE
                  message.obj = progress
                  mHandler?.sendMessage(message)
            }
         })
   }

   /**
    * Picks the title, body, button labels and visible buttons from singleMod and updateType, then
    * registers the click handlers and the progress handler.
    */
   @SuppressLint("SetTextI18n")
   private fun initView() {
      binding?.run {
         // Only MOD_INSTALL_BM formats the mod_upgrade string with the version name. Every other
         // mode gets a fixed title.
         if (singleMod == MOD_INSTALL_BM) {
            eighthText.text =  String.format(
               context.getString(R.string.mod_upgrade), modUpdateBean.packageVersionName
            )
         }else{
               eighthText.text = "32位变速沙箱更新提示"
         }
         seventhText.text = "V"+modUpdateBean.packageVersionName
         //根据不同情况变更文案描述
         when (singleMod) {
            // The home-update mode hides the version and two extra text views and builds its body
            // from fixed text.
            MOD_HOME_UPDATE -> {
               ninthText.visibility = View.GONE
               fifthText.visibility = View.GONE
               seventhText.visibility = View.GONE
               // The size suffix is left out when packageSize is empty or "0". With "35", the text
               // ends in "（大小：35M）".
               val isEmpty =
                  TextUtils.isEmpty(modUpdateBean.packageSize) || "0" == modUpdateBean.packageSize
               thirdText.setText(
                  CommonUtils.htmlToSpanned(
                     "\n检测到您已安装32位游戏，因32位变速沙箱版本升级，需将原来的32位游戏做迁移。" + "\n" + "\n" + "建议更新32位变速沙箱，如忽略更新，变速沙箱首页已安装的32位游戏将无法外显。" + (if (isEmpty) "" else "（大小：" + modUpdateBean.packageSize + "M）")
                  )
               )

            }
            MOD_NO_INSTALL -> {
               val isEmpty =
                  TextUtils.isEmpty(modUpdateBean.packageSize) || "0" == modUpdateBean.packageSize
               thirdText.setText(
                  CommonUtils.htmlToSpanned(
                     "该游戏为32位游戏，需安装至32位变速沙箱中。请勿卸载32位变速沙箱，否则该游戏将会从变速沙箱中删除。" + (if (isEmpty) "" else "（大小：" + modUpdateBean.packageSize + "M）")
                  )
               )
            }
            // This mode shows an extra notice above the server-provided updateContent.
            MOD_INSTALL_UPDATE -> {
               appCompatText.visibility = View.VISIBLE
               appCompatText.text = "该游戏为32位游戏，需安装至32位变速沙箱中。检测到32位变速沙箱有版本更新，建议您更新至新版。"
               thirdText.text = CommonUtils.htmlToSpanned(modUpdateBean.updateContent)
            }
            MOD_INSTALL_BM -> thirdText.text = CommonUtils.htmlToSpanned(modUpdateBean.updateContent)
            else -> thirdText.text = CommonUtils.htmlToSpanned(modUpdateBean.updateContent)
         }
         //根据不同情况变更按钮文案
         if (singleMod != MOD_INSTALL_BM) {
            // For every mode except MOD_INSTALL_BM, both update buttons read "install" when the
            // sandbox is missing (MOD_NO_INSTALL) and "update" otherwise. MOD_INSTALL_BM keeps the
            // layout's own labels.
            if (singleMod == MOD_NO_INSTALL) {
               secondText.text = "安装32位变速沙箱"
               fourthText.text = "安装32位变速沙箱"
            } else {
               secondText.text = "更新32位变速沙箱"
               fourthText.text = "更新32位变速沙箱"
            }
            firstText.text = "忽略更新"
         }
         //根据不同情况切换按钮布局

         if (modUpdateBean.updateType == 1) {
            // With updateType 1, only the single fourthText button is shown, except in
            // MOD_HOME_UPDATE, which gets the two-button row. Type 3 always gets the row. Any
            // other value leaves the layout defaults.
            if (singleMod == MOD_HOME_UPDATE){
               fourthText.visibility = View.GONE
               linearLayout.visibility = View.VISIBLE
            }else{
               linearLayout.visibility = View.GONE
               fourthText.visibility = View.VISIBLE
            }
         } else if (modUpdateBean.updateType == 3) {
            fourthText.visibility = View.GONE
            linearLayout.visibility = View.VISIBLE
         }
         //关闭弹窗
         imageView.clickWithDelay {
            dismiss()
         }
         //下次更新
         firstText.clickWithDelay {
            // Dismisses first and then runs the caller's nextTime callback.
            dismiss()
            nextTime()
         }
         //立即更新
         secondText.clickWithDelay {
            // Replaces the buttons with the progress area before the download starts.
            linearLayout.visibility = View.GONE
            relativeLayout.visibility = View.VISIBLE
            download()
         }
         //强制立即更新
         fourthText.clickWithDelay {
            fourthText.visibility = View.GONE
            relativeLayout.visibility = View.VISIBLE
            download()
         }
         //mod文件名称
          fileName = if (flag) {"base32_" + modUpdateBean.packageVersionCode + ".apk"
          }else {"bmsq64_" + modUpdateBean.packageVersionCode + ".apk"}
         //下载进度
         mHandler = Handler(Handler.Callback { msg ->
            if (msg.what == EDITION_UPDATE) {
               // A message without obj is ignored.
               val value = msg?.obj ?: return@Callback false
               val progress =  value as Int
               progressBar.progress = progress
               // A progress value of 42 shows as "42%".
               sixthText.text = "$progress%"
               sixthText.setTextColor(ContextCompat.getColor(context, R.color.main_color))
               sixthText.setBackgroundResource(R.drawable.bm_home_update_bg)
            }
            // Returning false leaves the message unhandled, so Handler.handleMessage is still
            // called.
            false
         })
      }
   
   }
   
   /**
    * Shows the failure dialog only when context is an Activity, and runs it on that Activity's UI
    * thread. In the listener, sum 2 calls dismiss on this dialog and sum 3 restarts download().
    * Any other value does nothing.
    */
   private fun showUpdateFailureDialog() {
      if (context is Activity) {
         (context as Activity).runOnUiThread {
            DialogFactory.showCommonDialog(context, context.getString(R.string.down_fail_hint), context.getString(R.string.cancel), context.getString(R.string.confirm), object : BmCommonDialog.DialogListener {
                  override fun onViewClick( dialog: BmCommonDialog?, sum: Int ) {
                     when (sum) {
                        2 -> dismiss()
                        3 -> download()
                     }
                  }

               }).show()

         }
      }
   }

   /**
    * Cancelling here stops a download that is still running once the dialog leaves the screen.
    */
   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      call?.cancel()
      mHandler = null
   }

   init {
      // Must run before setContentView, which is why it comes first in init.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      val win = window
      if (win != null){
         // A transparent background and MATCH_PARENT width let the inflated layout set the
         // dialog's look and width.
         win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         val params = win.attributes
         params?.width = WindowManager.LayoutParams.MATCH_PARENT
         win.attributes = params
      }
      binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common_description, null, false)
      binding?.root?.let{
         setContentView(it)
      }
      setCanceledOnTouchOutside(false)
      win?.setWindowAnimations(R.style.IOSAnimStyle)
      // Runs last because it needs binding to be inflated.
      initView()
   }


   /**
    * EDITION_UPDATE is the Message.what used for progress, and the MOD_* values are the accepted
    * singleMod modes.
    */
   companion object{
      /*** 版本更新 */
      const val EDITION_UPDATE = 1001
      const val MOD_HOME_UPDATE = 1002
      const val MOD_INSTALL_UPDATE = 1003
      const val MOD_NO_INSTALL = 1004
      const val MOD_INSTALL_BM = 1005
      
      /**
       * The only way to build the dialog, because the constructor is private. It passes its
       * arguments through unchanged.
       */
      fun createNewDialog(
         context: Context, modUpdateBean: ModUpdateVersion, flag :Boolean, singleMod: Int , nextTime:  () -> Unit,
      ): DescriptionCommonDialog {
         return DescriptionCommonDialog(context, modUpdateBean ,flag , singleMod, nextTime)
      }
   }
}
