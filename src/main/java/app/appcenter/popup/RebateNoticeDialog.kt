/*
 * Shows a list of rebate gift codes in a dialog where each code can be copied to the clipboard,
 * the dialog closed, or the rebate records page opened. Construction does all the setup: the init
 * block sets the layout, fills the list and then wires the two buttons. Taps on a code's copy
 * button come back to this dialog through onItemChildClick.
 */
package app.appcenter.popup

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.RouterNavigator
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.ui.adapter.NoticeRebateAdapter

class RebateNoticeDialog(val mContext: Context, rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>) : Dialog(mContext), OnItemChildClickListener {


    private var recyclerView: RecyclerView? = null
    private var confirmView: TextView? = null  // closes the dialog
    private var recordView: TextView? = null  // opens the rebate records
    private var adapter: NoticeRebateAdapter? = null


    companion object Factory {
        fun create(context: Context, rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>): RebateNoticeDialog {
            return RebateNoticeDialog(context, rebateGiftCodeBeans)
        }
    }


    /**
     * The window feature has to be requested before setContentView. The content must also be set
     * before initViews, whose findViewById calls look up views in that layout.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(mContext, R.layout.dialog_app_notice, null))
        initViews(rebateGiftCodeBeans)
        bindClicks()
    }

    private fun initViews(list: MutableList<RebateGiftCodeBean>) {
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        confirmView = findViewById<TextView>(R.id.tv_confirm)
        recordView = findViewById<TextView>(R.id.tv_request_record)
        adapter = NoticeRebateAdapter(null)
        // Only views registered here report taps to the child-click listener, so without this line
        // the copy button would do nothing.
        adapter?.addChildClickViewIds(R.id.tv_copy)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL

        recyclerView?.layoutManager = manager
        adapter?.setNewInstance(list)
        recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)

    }


    private fun bindClicks() {
        confirmView?.setOnClickListener { dismiss() }
        recordView?.setOnClickListener {
            // The dialog is dismissed after the navigation call returns.
            RouterNavigator.navigate("/userCenter/RebateActivity")
            dismiss()
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's data, which was filled from the list passed to the
        // constructor. The cast assumes every item is a RebateGiftCodeBean.
        val rebateGiftCodeBean = adapter.data[position] as RebateGiftCodeBean
        when (view.id) {
            R.id.tv_copy -> {
                val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the card number is copied, as plain text.
                val cmData: ClipData = ClipData.newPlainText("text", rebateGiftCodeBean.cardNo)
                clipboard.setPrimaryClip(cmData)
                ToastUtils.show(mContext, "复制成功~")
            }
        }
    }
}
