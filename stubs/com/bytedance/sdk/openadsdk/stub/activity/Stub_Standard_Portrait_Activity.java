// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** The SDK's full-screen ad screen; the app only names it (AutoSize leaves it unadapted). */
public class Stub_Standard_Portrait_Activity extends Activity {
}
