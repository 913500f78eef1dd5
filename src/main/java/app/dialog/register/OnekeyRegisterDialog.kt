/*
 * Shows the account name and password after a one-tap registration, taken from the Bundle under
 * the companion keys. The user can either dismiss the dialog or save a picture of it. Saving draws
 * the window's decor view into a bitmap, writes it as a PNG under savePicDir, asks the media
 * scanner to index it and shows a toast with the result. It then plays an animation on the
 * container, and the animation's end dismisses the dialog.
 */
package app.dialog.register

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.databinding.DialogOnekeyRegisterBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Description: 一键注册成功窗口(展示账号密码)
 */
class OnekeyRegisterDialog(context: Context, var args: Bundle?) :
    BindingDialog<DialogOnekeyRegisterBinding>(context) {
    /**
     * The content is set from the binding root before setupViews runs, so the views that
     * setupViews configures are already attached.
     */
    init {
        binding?.root?.let { setContentView(it) }
        setupViews()
    }

    override fun getLayoutId(): Int = R.layout.dialog_onekey_register

    private fun setupViews() {
        setCanceledOnTouchOutside(false)

        // With null args both texts keep their layout values; a missing key passes null into the
        // format string.
        args?.apply {
            val username = getString(KEY_USERNAME)
            val password = args?.getString(KEY_PASSWORD)
            binding?.tvDialogShowUsername?.text = String.format(resources.getString(R.string.register_success_username), username)
            binding?.tvDialogShowPassword?.text = String.format(resources.getString(R.string.register_success_password), password)
        }
        binding?.tvIKnow?.setOnClickListener { dismiss() }
        binding?.tvSaveToAlbum?.setOnClickListener {
            saveScreenshot()
        }
    }

    /**
     * 保存截屏
     */
    private fun saveScreenshot() {
        // The picture is taken before the animation starts, so it shows the dialog without the
        // animation's effect. The dialog is dismissed when the animation ends, whether or not
        // saving succeeded.
        val rootDialog = window?.decorView
        rootDialog?.let { saveBitmap(context, it, "${System.currentTimeMillis()}.png") }
        val anim = AnimationUtils.loadAnimation(context, R.anim.save_pic_anim)
        //添加动画监听
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        binding?.llDialogContainer?.startAnimation(anim)
    }

    private fun saveBitmap(context: Context, view: View, imageName: String) {
        // Uses the view's current size; Bitmap.createBitmap rejects a zero width or height, so the
        // view must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        val path = savePicDir
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        val targetFile = File(path,imageName)
        // File names come from the current time in milliseconds; if the file already exists,
        // nothing is written and no toast appears.
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile()
                // If compress or flush throws, the stream is still closed before the catch runs.
                FileOutputStream(targetFile).use { outStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        outStream
                    ) // 图片格式和质量
                    outStream.flush()
                }

                // 发送广播刷新媒体库
                val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scannerIntent.data = Uri.fromFile(targetFile)
                context.sendBroadcast(scannerIntent)

                ToastUtils.show(context, R.string.save_success)
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.show(context, R.string.save_failed)
            }

        }
    }

    companion object {
        const val KEY_USERNAME = "key_username"
        const val KEY_PASSWORD = "key_password"
         /**
          * Computed once, when the companion object is first used; if external storage is not
          * mounted, the fixed path string is used instead.
          */
         val storageRoot = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            "/mnt/sdcard"
        }
        val savePicDir = "${storageRoot}/bmsq/savePic"
    }
}
