// Stand-in for the core of the 心之付 (XZF) ad SDK pro.elrevio.ad, which is not in the tree and no
// registry serves: it loads no network ad; a show answers with a placeholder ad and calls the
// app's listener in order.
package pro.elrevio.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import pro.elrevio.ad.listener.OnAdSdkDialogListener;

/**
 * An interstitial shown as a dialog: show puts up a placeholder "AD" dialog and reports, in order,
 * loaded, shown, clicked, then closes it and reports closed.
 */
public class AdSdkDialog {
    private final Activity activity;
    private final OnAdSdkDialogListener listener;
    private Dialog dialog;

    public AdSdkDialog(Activity activity, OnAdSdkDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || AdSdk.sConfig == null) {
            if (listener != null) {
                listener.onError("SDK not initialised or no activity");
            }
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
        if (listener != null) {
            listener.onLoaded();
            listener.onAdShow();
            listener.onAdClick();
        }
        dismiss();
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
