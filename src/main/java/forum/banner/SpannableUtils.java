/*
 * Turns HTML strings into styled text for TextViews. fromHtmlWithoutLinks runs fromHtml and then
 * removeLinks, so the result keeps the text and formatting but drops every URL link span, and
 * embedded images are replaced by an empty placeholder. A null or empty input gives null along the
 * whole chain.
 */
package forum.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torvenix.pellanix.forum.R;

public class SpannableUtils {

    /**
     * 去掉文字中的链接
     */
    public static SpannableStringBuilder removeLinks(Spanned spanned) {
        if (spanned == null) {
            return null;
        }
        // Copying into a builder lets spans be removed without changing the caller's Spanned.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        if (urlSpans != null && urlSpans.length > 0) {
            for (int i = 0; i < urlSpans.length; i++) {
                URLSpan span = urlSpans[i];
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                // Only the span is removed; the link's characters stay in the text as plain words.
                builder.removeSpan(span);
            }
        }

        return builder;
    }

    public static SpannableStringBuilder fromHtmlWithoutLinks(Context context, String html) {
        Spanned spanned = fromHtml(context, html);
        return removeLinks(spanned);
    }

    public static Spanned fromHtml(final Context context, String html) {
        if (TextUtils.isEmpty(html)) {
            // Callers of both fromHtml and fromHtmlWithoutLinks must handle this null.
            return null;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.default_icon);
                    // Zero bounds give the placeholder no size, so an img tag takes no visible
                    // space.
                    drawable.setBounds(0, 0, 0, 0);
                    return drawable;
                }
            }, null);
        } else {
            return Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.default_icon);
                    drawable.setBounds(0, 0, 0, 0);
                    return drawable;
                }
            }, null);
        }
    }
}
