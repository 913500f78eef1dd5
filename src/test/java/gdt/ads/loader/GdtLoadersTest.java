package gdt.ads.loader;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.listener.IAdOperationListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.talrario.gdtfit.loader.GdtLoaderFactory;
import com.talrario.gdtfit.source.GdtSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.result.InterstitialAdResult;
import ad.result.NativeAdResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtLoadersTest {
    private final List<String> events = new ArrayList<>();
    private final List<AbstractAdResult<?>> loaded = new ArrayList<>();

    private final IAdLoadListener loadListener = new IAdLoadListener() {
        public void onAdLoaded(List<AbstractAdResult<?>> results) { loaded.addAll(results); }
        public void onAdFailed(String uuid, int errCode, String errMsg) { events.add("failed " + errCode); }
    };

    private final IAdOperationListener operationListener = new IAdOperationListener() {
        public void onSkip() { }
        public void onCountdownFinish() { }
        public void onRewardFinish() { }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdShowed() { events.add("showed"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdShowFailed() { events.add("show failed"); }
        public void onBindAdCallback(boolean isHasFinishStatus) { }
    };

    private GdtSource source() {
        CmGameAppInfo appInfo = new CmGameAppInfo();
        CmGameAppInfo.GDTAdInfo gdtAdInfo = new CmGameAppInfo.GDTAdInfo();
        gdtAdInfo.setAppId("gdt-app");
        appInfo.setGdtAdInfo(gdtAdInfo);
        GdtSource source = new GdtSource();
        source.initConfig(RuntimeEnvironment.getApplication(), appInfo);
        return source;
    }

    @Test
    public void gameInterstitialLoadsThroughTheGdtFactoryAndShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig config = new AdConfig().setAdId("gdt-inter").setAdType("模板插屏").setAdSource("优量汇");
        BaseAdLoader loader = new GdtLoaderFactory().create(activity, config, source(), loadListener, null);
        assertTrue(loader instanceof GdtInteractionLoader);
        assertEquals("gdt-app", ((GdtAdLoader) loader).getAppId());

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof InterstitialAdResult);

        loaded.get(0).bindAd(activity, null, operationListener);
        loaded.get(0).show(activity);
        assertEquals(Arrays.asList("showed", "clicked", "closed"), events);
    }

    @Test
    public void gameFeedLoadsThroughTheGdtFactoryAndShowsInTheBannerContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdConfig config = new AdConfig().setAdId("gdt-feed").setAdType("模板信息流").setAdSource("优量汇");
        BaseAdLoader loader = new GdtLoaderFactory().create(activity, config, source(), loadListener, null);
        assertTrue(loader instanceof GdtNativeExpressLoader);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.get(0) instanceof NativeAdResult);

        loaded.get(0).bindAd(activity, new AdParams.Builder().setBannerContainer(container).build(), operationListener);
        loaded.get(0).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loaded.get(0).getView(), container.getChildAt(0));
        assertEquals(Arrays.asList("showed"), events);
    }

    @Test
    public void unsupportedTypeGivesNoLoaderAndBadIdFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(new GdtLoaderFactory().create(activity,
                new AdConfig().setAdId("x").setAdType("信息流"), source(), loadListener, null));

        // A blank id is not sent to the SDK at all; with no next loader nothing is loaded.
        BaseAdLoader loader = new GdtLoaderFactory().create(activity,
                new AdConfig().setAdId("").setAdType("模板插屏"), source(), loadListener, null);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.isEmpty());
    }
}
