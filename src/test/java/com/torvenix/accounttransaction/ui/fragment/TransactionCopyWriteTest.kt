package com.torvenix.accounttransaction.ui.fragment

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import com.melvoto.AtApplication
import com.melvoto.R
import com.melvoto.constant.AtConstants
import com.melvoto.mvp.bean.CopyWriteBean
import com.melvoto.mvp.view.activity.IWantSellActivity
import com.melvoto.weiget.BmNotesDialog
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.ACache
import com.torvenix.basecommonres.utils.LoadSirUtils
import com.torvenix.pellanix.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The trading tab's copy texts, which the tab asks for at the start and keeps for its dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionCopyWriteTest {
    @Test
    fun theTabsCopyComesFromTheServerAndIsKeptForTheDialogs() {
        val app = StandInApp.app()
        AtApplication.context = app
        BmConstants.init(BmConstants.PRODUCT) // as BmApplication does: the copy file's address
        var got: CopyWriteBean? = null
        BmTransactionFragment.copyWrite { got = it }
        assertTrue(StandInApp.idleUntil { got != null })
        val rows = StandInApp.server.store.table("trading_copywrites")
        assertEquals(rows.first { it["field"] == "buySuccess" }["text"], got!!.buySuccess)
        assertEquals(rows.filter { it["field"] == "purchaseNotes" }.map { it["content"] }, got!!.purchaseNotes.map { it.content })
        assertEquals(rows.filter { it["field"] == "transactionNotes" }.size, got!!.transactionNotes.size)

        // the dialogs read the kept copy, not the built-in one
        val kept = CopyWriteBean.setDefaultData(ACache.get(app).getAsString("copyWrite"), "仙剑")
        assertEquals(got!!.applyTransaction, kept.applyTransaction)
        assertEquals(got!!.recoveryNotes.map { it.content }, kept.recoveryNotes.map { it.content })
    }

    @Test
    fun theBuiltInCopyNamesTheAppEvenWithAQuoteInItsName() {
        val copy = CopyWriteBean.setDefaultData(null, "八门\"极速\"版")
        assertTrue(copy.purchaseNotes[0].content!!.contains("角色信息已通过八门\"极速\"版官方审验"))
    }

    @Test
    fun theSellFormsNotesAreTheSellerNotesTheServerGave() {
        val app = StandInApp.app()
        AtApplication.context = app
        BmConstants.init(BmConstants.PRODUCT)
        LoadSirUtils.initLoad()
        AtConstants.ACCESSTOKEN = StandInApp.newUser("137")["token"] as String
        var got: CopyWriteBean? = null
        BmTransactionFragment.copyWrite { got = it } // as the tab does when it is shown
        assertTrue(StandInApp.idleUntil { got != null })

        Robolectric.buildActivity(IWantSellActivity::class.java).setup() // 我要卖号
        val notes = ShadowDialog.getShownDialogs().filterIsInstance<BmNotesDialog>().single()
        val rows = notes.findViewById<LinearLayout>(R.id.contentlayout)
        val shown = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.notes_tv)?.text?.toString() }
        val served = StandInApp.server.store.table("trading_copywrites").filter { it["field"] == "transactionNotes" }.map { it["content"] }
        assertEquals(served, shown)
        assertEquals("卖家须知", notes.findViewById<TextView>(R.id.dialog_notes).text.toString())
    }
}
