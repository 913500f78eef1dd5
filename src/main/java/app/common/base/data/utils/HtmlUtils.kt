package app.common.base.data.utils

import android.text.Html
import android.text.Spanned

/** Turns the HTML that the server sends for dialog texts into styled text. */
object HtmlUtils {
    @JvmStatic
    fun htmlToSpanned(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
