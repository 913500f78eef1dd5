/*
 * Base container that, during construction, adds a subclass-supplied content view to itself and
 * calls setupContent. It then switches between loading, failed and empty states by passing exactly
 * one true flag to the abstract switchState. show and hide also change this view's own visibility;
 * hide leaves the current state untouched, and the next show resets it to loading.
 */
package com.pellanix.forum.widget.recyclerview.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 显示页面状态, 如内容, 加载中, 失败, 空页面等
 */
abstract public class PageStatusView extends RelativeLayout {

    public PageStatusView(Context context) {
        super(context);
        initViews();
    }

    public PageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PageStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 加载View
     */
    private void initViews() {
        // Runs from every constructor, before any subclass field initializer or constructor body,
        // so getContentView and setupContent must not rely on subclass fields.
        addView(getContentView());
        setupContent();
    }

    /**
     * 把xml文件转为View对象
     *
     */
    public View inflateLayout(int resource) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this as parent but attachToRoot false, the root gets RelativeLayout layout params
        // but is not added; callers must add it themselves.
        return inflater.inflate(resource, this, false);
    }

    /**
     * 显示加载中页面
     */
    public void showLoading() {
        switchState(true, false, false);
    }

    /**
     * 显示加载中页面
     */
    public void show() {
        showLoading();
        setVisibility(VISIBLE);
    }

    /**
     * 如果有需要, 此类可以用来隐藏当前加载状态
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示失败页面
     *
     * @param msg 提示
     */
    public void showFailed(String msg) {
        // The message is set before the state switch so the failed page is never shown with the
        // previous text.
        setFailedMsg(msg);
        switchState(false, true, false);
    }

    /**
     * 显示页面为空
     */
    public void showEmpty() {
        switchState(false, false, true);
    }

    public abstract void setFailedMsg(String msg);

    /**
     * 设置点击失败页面时调用的监听器
     */
    public abstract void setOnFailedClickListener(View.OnClickListener listener);

    /**
     * 设置页面为空时的提示消息
     */
    public abstract void setEmptyMessage(String title, String message);

    public abstract boolean isContentVisible();

    /**
     * @return The content view, 显示内容的View
     */
    public abstract View getContentView();

    /**
     * 内容View添加后调用
     */
    public abstract void setupContent();

    public abstract void switchState(boolean loading, boolean failed, boolean empty);
}
