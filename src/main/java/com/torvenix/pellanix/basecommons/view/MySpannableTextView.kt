/*
 * Makes a long string collapsible. When it wraps past a line limit, the view shows a truncated
 * prefix ending in a clickable tail, and tapping that tail swaps in the full text, whose own tail
 * swaps back. setExpandableText measures with a StaticLayout that the companion builds from the
 * view's text settings, then picks the cut point. It wires two ClickableSpans, each holding the
 * other state's SpannableString.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import app.util.DisplayUtils
import com.torvenix.pellanix.basecommons.R

class MySpannableTextView : AppCompatTextView {

    /**
     * Limit used by setExpandableText, which resets it to 2 after each text it truncates, so a
     * setMaxLine value lasts only until then.
     */
    private var maxLine = 2

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 计算字符串超出最大行数时的截止Index
     */
    private fun computeCutoffIndex(tv: TextView, text: String, availableWidth:Int, maxLine: Int):Int {
        // Lays out the view's current text rather than the text argument, so callers assign the
        // text first. Returns the start of line index maxLine, or -1 if it fits: lines starting at
        // 0, 20 and 41 with maxLine 2 give 41. On API 23+, a view line cap at or below maxLine
        // keeps lineCount from exceeding it, giving -1.
        val layout = if (Build.VERSION.SDK_INT >= 23) {
            buildLayoutApi23(tv, availableWidth)
        }else {
            buildLegacyLayout(tv, availableWidth)
        }
        return if (layout.lineCount > maxLine) layout.getLineStart(maxLine)else -1
    }

    fun setMaxLine(max: Int) {
        maxLine = max
    }

    /**
     * 字符串展开收起功能
     */
    fun setExpandableText(textString: String, maxLines: Int, view: MySpannableTextView?, listener: OnClickListener?) {

        if (listener != null && view != null) {
            view.setOnClickListener(listener)
        }
        val timeMillis = System.currentTimeMillis()
        if (view == null) {
            return
        }
        //第一次进行数据填充时没有调用onMeasure，所以这里获取到的宽度为0，此时使用默认宽度
        var width = view.width
        if(width==0){
            width = DisplayUtils.INSTANCE.dpToPxValue(context,300f)
        }
        // maxLine代表最大行数 如果显示最大为两行：那么maxLine为2
        val previousText = view.text
        view.text = textString
        val indexOfIndex = computeCutoffIndex(view, textString,width, maxLine)
        if (indexOfIndex < 0) { //表示没有超过最大的宽度，按普通的文字设置
            view.text = textString
            return
        }
        //当字符串超过最大行数时
        view.movementMethod = LinkMovementMethod.getInstance()
        var substring: String? = null
        // At a newline the cut stays as is; otherwise three characters are dropped to make room
        // for the tail, so cutoff 41 keeps 38. A cutoff of 3 or less with no newline restores the
        // previous text.
        if (textString.length > indexOfIndex) {
            if (textString[indexOfIndex] == '\n') {
                substring = textString.substring(0, indexOfIndex)
            } else if (indexOfIndex > 3) {
                substring = textString.substring(0, indexOfIndex - 3)
            }
        }
        if (substring == null) {
            view.text = previousText
            return
        }
        var shortText = "$substring...展开"

        val spannableShort = SpannableString(shortText)
        //展开
        val longText = "$textString  收起"
        val spannableLong = SpannableString(longText)
        // 添加对应的展开和收起的点击事件
        spannableLong.setSpan(ExpandSpan(view,spannableShort,listener), textString.length, longText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableShort.setSpan(CollapseSpan(view,spannableLong,listener),substring.length,shortText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannableShort

        maxLine = 2
    }

    internal class ExpandSpan(val textView: MySpannableTextView,val spannable: SpannableString,val listener: OnClickListener?) :
        ClickableSpan() {
        /**
         * Detaches the whole-view listener so the tap that hit the span is not also delivered to
         * it, then reattaches it 20 ms later on a Handler bound to the calling thread's looper.
         */
        override fun onClick(widget: View) {
            textView.text = spannable
            textView.setOnClickListener(null)

            Handler().postDelayed({
                if(listener!= null){
                    textView.setOnClickListener(listener)
                }
            }, 20)
        }

        /**
         * Draws the tail in main_color instead of the default link style.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = textView.resources.getColor(R.color.main_color)
            ds.isAntiAlias = true
            ds.isUnderlineText = false   // 去除下划线
        }
    }

    internal class CollapseSpan(val textView: MySpannableTextView,val spannable: SpannableString, val listener: OnClickListener?):ClickableSpan(){
        override fun onClick(widget: View) {
            textView.text = spannable
            textView.setOnClickListener(null)

            // 重新给视图添加监听
            Handler().postDelayed({
                if(listener!= null){
                    textView.setOnClickListener(listener)
                }
            }, 20)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = textView.resources.getColor(R.color.main_color)
            ds.isAntiAlias=true
            ds.isUnderlineText =false
        }


    }

    companion object LayoutFactory {

        /**
         * Pre-23 path: deprecated constructor with the same settings, ellipsized at the full
         * width.
         */
        @Suppress("DEPRECATION")
        private fun buildLegacyLayout(tv: TextView, availableWidth: Int): StaticLayout {
            return StaticLayout(
                tv.text, 0, tv.text.length, tv.paint,
                availableWidth, Layout.Alignment.ALIGN_NORMAL, tv.lineSpacingMultiplier,
                tv.lineSpacingExtra, tv.includeFontPadding, tv.ellipsize, availableWidth
            )
        }

        @RequiresApi(Build.VERSION_CODES.M)
        private fun buildLayoutApi23(tv: TextView, availableWidth: Int): StaticLayout {
            // Mirrors the view's spacing, padding, break and hyphenation settings so measured
            // breaks match what it draws; maxLines -1, meaning unset, becomes Int.MAX_VALUE.
            val builder = StaticLayout.Builder.obtain(tv.text, 0, tv.text.length, tv.paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
                .setIncludePad(tv.includeFontPadding)
                .setBreakStrategy(tv.breakStrategy)
                .setHyphenationFrequency(tv.hyphenationFrequency)
                .setMaxLines(if (tv.maxLines == -1) Int.MAX_VALUE else tv.maxLines)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(tv.justificationMode)
            }

            // Ellipsizing applies only to non-editable text, meaning no key listener.
            if (tv.ellipsize != null && tv.keyListener == null) {
                builder.setEllipsize(tv.ellipsize).setEllipsizedWidth(availableWidth)
            }
            return builder.build()

        }

    }
}
