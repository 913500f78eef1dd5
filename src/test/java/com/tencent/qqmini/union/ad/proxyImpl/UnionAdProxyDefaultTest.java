package com.tencent.qqmini.union.ad.proxyImpl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionAdProxyDefaultTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final AdProxy.IRewardVideoAdListener listener = new AdProxy.IRewardVideoAdListener() {
        public void onADLoad() { events.add("load"); }
        public void onVideoCached() { events.add("cached"); }
        public void onADShow() { events.add("show"); }
        public void onADExpose() { }
        public void onReward(Map<String, Object> map) { events.add("reward"); }
        public void onADClick() { }
        public void onVideoComplete() { }
        public void onADClose(String showCompId) { events.add("close " + showCompId); }
        public void onError(int errCode, String errMsg) { events.add("error " + errCode); }
    };

    /** Waits for the placement request on the network pool, then runs the main-thread answers. */
    private void settle(int expectedEvents) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < expectedEvents; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void miniGameRewardVideoGetsItsPlacementThenPlaysAndRewards() throws InterruptedException {
        ProxyManager.register(ChannelProxy.class, new ChannelProxy() {
            @Override
            public void getGdtAdInfo(String appId, int adType, String subPosId, AsyncResult result) {
                try {
                    result.onReceiveResult(true, new JSONObject()
                            .put("sourceFrom", "minigame").put("category", "reward").put("posId", "gdt-reward"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle ext = new Bundle();
        ext.putInt(AdProxy.KEY_AD_TYPE, 1);
        AdProxy.AbsRewardVideoAdView view = new UnionAdProxyDefault()
                .createRewardVideoAdView(activity, "mini-app", "sub-pos", listener, ext);

        view.loadAD(activity);
        settle(2);
        assertEquals("load", events.get(0));
        assertEquals("cached", events.get(1));

        view.showAD(activity, "comp-1");
        assertTrue(events.contains("reward"));
        assertEquals("close comp-1", events.get(events.size() - 1));
    }

    @Test
    public void aFailedPlacementRequestReportsError1001() throws InterruptedException {
        ProxyManager.register(ChannelProxy.class, new ChannelProxy() {
            @Override
            public void getGdtAdInfo(String appId, int adType, String subPosId, AsyncResult result) {
                result.onReceiveResult(false, null);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdProxy.AbsRewardVideoAdView view = new UnionAdProxyDefault()
                .createRewardVideoAdView(activity, "mini-app", "sub-pos", listener, new Bundle());
        view.loadAD(activity);
        settle(1);
        assertEquals("error 1001", events.get(0));
    }
}
