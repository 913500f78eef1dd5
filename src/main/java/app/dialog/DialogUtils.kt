/*
 * Shows a dialog with a title, an app icon and name, a download-complete line, and close and start
 * controls, all bound from one inflated layout during init. Callers create it through
 * createDialog, chain the setters and listener methods, which each return the same dialog, and
 * then call show. Each control first runs its optional lambda with the dialog and then dismisses
 * it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoader
import com.torvenix.pellanix.basecommons.R
import kotlin.jvm.JvmStatic

class DialogUtils(context: Context, val canceledOnTouchOutside: Boolean) : Dialog(context) {

    private val rootView = View.inflate(context, R.layout.dialog_game_loaded, null)

    private var titleView: TextView? = null
    private var appNameView: TextView? = null
    private var appIconView: ImageView? = null
    private var downloadCompleteView: TextView? = null
    private var closeView: ImageView? = null
    private var startView: TextView? = null

    init {
        // The feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(rootView)
        bindViews()
        setListeners()
    }

    override fun show() {
        // Requests a fresh layout pass of the content each time the dialog is shown, after any
        // changes the setters made.
        rootView.requestLayout()
        super.show()
    }

    private fun bindViews() {
        titleView = findViewById<TextView>(R.id.tv_title)
        appNameView = findViewById<TextView>(R.id.item_app_name)
        appIconView = findViewById<ImageView>(R.id.item_app_icon)
        closeView = findViewById<ImageView>(R.id.iv_close)
        downloadCompleteView = findViewById<TextView>(R.id.item_download_complete)
        startView = findViewById<TextView>(R.id.tv_start)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun setListeners() {
        closeView?.setOnClickListener { onCloseClicked(it) }
        startView?.setOnClickListener { onStartClicked(it) }
    }

    private fun onCloseClicked(v: View) {
        // The lambda runs before dismiss, and dismissal happens whether or not a lambda is set.
        onCloseClickListener?.invoke(this)
        dismiss()
    }

    var onCloseClickListener: ((DialogUtils) -> Unit)? = null

    fun withOnCloseClickListener(listener: ((DialogUtils) -> Unit)?): DialogUtils {
        this.onCloseClickListener = listener
        return this
    }

    private fun onStartClicked(v: View) {
        onStartClickListener?.invoke(this)
        dismiss()
    }

    var onStartClickListener: ((DialogUtils) -> Unit)? = null

    fun withOnStartClickListener(listener: ((DialogUtils) -> Unit)?): DialogUtils {
        this.onStartClickListener = listener
        return this
    }

    fun setTitleText(title: String?): DialogUtils {
        // Unlike the setters in AuthRewardDialog, this passes null through and clears the text.
        // The other text setters here behave the same way.
        titleView?.text = title
        return this
    }

    fun setIconUrl(iconUrl: String?): DialogUtils {
        // The load runs only when the icon view was found, and it uses the dialog's own context.
        appIconView?.let { ImageLoader.loadImage(context, iconUrl, it) }
        return this
    }

    fun setAppName(appName: String?): DialogUtils {
        appNameView?.text = appName
        return this
    }

    fun setDownloadCompleteText(downloadCompleteText: String?): DialogUtils {
        downloadCompleteView?.text = downloadCompleteText
        return this
    }

    fun setStartButtonText(buttonText: String?): DialogUtils {
        startView?.text = buttonText
        return this
    }

    companion object {
        @JvmStatic
        fun createDialog(context: Context) = DialogUtils(context, true)

        @JvmStatic
        fun createDialog(context: Context, cancelOnTouchOutside: Boolean) = DialogUtils(context, cancelOnTouchOutside)
    }
}
