// Stand-in for GroMore's mediation test tool (com.bytedance.mtesttools), which no registry serves:
// the tool is a debugging screen of the ad network; the stand-in opens nothing.
package com.bytedance.mtesttools.api;

import android.content.Context;
import android.widget.ImageView;

public class TTMediationTestTool {
    /** Loads an image of the tool's screens into a view; the app passes its image loader. */
    public interface ImageCallBack {
        void loadImage(ImageView imageView, String url);
    }

    public static void launchTestTools(Context context, ImageCallBack imageCallBack) {
    }
}
