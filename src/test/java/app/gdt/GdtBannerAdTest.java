package app.gdt;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtBannerAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showDuringLoadPutsTheBannerUpOnceReceivedAndHideTakesItDown() {
        FrameLayout container = new FrameLayout(activity);
        GdtBannerAd banner = new GdtBannerAd(activity, container);
        banner.loadAd("gdt-app", "gdt-banner", "game", "g1");
        // Still loading: the show is queued.
        assertTrue(banner.show());
        assertEquals(0, container.getChildCount());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());

        banner.hide();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noContainerOrNoIdsShowsNothing() {
        GdtBannerAd noContainer = new GdtBannerAd(activity, null);
        noContainer.loadAd("gdt-app", "gdt-banner", "game", "g1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noContainer.show());

        FrameLayout container = new FrameLayout(activity);
        GdtBannerAd noIds = new GdtBannerAd(activity, container);
        noIds.loadAd("gdt-app", "", "game", "g1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }
}
