package ad.gdt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** AdManager binds each ad slot to the SDK its source names; with no source it prefers GroMore on a phone and GDT on an emulator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    @Before
    public void setUp() {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        AdManager.adapterCache.clear();
        AdManager.INSTANCE.setEnabled(true);
    }

    private static BmHomePeacockData sources(int splash, int video, int interstitial) {
        BmHomePeacockData data = new BmHomePeacockData();
        data.setOpenSyvimexSource(splash);
        data.setIncentiveVideoSource(video);
        data.setInterstitialSyvimexSource(interstitial);
        return data;
    }

    @Test
    public void namedSourcesPickTheirSdk() {
        AdManager.INSTANCE.initAds(sources(2, 22, 10), 0);
        assertTrue(AdManager.INSTANCE.getSplashAd() instanceof GdtAdImpl);
        assertTrue(AdManager.INSTANCE.getRewardVideoAd() instanceof GroMoreAd);
        assertTrue(AdManager.INSTANCE.getInsertAd() instanceof XzfAdAdapter);
        assertTrue(AdManager.INSTANCE.getModSplashAd() instanceof XzfAdAdapter);
        assertTrue(AdManager.INSTANCE.isEnabled());
    }

    @Test
    public void withoutASourceAPhoneGetsGroMoreAndAnEmulatorGdt() {
        AdManager.INSTANCE.initAds(sources(0, 0, 2), 0);
        assertTrue(AdManager.INSTANCE.getSplashAd() instanceof GroMoreAd);
        assertTrue(AdManager.INSTANCE.getRewardVideoAd() instanceof GroMoreAd);

        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11");
        AdManager.INSTANCE.initAds(sources(0, 0, 2), 0);
        assertTrue(AdManager.INSTANCE.getSplashAd() instanceof GdtAdImpl);
        assertTrue(AdManager.INSTANCE.getRewardVideoAd() instanceof GdtAdImpl);
    }

    @Test
    public void noInterstitialSourceOrThePluginSwitchTurnsAdsOff() {
        AdManager.INSTANCE.initAds(sources(2, 2, 0), 0);
        assertFalse(AdManager.INSTANCE.isEnabled());

        AdManager.INSTANCE.setEnabled(true);
        AdManager.INSTANCE.initAds(sources(2, 2, 2), 1);
        assertFalse(AdManager.INSTANCE.isEnabled());
    }
}
