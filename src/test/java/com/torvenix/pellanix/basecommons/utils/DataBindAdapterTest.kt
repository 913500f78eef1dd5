package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The bound click of every layout: a second tap within the interval (1000 ms unless set) is dropped, a check box's never. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindAdapterTest {

    @Test
    fun quickSecondTapsAreDroppedButEveryToggleCounts() {
        val context: Application = ApplicationProvider.getApplicationContext()
        var taps = 0
        val button = View(context)
        setClickEvent(button, { taps++ }, null)
        button.performClick()
        button.performClick()
        assertEquals(1, taps)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_001))
        button.performClick()
        assertEquals(2, taps)

        var toggles = 0
        val box = CheckBox(context)
        bindClick(box, { toggles++ }, 5_000L)
        box.performClick()
        box.performClick()
        assertEquals(2, toggles)
    }
}
