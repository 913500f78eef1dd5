/*
 * Base activity for the app's screens. onCreate injects the background library, styles the status
 * bar white with dark text, inflates the subclass's layoutId, sets AccountSaver's context if none
 * is set, then calls initView and finally wraps the content in a swipe panel. Subclasses supply
 * the layout, the view setup and a page name that onResume and onPause pass to the analytics
 * agent. It also holds one reusable progress dialog and tells the screen-adaptation library to
 * scale by width in portrait and by height otherwise, against a 360 dp design size.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.sandbox.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

import app.common.util.AccountSaver;
import app.common.util.DensityUtil2;
import app.common.util.StatusBarUtil;
import app.dialog.DialogFactory;

import me.jessyan.autosize.internal.CustomAdapt;


public abstract class SyvimexActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * One reused dialog, created lazily by showProgressDialog and cleared by dismissProgressDialog
     * or onDestroy.
     */
    public Dialog mProgressDialog;
    public Resources resources;

    /**
     * Wraps the content view so that a full swipe from a 15 dp edge zone finishes the activity; it
     * runs after initView, so the panel wraps the content already set up.
     */
    private void onBackView() {
        SwipePanel jalleTra = new SwipePanel(this);
        jalleTra.setLeftEdgeSize(DensityUtil2.dp2px(this, 15f));
        jalleTra.setLeftDrawable(R.drawable.logo);
        jalleTra.setRightEnabled(true);
        jalleTra.setRightEdgeSize(DensityUtil2.dp2px(this, 15f));
        jalleTra.setRightDrawable(R.drawable.logo);
        jalleTra.wrapView(findViewById(android.R.id.content));
        jalleTra.setOnFullSwipeListener(side -> {
            finish();
            // close(side) resets the panel after the finish has been requested.
            jalleTra.close(side);
        });
    }

    public abstract int layoutId();

    public abstract void initView();

    public abstract String getClassName();

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public int getActionBarSize() {
        final TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        final TypedArray typedArray = this.obtainStyledAttributes(typedValue.data, textSizeAttr);
        // Returns -1 when the theme does not define actionBarSize.
        int actionBarSize = typedArray.getDimensionPixelSize(indexOfAttrTextSize, -1);
        // Recycling returns the array to the pool, so it must come after the value is read.
        typedArray.recycle();
        return actionBarSize;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the library is in place before the layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        //设置状态栏的背景颜色
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, 0);
        //设置状态栏的字体颜色
        StatusBarUtil.setStatusBarDarkMode(this, true);
        setContentView(layoutId());
        // Sets the application context only when AccountSaver has none, so an existing one is
        // kept.
        if (AccountSaver.isContextNull()) {
            AccountSaver.setContext(getApplicationContext());
        }
        resources = getResources();
        // initView runs after setContentView so that subclasses can look up their views.
        initView();
        onBackView();
    }

    public final void putFragment(int fragmentLayoutId, Fragment fragment, boolean isAdd) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isAdd) {
                ft.add(fragmentLayoutId, fragment);
            } else {
                ft.replace(fragmentLayoutId, fragment);
            }
            // commitAllowingStateLoss lets the change go through even after state is saved, at the
            // risk of losing it on restore; any exception is swallowed.
            ft.commitAllowingStateLoss();
        } catch (Exception ignored) {

        }
    }

    public void showProgressDialog(String hint) {
        // The hint is used only when the dialog is first created; later calls reuse the existing
        // dialog with its first hint.
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.showProgressDialog(this, hint).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Same as the single-argument version, but the flag controls both back-key and outside-touch
     * cancelling.
     */
    public void showProgressDialog(String hint, boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.showProgressDialog(this, hint).create();
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(cancelable);
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only a dialog that is showing; a created but hidden dialog keeps its
        // reference.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        if (getResources() != null) {
            // Portrait returns true, so sizes scale by width, while landscape scales by height.
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design size in dp for whichever dimension isBaseOnWidth selects.
        return 360;
    }
}
