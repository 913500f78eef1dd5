package com.valretix.platform.nativead.express;

/**
 * Told when the media (image or video) of an express native view is tapped; media is the
 * platform's ad object.
 */
public interface OnMediaViewClickListener {
    void onClick(Object media);
}
