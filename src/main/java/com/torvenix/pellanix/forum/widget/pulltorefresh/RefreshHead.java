/*
 * Pull-to-refresh header whose visible height is the layout height of its inflated child. pullBy
 * grows that height as the user drags, and animateToHeight moves it back to zero or to a
 * refreshing height. Dragging past a tenth of the screen height switches from normal to
 * release-to-refresh and turns the arrow. onRelease then either collapses the header or enters
 * refreshing through setState, which shows the progress bar and calls the listener. The caller
 * reports the outcome with refreshSuccess or refreshFail, and each collapses the header 350 ms
 * later. The state field is read and written by pullBy, onRelease, setState and startRefresh.
 */
package com.torvenix.pellanix.forum.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;

import java.util.Date;

import app.ui.refresh.LoadMoreRefreshListener;

public class RefreshHead extends LinearLayout {

    public LoadMoreRefreshListener listener;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAIL = 4;

    /**
     * Holds one of the STATE_ constants. pullBy, onRelease and startRefresh write it directly, and
     * setState compares the old value before it stores the new one.
     */
    public int state = STATE_NORMAL;

    public boolean showLastRefreshTime;
    public Date lastRefreshTime;

    /**
     * Drag height in pixels at which pulling switches to release-to-refresh, for example 1920 / 10
     * = 192 on a display 1920 pixels tall.
     */
    public int refreshThreshold;
    public RelativeLayout headerLayout;
    public View headerView;
    public CommonProgressBar progressBar;
    public TextView tipText;
    public TextView lastRefreshText;

    public LinearLayout textsLayout;

    public ImageView arrowView;


    public RefreshHead(Context context) {
        this(context, null);
    }

    public RefreshHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        refreshThreshold = getScreenHeight() / 10;

        // Inflated without a parent, so its layout params come from the addView call below.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_head_view, null);

        headerLayout = headerView.findViewById(R.id.activity_main);

        progressBar = headerView.findViewById(R.id.progressbar);
        progressBar.startProgress();
        tipText = headerView.findViewById(R.id.textTip);
        lastRefreshText = headerView.findViewById(R.id.textLastRefreshTime);
        arrowView = headerView.findViewById(R.id.imageArrow);

        textsLayout = headerView.findViewById(R.id.refresh_head_view_texts);

