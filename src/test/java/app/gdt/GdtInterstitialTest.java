package app.gdt;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtInterstitialTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showDuringLoadPlaysOnReceiveAndCloseLoadsTheNext() {
        GdtInterstitial interstitial = new GdtInterstitial(activity, "gdt-app", "gdt-inter", "game");
        interstitial.loadAd();
        UnifiedInterstitialAD first = interstitial.interstitialAd;
        assertTrue(interstitial.showAd());
        assertEquals(GdtInterstitial.SHOW_PENDING, interstitial.showState);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GdtInterstitial.SHOW_SHOWN, interstitial.showState);
        // The played ad closed and a fresh one was loaded for the next show.
        assertNotSame(first, interstitial.interstitialAd);
        assertEquals(GdtInterstitial.LOAD_LOADED, interstitial.loadState);
    }

    @Test
    public void withoutIdsNothingLoadsOrShows() {
        GdtInterstitial interstitial = new GdtInterstitial(activity, "", "gdt-inter", "game");
        interstitial.loadAd();
        assertNull(interstitial.interstitialAd);
        assertFalse(interstitial.showAd());
    }
}
