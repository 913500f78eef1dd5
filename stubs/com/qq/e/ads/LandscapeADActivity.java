// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads;

import android.app.Activity;

/** The SDK's landscape ad screen; the app only names it (AutoSize leaves it unadapted). */
public class LandscapeADActivity extends Activity {
}
