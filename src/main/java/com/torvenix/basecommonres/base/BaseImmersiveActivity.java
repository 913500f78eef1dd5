/*
 * Abstract base activity that sets up each screen in a fixed order. It injects the background
 * inflation library, sets the layout from setLayout(), calls initView() and then initData(), and
 * finally wraps the content in an edge-swipe panel that closes the page. It reports page start and
 * end to TCAgent under getClassName(), and dismisses a progress dialog that is still showing when
 * the activity is destroyed.
 */
package com.torvenix.basecommonres.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.torvenix.basecommonres.R;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseImmersiveActivity extends AppCompatActivity {
    protected Dialog mProgressDialog;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before setContentView, so the library is in place before
        // the layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content view exists before initView() runs, and onBackView() depends on it because
        // it wraps android.R.id.content.
        setContentView(setLayout());
        initView();
        initData();
        onBackView();
    }

    protected <T extends View> T bindViewById(int id) {
        return findViewById(id);
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed and cleared; subclasses create and
        // assign mProgressDialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    // 左右边缘滑动关闭当前页面
    private void onBackView(){
        SwipePanel swipePanel = new SwipePanel(this);
        // The edge width is 15dp converted to pixels for this screen's density, and the right edge
        // uses the same width.
        swipePanel.setLeftEdgeSize(UIUtil.dip2px(this,15));
        swipePanel.setLeftDrawable(R.drawable.logo);
        swipePanel.setRightEnabled(true);
        swipePanel.setRightEdgeSize(UIUtil.dip2px(this,15));
        swipePanel.setRightDrawable(R.drawable.logo);
        swipePanel.wrapView(findViewById(android.R.id.content));
        // A full swipe from an enabled edge finishes the activity and then closes the panel at
        // that edge.
        swipePanel.setOnFullSwipeListener(position -> {
            BaseImmersiveActivity.this.finish();
            swipePanel.close(position);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are paired by the same getClassName() value,
        // so that name must stay stable for the life of the page.
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

    /**
     * 获取当前界面名称
     */
    public abstract String getClassName();

}
