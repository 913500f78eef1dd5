package com.valretix.platform.nativead.express;

/**
 * Told when a platform's express native view has drawn its ad, or could not.
 */
public interface OnRenderListener {
    void onRenderSuccess();

    void onRenderFail(int errorCode, String msg);
}
