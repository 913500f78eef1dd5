/*
 * Turns text containing [action URL text=Label] markers into styled, clickable text: each marker
 * becomes an icon plus a blue label that opens the URL through JumpRouter, while the text around
 * the markers is rendered from HTML by HtmlUtils. setActionContent builds the result and puts it
 * straight into a TextView, using an inline click span. buildActionText returns the builder
 * instead and uses the nested ActionSpan, which parses the URL the same way when tapped. Both
 * split the input first on "[action" and then on "]", so the two parsing paths must be changed
 * together.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.register.CenteredImageSpan
import app.common.base.data.utils.HtmlUtils
import app.download.util.CommonUtils
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.torvenix.pellanix.basecommons.R

/**
 * 处理intent 超链内容转化为超链
 */
object ActionTextHelper {

    @JvmStatic
    @SuppressLint("SuspiciousIndentation")
    fun setActionContent(context: Context, content: String, textView: TextView?) {
        val spannableStringBuilder = SpannableStringBuilder()
        // Every piece is tested for "]", including the one before the first marker, so a "]" in
        // plain text is also read as the end of a marker.
        val splits = content.split("[action")
        splits.forEach { s ->
            if (s.contains("]")) {
                // When "]" is present, parts has at least two entries: the marker body and the
                // text after it.
                val parts = s.split("]")
                // Only parts[0] and parts[1] are used, so any text after a second "]" in the same
                // piece is not appended.
                val markerBody = parts[0]
                // A marker body without "text=" adds nothing of its own, but the text after its
                // "]" is still appended below.
                if (markerBody.contains("text=")) {
                    // The substring starts at the last "=", so for " abc text=Go" labelText is
                    // "=Go". Its leading "=" is the character the icon below covers.
                    val labelText = markerBody.substring(markerBody.lastIndexOf("="))
                    // The span covers the whole label, so tapping either the icon or the text
                    // triggers it.
                    val actionSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            //点击事件
                            val action = markerBody.split("text=")
                            // markerBody is captured per marker, so each span opens its own URL.
                            // Trimming removes the space left after "[action".
                            val intentUrl = action[0].trim()
                            if (textView != null) {
                                // On click, the TextView's text is set again to the builder, which
                                // by then holds the whole content.
                                textView.text = spannableStringBuilder
                            }
                            //处理点击
                            JumpRouter.openJumpUrl(context, intentUrl, null)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // The link colour is fixed here and in ActionSpan.updateDrawState, and
                            // underline is switched off.
                            ds.color = Color.parseColor("#0089FF")
                            ds.isUnderlineText = false
                        }
                    }
                    // If the drawable is missing, getDrawable returns null and the ?. skips
                    // setBounds. The null is still passed to CenteredImageSpan.
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_intent_url)
                    drawable?.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    val imageSpan = CenteredImageSpan(drawable)

                    //显示文本
                    val styledText = SpannableString(labelText)
                    // The icon replaces the first character, which is the "=" from labelText, so only
                    // the label text stays visible.
                    styledText.setSpan(
                        imageSpan,
                        0,
                        1,
                        1
                    ) //显示图片，表示链接，从第一个到第二个为止
                    styledText.setSpan(
                        actionSpan,
                        0,
                        styledText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(styledText)
                }
                // parts[1] always exists here because s contains "]". Empty trailing text, as when
                // a marker ends the content, is skipped.
                if (parts.isNotEmpty() && !TextUtils.isEmpty(parts[1])) {
                    spannableStringBuilder.append(HtmlUtils.htmlToSpanned(parts[1]))
                }
            } else {
                // Empty pieces occur when the content starts with "[action" or two markers sit
                // side by side. They are skipped.
                if (!TextUtils.isEmpty(s)) {
                    spannableStringBuilder.append(HtmlUtils.htmlToSpanned(s))
                }
            }
        }

        // ExpandableTextView receives only the characters of the builder through toString(), so
        // the icon and click spans are not passed to it. Other views get the spanned text.
        if (textView is ExpandableTextView) {
            textView.setContent(spannableStringBuilder.toString())
        } else {
            textView?.text = spannableStringBuilder
        }

        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Uses the same parsing as setActionContent but returns the builder. The caller chooses where
     * to show it and must set a LinkMovementMethod itself for the spans to be tappable. Clicks go
     * through ActionSpan, which does not reset any view's text.
     */
    @SuppressLint("SuspiciousIndentation")
    fun buildActionText(context: Context, content: CharSequence): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val splits = content.split("[action")
        splits.forEach { s ->
            if (s.contains("]")) {
                val parts = s.split("]")
                val markerBody = parts[0]
                if (markerBody.contains("text=")) {
                    val labelText = markerBody.substring(markerBody.lastIndexOf("="))
                    val actionSpan = ActionSpan(markerBody, context)
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_intent_url)
                    drawable?.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    val imageSpan = CenteredImageSpan(drawable)

                    //显示文本
                    val styledText = SpannableString(labelText)
                    styledText.setSpan(
                        imageSpan,
                        0,
                        1,
                        1
                    ) //显示图片，表示链接，从第一个到第二个为止
                    styledText.setSpan(
                        actionSpan,
                        0,
                        styledText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(styledText)
                }
                if (parts.isNotEmpty() && !TextUtils.isEmpty(parts[1])) {
                    spannableStringBuilder.append(HtmlUtils.htmlToSpanned(parts[1]))
                }
            } else {
                if (!TextUtils.isEmpty(s)) {
                    spannableStringBuilder.append(HtmlUtils.htmlToSpanned(s))
                }
            }
        }
        return spannableStringBuilder
    }
    /**
     * Holds the raw marker body and the context, and parses the URL out of the body only when
     * tapped.
     */
    class ActionSpan(private val segment: String, private val context: Context) : ClickableSpan() {

        override fun onClick(widget: View) {
            // For " abc text=Go" the URL is "abc". Everything before "text=" is taken as the URL.
            val action = segment.split("text=")
            val intentUrl = action[0].trim()
            JumpRouter.openJumpUrl(context, intentUrl, null)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#0089FF")
            ds.isUnderlineText = false
        }
    }
}
