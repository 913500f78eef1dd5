// Stand-in for the core of the 心之付 (XZF) ad SDK pro.elrevio.ad, which is not in the tree and no
// registry serves: it loads no network ad; a show answers with a placeholder ad and calls the
// app's listener in order.
package pro.elrevio.ad;

import android.content.Context;
import android.text.TextUtils;

import pro.elrevio.ad.bean.AdSdkConfigBean;

/** Start of the SDK: init with an app id gives the placement config that the app may adjust. */
public class AdSdk {
    /** The placement config; null until init succeeds. */
    public static AdSdkConfigBean.Data sConfig;

    public interface OnAdSdkInitListener {
        void onSuccess();

        void onFailed();
    }

    public static void init(Context context, String appId, OnAdSdkInitListener listener) {
        if (context == null || TextUtils.isEmpty(appId)) {
            listener.onFailed();
            return;
        }
        if (sConfig == null) {
            sConfig = new AdSdkConfigBean.Data();
        }
        listener.onSuccess();
    }
}
