/*
 * Builds an install-tips dialog from the dialog_install_app_tips layout, with HTML-formatted tip
 * text, a checkbox and the bottom view's right button labelled with is_know. The dialog attaches
 * no behaviour itself; callers reach the checkbox and button through the getters.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.base.SyvimexAbsDialog;

public class InstallAppTipsDialog extends SyvimexAbsDialog {
	private CheckBox noMoreCb;
	private TextView tipsTv;
	private DialogBottomView dialogBottomView;
	private String tips = "亲爱的小主，安装到本地后记得回到八门点击启动，不来的话会错过不少<br><font color='#0089FF'>八门豆</font>的奖励哦";

	public InstallAppTipsDialog(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.dialog_install_app_tips, null);
		setContentView(view);
		initView(view);
	}

	private void initView(View view) {
		tipsTv = (TextView) view.findViewById(R.id.id_tv_dialog_installAppTips_showTips);
		dialogBottomView = (DialogBottomView) view.findViewById(R.id.id_dbv_dialog_installAppTips_bottomView);
		noMoreCb = (CheckBox) view.findViewById(R.id.id_cb_dialog_installAppTips_noMore);
		
		// Html.fromHtml turns the <br> and font tags in tips into a line break and a coloured
		// span.
		tipsTv.setText(Html.fromHtml(tips));
		dialogBottomView.hideBtn(1);
		dialogBottomView.getRightBtn().setText(R.string.is_know);
	
	}
	
	/**
	 * Because no listeners are set here, callers read the checkbox state and hook the button click
	 * through these two getters.
	 */
	public CheckBox getCheckBox() {
		return noMoreCb;
	}
	
	public TextView getRightButton() {
		return dialogBottomView.getRightBtn();
	}


}
