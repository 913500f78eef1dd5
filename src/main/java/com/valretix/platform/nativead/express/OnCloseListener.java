package com.valretix.platform.nativead.express;

import android.view.View;

/**
 * Told when the close button of an express native view is tapped; view is the ad's view.
 */
public interface OnCloseListener {
    void onClose(View view);
}
