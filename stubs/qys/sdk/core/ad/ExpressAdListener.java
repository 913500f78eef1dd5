// Stand-in for the QYS ad SDK (qys.sdk.core), which no registry serves.
package qys.sdk.core.ad;

import android.view.View;

/**
 * Events of an express (template) ad.
 */
public interface ExpressAdListener {
    void onAdSuccess();

    void onRenderSuccess(View view);

    void onRenderFail(int code, String message);

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String message);
}
