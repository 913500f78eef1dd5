package app.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmPriceReminderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The price-drop reminder (DialogFactory.showPriceReminder): what each button reports, and the second question before the switch changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PriceReminderDialogTest {
    private lateinit var activity: AppCompatActivity
    private val actions = mutableListOf<Int>()

    @Before
    fun setUp() {
        BmConstants.APPLICATION = ApplicationProvider.getApplicationContext()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        activity = controller.setup().get()
    }

    private fun open(reminderOn: Boolean): BmPriceReminderDialog {
        val dialog = DialogFactory.instance.showPriceReminder(activity, "降价提醒", "低于此价格时提醒", "<b>当前价 100</b>", "90", reminderOn,
            object : BmPriceReminderDialog.ReminderActionListener {
                override fun onAction(dialog: BmPriceReminderDialog?, action: Int) {
                    actions.add(action)
                }
            })
        dialog.show()
        return dialog
    }

    private fun tapSwitchAndGetQuestion(dialog: BmPriceReminderDialog): BmCommonDialog {
        dialog.findViewById<View>(R.id.tb_price_reduction_check).performClick()
        val question = ShadowDialog.getLatestDialog()
        assertTrue(question is BmCommonDialog)
        return question as BmCommonDialog
    }

    @Test
    fun confirmReportsConfirmWithThePriceTyped() {
        val dialog = open(false)
        assertEquals("90", dialog.getInputText())
        assertFalse(dialog.getPriceReductionCheck()!!.checked)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf(BmPriceReminderDialog.ACTION_CONFIRM), actions)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun turningOnAsksWithTheMaskedPhoneThenReportsEnable() {
        SystemUserCache.putTel("13812345678")
        val dialog = open(false)
        val question = tapSwitchAndGetQuestion(dialog)
        assertTrue(actions.isEmpty())
        assertTrue(question.findViewById<TextView>(R.id.tv_describe).text.contains("138****5678"))
        question.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf(BmPriceReminderDialog.ACTION_ENABLE), actions)
        // The switch itself waits for the owner to turn it on.
        assertFalse(dialog.getPriceReductionCheck()!!.checked)
    }

    @Test
    fun turningOffReportsDisableOnlyAfterConfirm() {
        SystemUserCache.putTel("13812345678")
        val dialog = open(true)
        val first = tapSwitchAndGetQuestion(dialog)
        first.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(actions.isEmpty())
        // A second tap within a second is dropped: no new question.
        dialog.findViewById<View>(R.id.tb_price_reduction_check).performClick()
        assertSame(first, ShadowDialog.getLatestDialog())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tapSwitchAndGetQuestion(dialog).findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf(BmPriceReminderDialog.ACTION_DISABLE), actions)
    }

    @Test
    fun withoutAPhoneTurningOnOffersBindingAndReportsNothing() {
        val dialog = open(false)
        val question = tapSwitchAndGetQuestion(dialog)
        assertEquals(activity.getString(R.string.str_go_binding), question.findViewById<TextView>(R.id.tv_confirm).text.toString())
        question.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(actions.isEmpty())
        assertSame(question, ShadowDialog.getLatestDialog())
    }
}
