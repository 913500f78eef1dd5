/*
 * Base activity: onCreate sets a white immersive status bar, inflates the subclass layout from
 * layoutId, binds views with ButterKnife, calls initView, then wraps the content in a swipe panel
 * whose full swipe from either edge finishes the activity. Because of that order, initView can
 * already use bound views and resources. One progress dialog per activity is built on first use
 * and dropped on dismiss or destroy. Page time is reported to TCAgent between onResume and onPause
 * under getClassName(), and AutoSize scales layouts to a 360dp design size.
 */
package com.melvoto.mvp.view.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.melvoto.R;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class AtBaseActivity extends AppCompatActivity implements CustomAdapt {

    protected Context mContext;
    protected Resources resources;

    /**
     * Dialog
     */
    protected Dialog mProgressDialog;

    public abstract int layoutId();

    public abstract void initView();

    public abstract String getClassName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册背景工具类
        BackgroundLibrary.inject(this);
        // BackgroundLibrary is injected before super.onCreate and well before setContentView, so
        // it is in place when the layout is inflated.
        super.onCreate(savedInstanceState);
        StatusCompatUtils.setColor(this, Color.WHITE, 0);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        mContext = this;
        setContentView(layoutId());
        ButterKnife.bind(this);
        resources = getResources();
        initView();
        // The content view must already be set here, because the swipe panel wraps
        // android.R.id.content.
        onBackView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it is still showing; a hidden dialog's reference is left
        // as it is.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 显示带文字的加载框
     */
    protected void showProgressDialog(String text) {
        // The text is used only when the dialog is first built, so a later call with different
        // text shows the old dialog and old text until dismissProgressDialog clears it.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, text).create();
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // A finishing activity can no longer show a window, so show is skipped.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 取消加载框
     */
    public void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            // Clearing the reference makes the next showProgressDialog build a new dialog with its
            // own text.
            mProgressDialog = null;
        }
    }

    private void onBackView() {
        SwipePanel jalleTra = new SwipePanel(this);
        // Both edges get a 15dp touch strip converted to pixels.
        jalleTra.setLeftEdgeSize(UIUtil.dip2px(this, 15));
        jalleTra.setLeftDrawable(R.drawable.logo);
        jalleTra.setRightEnabled(true);
        jalleTra.setRightEdgeSize(UIUtil.dip2px(this, 15));
        jalleTra.setRightDrawable(R.drawable.logo);
        jalleTra.wrapView(findViewById(android.R.id.content));
        // A full swipe from either side finishes the activity and then closes the panel in that
        // direction.
        jalleTra.setOnFullSwipeListener(direction -> {
            finish();
            jalleTra.close(direction);
        });
    }

    @Override
    public boolean isBaseOnWidth() {
        // Portrait scales by width, landscape by height, each against getSizeInDp.
        return getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    protected void onResume() {
        super.onResume();
        //统计时长
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

}
