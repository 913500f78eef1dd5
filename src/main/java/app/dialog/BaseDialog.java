/*
 * Base class for dialogs that cannot be cancelled by the user and that build their views through
 * three hooks. Both setContentView overrides install the layout and then run initViews,
 * initAnimation and initData, in that order. Because of that order, views looked up in initViews
 * already exist when animations and data are set up. A subclass must call setContentView, for
 * example from its own constructor, before any hook runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends Dialog {

    @NotNull
    public Context hostContext;


    /**
     * Back-key cancellation and outside-touch cancellation are both turned off, so the dialog
     * closes only when code calls dismiss, unless a subclass turns them back on. The context is
     * also kept in hostContext.
     */
    public BaseDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        hostContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void prepareWindow() {
    }

    public final void setHostContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        hostContext = context;
    }

    @NotNull
    public final Context getHostContext() {
        return hostContext;
    }

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化动画
     */
    public abstract void initAnimation();

    @Override
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);
        prepareWindow();
        initViews();
        initAnimation();
        initData();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void setContentView(@NotNull View view, @Nullable ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view, params);
        prepareWindow();
        initViews();
        initAnimation();
        initData();
    }
}
