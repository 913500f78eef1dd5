/*
 * Cycles a DanmuEntity list in rounds of mCount bubbles. A Handler adds one bubble every mInterval
 * ms, and each bubble fades in at a random x, stacked below the previous one. Once fully shown,
 * each bubble fades out and is removed. When all mCount fade-outs of a round have begun, the next
 * round starts mDuration ms later. setData must run before start, because it creates the per-slot
 * view cache and the vertical gap.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.sandbox.bean.DanmuEntity;

import com.torvenix.plugin.pay.utils.DensityUtils;

import java.util.List;
import java.util.Random;

public class DanmuLayout extends FrameLayout {

    /**
     * Bubbles per round, and also the number of slots stacked vertically in startAnimation.
     */
    public int mCount = 4;
    /**
     * 1-based slot of the latest bubble in this round, also used as the cache key.
     */
    public int mCountAdd = 0;
    /**
     * Fade-outs begun in this round, reset to 0 on reaching mCount.
     */
    public int mCountSub = 0;
    /**
     * Used both as the fade-out length and as the pause between rounds.
     */
    public int mDuration = 3000;
    public int mStartDuration = 1000;
    public int mInterval = 1000;
    public Random mRandom = new Random();


    /**
     * Next position in mData; it wraps to 0 past the end, so items repeat.
     */
    public int mIndex;
    public SparseArray<DanmuChildView> danmuChildViews;
    public List<DanmuEntity> mData;

    // 0: add the next item, 1: start a new round, 2: fade out a shown item
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case 0:
                    // The round is full, so the add chain stops here; only message 1 restarts it.
                    if (mCountAdd == mCount) {
                        return;
                    }
                    addDanmus();
                    sendEmptyMessageDelayed(0, mInterval);
                    break;

                // No fullness check here: addDanmus sees mCountAdd equal to mCount, clears all
                // views and restarts at slot 1.
                case 1:
                    addDanmus();
                    sendEmptyMessageDelayed(0, mInterval);
                    break;
                case 2:
                    mCountSub++;
                    // Example with mCount 4: the fourth fade-out resets the counter and posts
                    // message 1 after mDuration, the same as the fade length, so the next round
                    // begins about when that bubble vanishes.
                    if (mCountSub == mCount) {
                        mCountSub = 0;
                        removeDanmus((View) msg.obj);
                        sendEmptyMessageDelayed(1, mDuration);
                        return;
                    }
                    removeDanmus((View) msg.obj);
                    break;

            }
        }
    };


    public int dpHeight;

    /**
     * Top of the last placed bubble, kept between calls so each slot sits below the previous one.
     */
    public int y;

    private void addDanmus() {
        // mData must hold at least one item, since get is then called at index 0.
        if (mIndex >= mData.size()) {
            mIndex = 0;
        }

        if (mCountAdd == mCount) {
            mCountAdd = 0;
            removeAllViews();
        }

        mCountAdd++;

        DanmuEntity gift = mData.get(mIndex++);
        //布局是否存在
        DanmuChildView danmuChildView = danmuChildViews.get(mCountAdd);
        if (danmuChildView != null) {
            //直接更新布局并给数据赋值
            danmuChildView.setContent(gift);
            addView(danmuChildView);
            startAnimation(danmuChildView);
        } else {
            // First use of this slot: the view is created and cached with wrap-content width and
            // 30dp height, so later rounds reuse it.
            danmuChildView = new DanmuChildView(getContext());
            danmuChildViews.put(mCountAdd, danmuChildView);
            danmuChildView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 30)));
            //赋值
            danmuChildView.setContent(gift);
            addView(danmuChildView);
            startAnimation(danmuChildView);
        }
    }

    private void removeDanmus(View v) {
        //透明度动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
        alpha.setDuration(mDuration);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(v);
            }
        });
        alpha.start();
    }

    private void startAnimation(View v) {
        int xMove = getWidth() - v.getMeasuredWidth();

        // Free vertical space after stacking mCount bubbles with dpHeight gaps. For example,
        // height 600, bubble 90, gap 36 and count 4 give 600 - (360 + 108) = 132, so the first top
        // falls in 0..131.
        int yMove = getHeight() - (mCount * v.getMeasuredHeight() + dpHeight * (mCount - 1));
        // nextInt needs a positive bound, so with no free width x falls back to a value in 0..4.
        if (xMove <= 0) {
            xMove = 5;
        }
        int x = mRandom.nextInt(xMove);
        // Only slot 1 picks a random y; later slots add one bubble height plus the gap to the
        // previous y.
        if (mCountAdd == 1) {
            Log.w("DanmuLayout", "getWidth():" + getWidth() + " ,  view.getWidth() = " + v.getMeasuredWidth() + " , " + xMove);
            Log.w("DanmuLayout", "getHeight():" + getHeight() + " ,  view.getHeight() = " + v.getMeasuredHeight() + " , " + yMove);

            if (yMove <= 0) {
                yMove = 5;
            }
            y = mRandom.nextInt(yMove);
        } else {
            y = y + v.getMeasuredHeight() + dpHeight;

        }
        v.setX(x);
        v.setY(y);

        //透明度动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        alpha.setDuration(mStartDuration);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束 发送消息取出弹幕
                Message msg = new Message();
                msg.obj = v;
                msg.what = 2;
                // Message 2 starts the fade-out as soon as fade-in finishes.
                mHandler.sendMessage(msg);
            }
        });
        alpha.start();
    }

    public DanmuLayout(Context context) {
        super(context);
    }

    public DanmuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending add, round and fade messages, so no new bubbles are added after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setData(List<DanmuEntity> data) {
        this.mData = data;
        // A fresh cache means views from an earlier setData call are not reused.
        danmuChildViews = new SparseArray<>();
        // Vertical gap in pixels between stacked bubbles.
        dpHeight = DensityUtils.dpToPx(getContext(), 12);
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setInterval(int interval) {
        this.mInterval = interval;
    }

    public void start() {
        // The first bubble appears after one mInterval.
        mHandler.sendEmptyMessageDelayed(0, mInterval);
    }
}
