/*
 * Base activity for forum screens. Subclasses supply a layout ID, a page name and view setup, and
 * onCreate runs them in a fixed order, then wraps the content in a swipe panel that finishes the
 * activity on a full edge swipe. The page name is reported to TalkingData on resume and pause. One
 * progress dialog is kept in progressDialog; each showProgressDialog call replaces it,
 * dismissProgressDialog clears it, and onDestroy dismisses it. CustomAdapt sizes the screen
 * against a 360 dp design, by width in portrait and by height otherwise.
 */
package com.torvenix.pellanix.forum.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.basecommons.R;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TalkingDataSDK;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BmBaseForumActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Holds the dialog built by showProgressDialog; it is null before the first call and after
     * dismissProgressDialog.
     */
    public Dialog progressDialog;

    public Resources resources;

    /**
     * onResume and onPause both report this value, so page begin and page end pair up under one
     * name.
     */
    public abstract String getClassName();

    public abstract int layoutId();

    /**
     * Runs after setContentView, so views from layoutId() can be looked up here.
     */
    public abstract void initView();

    private void onBackView() {
        // Both screen edges get a 15 dp swipe zone; a full swipe from either side finishes the
        // activity, then closes the panel in that direction.
        SwipePanel jalleTra = new SwipePanel(this);
        jalleTra.setLeftEdgeSize(UIUtil.dip2px(this, 15D));
        jalleTra.setLeftDrawable(R.drawable.logo);
        jalleTra.setRightEnabled(true);
        jalleTra.setRightEdgeSize(UIUtil.dip2px(this, 15D));
        jalleTra.setRightDrawable(R.drawable.logo);
        // Wraps the content view, so this must run after setContentView.
        jalleTra.wrapView(findViewById(android.R.id.content));
        jalleTra.setOnFullSwipeListener(direction -> {
            finish();
            jalleTra.close(direction);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and before the layout is inflated, so the library is in
        // place when views are created.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);

        // 设置 Activity 状态栏沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId());

        resources = getResources();
        initView();
        onBackView();
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, getClassName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TalkingDataSDK.onPageEnd(this, getClassName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        // True only in portrait, so landscape adapts by height.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * @example showProgressDialog("提交中") ... dismissProgressDialog();
     */

    public void showProgressDialog(String message) {
        // An existing dialog is dismissed and a new one built, so the new message is shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Back and outside touches cannot close the dialog; it stays until dismissProgressDialog
        // runs.
        progressDialog = buildProgressDialog(this, message).create();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // A finishing activity skips show(), but the dialog is still kept in progressDialog.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载框
     * @example showProgressDialog("提交中") ... dismissProgressDialog();
     */

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * @return 创建一个加载框 CommonProgressBar 样式
     * @example AlertDialog normalProgressDialog = BmBaseForumActivity.buildProgressDialog(this,"提交中").create();
     */

    public static AlertDialog.Builder buildProgressDialog(Activity activity, String tips) {
        // Returns the builder rather than the dialog, so callers can add options before create().
        AlertDialog.Builder progressDialog = new AlertDialog.Builder(activity, R.style.BMDialog);
        View dialogProgressView = View.inflate(activity, R.layout.dialog_progress, null);
        CommonProgressBar commonProgressBar = dialogProgressView.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView t = dialogProgressView.findViewById(R.id.id_tv_dialog_progress_tips);
        t.setText(tips);
        // The progress bar starts at build time, before the dialog is shown.
        commonProgressBar.startProgress();
        progressDialog.setView(dialogProgressView);
        return progressDialog;
    }

}
