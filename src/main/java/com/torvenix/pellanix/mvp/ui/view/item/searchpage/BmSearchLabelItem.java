/*
 * Inflates a search-page label layout and lets callers set the text of its single TextView through
 * setTvLabel.
 */
package com.torvenix.pellanix.mvp.ui.view.item.searchpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

public class BmSearchLabelItem extends RelativeLayout {
    private TextView tvLabel;

    public BmSearchLabelItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchLabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchLabelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor runs this, so tvLabel is bound before any caller can reach setTvLabel.
     */
    private void initView() {
        inflate(getContext(), R.layout.adapter_label_list, this);
        tvLabel = findViewById(R.id.tv_label_name);
    }

    public void setTvLabel(String label) {
        tvLabel.setText(label);
    }
}
