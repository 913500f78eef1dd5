/*
 * Shows a dialog with a title, body, user name, password and two buttons, and can save an image of
 * itself to external storage. Construction makes the window background transparent and the window
 * full-width, inflates the layout and wires the two buttons. Callers then chain setters, each of
 * which returns the same dialog. A button click reports LEFT_BUTTON or RIGHT_BUTTON to the
 * listener and dismisses the dialog. saveScreenshot draws the window's decor view into a bitmap,
 * writes it as a PNG under picDir and asks the media scanner to index it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R

import app.util.ToastUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PasswordDialog constructor(context: Context, private val cancelOnTouchOutside: Boolean) :
    Dialog(context) {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var buttonLayout: LinearLayout? = null
    private var splitView: View? = null
    var listener: PasswordDialogListener? = null
    private val rootView: View
    private var userNameView: TextView? = null
    private var passwordView: TextView? = null


    init {
        val window = window
        // A transparent window background lets the inflated layout's own background and shape
        // show. Width MATCH_PARENT spans the screen, and the attributes are assigned back so that
        // the window applies them.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window.attributes = layoutParams
        }
        rootView = View.inflate(context, R.layout.dialog_user_password, null)
        setContentView(rootView)
        initViews()
        bindClicks()
    }

    private fun initViews() {
        titleView = findViewById<TextView>(R.id.tv_title)
        contentView = findViewById<TextView>(R.id.tv_content)
        leftButton = findViewById<TextView>(R.id.tv_left)
        rightButton = findViewById<TextView>(R.id.tv_right)
        buttonLayout = findViewById<LinearLayout>(R.id.ll_two_btn)
        splitView = findViewById<View>(R.id.view_split)
        userNameView = findViewById<TextView>(R.id.tv_user_name)
        passwordView = findViewById<TextView>(R.id.tv_password)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun setContent(content: CharSequence?): PasswordDialog {
        if (content == null) return this
        contentView?.text = content
        return this
    }

    fun setContent(content: SpannableStringBuilder?): PasswordDialog {
        if (content == null) return this
        contentView?.text = content
        contentView?.setHighlightColor(0)
        contentView?.setMovementMethod(LinkMovementMethod.getInstance())
        return this
    }


    fun setTitle(title: String?): PasswordDialog {
        if (title == null) return this
        titleView?.text = title
        return this
    }

    /**
     * Prefixes a fixed label. Unlike the other setters, the argument here is non-null; the check
     * only covers a layout that has no such view.
     */
    fun setPassword(password: String): PasswordDialog {
        if (passwordView == null) return this
        passwordView?.text = "密码：" + password
        return this
    }



    fun setUserName(userName: String): PasswordDialog {
        if (userNameView == null) return this
        userNameView?.text = "用户名：" + userName
        return this
    }


    /**
     * Call only after the dialog is shown and laid out, because Bitmap.createBitmap rejects a zero
     * width or height. The file is named by a millisecond timestamp, so a second save within the
     * same millisecond finds the file already there and writes nothing.
     */
    fun saveScreenshot() {
        val rootView = window?.decorView
        rootView?.let {
            saveViewAsImage(context, it, "${System.currentTimeMillis()}.png")
        }

    }

    private fun saveViewAsImage(context: Context,view: View, fileName: String) {
        // 将视图转换为 Bitmap
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // ARGB_8888 keeps the transparent window background as alpha in the saved PNG.
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        val picDir: String = PasswordDialog.picDir
        val dirFile = File(picDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // 保存为 PNG 文件
        val file = File(picDir, fileName)
        // An existing file is left untouched, and no toast appears.
        if (!file.exists()) {
            try {
                file.createNewFile()
                // PNG is lossless, so the quality argument of 100 has no effect. use closes the
                // stream even if compress throws.
                FileOutputStream(file).use { fOut ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                    fOut.flush()
                }
                // 通知媒体库扫描新图片
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                // The scan broadcast makes the new file visible to media apps; it is only sent
                // after the write has succeeded.
                intent.data = Uri.fromFile(file)
                context.sendBroadcast(intent)
                ToastUtils.show(context,"保存成功")
            } catch (e: IOException) {
                // Only IOException is caught; other exceptions propagate to the caller of
                // saveScreenshot.
                e.printStackTrace()
                ToastUtils.show(context,"保存失败")
            }
        }
    }


    private fun bindClicks() {
        // Button codes 1 and 3 match the left and confirm codes that BuyTemplateDialog reports.
        leftButton?.setOnClickListener({ click(this, LEFT_BUTTON, it) })
        rightButton?.setOnClickListener({ click(this, RIGHT_BUTTON, it) })
    }

    interface PasswordDialogListener {
        fun onButtonClick(dialog: PasswordDialog?, button: Int)
    }


    fun withListener(listener: PasswordDialogListener?): PasswordDialog {
        this.listener = listener
        return this
    }

    fun setRightText(content: String?): PasswordDialog {
        if (content == null) return this
        rightButton?.text = content
        return this
    }

    fun setRightText(content: SpannableStringBuilder?): PasswordDialog {
        if (content == null) return this
        rightButton?.text = content
        return this
    }

    fun setLeftText(content: String?): PasswordDialog {
        if (content == null) return this
        leftButton?.text = content
        return this
    }

    fun setLeftText(content: SpannableStringBuilder?): PasswordDialog {
        if (content == null) return this
        leftButton?.text = content
        return this
    }

    companion object {
        const val LEFT_BUTTON = 1
        const val RIGHT_BUTTON = 3

        /**
         * Evaluated once, when the companion object loads. It gives the external storage root if
         * storage is mounted, otherwise a fixed fallback path, and later mount changes are not
         * picked up.
         */
        val storageDir: String =
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED, ignoreCase = true)
            ) Environment.getExternalStorageDirectory().absolutePath
            else "/mnt/sdcard"

        val picDir: String = storageDir + "/bmsq/savePic"

        fun create(context: Context, cancelOnTouchOutside: Boolean): PasswordDialog {
            return PasswordDialog(context, cancelOnTouchOutside)

        }

        /**
         * Defaults cancelOnTouchOutside to false, the opposite of BuyTemplateDialog.create.
         */
        fun create(context: Context): PasswordDialog {
            return PasswordDialog(context, false)
        }


        /**
         * The listener runs before dismiss, and the dialog is dismissed even when no listener is
         * set.
         */
        private fun click(dialog: PasswordDialog, button: Int, v: View?) {
            val listener = dialog.listener
            listener?.onButtonClick(dialog, button)
            dialog.dismiss()
        }
    }
}
