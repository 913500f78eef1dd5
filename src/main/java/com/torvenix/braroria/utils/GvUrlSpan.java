/*
 * Renders HTML into a TextView and replaces each link's default URLSpan with a ClickableSpan that
 * draws the link in the main color without underline. On click it opens the forum user screen
 * through ARouter for each /bbcode-user-center/ segment found in the link's URL. The class itself
 * only wraps the URLSpan constructor; the work is in the static setLinkedHtml.
 */
package com.torvenix.braroria.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.braroria.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GvUrlSpan extends URLSpan {


    /**
     * Group 1 captures the path segment after /bbcode-user-center/ up to the next slash, e.g.
     * "/bbcode-user-center/42/x" yields "42".
     */
    public static final Pattern userCenterPattern = Pattern.compile("/bbcode-user-center/([^/]+)");

    public GvUrlSpan(String url) {
        super(url);
    }

    public static void setLinkedHtml(Context context, TextView textview, String html) {
        // The movement method is what lets ClickableSpan receive taps inside the TextView.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(Html.fromHtml(html));

        CharSequence text = textview.getText();
        // Text that is not Spannable has no spans to rewrite, so it stays as set above.
        if (!(text instanceof Spannable)) {
            return;
        }

        Spannable sp = (Spannable) textview.getText();
        URLSpan[] urls = sp.getSpans(0, text.length(), URLSpan.class);
        if (urls.length == 0) {
            textview.setText(sp);
        } else {
            // Spans are rewritten on a copy with identical text, so start and end offsets read
            // from sp stay valid for it.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan span : urls) {
                style.removeSpan(span);//移除系统自带的超链接样式
                String url = span.getURL();    //下面就可以自己去定义要处理的事情了
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the same range the old link covered, growing only
                // for text inserted at its start.
                style.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      Matcher m = userCenterPattern.matcher(url);
                                      // Every match navigates, so a URL with two user segments
                                      // opens two screens, and a URL with none makes the click do
                                      // nothing.
                                      while (m.find()) {
                                          String group = m.group(1);
                                          Bundle bundle = new Bundle();
                                          bundle.putString("byUserId", String.valueOf(group));
                                          ARouter.getInstance().build("/forum/ForumUserActivity").with(bundle).navigation();
                                      }
                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      // Underline off, main color and no shadow override the
                                      // default link look.
                                      ds.setUnderlineText(false);//去除超链接的下划线
                                      ds.setColor(ContextCompat.getColor(context, R.color.main_color));
                                      ds.clearShadowLayer();
                                  }
                              }
                        , sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textview.setText(style);
        }
    }
}
