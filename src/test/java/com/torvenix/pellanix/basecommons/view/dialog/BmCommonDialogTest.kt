package com.torvenix.pellanix.basecommons.view.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.pellanix.basecommons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The common dialog (as DialogFactory.showCommonDialog builds it): button numbers and dismissal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BmCommonDialogTest {

    private fun open(): Pair<BmCommonDialog, MutableList<Int>> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val clicks = mutableListOf<Int>()
        val dialog = BmCommonDialog.create(activity, 1)
            .setContentText("bind your phone")
            .setViewClickListener(object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                    clicks.add(viewId)
                }
            })
        dialog.show()
        return dialog to clicks
    }

    @Test
    fun confirmReportsThreeAndCloses_cancelReportsTwo() {
        val (dialog, clicks) = open()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(3), clicks)
        assertFalse(dialog.isShowing)

        val (second, clicks2) = open()
        second.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(listOf(2), clicks2)
        assertFalse(second.isShowing)
    }

    @Test
    fun confirmKeepsDialogOpenWhileDismissBlocked() {
        val (dialog, clicks) = open()
        dialog.setDismissBlocked(true)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf(3), clicks)
        assertTrue(dialog.isShowing)
    }
}
