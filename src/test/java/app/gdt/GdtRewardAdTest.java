package app.gdt;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtRewardAdTest {
    private final List<String> events = new ArrayList<>();

    private final RewardAdListener listener = new RewardAdListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdClose() { events.add("close"); }
        public void onAdError() { events.add("error"); }
        public void onAdPlayComplete() { events.add("complete"); }
        public void onReward() { events.add("reward"); }
        public void onSkippedVideo() { events.add("skipped"); }
        public void setAdChannel(String adChannel) { events.add(adChannel); }
    };

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadedVideoPlaysToRewardAndCloseLoadsTheNext() {
        GdtRewardAd ad = new GdtRewardAd(activity);
        ad.loadAd("app", "reward-pos", "game", "1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ad.showAd(listener));
        assertEquals(Arrays.asList("优量汇", "show", "click", "complete", "reward", "close"), events);

        // The close started a new load, so the next show plays again.
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        assertTrue(ad.showAd(listener));
        assertTrue(events.contains("reward"));
    }

    @Test
    public void showBeforeLoadOrWithoutIdsFails() {
        GdtRewardAd ad = new GdtRewardAd(activity);
        ad.loadAd("app", "reward-pos", "game", "1");
        // Not loaded yet: nothing plays, and a reload is started instead.
        assertFalse(ad.showAd(listener));
        assertEquals(Arrays.asList("优量汇"), events);

        GdtRewardAd noIds = new GdtRewardAd(activity);
        noIds.loadAd("", "", "game", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noIds.showAd(listener));
    }

    @Test
    public void gameRewardAdUsesTheSdkGdtIdsAndStopsAfterDestroy() {
        CmGameAppInfo appInfo = new CmGameAppInfo();
        CmGameAppInfo.GDTAdInfo gdtAdInfo = new CmGameAppInfo.GDTAdInfo();
        gdtAdInfo.setAppId("gdt-app");
        gdtAdInfo.setRewardVideoId("gdt-reward");
        appInfo.setGdtAdInfo(gdtAdInfo);
        CmGameSdk.initCmGameSdk(RuntimeEnvironment.getApplication(), appInfo, null);

        GameInfo game = new GameInfo();
        game.setGameId("g1");
        game.setName("game");
        GdtGameAd gameAd = new GdtGameAd();
        gameAd.initAd(activity, game, new FrameLayout(activity), null);
        gameAd.loadRewardAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gameAd.showRewardAd(listener));
        assertTrue(events.contains("reward"));
        // No banner was loaded, so there is none to show.
        assertFalse(gameAd.showBannerAd());

        gameAd.destroyAd();
        assertFalse(gameAd.showRewardAd(listener));
    }
}
