/*
 * A WebView that tells a listener each time a finger lifts and, unless told otherwise, reports
 * that lift as not handled.
 */
package com.vallavan.lib.leto.api.be.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * 抬起手指时通知点击监听，并可拦截该触摸事件
 */
@Keep
public class AdWebView extends WebView {

    /**
     * Null means lifts are not reported.
     */
    WebViewClickListener clickListener;


    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //styled webview

    public AdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Defaults to true, so an ACTION_UP returns false until setInterrupt(false) is called.
     */
    boolean isInterrupt = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent runs once here for every event; its result serves both the log and
        // the return.
        boolean handled = super.onTouchEvent(event);
        LetoTrace.d("letoAdWebView", "touchevent" + handled);
        // The listener fires before the interrupt check, so it runs whether or not the result is
        // overridden. The WebView has already processed the lift in super.onTouchEvent, so
        // returning false changes only the reported result.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null) {
                clickListener.onClick();
            }
            if (isInterrupt) {
                return false;//interruprt click event
            }

        }
        return handled;
    }

    public void setClickListener(WebViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Passing null throws NullPointerException, because the Boolean is unboxed into the primitive
     * field.
     */
    public void setInterrupt(Boolean isInterrupt) {
        this.isInterrupt = isInterrupt;
    }
}
