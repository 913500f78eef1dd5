/*
 * A framed button built from an inflated text label and progress bar, showing either a download
 * percentage or a resume label. Construction reads one styled attribute, inflates the layout, then
 * calls updateStatus(2, 0), so the button starts as "0%" with an empty bar. Each later
 * updateStatus call sets the text colour, label, progress and background together through
 * setStyle.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class Base64ProgressButton extends FrameLayout {

    // 下载状态
    private int status;
    private TextView button;
    private ProgressBar progressBar;
    private Context mContext;


    public String mType;

    public Base64ProgressButton(Context context) {
        super(context);

        getAttrs(context, null);
        initViews(context);
    }


    public Base64ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        getAttrs(context, attrs);
        initViews(context);
    }


    public Base64ProgressButton(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = ta.getInteger(0, 0);
        ta.recycle();
    }

    public void setType(String type) {
        mType = type;
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.forum.R.layout.view_base64_progress_button, this);
        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        mContext = context;
        // The starting look is status 2 with zero progress, i.e. the label "0%" on the blue-white
        // background.
        updateStatus(2,0);
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setText(CharSequence text) {
        button.setText(text);
    }


    public void setTextSize(int textSize) {
        button.setTextSize(textSize);
    }


    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    private void setStyle(String stringBtn, int progress, int textColor) {

        // Colour is applied before text, and the bar value last, so one call leaves all three
        // consistent.
        setTextColor(textColor);
        setText(stringBtn);
        setProgress(progress);
    }


    public void setProgress(int progress) {

        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void updateStatus(int appstatus, int progress) {
        // Status 2 shows the percentage as the label, e.g. progress 45 becomes "45%". Any other
        // value shows the label 继续 with the same progress, white text and background.
        if (appstatus == 2) {
            setStyle(progress+ "%", progress, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
        } else {
            setStyle("继续", progress, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
        }
    }


    public void setOnButtonListener(View.OnClickListener jl) {

        // A null listener is ignored, so passing null cannot clear one already set. The listener
        // goes on the inner TextView, not on this frame.
        if (jl != null) {
            button.setOnClickListener(jl);
        }
    }
}
