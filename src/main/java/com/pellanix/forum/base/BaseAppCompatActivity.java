/*
 * Base activity for subclasses to extend. onCreate records the display size, styles the status
 * bar, and inflates the layout from getLayoutId. It then binds views, sets up an optional toolbar,
 * calls initViews, and finally wraps the content in an edge-swipe panel that closes the screen.
 * Subclasses supply getLayoutId, initViews and getClassName; the last names the page for the
 * TalkingDataSDK begin and end calls in onResume and onPause. A lazily built ProgressDialog serves
 * as a shared loading spinner, and the CustomAdapt methods give autosize its design basis.
 */
package com.pellanix.forum.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.pellanix.forum.R;
import com.tendcloud.tenddata.TalkingDataSDK;

import me.jessyan.autosize.internal.CustomAdapt;

import app.common.util.StatusBarUtil;
import app.common.util.DensityUtil2;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Screen size in pixels and density, read once in onCreate from the default display; all three
     * stay 0 until then.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public float screenDensity = 0;

    /**
     * Set to this in onCreate, so it is null before then.
     */
    public Context context = null;
    /**
     * Looked up by id common_toolbar in setContentView; stays null when the layout has no such
     * view.
     */
    public Toolbar toolbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 设置状态栏
     */
    public void setTranslucentStatusFlag() {
        // The translucent flag is added only on API 19 and 20; from API 21 the white status bar
        // set in onCreate stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 左滑返回
     */
    private void onBackView() {
        // The panel wraps android.R.id.content, so it must run after setContentView; onCreate
        // calls it last. Both edges get a 15 dp grab zone and the same drawable.
        final SwipePanel mPanel = new SwipePanel(this);
        mPanel.setLeftEdgeSize(DensityUtil2.dp2px(this, 15.0f));
        mPanel.setLeftDrawable(R.drawable.logo);
        mPanel.setRightEnabled(true);
        mPanel.setRightEdgeSize(DensityUtil2.dp2px(this, 15.0f));
        mPanel.setRightDrawable(R.drawable.logo);
        View content = findViewById(android.R.id.content);
        mPanel.wrapView(content);
        // A full swipe from either edge finishes the activity and closes the panel in that
        // direction.
        mPanel.setOnFullSwipeListener(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(int direction) {
                finish();
                mPanel.close(direction);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean isBaseOnWidth() {
        //按照宽度计算
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Design size in dp: a 1080 px wide portrait screen gives 1080 / 360 = 3 px per dp.
     */
    @Override
    public float getSizeInDp() {
        return 360;
    }

    /**
     * Get the layout resource id to setContentView( layoutId ).
     *
     * @return layout resource id
     */
    public abstract int getLayoutId();

    public void initExtras() {
    }

    /**
     * Called from onCreate after setContentView, so ButterKnife-bound views and the toolbar are
     * already set here.
     */
    public abstract void initViews();

    public void onLoadData() {
    }

    /**
     * Names the page in the TalkingDataSDK calls; it should return the same value in onResume and
     * onPause so each begin pairs with its end.
     */
    public abstract String getClassName();

    /**
     * Built on the first showLoadingDialog and reused afterwards; onDestroy dismisses it if it is
     * still showing.
     */
    private ProgressDialog loadingDialog;

    /**
     * A plain spinner over the screen while a page loads; hideLoadingDialog takes it away.
     */
    public void showLoadingDialog() {
        // Repeated calls reuse one dialog, so the spinners never stack.
        if (loadingDialog == null) loadingDialog = new ProgressDialog(this);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog has ever been shown.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // The status bar is made white with dark icons before any content is set.
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // 设置状态栏为亮色模式
        StatusBarUtil.setLightMode(this, true);
        setTranslucentStatusFlag();//设置透明状态栏
        // getLayoutId is called twice; a 0 result throws before any content is set.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getLayoutId());
        initViews();
        // Wrapping comes last, so the swipe panel encloses content that is already inflated and
        // initialised.
        onBackView();
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing before the window goes avoids a leaked-window
        // error.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the page span that onResume opened under the same getClassName value.
        TalkingDataSDK.onPageEnd(this, this.getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a page span on each resume; the matching onPause ends it.
        TalkingDataSDK.onPageBegin(this, this.getClassName());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        if (toolbar != null) {
            // Making the toolbar the action bar lets its home arrow reach onOptionsItemSelected as
            // android.R.id.home.
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
