package com.pelnefen.game.fcm;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.utils.AuthCodeUtil;
import com.vallavan.lib.leto.Leto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FcmSpUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        FcmSpUtil._SP = null;
        Leto.init(app, "1001"); // the SDK's start opens the anti-addiction store
    }

    @After
    public void tearDown() {
        MGCSharedModel.private_key = "";
    }

    @Test
    public void playTimeAddsUpPerDayAndTrialTimeAcrossDays() {
        FcmSpUtil.todayPlayFor(120000);
        FcmSpUtil.todayPlayFor(60000);
        FcmSpUtil.tryPlayFor(30000);
        FcmSpUtil.tryPlayFor(30000);
        assertEquals(180000, FcmSpUtil.todayPlayTime());
        assertEquals(60000, FcmSpUtil.tryPlayTime());

        // another day's total starts from 0; the trial total does not
        FcmSpUtil.dayFormat = new java.text.SimpleDateFormat("'next'yyMMdd", java.util.Locale.US);
        try {
            assertEquals(0, FcmSpUtil.todayPlayTime());
            assertEquals(60000, FcmSpUtil.tryPlayTime());
        } finally {
            FcmSpUtil.dayFormat = new java.text.SimpleDateFormat("yyMMdd", java.util.Locale.getDefault());
        }
    }

    @Test
    public void firstTryAndCertificationHaveTheirDefaultsUntilSet() {
        assertTrue(FcmSpUtil.IsFirstTry());
        assertEquals(1, FcmSpUtil.getCertifictionStatus());
        FcmSpUtil.setFirstTry(false);
        FcmSpUtil.setCertifictionStatus(2);
        assertFalse(FcmSpUtil.IsFirstTry());
        assertEquals(2, FcmSpUtil.getCertifictionStatus());
    }

    @Test
    public void realNameNeedsASignedInUserWithStatusOneOrTwo() {
        assertFalse(FcmSpUtil.isRealNameVerify(app));
        LoginResultBean user = new LoginResultBean();
        user.setMem_id("m1");
        LoginManager.saveLoginInfo(app, user);
        assertFalse(FcmSpUtil.isRealNameVerify(app));
        user.setRealname_status(2);
        LoginManager.saveLoginInfo(app, user);
        assertTrue(FcmSpUtil.isRealNameVerify(app));
    }

    @Test
    public void aStoredIdCardIsEncodedWithThePrivateKeyAndMustBeTheSignedInUsers() {
        MGCSharedModel.private_key = "k3y";
        String card = "{\"memId\":\"m1\"}";
        FcmSpUtil.saveUserIdCardInfo(card);
        assertNotEquals(card, FcmSpUtil.getString(FcmSpUtil.USER_IDCARD));
        assertEquals(card, FcmSpUtil.getUserIdCardInfo());
        assertEquals("", AuthCodeUtil.authcodeDecode(FcmSpUtil.getString(FcmSpUtil.USER_IDCARD), "other"));

        assertTrue(FcmSpUtil.isRealNameVerify(app)); // no user signed in: the card stands
        LoginResultBean other = new LoginResultBean();
        other.setMem_id("m2");
        LoginManager.saveLoginInfo(app, other);
        assertFalse(FcmSpUtil.isRealNameVerify(app));

        FcmSpUtil.clearUserIdCardInfo();
        assertEquals("", FcmSpUtil.getUserIdCardInfo());
    }
}
