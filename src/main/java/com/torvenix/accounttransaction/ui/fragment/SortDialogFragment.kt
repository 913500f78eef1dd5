/*
 * Shows a full-width dialog anchored to the bottom of the screen with four sort options,
 * highlights the current one and reports the tapped one as an Int code. newInstance stores the
 * current code in the arguments. bindOptions reads it back while the view is built, colors that
 * option and routes all four options to onClick. onClick maps the tapped view to a code, passes it
 * to the callback and closes the dialog.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.util.ImageLoader
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.DialogSortTransactionBinding

class SortDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * The callback stays null until setOnItemClickListener runs; a click with no callback still
     * dismisses the dialog.
     */
    private var onItemClickListener: ((sortType: Int) -> Unit)? = null

    companion object {
        const val SORT_DEFAULT = 1 //综合排序
        const val SORT_PRAISE_FIRST = 2 //好评优先
        const val SORT_PRICE_ASCENDING = 3 //价格升序
        const val SORT_PRICE_DESCENDING = 4  //价格降序

        /**
         * The code goes into the arguments bundle under "type", which bindOptions reads back; the
         * fragment manager keeps arguments when the fragment is recreated.
         */
        fun newInstance(type: Int): SortDialogFragment {
            val dialog = SortDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setOnItemClickListener(onItemClickListener: (sortType: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is created, so the style applies to its window.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSortTransactionBinding.inflate(inflater)
        bindOptions(binding)
        // The null-safe call means no animation is set if the dialog does not exist yet.
        dialog?.window?.setWindowAnimations(R.style.BottomAnimStyle)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A color int of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val params = window?.attributes
        // 此处可以设置dialog显示的位置为底部
        params?.gravity = Gravity.BOTTOM
        // 宽度全屏
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // 高度自适应内容
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the edited params back through the setter is what applies them to the window.
        window?.attributes = params
    }

    /**
     * Maps the view id to a code: tv_sort_praise_first gives 2, tv_sort_price_ascending gives 3,
     * tv_sort_price_descending gives 4 and any other id gives 1. The callback runs before dismiss.
     */
    override fun onClick(view: View) {
        var sortType = SORT_DEFAULT
        when (view.id) {
            R.id.tv_sort_praise_first -> {
                sortType = SORT_PRAISE_FIRST
            }
            R.id.tv_sort_price_ascending -> {
                sortType = SORT_PRICE_ASCENDING
            }
            R.id.tv_sort_price_descending -> {
                sortType = SORT_PRICE_DESCENDING
            }
            else -> {
                sortType = SORT_DEFAULT
            }
        }
        onItemClickListener?.invoke(sortType)
        dismiss()
    }

    private fun bindOptions(binding: DialogSortTransactionBinding) {
        // Falls back to SORT_DEFAULT when there are no arguments or no "type" key; an unknown code
        // such as 7 also highlights the default option through the else branch.
        var type = SORT_DEFAULT
        arguments?.let {
            type = it.getInt("type", SORT_DEFAULT)
        }
        activity?.let {
            // Coloring is skipped when there is no activity or the activity is reported destroyed,
            // but the click listeners below are still attached.
            if (!ImageLoader.isContextDestroyed(it)) {
                when (type) {
                    SORT_DEFAULT -> {
                        binding.sortDefault.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    }
                    SORT_PRAISE_FIRST -> {
                        binding.sortPraiseFirst.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    }
                    SORT_PRICE_ASCENDING -> {
                        binding.sortPriceAscending.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    }
                    SORT_PRICE_DESCENDING -> {
                        binding.sortPriceDescending.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    }
                    else -> {
                        binding.sortDefault.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    }
                }
            }
        }
        binding.sortDefault.setOnClickListener(this)
        binding.sortPraiseFirst.setOnClickListener(this)
        binding.sortPriceAscending.setOnClickListener(this)
        binding.sortPriceDescending.setOnClickListener(this)
    }

    interface SortSelectListener {
        fun onSortSelected(sortType: Int)
    }
}
