/*
 * Shows a rotating headline strip that cycles a list of headline entries through an AutoTextView
 * every 4 seconds. It does this with a Handler that re-posts a delayed message to itself.
 * setAutoTextData stores the list and starts the loop. The attach and detach callbacks cancel
 * pending ticks and restart them. The handler records the index it last displayed in num, and the
 * click listener reads that index to open the entry's jump URL.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.data.model.home.BmHomeHeadlinesData;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.AutoTextView;
import com.torvenix.pellanix.util.PageJumpUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BmRecommendAutoTextItem extends LinearLayout {
    private AutoTextView autoTextView;
    private LinearLayout linear_lunbo;
    public List<BmHomeHeadlinesData> stringArray;
    /**
     * Counts ticks, not entries; the shown index is this count modulo the list size, e.g. after 7
     * ticks over 3 entries the next tick shows entry 1.
     */
    public int mLoopCount = 0;
    public Handler mEventHandler;

    private static final int FLAG = 1;
    /**
     * Index of the entry last put on screen; it is 0 before the first tick, so an early click
     * targets the first entry.
     */
    private int num;
    /**
     * True until the first tick is posted; false afterwards also tells onAttachedToWindow that the
     * loop has been started.
     */
    private boolean isRun = true;

    public BmRecommendAutoTextItem(Context context) {
        super(context);
        initViews();
    }

    public BmRecommendAutoTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAutoTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_recommend_autotext, this);
        autoTextView = findViewById(R.id.id_atv_autotext_textSwitcher);
        linear_lunbo = findViewById(R.id.linear_lunbo);

        //气泡点击事件
        autoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The num bound guards against a shorter list swapped in after num was set; jump
                // type is compared as text, so only a value printing as "2" opens a page.
                if (num < stringArray.size() && TextUtils.equals("2", String.valueOf(stringArray.get(num).getJumpType()))) {
                    PageJumpUtil.goWantPage(getContext(), stringArray.get(num).getJumpUrl(), "");
                }
            }
        });
    }

    public void setAutoTextData(List<BmHomeHeadlinesData> stringArray) {
        if (stringArray != null && stringArray.size() > 0) {
            this.stringArray = stringArray;
            // The handler is made and the delayed message is posted only on the first call,
            // because isRun then stays false; later calls just swap the list the running loop
            // reads.
            if (mEventHandler == null) {
                mEventHandler = new EventHandler(this);
            }
            if (isRun) {
                mEventHandler.sendEmptyMessageDelayed(FLAG, 500);
                isRun = false;
            }
            linear_lunbo.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list only hides the strip; the stored list and any pending tick are
            // left as they were.
            linear_lunbo.setVisibility(View.GONE);
        }
    }


    @Override
    public Handler getHandler() {
        return mEventHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only restarts once the loop has begun; removing first keeps a reattach from leaving two
        // ticks queued and doubling the rotation speed.
        if (mEventHandler != null && !isRun) {
            mEventHandler.removeMessages(FLAG);
            mEventHandler.sendEmptyMessageDelayed(FLAG, 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mEventHandler != null) {
            // Dropping the pending tick stops the self-posting chain while the view is off screen.
            mEventHandler.removeMessages(FLAG);
        }
        super.onDetachedFromWindow();
    }

    class EventHandler extends Handler {
        /**
         * Weak reference so a queued message does not keep a detached view alive; a collected view
         * makes the tick a no-op and ends the loop.
         */
        private WeakReference<BmRecommendAutoTextItem> wr;

        EventHandler(BmRecommendAutoTextItem mainFragment) {
            wr = new WeakReference<>(mainFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BmRecommendAutoTextItem mainFragment = wr.get();
            if (msg.what == FLAG && mainFragment != null) {
                if (null != mainFragment.stringArray && mainFragment.stringArray.size() > 0) {
                    // Wraps the counter onto the current list, which may have been replaced by a
                    // different size since the last tick.
                    int loop = mainFragment.mLoopCount % mainFragment.stringArray.size();
                    mainFragment.autoTextView.next();
                    // An entry with null content is skipped but still consumes a tick, and num
                    // keeps the previous index, so a click opens the earlier entry.
                    if (null != mainFragment.stringArray.get(loop).getContent()) {
                        // Displayed text is the content parsed as HTML followed directly by the
                        // entry's time string.
                        mainFragment.autoTextView.setText(TextUtils.concat(Html.fromHtml(mainFragment.stringArray.get(loop).getContent()), String.valueOf(stringArray.get(loop).getTimeString())));
                        num = loop;
                    }
                    mainFragment.mLoopCount++;
                    // Reschedules itself; the loop stops when the list is empty, the view is
                    // detached or the view has been collected.
                    mainFragment.mEventHandler.sendEmptyMessageDelayed(FLAG, 4000);
                }
            }
        }
    }
}
