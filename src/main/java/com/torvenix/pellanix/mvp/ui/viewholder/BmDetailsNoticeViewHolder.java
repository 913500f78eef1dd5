package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

/**
 * One announcement row of the app details' head (details_notice_item): its title, which the head
 * fills and whose row takes the tap.
 */
public class BmDetailsNoticeViewHolder extends LinearLayout {

    private final TextView tvNoticeTitle;

    public BmDetailsNoticeViewHolder(Context context) {
        super(context);
        inflate(context, R.layout.details_notice_item, this);
        tvNoticeTitle = findViewById(R.id.tv_notice_title);
    }

    public TextView getTvNoticeTitle() {
        return tvNoticeTitle;
    }
}
