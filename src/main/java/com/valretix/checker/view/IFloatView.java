package com.valretix.checker.view;

/**
 * By default the view does not control its own lifecycle. The show, hide and dismiss hooks do
 * nothing unless overridden.
 */
public abstract class IFloatView {
    /**
     * Whether the float view controls its own lifecycle.
     */
    public boolean isControlLifeBySelf() {
        return false;
    }

    public abstract boolean isShowing();
    public void onShow() {}
    public void onHide() {}
    public void onDismiss() {}
}
