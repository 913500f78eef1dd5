/*
 * Base activity that, once created, wraps the window content in a SwipePanel so a full edge swipe
 * closes the screen, and reports each visible period to TalkingData. onCreate calls super, stores
 * the activity as context, then calls onBackView to build the panel. onResume and onPause bracket
 * the page with the name from the subclass's getClassName(). onDestroy dismisses a dialog that is
 * still showing.
 */
package com.torvenix.pellanix.basecommons.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.basecommons.R;
import com.tendcloud.tenddata.TalkingDataSDK;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 支持左右边缘滑动关闭并统计页面的基础界面
 */
public abstract class BaseImmersiveActivity<Y extends ViewDataBinding> extends BmBaseActivity<Y> {
 
	public Context context;
	public Dialog dialog;

	/**
	 * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
	 * the caller assigns the result, not here.
	 */
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onBackView() {
		SwipePanel swipePanel = new SwipePanel(this);
		// Each edge's touch zone is 15dp converted to pixels for this screen's density.
		swipePanel.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
		swipePanel.setLeftDrawable(R.drawable.logo);
		swipePanel.setRightEnabled(true);
		swipePanel.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
		swipePanel.setRightDrawable(R.drawable.logo);

		// The panel wraps the standard content container, so it covers whatever layout the
		// activity shows.
		swipePanel.wrapView(findViewById(android.R.id.content));
		// On a full swipe the activity finishes first, then the panel closes in the direction the
		// swipe came from.
		swipePanel.setOnFullSwipeListener(direction -> {
			finish();
			swipePanel.close(direction);
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		onBackView();
	}
 
	@Override
	public abstract String getClassName();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A dialog that was already hidden is left as is and keeps its reference; only a showing
		// one is dismissed and cleared.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageBegin in onResume, so each resume-to-pause span counts as one page
		// view under the same name.
		TalkingDataSDK.onPageEnd(this, getClassName());
	}

	@Override
	public void onResume() {
		super.onResume();
		TalkingDataSDK.onPageBegin(this, getClassName());
	}
}
