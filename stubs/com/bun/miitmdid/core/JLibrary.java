// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), a vendor aar no registry serves:
// it answers as a device without the identifier service, which is what this machine is.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {

    private JLibrary() {
    }

    /** The SDK's native part; there is none to load here. */
    public static void InitEntry(Context context) {
    }
}