        // The child starts at height 0, so the header stays hidden until its layout height is
        // changed, and bottom gravity keeps the child against this layout's bottom edge.
        addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
    }

    /**
     * 展示底部刷新头
     */
    public void showHeader(){
        headerLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏底部刷新头
     */
    public void hideHeader(){
        headerLayout.setVisibility(GONE);
    }

    public void onRelease() {
        // 该高度没有被上拉，所以不需要反映
        if (getVisibleHeight() <= 0){
            return;
        }
        // 正常状态收起刷新头，释放刷新状态开始刷新
        if (state == STATE_NORMAL) {
            // Releasing below the threshold collapses the header and writes STATE_SUCCESS
            // directly, skipping setState's UI changes; the next pullBy below the threshold sets
            // it back to normal.
            animateToHeight(0);
            state = STATE_SUCCESS;
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            // Releasing past the threshold starts the refresh, which also notifies the listener.
            setState(STATE_REFRESHING);
        }
    }

    public void refreshSuccess() {
        setState(STATE_SUCCESS);
    }

    public void refreshFail() {
        setState(STATE_FAIL);
    }


    public int getRefreshState() {
        return state;
    }

    /**
     * 返回刷新头当前的可见高度
     * @return 当前可见高度
     */
    public int getVisibleHeight() {
        // The visible height is the child's layout height, which setVisibleHeight clamps at zero.
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        return layoutParams.height;
    }

    /**
     * 设置刷新头拉动进度
     * @param delta 进度
     */
    public void pullBy(int delta) {
        // The checks use the height after the drag: with a threshold of 192, a height of 150
        // pulled by 50 gives 200 and switches to release-to-refresh, and a later delta of -20
        // gives 180 and switches back.
        int visibleHeight = getVisibleHeight() + delta;
        // 达到出发刷新的最小值，并且未处于释放刷新状态
        if (visibleHeight >= refreshThreshold && state != STATE_RELEASE_TO_REFRESH){
            // 显示模式改为释放刷新
            if(arrowView.getVisibility() != View.VISIBLE){
                arrowView.setVisibility(View.VISIBLE);
            }
            state = STATE_RELEASE_TO_REFRESH;
            tipText.setText(R.string.release_refresh);
            animateArrow(180);
        }

        // Dropping below the threshold from any other state, including refreshing or success,
        // resets to normal and turns the arrow back.
        if (visibleHeight < refreshThreshold && state != STATE_NORMAL) {
            if(arrowView.getVisibility() != View.VISIBLE){
                arrowView.setVisibility(View.VISIBLE);
            }
            state = STATE_NORMAL;
            tipText.setText(R.string.pull_to_refresh);

            // With no recorded success the time label is hidden. With one, the label is shown only
            // when showLastRefreshTime is set, and otherwise keeps its current visibility.
            if(lastRefreshTime == null){
                lastRefreshText.setVisibility(View.GONE);
            }else{
                if (showLastRefreshTime){
                    lastRefreshText.setVisibility(View.VISIBLE);
                    lastRefreshText.setText(formatTime(lastRefreshTime));
                }
            }
            animateArrow(0);
        }

        // setVisibleHeight clamps a negative sum to zero, for example 30 pulled by -50.
        setVisibleHeight(getVisibleHeight() + delta);
    }

    /**
     * Rotates the arrow from its current angle to the target over 100 ms; 180 turns it around and
     * 0 restores it.
     */
    private void animateArrow(float rotation){
        ValueAnimator animator = ValueAnimator.ofFloat(arrowView.getRotation(), rotation);
        animator.setDuration(100).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowView.setRotation((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Animates the header from its current height to the target over 200 ms and applies each frame
     * through setVisibleHeight.
     */
    private void animateToHeight(int height) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(200).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 改变刷新状态
     * @param state {@link #STATE_NORMAL} | {@link #STATE_RELEASE_TO_REFRESH} | {@link #STATE_REFRESHING} | {@link #STATE_SUCCESS} | {@link #STATE_FAIL}
     */
    public void setState(int state) {
        // A negative layout height leaves the state unchanged.
        if (getVisibleHeight() < 0){
            return;
        }

        // A request for the current state is ignored, so this path never runs a transition or
        // notifies the listener twice in a row.
        if (this.state == state) return;

        // Inside the switch, this.state still holds the previous state, which the success and
        // failure branches test; the new value is stored only after the switch.
        switch (state) {
            case STATE_REFRESHING:
                arrowView.setVisibility(View.GONE);
                lastRefreshText.setVisibility(View.GONE);
                progressBar.setVisibility(VISIBLE);
                progressBar.startProgress();
                onRefreshing();
                tipText.setText(R.string.refreshing);
                textsLayout.setVisibility(View.GONE);
                // Holds the header open at a ninth of the screen height while refreshing.
                animateToHeight(getScreenHeight() / 9);
                if (listener != null){
                    listener.onRefresh();
                }
                break;
            case STATE_SUCCESS:
                // Success changes the UI only when a refresh was running; from any other state
                // only the stored value changes.
                if (this.state == STATE_REFRESHING) {
                    progressBar.setVisibility(View.GONE);

                    textsLayout.setVisibility(View.VISIBLE);
                    tipText.setText(R.string.refresh_success);
                    // Records the success time that pullBy later shows as a relative label.
                    lastRefreshTime = new Date();
                    progressBar.stopAnim();
                    // Keeps the success text visible for 350 ms before collapsing.
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateToHeight(0);
                        }
                    }, 350);
                }
                break;
            case STATE_FAIL:
                // Failure also applies from release-to-refresh: it shows the arrow again and
                // collapses after 350 ms.
                if (this.state == STATE_REFRESHING || this.state == STATE_RELEASE_TO_REFRESH){
                    progressBar.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                    tipText.setText(R.string.refresh_fail);
                    progressBar.stopAnim();
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateToHeight(0);
                        }
                    }, 350);
                }
                break;
        }

        this.state = state;
    }

    /**
     * 改变刷新头可见高度
     * @param height 高度
     */
    public void setVisibleHeight(int height) {
        if (height < 0) height = 0;

        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        layoutParams.height = height;

        headerView.setLayoutParams(layoutParams);
    }

    public void setShowLastRefreshTime(boolean showLastRefreshTime) {
        this.showLastRefreshTime = showLastRefreshTime;
    }

    /**
     * 获取屏幕高度
     * @return 屏幕高度
     */
    private int getScreenHeight(){
        // Raw default display height in pixels, which sets both the pull threshold and the
        // refreshing height.
        WindowManager manager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

        int height = manager.getDefaultDisplay().getHeight();

        return height;
    }

    /**
     * 刷新中会被调用，可以给子类继承
     */
    public void onRefreshing() {

    }

    public void setRefreshingResource(int resId) {
    }

    public void setRefreshArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setPullToRefreshListener(LoadMoreRefreshListener l){
        listener = l;
    }

    /**
     * Enters refreshing without setState's guards. The state is written first, so this runs even
     * when already refreshing and calls the listener again, and unlike setState it leaves
     * textsLayout visible.
     */
    public void startRefresh(){
        state = STATE_REFRESHING;
        arrowView.setVisibility(View.GONE);
        lastRefreshText.setVisibility(View.GONE);
        progressBar.setVisibility(VISIBLE);
        progressBar.startProgress();
        onRefreshing();
        tipText.setText(R.string.refreshing);
        animateToHeight(getScreenHeight() / 9);
        if (listener != null){
            listener.onRefresh();
        }
    }

    /**
     * 将日期转换成xx以前格式
     *
     * @param date 日期
     * @return 以前时间格式
     */
    public static String formatTime(Date date) {
        // Whole seconds since the date. The ranges below count a month as 30 days and a year as
        // 360 days, so 7500 seconds gives 7500 / 3600 = 2 hours.
        int delta = (int) ((System.currentTimeMillis() - date.getTime()) / 1000L);
        // Exactly zero seconds gives the just-now text.
        if (delta == 0){
            return "刚刚";
        }

        if (delta > 0 && delta < 60) {
            return delta + "秒前";
        }

        if (delta >= 60 && delta < 3600) {
            return Math.max(delta / 60, 1) + "分钟前";
        }

        if (delta >= 3600 && delta < 86400) {
            return delta / 3600 + "小时前";
        }

        if (delta >= 86400 && delta < 2592000) {
            return delta / 86400 + "天前";
        }

        if (delta >= 2592000 && delta < 31104000) {
            return delta / 2592000 + "月前";
        }

        // Anything from 360 days up lands here, and so does a future date, whose negative delta
        // matches none of the ranges above.
        return delta / 31104000 + "年前";
    }
}
