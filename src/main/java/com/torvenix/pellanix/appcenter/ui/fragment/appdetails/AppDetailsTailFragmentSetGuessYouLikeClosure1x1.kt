/*
 * Click handler for a recommended game: it opens BmAppDetailActivity for the captured appId,
 * passes the id as a string, and carries over the host fragment's h5 page flag.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailTailFragment

/**
 * 猜你喜欢点击
 */
class AppDetailsTailFragmentSetGuessYouLikeClosure1x1(
    private val appId: Int,
    private val fragment: AppDetailTailFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        Bundle().apply {
            putString("appId", appId.toString())
            // The marker is added only when the host fragment was opened with h5GameFlag equal to
            // h5_game_page, so the flag passes on to the next detail screen.
            if ("h5_game_page" == fragment.arguments?.getString("h5GameFlag")) {
                putString("h5_game_page", "h5_game_page")
            }
            val intent = Intent(fragment.context, BmAppDetailActivity::class.java)
            intent.putExtras(this)
            fragment.startActivity(intent)
        }
    }
}
