/*
 * Shows ad log messages grouped by ad type and media id, with a row of filter chips and a clear
 * button above the text. putMessage files each message into the static three-level mMessageGather
 * map, which all LogView instances share. It then redraws only when that ad type is the one
 * currently selected. Tapping a chip sets curAdType and redraws from the map, and updateUI lays
 * out headers and messages while computing span offsets that must match the text it builds.
 */
package com.valretix.checker.view.info;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretix.checker.bean.LogBean;
import com.valretix.checker.logger.ILogStrategy;
import com.valretix.commom.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogView {
    // mMessageGather <[adtype, [mediaId, [msg1, msg2, msg3 ...]], [...]> 3 level map
    public static Map<Integer, Map<String, List<String>>> mMessageGather = new HashMap<>();
    /**
     * This is a tag value, not a real ad type. putMessage never copies other types into it, so the
     * 全部 chip only shows messages filed under this key.
     */
    public static int ALL_AD_TYPE = -10000;
    public List<Integer> mTypeList;
    public List<TextView> mFilterTextViews = new ArrayList<>();
    public TextView tvInfo;
    public TextView tvClear;
    public LinearLayout layout;
    public ILogStrategy mLogStrategy;
    public int curAdType = ALL_AD_TYPE;
    /**
     * putMessage uses this as the media id for every message of ad type 1, so all of them fall
     * under one header.
     */
    public String VIDEO_MEDIA_ID = "激励视频媒体";

    public LogView(ILogStrategy logStrategy, Context context) {
        mLogStrategy = logStrategy;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The same params object, with a 20 px top margin, is shared by tvClear and tvInfo.
        layoutParams.setMargins(0, 20, 0, 0);
        tvClear = new TextView(context);
        final String textContent = "清空";
        tvClear.setText(textContent);
        tvClear.setClickable(true);
        tvClear.setEnabled(true);
        tvClear.setBackgroundColor(Color.WHITE);
        tvClear.setTextColor(Color.parseColor("#2095F2"));
        tvClear.setLayoutParams(layoutParams);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the strategy and the visible text are cleared. mMessageGather keeps its
                // entries, so the next putMessage or chip tap for the selected type shows the
                // earlier messages again.
                mLogStrategy.clear();
                tvInfo.setText("");
            }
        });
        tvInfo = new TextView(context);
        tvInfo.setLayoutParams(layoutParams);
        createFilterText(layout, context);
        layout.addView(tvClear);
        layout.addView(tvInfo);

        // Every new LogView replaces the shared ALL_AD_TYPE entry with an empty map, dropping
        // messages stored there before.
        mMessageGather.put(ALL_AD_TYPE, new HashMap<String, List<String>>());
    }

    private void createFilterText(LinearLayout layout, Context context) {
        LinearLayout linearLayout = null;

        // mTypeList and typeDes are matched by index, so the tag of chip i is mTypeList.get(i) and
        // its label is typeDes.get(i); both lists must keep the same order and length.
        mTypeList = Arrays.asList(ALL_AD_TYPE, 4, 1, 2, 7, 10, 11, 8);

        List<String> typeDes = Arrays.asList("全部", "开屏", "视频", "插屏", "横幅", "自渲染", "模版", "信息流");
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Each chip takes 200 px of width plus a 30 px left margin, so it needs 230 px. The screen
        // width must be at least 230 px, or countOneRow is 0 and the modulo below throws
        // ArithmeticException.
        int textViewWidth = 200 + 30;
        final int countOneRow = screenWidth / textViewWidth;
        // This centres the visible chips. For a 1080 px screen, countOneRow = 4 and padding =
        // (1080 - 920) / 2 - 15 = 65. The -15 balances the 30 px margin before the first chip,
        // which has no match after the last one, so the 8 chips fill two rows of 4.
        final int paddingLeft = (screenWidth - countOneRow * textViewWidth)/2 - 15;
        int currentCount = 0;
        LinearLayout.LayoutParams params = null;
        for(int i=0;i<mTypeList.size();i++) {
            // A new horizontal row starts whenever the current one holds countOneRow chips;
            // resetting currentCount to 0 keeps the check true only at row starts.
            if(currentCount%countOneRow == 0) {
                linearLayout = new LinearLayout(context);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setPadding(paddingLeft,0,0,0);
                layout.addView(linearLayout, params);
                currentCount = 0;
            }

            TextView textView = new TextView(context);
            params = new LinearLayout.LayoutParams(200,50);
            params.setMargins(30, 5, 0, 0);
            textView.setText(typeDes.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.LTGRAY);
            linearLayout.addView(textView, params);
            textView.setTag(mTypeList.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilter((TextView) v);
                }
            });
            currentCount++;
            mFilterTextViews.add(textView);
        }
    }

    private void onFilter(TextView textView) {
        for(TextView tv : mFilterTextViews) {
            if(tv == textView) {
                tv.setBackgroundColor(Color.parseColor("#2095F2"));
                tv.setTextColor(Color.WHITE);
            }else {
                tv.setBackgroundColor(Color.LTGRAY);
                tv.setTextColor(Color.BLACK);
            }
        }
        // curAdType must be set before updateUI, because updateUI returns at once unless its
        // argument equals curAdType.
        curAdType = (int)textView.getTag();
        updateUI((int)textView.getTag());
    }

    /**
     * update msg on textview
     */
    private void updateUI(int adType) {
        if(adType != curAdType) {
            return;
        }

        Map<String, List<String>> msgList = mMessageGather.get(adType);
        if(msgList == null) {
            tvInfo.setText("");
            return;
        }
        StringBuilder mInfo = new StringBuilder("");
        // The text is laid out as "\n" + mediaId + "\n" for each group, followed by each message
        // with three leading spaces and no newline between messages.
        for (Map.Entry<String, List<String>> entry : msgList.entrySet()) {
            mInfo.append("\n");
            mInfo.append(entry.getKey());
            mInfo.append("\n");
            for(String msg : entry.getValue()) {
                mInfo.append("   ");
                mInfo.append(msg);
            }
        }

        // The second pass walks the same map in the same order as the first, so the computed
        // offsets line up with the built text. For example, key "A" with message "x失败" gives
        // "\nA\n   x失败". The header span covers 0 to 3 in white on black, and the message covers 3
        // to 9 in red.
        int backupLen = 0;
        SpannableString spannableString = new SpannableString(mInfo.toString());
        for (Map.Entry<String, List<String>> entry : msgList.entrySet()) {
            String key = entry.getKey();
            int len = key.length();
            len += 2; //two line breaks
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.WHITE);
            spannableString.setSpan(span1, backupLen, backupLen + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            BackgroundColorSpan span2 = new BackgroundColorSpan(Color.BLACK);
            spannableString.setSpan(span2, backupLen, backupLen + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for(String msg : entry.getValue()) {
                int msgLen = msg.length();
                msgLen += 3; //3 leading spaces
                // A message containing 失败 turns red. Otherwise it turns green if it contains 缓存,
                // and any other message keeps the default colour.
                if(msg.contains("失败")) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(span, backupLen + len, backupLen + len + msgLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else if(msg.contains("缓存")) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(34,139,34));
                    spannableString.setSpan(span, backupLen + len, backupLen + len + msgLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                len += msgLen;
            }
            // After a group, len holds the header plus all its messages, so backupLen moves to the
            // start of the next group's leading newline.
            backupLen += len;
        }
        tvInfo.setText(spannableString);
    }

    public View getView() {
        return layout;
    }

    public void addLog(LogBean log) {

    }

    /**
     * This gets or creates the inner map for adType and the list for mediaId, then appends msg.
     * Both branches give the same result: the first reuses an existing type map, and the second
     * creates one if it is missing.
     */
    public void putMessage(int adType, String mediaId, String msg) {
        if(adType == 1) {
            mediaId = VIDEO_MEDIA_ID;
        }
        if (mMessageGather.containsKey(adType)) {
            synchronized (mMessageGather) {
                Map<String, List<String>> msgList = mMessageGather.get(adType);
                mMessageGather.put(adType, msgList);
                if (msgList.containsKey(mediaId)) {
                    msgList.get(mediaId).add(msg);
                } else {
                    msgList.put(mediaId, new ArrayList<String>());
                    msgList.get(mediaId).add(msg);
                }
            }
        } else {
            synchronized (mMessageGather) {
                Map<String, List<String>> msgList = mMessageGather.get(adType);
                if (msgList == null) {
                    msgList = new HashMap<>();
                    mMessageGather.put(adType, msgList);
                }
                if (!msgList.containsKey(mediaId)) {
                    msgList.put(mediaId, new ArrayList<String>());
                }
                msgList.get(mediaId).add(msg);
            }
        }

        // The redraw happens only if adType is the selected filter; otherwise the message is
        // stored and appears when that chip is tapped.
        updateUI(adType);
    }

    public LogView setTextColor(int color) {
        tvInfo.setTextColor(color);
        return this;
    }

    public LogView setTextSize(float size) {
        tvInfo.setTextSize(size);
        return this;
    }

}
