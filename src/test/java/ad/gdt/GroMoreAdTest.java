package ad.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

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

/** GroMore starts the Pangle SDK through TTAdInitializer, then shows its splash in the given container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroMoreAdTest {
    private final List<String> events = new ArrayList<>();

    private Function0<Unit> record(final String event) {
        return () -> {
            events.add(event);
            return Unit.INSTANCE;
        };
    }

    @Test
    public void initStartsTheSdkAndTheSplashShowsInTheContainer() {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroMoreAd ad = new GroMoreAd();

        ad.initSdk(activity);
        assertTrue(ad.isInit());
        assertTrue(TTAdSdk.isInitSuccess());

        ad.attach(0, activity);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.showAd(ad.getSplashSource(), container, record("fail"), record("success"), record("click"), record("close"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("success", "click", "close"), events);
    }

    @Test
    public void interstitialWithoutAnActivityFails() {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        GroMoreAd ad = new GroMoreAd();

        ad.showInsertAd(record("fail"), record("success"), record("click"));
        assertEquals(Arrays.asList("fail"), events);
    }

    @Test
    public void interstitialFailsWhenTheActivityFinishesBeforeItIsCached() {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroMoreAd ad = new GroMoreAd();
        ad.initSdk(activity);
        ad.attach(0, activity);

        ad.showInsertAd(record("fail"), record("success"), record("click"));
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fail"), events);
    }
}
