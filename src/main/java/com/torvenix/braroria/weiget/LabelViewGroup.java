package com.torvenix.braroria.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.braroria.bean.GVCommentTag;

import java.util.List;

/** The comment board's row of a video's tags, one label each, in the order given. */
public class LabelViewGroup extends LinearLayout {

    public String videoId;

    public LabelViewGroup(Context context) {
        this(context, null);
    }

    public LabelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDataByTag(List<GVCommentTag> tags, String videoId) {
        this.videoId = videoId;
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (GVCommentTag tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.getContent());
            label.setTextColor(Color.parseColor("#666666"));
            label.setBackgroundColor(Color.parseColor("#F2F2F2"));
            label.setPadding(pad, pad / 2, pad, pad / 2);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(pad);
            addView(label, params);
        }
    }
}
