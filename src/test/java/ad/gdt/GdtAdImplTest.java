package ad.gdt;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdImplTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private GdtAdImpl ad;

    private Function0<Unit> record(final String event) {
        return () -> {
            events.add(event);
            return Unit.INSTANCE;
        };
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new GdtAdImpl();
        ad.initSdk(activity);
        ad.attach(0, activity);
    }

    @Test
    public void rewardVideoLoadsPlaysAndRewardsOnClose() {
        ad.showRewardVideo(activity, record("loaded"), rewarded -> {
            events.add("reward " + rewarded);
            return Unit.INSTANCE;
        }, record("error"));
        ad.loadRewardVideo();
        idle();
        assertTrue(ad.isValid());

        ad.releaseRewardVideo();
        assertEquals(Arrays.asList("loaded", "reward true"), events);
        assertFalse(ad.isValid());
    }

    @Test
    public void splashShowsInContainerAndReportsTheClick() {
        FrameLayout container = new FrameLayout(activity);
        ad.showSplash(container, record("fail"), record("success"), record("click"), record("close"));
        idle();
        assertEquals(Arrays.asList("success", "click"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void startupAdInInterstitialModeShowsTheModInterstitial() {
        ad.setUseInterstitial(true);
        FrameLayout container = new FrameLayout(activity);
        ad.showStartupAd(container, record("fail"), record("success"), record("click"), record("close"));
        idle();
        // The interstitial reports success on exposure; the container stays empty.
        assertEquals(Arrays.asList("success"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashWithoutContainerFails() {
        ad.showSplash(null, record("fail"), record("success"), record("click"), record("close"));
        idle();
        assertEquals(Arrays.asList("fail"), events);
    }
}
