// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

/** Hands out the one SDK instance. */
public class MIntegralSDKFactory {
    private static final MIntegralSDK SDK = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return SDK;
    }
}