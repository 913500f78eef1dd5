/*
 * An abstract base activity that fixes the start-up order for its subclasses. The background
 * library is injected, the layout from getLayoutId is set, initView and initData run, and then a
 * swipe panel is wrapped around the content so an edge swipe closes the page. getClassName names
 * the page for TalkingData page-begin and page-end events in onResume and onPause. onDestroy
 * dismisses loadingDialog if it is still showing.
 */
package com.torvenix.pellanix.forum;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.swipepanel.SwipePanel;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TalkingDataSDK;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public abstract class BaseForumImmersiveActivity extends AppCompatActivity {
    public Context context;
    public Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the library is in place before the
        // layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
        initData();
        // Must come after setContentView, because it wraps the view under android.R.id.content.
        onBackView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a dialog that is showing is dismissed and cleared. A hidden one stays referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    private void onBackView() {

        // Edge swipe from either side, 15 converted through UIUtil.dip2px wide, closes the activity once a
        // full swipe completes.
        final SwipePanel swipeBackHelper = new SwipePanel(this);
        swipeBackHelper.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
        swipeBackHelper.setLeftDrawable(com.torvenix.pellanix.basecommons.R.drawable.logo);
        swipeBackHelper.setRightEnabled(true);
        swipeBackHelper.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
        swipeBackHelper.setRightDrawable(com.torvenix.pellanix.basecommons.R.drawable.logo);
        swipeBackHelper.wrapView(findViewById(android.R.id.content));
        swipeBackHelper.setOnFullSwipeListener(direction -> {
            finish();
            swipeBackHelper.close(direction);
        });
    }

    public abstract void initView();

    public abstract void initData();

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public abstract int getLayoutId();


    public abstract String getClassName();

    @Override
    public void onPause() {
        super.onPause();
        TalkingDataSDK.onPageEnd(this, getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, getClassName());
    }
}
