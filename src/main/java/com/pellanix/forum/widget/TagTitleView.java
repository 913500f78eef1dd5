/*
 * Builds a row of up to two badges followed by a post title: a sticky badge when isTop is "1", an
 * essence badge when recommended is "1", then the title text. setTagsAndTitle rebuilds the whole
 * row on each call by removing old children first, and counts the badges it adds so that only the
 * first child gets the wider dp16 left margin while later ones get dp8.
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;

import app.util.DisplayUtils;

public class TagTitleView extends LinearLayout {
    public TagTitleView(Context context) {
        this(context, null);
    }

    /**
     * isTop and recommended must be non-null, since equals is called on them; any value other than
     * "1" hides that badge.
     */
    public void setTagsAndTitle(String isTop, String recommended, String name) {
        removeAllViews();
        int addIndex = 0;
        if (isTop.equals("1")) {
            // Both badges share one style: primary color, the same background drawable, sp12 text
            // size set in pixels and dp3 padding on all sides.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp6);
            layoutParams.leftMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp16);
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.drawable.dz_selector_install_accessibility);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.sp12));
            int paddingMain = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp3);
            textView.setPadding(paddingMain, paddingMain, paddingMain, paddingMain);
            textView.setText(getResources().getString(R.string.sticky));
            addView(textView, layoutParams);
            addIndex++;
        }
        if (recommended.equals("1")) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp6);
            // addIndex is 1 here only if the sticky badge was added, which picks between the
            // row-start margin and the gap after a badge.
            if (addIndex == 0) {
                layoutParams.leftMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp16);
            } else {
                layoutParams.leftMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp8);
            }
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.drawable.dz_selector_install_accessibility);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.sp12));
            int paddingMain = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp3);
            textView.setPadding(paddingMain, paddingMain, paddingMain, paddingMain);
            textView.setText(getResources().getString(R.string.essence));
            addView(textView, layoutParams);
            addIndex++;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp6);
        // For example, with only the essence badge shown, addIndex is 1 and the title gets dp8;
        // with no badges it gets dp16.
        if (addIndex == 0) {
            layoutParams.leftMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp16);
        } else {
            layoutParams.leftMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp8);
        }
        TextView title = new TextView(getContext());
        title.setTextColor(getResources().getColor(R.color.category_text_normal));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.sp16));
        title.setPadding(0, 0, 0, DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp2));
        title.setText(name);
        // The title is capped at two lines with an end ellipsis; fake bold thickens strokes
        // through the paint without switching to a bold font.
        title.setMaxLines(2);
        // The dp7 pixel size is passed as added line spacing, with a multiplier of 1.
        title.setLineSpacing(DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp7), 1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        TextPaint tp = title.getPaint();
        tp.setFakeBoldText(true);
        addView(title, layoutParams);
    }

    public TagTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // setOrientation runs only in this constructor; the others keep LinearLayout's default,
        // which is also horizontal.
        setOrientation(HORIZONTAL);
    }

}
