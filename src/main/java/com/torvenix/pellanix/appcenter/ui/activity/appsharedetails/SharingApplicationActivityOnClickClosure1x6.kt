/*
 * Switches the name area into edit mode: it hides the label and edit icon, copies the current name
 * into the input, focuses it and asks the activity's input method manager to show the keyboard.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

class SharingApplicationActivityOnClickClosure1x6(
    private val binding: ActivitySharingApplicationBinding,
    private val activity: SharingApplicationActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.editIcon.visibility = View.GONE
        binding.nameText.visibility = View.GONE
        binding.editLayout.visibility = View.VISIBLE
        binding.nameInput.setText(binding.nameText.text.toString())
        // The cursor moves to the end only for names under 15 characters, e.g. a 4-letter name
        // puts it at 4.
        if (binding.nameText.text.toString().length < 15) {
            binding.nameInput.setSelection(binding.nameText.text.toString().length)
        }
        binding.nameInput.isFocusableInTouchMode = true
        binding.nameInput.requestFocus()
        activity.inputMethodManager?.showSoftInput(binding.nameInput, 0)
    }
}
