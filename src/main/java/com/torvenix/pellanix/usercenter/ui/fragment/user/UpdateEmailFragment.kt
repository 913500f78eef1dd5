/*
 * Bare fragment with no layout or logic; newInstance attaches an empty argument bundle.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.Fragment

class UpdateEmailFragment : Fragment() {

    companion object {
        fun newInstance() = UpdateEmailFragment().apply { arguments = Bundle() }
    }
}
