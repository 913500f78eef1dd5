package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

/**
 * One row of the app details' notices (details_notice_item): the announcements of the details' head, and the
 * transfer plans and announcements of its tail (AppDetailTailFragment). The row shows its title; the tail also gives
 * it a label before the title (公告, 方案, ...), shows its 查看 where the row opens the notice, and hides the line
 * below the last row.
 */
public class BmDetailsNoticeViewHolder extends LinearLayout {

    private final TextView tvNotice;
    private final TextView tvNoticeTitle;
    private final TextView tvNoticeMore;
    private final View viewLine;

    public BmDetailsNoticeViewHolder(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.details_notice_item, this);
        tvNotice = findViewById(R.id.tv_notice);
        tvNoticeTitle = findViewById(R.id.tv_notice_title);
        tvNoticeMore = findViewById(R.id.tv_notice_more);
        viewLine = findViewById(R.id.view_line);
    }

    public TextView getTvNoticeTitle() {
        return tvNoticeTitle;
    }

    /** The row's label before its title. */
    public void setTvNotice(String notice) {
        tvNotice.setText(notice);
        tvNotice.setVisibility(VISIBLE);
    }

    /** Whether the row shows its 查看, the sign that a tap opens the notice. */
    public void isVisibility(boolean visible) {
        tvNoticeMore.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The line below the row. */
    public View getViewLine() {
        return viewLine;
    }
}
