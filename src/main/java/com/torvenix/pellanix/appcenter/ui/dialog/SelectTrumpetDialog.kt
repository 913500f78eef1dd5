/*
 * Shows a full-width dialog without a title, listing ChildUsersBean entries. Tapping a row marks
 * it as the only selected entry, and the confirm action passes that entry to the callback given to
 * create. The constructor is private, so create is the only way to build it. init sets up the
 * window and inflates the layout, then initView wires up the adapter and both actions. onItemClick
 * keeps selectedBean and each entry's flag in step.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.databinding.DialogSelectTrumpetBinding
import com.torvenix.pellanix.appcenter.ui.adapter.SelectTrumpetAdapter
import com.torvenix.pellanix.basecommons.utils.throttleClick

class SelectTrumpetDialog private constructor(context: Context, canceledOnTouchOutside: Boolean, var childUsers: MutableList<ChildUsersBean>, private var listener: ((childUsersBean: ChildUsersBean) -> Unit)) : Dialog(context), OnItemClickListener {

    var binding: DialogSelectTrumpetBinding? = null
    var adapter: SelectTrumpetAdapter? = null
    var selectedBean: ChildUsersBean? = null

    init {
        val dialogWindow: Window? = window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature has to run before setContentView below, or the platform throws, so
        // the window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params: WindowManager.LayoutParams? = dialogWindow?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = params
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with a null parent, so its width follows the window, which was
        // set to MATCH_PARENT above.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_trumpet, null, false)
        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialogWindow?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }


    private fun initView() {
        adapter = SelectTrumpetAdapter(childUsers)
        adapter?.addChildClickViewIds(R.id.tv_copy)
        binding?.trumpetList?.layoutManager = LinearLayoutManager(context)
        binding?.trumpetList?.adapter = adapter
        // Row taps are handled by this dialog's own onItemClick.
        adapter?.setOnItemClickListener(this)

        //取消
        binding?.tvTrumpetTitle?.throttleClick {
            dismiss()
        }
        //确定
        binding?.tvTrumpetCount?.throttleClick {
            // If no row has been tapped yet, confirming does nothing and the dialog stays open.
            selectedBean?.let {
                listener.invoke(it)
                dismiss()
            }
        }
    }

    companion object {
        fun create(context: Context, canceledOnTouchOutside: Boolean, childUsersList: MutableList<ChildUsersBean>, trumpetInfo: (childUsersBean: ChildUsersBean) -> Unit) : SelectTrumpetDialog {
            return SelectTrumpetDialog(context, canceledOnTouchOutside, childUsersList, trumpetInfo)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clearing every flag first means at most one entry is flagged. For example, tapping row 2
        // after row 0 unflags row 0 and flags row 2.
        this.adapter?.data?.forEach {
            it.flag = false
        }
        selectedBean = this.adapter?.data?.get(position)
        this.adapter?.data?.get(position)?.flag = true
        // A full refresh is needed because two rows change at once: the old selection and the new
        // one.
        this.adapter?.notifyDataSetChanged()
    }
}
