/*
 * Compound LinearLayout that inflates a data-binding item layout into itself and exposes setters
 * for two text fields and access to a third TextView. Every constructor calls initBinding, so the
 * binding exists before any setter runs.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ItemPackageNumberBinding

class PackageNumberView : LinearLayout{

    var binding: ItemPackageNumberBinding? = null

    constructor(context: Context?) : super(context) {
        initBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
    }

    private fun initBinding() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout's views become children of this
        // LinearLayout rather than a detached tree.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.item_package_number,
            this,
            true
        )
        binding?.executePendingBindings()
    }

     fun setAppGiftCode(giftCode : String?){
         // Null or empty input is ignored, so the previous text stays; this setter cannot clear
         // the field.
         if (!TextUtils.isEmpty(giftCode)){
             binding?.tvAppGiftCode?.text = giftCode
         }
     }

    fun setAppGiftName(giftName : String?){
        if (!TextUtils.isEmpty(giftName)){
            binding?.tvAppGiftName?.text = giftName
        }
    }

    /**
     * Hands the caller the view itself, or null if the binding was never created.
     */
    fun getAppGiftCopy(): TextView? {
        return binding?.tvAppGiftCopy
    }
}
