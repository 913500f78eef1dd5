// Stand-in for the QYS ad SDK (qys.sdk.core), which no registry serves: load answers with a
// placeholder ad (no network); render puts a plain grey view in the container and reports it
// rendered and shown.
package qys.sdk.core.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class ExpressAd {
    private final Context context;
    private final String appId;
    private final String posId;
    private final ExpressAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ExpressAd(Context context, String appId, String posId, ExpressAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
                    listener.onAdError(40001, "invalid ad id");
                } else {
                    listener.onAdSuccess();
                }
            }
        });
    }

    public void render(ViewGroup container) {
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.LTGRAY);
        if (container != null) {
            container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listener.onRenderSuccess(placeholder);
        listener.onAdReady();
    }
}
