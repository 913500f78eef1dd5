/*
 * Shows a download's progress bar together with size and status text inside a RelativeLayout
 * inflated from one layout resource. Every constructor inflates that layout and caches the three
 * child views. setDownloadBar switches between a red message mode and a normal progress mode. The
 * smaller setters each update one child and look it up again if its cached field is null.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

public class DownloadBar extends RelativeLayout {

	private ProgressBar mProgressBar;
	private TextView mSize, mStatus;

	public DownloadBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public DownloadBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public DownloadBar(Context context) {
		super(context);
		initViews();
	}

	private void initViews(){
		// Passing this as the root attaches the inflated children directly to this layout, so
		// findViewById can find them next.
		inflate(getContext(), R.layout.layout_item_home_recommend_middle_downloadbar, this);
		mProgressBar = (ProgressBar) findViewById(R.id.item_recommend_progress_bar);
		mSize = (TextView) findViewById(R.id.item_recommend_size);
		mStatus = (TextView) findViewById(R.id.item_recommend_status);
	}

	/**
	 * 初始化绑定下载用的bar
	 * 
	 */
	public void setDownloadBar(int progress, String sizeStr, String statusStr, String text) {
		// A non-empty text puts the bar in message mode: the size view shows the text in red and
		// the progress is left unchanged.
		if (!TextUtils.isEmpty(text)) {
			// INVISIBLE hides the status but keeps its space, so the layout does not shift between
			// modes.
			mStatus.setVisibility(View.INVISIBLE);
			mSize.setText(text);
			mSize.setTextColor(Color.parseColor("#ee1100"));
		} else {
			// Normal mode restores the status and the grey size colour that message mode may have
			// replaced.
			mStatus.setVisibility(View.VISIBLE);
			mProgressBar.setProgress(progress);
			mSize.setText(sizeStr);
			mSize.setTextColor(Color.parseColor("#9E9E9E"));
			mStatus.setText(statusStr);
		}

	}

	/**
	 * 设置进度条
	 * 
	 */
	public void setProgressBar(int progress) {
		if (mProgressBar == null)
			mProgressBar = (ProgressBar) findViewById(R.id.item_recommend_progress_bar);
		mProgressBar.setProgress(progress);
	}

	/**
	 * 设置进度条可见性
	 * 
	 * @param visible
	 *            false标识不可见，true标识可见
	 */
	public void setmProgressBarVisibility(boolean visible) {
		if (mProgressBar == null)
			mProgressBar = (ProgressBar) findViewById(R.id.item_recommend_progress_bar);
		// GONE also frees the bar's space, unlike the INVISIBLE used for the status.
		if (visible)
			mProgressBar.setVisibility(View.VISIBLE);
		else
			mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * 设置大小
	 * 
	 */
	public void setSize(String sizeStr) {
		if (mSize == null)
			mSize = (TextView) findViewById(R.id.item_recommend_size);
		// Unlike setDownloadBar, this parses the string as HTML, so markup in sizeStr is rendered,
		// not shown as text.
		mSize.setText(Html.fromHtml(sizeStr));
	}

	/**
	 * 设置状态
	 */
	public void setStatus(String statusStr) {
		if (mStatus == null)
			mStatus = (TextView) findViewById(R.id.item_recommend_status);
		mStatus.setText(Html.fromHtml(statusStr));
	}
}
