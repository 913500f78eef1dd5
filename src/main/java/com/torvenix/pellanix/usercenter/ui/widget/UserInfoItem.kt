/*
 * A compound view that inflates a name/value item layout into itself and offers setters for the
 * two labels. Every constructor calls initBinding, so binding is set before any setter runs. Each
 * setter goes through binding?.run and does nothing if binding is null.
 */
package com.torvenix.pellanix.usercenter.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.torvenix.pellanix.usercenter.databinding.ItemUserInfoBinding

class UserInfoItem : LinearLayout {

    var binding: ItemUserInfoBinding? = null

    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        // Because attachToRoot is true, the inflated views become children of this layout.
        binding = ItemUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTexts(name: String?, value: String?) {
        binding?.run {
            with(nameText) {
                text = name
            }
            with(valueText) {
                text = value
            }
        }
    }

    /**
     * Both arguments must be valid string resource IDs. TextView.setText(int) throws
     * Resources.NotFoundException for 0 or an unknown ID.
     */
    fun setTextResIds(@StringRes res: Int, @StringRes value: Int) {
        binding?.run {
            with(nameText) {
                setText(res)
            }
            with(valueText) {
                setText(value)
            }
        }
    }

    /**
     * Unlike setTexts, the value keeps the builder's spans, so styling such as colors is kept.
     */
    fun setSpannableText(name: String?, spannableStringBuilder: SpannableStringBuilder) {
        binding?.run {
            with(nameText) {
                text = name
            }
            with(valueText) {
                text = spannableStringBuilder
            }
        }
    }

    /**
     * Removes all four compound drawables from the value text and sets their padding to 0.
     */
    fun clearDrawables() {
        binding?.run {
            with(valueText) {
                compoundDrawablePadding = 0
                setCompoundDrawables(null, null, null, null)
            }
        }
    }

}
