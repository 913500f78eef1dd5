/*
 * Base activity that fixes the startup order for each screen. Background injection runs before
 * super.onCreate, followed by status bar styling, the subclass layout, view binding, initView and,
 * last, an edge-swipe panel that finishes the activity. It reports page begin and end to analytics
 * under getClassName and scales layouts against a 360dp design size. It also owns one progress
 * dialog, which each show call replaces.
 */
package com.pellanix.forum.ui.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.forum.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TalkingDataSDK;

import me.jessyan.autosize.internal.CustomAdapt;

import app.dialog.DialogFactory;
import app.common.util.StatusBarUtil;
import app.common.util.AccountSaver;
import app.common.util.DensityUtil2;

public abstract class SyvimexActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Used by setContentView in onCreate, before views are bound.
     */
    public abstract int layoutId();

    public abstract void initView();

    public abstract String getClassName();

    public Unbinder unbinder;

    public Dialog progressDialog;

    public Resources resources;

    /**
     * 获取ActionBar 的高度
     */
    public int getActionBarSize() {
        final TypedValue value = new TypedValue();
        int[] attr = new int[]{R.attr.actionBarSize};
        TypedArray a = obtainStyledAttributes(value.data, attr);
        // Gives -1 when the attribute cannot be resolved to a dimension.
        int result = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return result;
    }

    /**
     * 判断是竖屏还是横屏来进行选择今日头条的宽高适配
     *
     * @return true 竖屏
     */
    @Override
    public boolean isBaseOnWidth() {
        // In landscape this returns false, so scaling uses height. In portrait a 1080px-wide
        // screen gives 1080 / 360 = 3 px per dp.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    private void onBackView() {
        SwipePanel swipeBackLayout = new SwipePanel(this);
        // Both edges get a 15dp trigger strip. A full swipe from either side finishes the activity
        // and then closes the panel.
        swipeBackLayout.setLeftEdgeSize(DensityUtil2.dp2px(this, 15.0f));
        swipeBackLayout.setLeftDrawable(R.drawable.logo);
        swipeBackLayout.setRightEnabled(true);
        swipeBackLayout.setRightEdgeSize(DensityUtil2.dp2px(this, 15.0f));
        swipeBackLayout.setRightDrawable(R.drawable.logo);
        // This must run after setContentView so the content frame already holds the inflated
        // layout, which is why onCreate calls this last.
        View child = findViewById(android.R.id.content);
        swipeBackLayout.wrapView(child);
        swipeBackLayout.setOnFullSwipeListener((swipeDirection) -> {
            finish();
            swipeBackLayout.close(swipeDirection);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the injection is in place before any layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, -1, 0);
        StatusBarUtil.setStatusBarDarkMode(this, true);
        setContentView(layoutId());
        // The account helper is set once and given the application context rather than this
        // activity.
        if (AccountSaver.isContextNull()) {
            AccountSaver.setContext(getApplicationContext());
        }

        // Binding follows setContentView so the views exist and initView can use the bound fields.
        unbinder = ButterKnife.bind(this);
        resources = getResources();
        initView();
        onBackView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A dialog that is not showing is left referenced here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    public void showProgressDialog(String message) {
        // An existing dialog is dismissed and a new one built, so the new message is shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = DialogFactory.showProgressDialog(this, message).create();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // While finishing, the dialog is still created and stored but not shown.
        // dismissProgressDialog can still clear it.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void showProgressDialog(String message, boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = DialogFactory.showProgressDialog(this, message).create();
        progressDialog.setCancelable(cancelable);
        // Back-key cancel and outside-touch cancel both follow the one flag.
        progressDialog.setCanceledOnTouchOutside(cancelable);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Begin and end are keyed by getClassName, so it should return the same value on both
        // calls.
        TalkingDataSDK.onPageEnd(this, getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, getClassName());
    }

    /**
     * isAdd 为 true 时添加 fragment，否则替换；异常被忽略
     */
    public final void putFragment(int container, Fragment fragment, boolean isAdd) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (isAdd) {
                transaction.add(container, fragment);
            } else {
                transaction.replace(container, fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
