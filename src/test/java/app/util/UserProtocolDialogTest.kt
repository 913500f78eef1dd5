package app.util

import android.app.Application
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.register.WebLinkSpan
import com.torvenix.pellanix.basecommons.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The usage agreement: its two links, and the next step only after "agree". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProtocolDialogTest {

    private fun show(onAgree: () -> Unit): android.app.Dialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        UserProtocolDialog.showProtocolDialog(controller.setup().get(), onAgree)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun agreeRunsTheNextStepAndTheLinksCoverTheTwoTitles() {
        var agreed = 0
        val dialog = show { agreed++ }
        val text = dialog.findViewById<TextView>(R.id.tv_content).text as Spanned
        val links = text.getSpans(0, text.length, WebLinkSpan::class.java).sortedBy { it.type }
        assertEquals("《" + dialog.context.getString(R.string.app_name) + "用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString())

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(1, agreed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelDoesNotRunIt() {
        var agreed = 0
        val dialog = show { agreed++ }
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(0, agreed)
    }
}
