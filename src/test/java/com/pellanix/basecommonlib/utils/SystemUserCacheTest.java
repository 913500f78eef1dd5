package com.pellanix.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellanix.basecommonlib.BmConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The logged-in user: a login is kept value by value, a changed copy is written back, a logout forgets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemUserCacheTest {

    @Before
    public void setUp() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginIsKeptUntilLogout() {
        assertEquals(-1, SystemUserCache.getSystemUserCache().id);

        SystemUserCache.putId(1001);
        SystemUserCache.putToken("t-1");
        SystemUserCache.putUsername("player");
        SystemUserCache.putLoginStatus(true);
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        assertEquals(1001, user.id);
        assertEquals("t-1", user.token);
        assertTrue(user.loginStatus);

        user.unReadReply = true;
        SystemUserCache.putSystemUserCache(user);
        assertTrue(SystemUserCache.getSystemUserCache().unReadReply);
        assertEquals("player", SystemUserCache.getSystemUserCache().userName);

        SystemUserCache.clearSystemUserCache();
        SystemUserCache out = SystemUserCache.getSystemUserCache();
        assertEquals(-1, out.id);
        assertNull(out.token);
        assertFalse(out.loginStatus);
        assertEquals(-1, out.experienceTime);
    }

    @Test
    public void accessorWritesTheUserTheStaticReadersSee() {
        SystemUserCache.Accessor accessor = SystemUserCache.accessor;
        assertTrue(accessor.isGuestUser());

        accessor.setSyvimexAaid(7L);
        accessor.setWechatUnionId("t-7");
        accessor.setUserAgent("secret");
        accessor.setLoginStatus(true);
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        assertEquals(7, user.id);
        assertEquals("t-7", user.token);
        assertEquals("secret", user.password);
        assertFalse(accessor.isGuestUser());

        accessor.clear();
        assertTrue(accessor.isGuestUser());
        assertEquals(-1, accessor.getCurrentUser().id);
        assertNull(accessor.readSystemUserInfo().token);
    }

    @Test
    public void aRegisteredUserIsNoGuestUntilCleared() {
        assertTrue(SystemUserCache.isGuest());

        SystemUserCache.setWechatAccessTokenExpire(42L);
        SystemUserCache.setUserNickName("newcomer");
        SystemUserCache.setOurCustomerService("qq 123");
        SystemUserCache.setLoginState(true);
        assertFalse(SystemUserCache.isLoginRequired());
        SystemUserCache user = SystemUserCache.getCurrentUser();
        assertEquals(42, user.userId);
        assertEquals("newcomer", user.getUsername());
        assertEquals("qq 123", user.contactInformation);

        SystemUserCache.clearUserCache();
        assertTrue(SystemUserCache.isGuest());
        assertNull(SystemUserCache.getUser().contactInformation);
    }

    @Test
    public void saleSettingsAreWhatTheSaleFormReads() {
        SystemUserCache.setNotReceivedRecordNum(1500 / 100);
        SystemUserCache.setMoney(0);
        SystemUserCache sale = SystemUserCache.getInstance();
        assertEquals(15, sale.getMinimumSum());
        assertEquals(0, sale.getCommonRealNameType2());
    }
}
