package app.home.provider

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A home app item's keyword tag in harmony mode: TagViewUtils trims the word and fills it with its colour, blue when it has none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInfoProviderTest {
    @Test
    fun aKeywordWithoutColourIsATrimmedBlueTag() {
        val word = AppKeywordsEntity().apply { this.word = "  动作 "; color = "" }
        val tag = TextView(ApplicationProvider.getApplicationContext<Application>())
        AppInfoProvider.fillKeywordTag(listOf(word), tag, 0, true)
        assertEquals("动作", tag.text.toString())
        assertEquals(Color.parseColor("#0089FF"), (tag.background as GradientDrawable).color!!.defaultColor)
    }
}
