package app.home.provider

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A home app item's keyword tag in harmony mode: TagViewUtils trims the word and fills it with its colour, blue when it has none; the rank card's tap. */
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

    @Test
    fun twoKeywordsWithTheirOwnColoursKeepThem() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val red = TextView(context)
        val green = TextView(context)
        AppInfoProvider.fillKeywordTag(listOf(AppKeywordsEntity().apply { word = "动作"; color = "#FF0000" }), red, 0, true)
        AppInfoProvider.fillKeywordTag(listOf(AppKeywordsEntity().apply { word = "休闲"; color = "#00FF00" }), green, 0, true)
        assertEquals(Color.parseColor("#FF0000"), (red.background as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.parseColor("#00FF00"), (green.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun aTapOnTheRankCardBeforeItsFirstTurnDoesNothing() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val rank = HomeRankProvider()
        val model = HomeMultipleTypeModel("900").apply { homeAppInfoDatas = listOf(BmHomeAppInfoEntity().apply { name = "热门榜" }) }
        rank.setData(model.homeAppInfoDatas, "首页")
        val card = android.widget.FrameLayout(context)
        rank.onClick(BaseViewHolder(card), card, model, 0)
    }
}
