package com.torvenix.pellanix.basecommons.weight

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The SMS check before a trade: only a four-character code goes to the checker, and only with a bound phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionVerifyCodeDialogTest {
    private var sends = 0
    private var checked: Pair<String, String>? = null

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
    }

    private fun open(): TransactionVerifyCodeDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return TransactionVerifyCodeDialog(activity, { sends++ }, { phone, code -> checked = phone to code }).also { it.show() }
    }

    private fun check(dialog: TransactionVerifyCodeDialog, code: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100)) // taps within 2 s are dropped
        dialog.findViewById<EditText>(R.id.et_verify_code).setText(code)
        dialog.findViewById<TextView>(R.id.btn_check_verify_code).performClick()
    }

    @Test
    fun aFourCharacterCodeIsCheckedAgainstTheBoundPhone() {
        SystemUserCache.putTel("13812345678")
        val dialog = open()
        assertEquals("138****5678", dialog.findViewById<TextView>(R.id.tv_tel_phone_msg).text.toString())

        check(dialog, "123")
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        assertNull(checked)
        check(dialog, "1234")
        assertEquals("13812345678" to "1234", checked)

        dialog.findViewById<Button>(R.id.btn_get_verify_code).performClick()
        assertEquals(1, sends)
        dialog.startCountdown(true, null)
        assertFalse(dialog.findViewById<Button>(R.id.btn_get_verify_code).isEnabled)
    }

    @Test
    fun withoutABoundPhoneNothingIsSentOrChecked() {
        val dialog = open()
        dialog.findViewById<Button>(R.id.btn_get_verify_code).performClick()
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast())
        check(dialog, "1234")
        assertEquals(0, sends)
        assertNull(checked)
    }
}
