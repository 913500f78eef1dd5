package com.valretix.adx.comm.pi;

/**
 * Told when an ADX ad view has drawn its images, or could not.
 */
public interface OnRenderListener {
    void onRenderSuccess();

    void onRenderFailed();
}
