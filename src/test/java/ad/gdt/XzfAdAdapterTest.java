package ad.gdt;

import android.app.Activity;
import android.app.Application;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XzfAdAdapterTest {
    private final List<String> events = new ArrayList<>();
    private XzfAdAdapter ad;

    private Function0<Unit> record(final String event) {
        return () -> {
            events.add(event);
            return Unit.INSTANCE;
        };
    }

    @Before
    public void setUp() {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        ad = new XzfAdAdapter();
        ad.initSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeInterstitialShowsTheSdkDialog() {
        assertTrue(ad.isInit());
        ad.attach(1, Robolectric.buildActivity(Activity.class).setup().get());
        ad.showInsertAd(record("fail"), record("success"), record("click"));
        assertEquals(Arrays.asList("success", "click"), events);
    }

    @Test
    public void interstitialWithoutAnActivityShowsNothing() {
        ad.showInsertAd(record("fail"), record("success"), record("click"));
        assertEquals(Arrays.asList(), events);
    }
}
