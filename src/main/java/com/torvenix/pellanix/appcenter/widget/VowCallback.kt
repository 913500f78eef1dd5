/*
 * Empty-result page state for LoadSir. It inflates the empty search-result layout, makes btn_vow
 * visible, and has the button start RealAuthenticationPostDialog for a result with a moduleCode
 * extra. Reload taps are consumed.
 */
package com.torvenix.pellanix.appcenter.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.kingja.loadsir.callback.Callback

class VowCallback : Callback() {
    override fun onCreateView() = R.layout.view_default_page_searchresult_empty
    override fun onViewCreate(context: Context, view: View) {
        (view.findViewById<Button>(R.id.btn_vow)).run {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(context, RealAuthenticationPostDialog::class.java)
                intent.putExtra("moduleCode", "community_real_name_type")
                (context as Activity).startActivityForResult(intent, 5001)
            }
        }
        super.onViewCreate(context, view)
    }

    /**
     * Returning true consumes the reload event, so tapping this page does not run the default
     * reload.
     */
    override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

}
