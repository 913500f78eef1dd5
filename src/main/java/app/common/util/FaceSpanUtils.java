/*
 * Turns text tokens of "face" followed by one to three digits into inline image spans, and renders
 * HTML content holding bbcode img tags as a bitmap of plain text. The three face methods share one
 * scan: a regex walks the text, each match is looked up in FaceResources.faceDrawables, and a hit
 * is decoded and scaled to 1.3 times the TextView's text size. Tokens with no drawable stay as
 * plain text. grayTextSpan and whiteTextSpan first flatten the content through convertBbcodeToText
 * and then draw the result with renderText.
 */
package app.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FaceSpanUtils {

    public static SpannableString buildFaceSpannable(Context context, TextView faceTextView, String content) {
        if (context == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(content);
        Resources res = context.getResources();
        //正则表达  匹配表情关键字 faceNNN
        String regex01 = "face[0-9]{1,3}";
        Pattern pattern01 = Pattern.compile(regex01);
        Matcher matcher01 = pattern01.matcher(spannableString);
        // The regex is greedy and does not look at word edges, so in "surface1234" it matches
        // "face123" and leaves the "4" as text.
        while (matcher01.find()) {
            //取得具体正则表达内容
            String key = matcher01.group();
            int k = matcher01.start();
            Integer imgRes = FaceResources.faceDrawables.get(key);
            if (imgRes != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                // The cast applies to the text size before the multiply, and the rest is integer
                // math: a size of 42.5f gives 42*13/10 = 54 pixels.
                int size = (int) faceTextView.getTextSize() * 13 / 10;
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                // Every matched token gets its own freshly decoded bitmap, covering exactly the
                // token's characters.
                spannableString.setSpan(imageSpan, k, k + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Returns a span for the first token that has a drawable, skipping earlier unknown tokens, or
     * null when none matches. The token's position is not used.
     */
    public static ImageSpan firstFaceSpan(Context context, TextView faceTextView, String content) {
        if (context == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(content);
        Resources res = context.getResources();
        //正则表达  匹配表情关键字 faceNNN
        String regex01 = "face[0-9]{1,3}";
        Pattern pattern01 = Pattern.compile(regex01);
        Matcher matcher01 = pattern01.matcher(spannableString);
        while (matcher01.find()) {
            //取得具体正则表达内容
            String key = matcher01.group();
            int k = matcher01.start();
            Integer imgRes = FaceResources.faceDrawables.get(key);
            if (imgRes != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                int size = (int) faceTextView.getTextSize() * 13 / 10;
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

                return new ImageSpan(context, bitmap);
            }
        }
        return null;
    }

    /**
     * 将解析后的文字绘制为灰色图片 span
     */
    public static ImageSpan grayTextSpan(Context context, TextView faceTextView, String content) {
        if (context == null) {
            return null;
        }
        String s = convertBbcodeToText(content);
        // An empty result returns null before renderText, because a bitmap of zero width cannot be
        // created.
        if (!TextUtils.isEmpty(s)) {
            Bitmap bitmap = renderText(faceTextView.getTextSize(), s, Color.parseColor("#909090"));
            return new ImageSpan(context, bitmap);
        }
        return null;
    }
    /**
     * 将解析后的文字绘制为白色图片 span
     */
    public static ImageSpan whiteTextSpan(Context context, TextView faceTextView, String content) {
        if (context == null) {
            return null;
        }
        // Behaves like grayTextSpan but draws in white.
        if(!TextUtils.isEmpty(convertBbcodeToText(content))) {
            Bitmap bitmap = renderText(faceTextView.getTextSize(), convertBbcodeToText(content), Color.WHITE);
            return new ImageSpan(context, bitmap);
        }
        return null;
    }

    public static void replaceFacesInView(Context context, String content, TextView faceTextView) {
        if (context == null) {
            return;
        }
        // Spans are set on this copy of the view's current text. Matching runs on the plain string
        // copy below, which holds the same characters, so match offsets index the same positions
        // in text.
        Spannable text = new SpannableString(faceTextView.getText());
        SpannableString spannableString = new SpannableString(text.toString());
        Resources res = context.getResources();
        //正则表达  匹配表情关键字 faceNNN
        String regex01 = "face[0-9]{1,3}";
        Pattern pattern01 = Pattern.compile(regex01);
        Matcher matcher01 = pattern01.matcher(spannableString);
        while (matcher01.find()) {
            //取得具体正则表达内容
            String key = matcher01.group();
            int k = matcher01.start();
            Integer imgRes = FaceResources.faceDrawables.get(key);
            if (imgRes != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                int end = k + key.length();
                int size = (int) faceTextView.getTextSize() * 13 / 10;
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                text.setSpan(imageSpan, k, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The view only shows the new spans once the copy is set back on it.
        faceTextView.setText(text);
    }

    /**
     * 解析content中的标签
     */
    public static String convertBbcodeToText(String content) {
        // Jsoup wraps any input in html and body elements, so the body lookup at the end always
        // finds one element.
        Document doc = Jsoup.parse(content);
        Document.OutputSettings outputSettings = doc.outputSettings();
        outputSettings.prettyPrint(false);

        Elements elements = doc.getElementsByTag("img");
        for (Element img : elements) {
            String dataType = img.attr("data-type").trim();
            // A missing data-type attribute reads as "", so trim and equals are still safe. Each
            // known type puts readable text before the img: "{{ name }}" for apps, "# name #" for
            // posts, "@name" for users. An img whose name attribute is empty is left as it is and
            // adds no text.
            if (dataType.equals("bbcode-app")) {
                String appName = img.attr("data-app-name");
                if (!TextUtils.isEmpty(appName)) {
                    // The inserted string is parsed as HTML by Jsoup before it is added.
                    img.before("{{ " + appName + " }}");
                    img.clearAttributes();
                }
            } else if (dataType.equals("bbcode-post")) {
                String postName = img.attr("data-post-name");
                if (!TextUtils.isEmpty(postName)) {
                    img.before("# " + postName + " #");
                    img.clearAttributes();
                }
            } else if (dataType.equals("bbcode-user")) {
                String userName = img.attr("data-user-name");
                if (!TextUtils.isEmpty(userName)) {
                    img.before("@" + userName);
                    img.clearAttributes();
                }
            }
        }
        // text() joins the body's text with whitespace collapsed, and img elements add nothing, so
        // 'hi <img data-type="bbcode-user" data-user-name="x1">' becomes "hi @x1".
        return doc.getElementsByTag("body").get(0).text();
    }


    /**
     * 根据文字创建Bitmap
     */
    public static Bitmap renderText(float textSize, String strings, int color) {
        Paint paint = new Paint();

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color);

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // The width is the measured text width with the fraction cut off.
        int len = (int) paint.measureText(strings);
        // Ascent is negative, so with ascent -38 and descent 10 the height is 48.
        int realHeight = fontMetricsInt.descent - fontMetricsInt.ascent;

        Bitmap bitmap = Bitmap.createBitmap(len, realHeight,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The baseline sits at leading minus ascent, so with zero leading it is at 38 and the
        // tallest glyphs touch the top. The ARGB_8888 bitmap starts transparent, so only the
        // glyphs carry color.
        c.drawText(strings, 0, fontMetricsInt.leading - fontMetricsInt.ascent, paint);
        c.save();
        return bitmap;
    }
}
