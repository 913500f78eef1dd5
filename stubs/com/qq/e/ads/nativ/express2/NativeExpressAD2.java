// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Template ads (second generation): loadAd(count) answers with count placeholder ads. */
public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError adError);
    }

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;
    private int width;
    private int height;
    private VideoOption2 videoOption;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoOption2(VideoOption2 option) {
        videoOption = option;
    }

    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty() || count < 1) {
                    listener.onNoAD(new AdError(4001, "invalid pos id or ad count"));
                    return;
                }
                List<NativeExpressADData2> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeExpressADData2(context));
                }
                listener.onLoadSuccess(ads);
            }
        });
    }
}
