package com.torvenix.pellanix.basecommons.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import com.torvenix.pellanix.basecommons.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The report screen: a message is reported with the chosen reason, a user with the kinds of violation checked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TipOffActivityTest {
    private val reasons = "api/platform/v1/common/reason/list"
    private val report = "api/platform/v1/report/tip-off"

    @Before
    fun setUp() {
        val app: Application = TestBackend.reset()
        TestBackend.answers[reasons] = """{"status":1,"content":[{"id":1,"content":"广告"},{"id":2,"content":"辱骂"}]}"""
        TestBackend.answers[report] = """{"status":1,"msg":"ok"}"""
    }

    private fun open(vararg extras: Pair<String, String>): TipOffActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TipOffActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(TipOffActivity::class.java, intent).setup().get()
    }

    @Test
    fun aMessageIsReportedWithTheChosenReason_anEmojiIsRefused() {
        val activity = open("extraTipOffSource" to "source_notice", "extraTipOffTargetId" to "m42")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TipOffMessageFragment>().single()
        val binding = fragment.baseBinding!!
        TestBackend.idleUntil { binding.recyclerReason.adapter!!.itemCount == 2 }
        assertEquals("MESSAGE_ACCUSATION", TestBackend.requestsTo(reasons).single().fields["module"])

        binding.reportEt.setText("刷屏😀")
        binding.actionBar.rightTitle!!.performClick()
        assertEquals("暂不支持表情发送", ShadowToast.getTextOfLatestToast())
        assertTrue(TestBackend.requestsTo(report).isEmpty())

        binding.recyclerReason.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        binding.recyclerReason.layout(0, 0, 480, 800)
        binding.recyclerReason.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.reportEt.setText("  一直刷屏  ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100)) // the submit button drops a second tap within 1000 ms
        binding.actionBar.rightTitle!!.performClick()
        TestBackend.idleUntil { activity.isFinishing }
        val sent = TestBackend.requestsTo(report).single().fields
        assertEquals("3", sent["targetTypes"])
        assertEquals("m42", sent["targetId"])
        assertEquals("辱骂", sent["reason"])
        assertEquals("一直刷屏", sent["postscript"])
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aUserIsReportedOnlyWithAViolationChecked() {
        val activity = open("extraTipOffTargetId" to "u7", "extraTipOffNickName" to "小明")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TipOffUserInfoFragment>().single()
        val binding = fragment.baseBinding!!
        assertEquals("小明", binding.tvNickName.text.toString())

        binding.actionBar.rightTitle!!.performClick()
        assertEquals("请选择用户资料违规类型", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        binding.cbHeadIconViolation.isChecked = true
        binding.cbNickNameViolation.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        binding.actionBar.rightTitle!!.performClick()
        TestBackend.idleUntil { activity.isFinishing }
        val sent = TestBackend.requestsTo(report).single().fields
        assertEquals("2,1", sent["targetTypes"])
        assertEquals("u7", sent["targetId"])
    }

    @Test
    fun aTurnedScreenShowsOneReportForm() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TipOffActivity::class.java)
            .putExtra("extraTipOffTargetId", "u7")
        val controller = Robolectric.buildActivity(TipOffActivity::class.java, intent).setup()
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<TipOffUserInfoFragment>().size)
    }
}
