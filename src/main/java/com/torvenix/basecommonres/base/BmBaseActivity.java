/*
 * Base activity that subclasses complete by supplying a layout id, a view setup step and a page
 * name. onCreate injects the background library, makes the status bar translucent, sets the
 * layout, caches resources, runs initView, and then wraps the content in an edge-swipe panel that
 * closes the page. One cached progress dialog is shared by showProgressDialog,
 * dismissProgressDialog and onDestroy. getClassName is reported to TCAgent as a matched page start
 * and end on resume and pause. Screen adaptation uses a 360dp design size, measured on width in
 * portrait and on height otherwise.
 */
package com.torvenix.basecommonres.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.basecommonres.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BmBaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Assigned in onCreate after setContentView, so it is null until then.
     */
    protected Resources resources;
    /**
     * Kept between calls and reset to null by dismissProgressDialog, so the next show builds a new
     * dialog.
     */
    protected Dialog mProgressDialog;

    /**
     * 获取布局ID
     */
    public abstract int layoutId();


    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 获取页面类名
     */
    public abstract String getClassName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so it is in place before any layout is
        // inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId());
        resources = this.getResources();

        // Called after setContentView so that subclasses can find their views.
        initView();

        // Must follow setContentView because it wraps android.R.id.content.
        onBackView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed here, so its window does not outlive
        // the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * The tip is used only when a new dialog is built: show("A") then show("B") with no dismiss in
     * between still shows "A".
     */
    protected void showProgressDialog(String tip) {
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog(this, tip).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // While finishing, the dialog is built and cached but not shown.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    // 返回
    private void onBackView() {
        // Gives both edges a 15dp trigger zone and the logo drawable; a full swipe finishes the
        // activity and then closes the panel at the swiped edge.
        SwipePanel swipeRight = new SwipePanel(this);
        swipeRight.setLeftEdgeSize(UIUtil.dip2px(this, 15));
        swipeRight.setLeftDrawable(R.drawable.logo);
        swipeRight.setRightEnabled(true);
        swipeRight.setRightEdgeSize(UIUtil.dip2px(this, 15));
        swipeRight.setRightDrawable(R.drawable.logo);
        swipeRight.wrapView(findViewById(android.R.id.content));
        swipeRight.setOnFullSwipeListener(position -> {
            finish();
            swipeRight.close(position);
        });
    }

    /**
     * Returns a builder, not a dialog; the caller calls create(), and the progress animation is
     * started before the view is attached.
     */
    private static AlertDialog.Builder createProgressDialog(Activity act, String msgText) {
        //以下为通过定制布局自定义ProgressDialog，可参考修改自定义效果
        AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.BMDialog);
        View loadingView = View.inflate(act, R.layout.dialog_progress, null);
        CommonProgressBar loading = (CommonProgressBar) loadingView.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView msg = (TextView)loadingView.findViewById(R.id.id_tv_dialog_progress_tips);
        msg.setText(msgText);
        loading.startProgress();
        builder.setView(loadingView);
        return builder;
    }

    /**
     * 是否基于宽度进行适配
     */
    @Override
    public boolean isBaseOnWidth() {
        // true means the width is matched to the design size (portrait); false means the height is
        // matched (landscape).
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 设置屏幕适配逻辑
     *
     * @return 设计图尺寸的高或者宽
     */
    @Override
    public float getSizeInDp() {
        // In portrait this is the design width; otherwise it is the design height.
        return 360;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getClassName is the page name, so it must return the same value here and in onPause for
        // the start and end to pair up.
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }
}
