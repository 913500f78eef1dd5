/*
 * Base activity that fixes the start-up order for its subclasses. onCreate injects the background
 * library, runs the platform setup and paints a white status bar with light mode on. It then
 * inflates the layout the subclass names, calls initView and then initData, and finally wraps the
 * content in an edge-swipe panel. One progress dialog is built lazily, reused by later show calls
 * and dropped on dismiss or destroy. onResume and onPause bracket each visible period with page
 * begin and end analytics events keyed by getClassName.
 */
package com.torvenix.braroria.mvp.view.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.braroria.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TalkingDataSDK;

import app.dialog.DialogFactory;
import app.common.util.StatusBarUtil;
import app.common.util.DensityUtil2;

public abstract class BaseBraroRiaActivity extends AppCompatActivity   {
    public Dialog progressDialog;
    public Context context;

    // 左右边缘滑动返回
    private void onBackView() {
        // Both edge strips are 15dp converted to pixels for this screen, and each shows the logo
        // drawable while dragging.
        SwipePanel sp = new SwipePanel(this);
        sp.setLeftEdgeSize(DensityUtil2.dp2px(this, 15f));
        sp.setLeftDrawable(R.drawable.logo);
        sp.setRightEnabled(true);
        sp.setRightEdgeSize(DensityUtil2.dp2px(this, 15f));
        sp.setRightDrawable(R.drawable.logo);
        // Wrapping android.R.id.content only captures the real layout after setContentView has
        // run, which is why onCreate calls this method last.
        sp.wrapView(findViewById(android.R.id.content));
        // A full swipe finishes the activity and then closes the panel on the side that was
        // swiped.
        sp.setOnFullSwipeListener(i -> {
            finish();
            sp.close(i);
        });
    }

    /**
     * The message is only passed when the dialog is first built; while a dialog is held, later
     * calls ignore msg and only change cancelability.
     */
    public void showProgressDialogCancelable(String msg, boolean isCancel) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.showProgressDialog(this, msg).create();
        }

        if (isCancel) {
            progressDialog.setCancelable(true);
        } else {
            progressDialog.setCancelable(false);
        }

        progressDialog.setCanceledOnTouchOutside(false);

        // Showing a dialog on a finishing activity can fail for lack of a valid window, so the
        // show is skipped then, though the dialog is still kept in the field.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next show call build a fresh dialog with its own
            // message.
            progressDialog = null;
        }
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so it is in place before any layout is
        // inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        context = this;
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this, true);
        // initView and initData run after the layout is set, so both can reach views through
        // findView.
        setContentView(getLayoutId());
        initView();
        initData();
        onBackView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page event opened in onResume; both calls must use the same name from
        // getClassName to pair up.
        TalkingDataSDK.onPageEnd(this,getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this,getClassName());
    }

    /**
     * Behaves like showProgressDialogCancelable(msg, true).
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.showProgressDialog(this, msg).create();
        }

        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Used as the page key for the paired analytics begin and end events, so it should return the
     * same value on every call.
     */
    public abstract String getClassName();

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();
}
