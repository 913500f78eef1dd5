/*
 * Builds an ever-growing config log in a vertical LinearLayout that holds one TextView.
 * receiveConfigInfo appends raw text to mInfo and re-renders it. updateUI then colours the text
 * line by line: lines containing 媒体 that are longer than 10 characters turn green, and lines
 * containing 配置 turn white on black. reportConfigError also re-renders, while
 * refreshPlatformStatus returns without any change.
 */
package com.valretix.checker.view.info;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretix.checker.bean.CacheBean;
import com.valretix.checker.bean.ConfigErrorBean;

import java.util.HashMap;
import java.util.Map;

public class ConfigView {
    public Map<String, Integer> thirdIdToIndex = new  HashMap<>();
    public String mInfo = "";
    public LinearLayout layout;
    public TextView tvInfo;


    public ConfigView(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tvInfo = new TextView(context);
        tvInfo.setLayoutParams(layoutParams);
        layout.addView(tvInfo);
    }

    /**
     * Span offsets are tracked by hand. backupLen is where the current line starts in mInfo, and
     * each step adds the line length plus one for the "\n" that split removed. For example, with
     * mInfo "ab\n配置X", line "ab" covers 0 to 2, and backupLen becomes 3, so "配置X" gets its
     * white-on-black span over 3 to 6. This stays aligned because the split lines are checked in
     * order and only trailing empty lines are dropped.
     */
    private void updateUI() {
        String[] msgList = mInfo.split("\n");
        SpannableString spannableString = new SpannableString(mInfo);
        int backupLen = 0;
        for (int i=0; i<msgList.length; i++) {
            String msg = msgList[i];
            int len = msg.length();
            // A line that matches both words only gets the green colour, because the first
            // condition wins.
            if ((msg.contains("媒体") && msg.length() > 10)) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(34,139,34));
                spannableString.setSpan(span, backupLen, backupLen + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (msg.contains("配置")) {
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.WHITE);
                spannableString.setSpan(span1, backupLen, backupLen + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                BackgroundColorSpan span2 = new BackgroundColorSpan(Color.BLACK);
                spannableString.setSpan(span2, backupLen, backupLen + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            backupLen += len + 1;
        }
        tvInfo.setText(spannableString);
    }

    public View getView() {
        return layout;
    }

    public ConfigView setTextColor(int color) {
        tvInfo.setTextColor(color);
        return this;
    }

    public ConfigView setTextSize(float size) {
        tvInfo.setTextSize(size);
        return this;
    }

    public ConfigView refreshPlatformStatus(CacheBean cacheBean) {
        return this;
    }

    /**
     * append config info and update UI
     * @param adtype ad type
     * @param info config message
     */
    public void receiveConfigInfo(int adtype, String info) {
        // No separator is added, so callers must put their own "\n" in info for updateUI to see
        // separate lines.
        mInfo += info;
        updateUI();
    }

    public ConfigView reportConfigError(ConfigErrorBean configError) {
        updateUI();
        return this;
    }
}
