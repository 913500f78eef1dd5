/*
 * Base activity that sets a white light-mode status bar, inflates the subclass layout, runs the
 * subclass initView and wraps the content in edge-swipe-to-close panels. Subclasses supply
 * layoutId, initView and getClassName, the last naming the page for the analytics begin and end
 * calls in onResume and onPause. One progress dialog is kept in mProgressDialog: created on first
 * show, reused until dismissed, and cleared on dismiss or destroy. putFragment adds or replaces a
 * fragment in a container view.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.app.Dialog;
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
import com.tendcloud.tenddata.TalkingDataSDK;

import com.pellanix.basecommonlib.utils.DisplayUtils;

import app.common.util.AccountSaver;
import app.common.util.StatusBarUtil;
import app.dialog.DialogFactory;

public abstract class BaseSandBoxActivity extends AppCompatActivity {

    /**
     * Created lazily by showProgressDialog and reused, so its message stays the one from the first
     * call until dismissProgressDialog clears it.
     */
    public Dialog mProgressDialog; // 进度条
    public Resources resources;

    /**
     * 在父布局左右两侧添加滑动返回
     * 这里添加滑动返回，方便管理与统一处理
     */

    private void onBackView() {
        // Both edges get a 15 dp trigger zone, and a full swipe from either side finishes the
        // activity.
        SwipePanel jalleTraLayout = new SwipePanel(this);
        // 设置左侧滑动返回
        jalleTraLayout.setLeftEdgeSize(DisplayUtils.dp2px(this, 15f));
        jalleTraLayout.setLeftDrawable(R.drawable.logo);//设置背景
        // 设置右侧滑动返回
        jalleTraLayout.setRightEnabled(true);
        jalleTraLayout.setRightEdgeSize(DisplayUtils.dp2px(this, 15f));
        jalleTraLayout.setRightDrawable(R.drawable.logo);
        // Wraps android.R.id.content, so this needs setContentView to have run first, as onCreate
        // orders it.
        jalleTraLayout.wrapView(findViewById(android.R.id.content));
        jalleTraLayout.setOnFullSwipeListener(direction -> {
            finish();
            jalleTraLayout.close(direction);
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this, true);
        // Set before initView so the views exist when initView looks them up.
        setContentView(layoutId());
        // AccountSaver receives the application context only when it has none yet.
        if (AccountSaver.isContextNull()) {
            AccountSaver.setContext(getApplicationContext());
        }

        resources = getResources();
        initView();
        // Last, because the swipe panel wraps the content that was set above.
        onBackView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before the window goes away keeps it from leaking the
        // activity window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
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


    /**
     * Non-cancelable form, the same as calling showProgressDialog(msg, false).
     */
    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.showProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity can fail, so show is skipped then while the
        // dialog stays stored in mProgressDialog.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(String msg, boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.showProgressDialog(this, msg).create();
        }

        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(cancelable);

        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏ProgressDialog
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * 获取ActionBar高度
     */
    public int getActionBarSize() {
        // Resolves the actionBarSize attribute from the theme as pixels, returning -1 when the
        // theme does not define it.
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    /**
     * 返回Activity的名称
     */
    public abstract String getClassName();

    public abstract int layoutId();

    public abstract void initView();

    /**
     * isInit true adds the fragment to res, false replaces what res holds. commitAllowingStateLoss
     * lets the commit go through after state is saved, and any exception is swallowed, so a failed
     * transaction leaves the screen unchanged with no error.
     */
    public final void putFragment(int res, Fragment fragment, boolean isInit) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction t = manager.beginTransaction();
            if (isInit) {
                t.add(res, fragment);
            } else {
                t.replace(res, fragment);
            }
            t.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

}
