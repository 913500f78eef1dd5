package com.torvenix.accounttransaction.ui.fragment

import android.app.Application
import com.melvoto.AtApplication
import com.melvoto.mvp.bean.CopyWriteBean
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.ACache
import com.torvenix.pellanix.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
}
