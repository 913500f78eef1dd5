/*
 * A RelativeLayout that inflates a download bar layout and holds four child views: an app label, a
 * progress bar, a size text and a status text. initViews looks them up once in every constructor.
 * updateDownloadState switches the bar between an error display and a progress display, and each
 * single-purpose setter updates one view.
 */
package com.torvenix.pellanix.download.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvenix.pellanix.basecommons.R;

public class DownloadBar extends RelativeLayout {
    public AppCompatTextView labelView;
    public ProgressBar progressBar;
    public AppCompatTextView sizeView;
    public AppCompatTextView statusView;

    public DownloadBar(Context context) {
        super(context);
        initViews();
    }

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.layout_item_home_recommend_middle_downloadbar, this);
        labelView = findViewById(R.id.item_app_label);
        progressBar = findViewById(R.id.item_recommend_progress_bar);
        sizeView = findViewById(R.id.item_recommend_size);
        statusView = findViewById(R.id.item_recommend_status);
    }

    public void updateDownloadState(int progress, String size, String status, String error) {

        // A non-empty error replaces the size text in red and hides the status text with
        // INVISIBLE, which keeps its space in the layout. The progress bar is not touched, so it
        // keeps its last value.
        if (!TextUtils.isEmpty(error)){
            statusView.setVisibility(INVISIBLE);
            sizeView.setText(error);
            sizeView.setTextColor(Color.parseColor("#ee1100"));
        }else {
            // Makes the status view visible again, which undoes an earlier error display.
            statusView.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
            sizeView.setText(size);
            sizeView.setTextColor(Color.parseColor("#9E9E9E"));
            statusView.setText(status);
        }
    }

    public void setAppLabel(String  label){
        // A null or empty label removes the view with GONE, so it takes no space.
        if (TextUtils.isEmpty(label)){
            labelView.setVisibility(GONE);
        }else {
            labelView.setText(label);
            labelView.setVisibility(VISIBLE);
        }
    }
    public void setProgressBar(int progress) {
        // The view is looked up again if the public field has been set to null.
        if (progressBar == null) progressBar = findViewById(R.id.item_recommend_progress_bar);
        progressBar.setProgress(progress);

    }

    public void setSize(String size) {
        if (sizeView == null) sizeView = findViewById(R.id.item_recommend_size);
        // The text is parsed as HTML, so markup in it shows as styling rather than as literal
        // tags.
        sizeView.setText(Html.fromHtml(size));
    }

    public void setStatus(String size) {
        if (statusView == null) statusView = findViewById(R.id.item_recommend_status);
        statusView.setText(Html.fromHtml(size));
    }
    /**
     * true shows the bar, and false removes it with GONE rather than hiding it.
     */
    public void setmProgressBarVisibility(boolean visibility) {
        if (progressBar == null) progressBar = findViewById(R.id.item_recommend_progress_bar);
        if (visibility){
            progressBar.setVisibility(VISIBLE);
        }else {
            progressBar.setVisibility(GONE);
        }
    }
}
