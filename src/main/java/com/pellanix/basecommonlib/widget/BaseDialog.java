/*
 * Base class for dialogs that the back key and an outside touch cannot close, and that set up
 * their own views once content is set. A subclass passes its layout to setContentView, usually
 * from its constructor. The overridden setContentView then calls findView, setListener and
 * initData, in that order, so views are bound before listeners and data use them.
 */
package com.pellanix.basecommonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 封装好的 Dialog，默认不可取消
 */

public abstract class BaseDialog extends Dialog {
    /**
     * Context passed to the constructor, kept so subclasses can load resources or images with it.
     */
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setCanceledOnTouchOutside(false);//点击 dialog 外侧不关闭
        setCancelable(false);

    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        setCanceledOnTouchOutside(false);//点击 dialog 外侧不关闭
        setCancelable(false);
    }


    /**
     * The cancelable argument goes to Dialog but is then overridden by setCancelable(false) below,
     * so only the cancel listener takes effect.
     */
    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setCanceledOnTouchOutside(false);//点击 dialog 外侧不关闭
        setCancelable(false);
    }

    /**
     * Each call reruns all three hooks against the new content, so a subclass that sets content
     * twice gets its hooks run twice.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        findView();
        setListener();
        initData();
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initView();
        findView();
        setListener();
        initData();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    private void initView() {

    }

    /**
     * 用来绑定 控件
     */
    protected abstract void findView();

    /**
     * 初始化用户数据
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected abstract void setListener();
}
