package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashMap;
import java.util.Map;

/** What RequestParams puts in a request: the device facts, and the signed user fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestParamsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setBaseApplication(app);
        PreferenceHelper.appContext = app;
    }

    private static SystemUserCache user() {
        SystemUserCache user = new SystemUserCache();
        user.token = "tok";
        user.auth = "au";
        user.userId = 42;
        return user;
    }

    @Test
    public void deviceParamsDescribeThisPhoneAndKeepItsInnerCode() {
        Map<String, String> first = RequestParams.Companion.buildDeviceParams(app);

        assertEquals("1", first.get("platformId"));
        assertEquals("4", first.get("productId"));
        assertEquals("android", first.get("terminal"));
        assertEquals("1", first.get("deviceType"));
        assertEquals(Build.MODEL, first.get("deviceModel"));
        assertEquals(Build.VERSION.RELEASE, first.get("systemVersion"));
        assertEquals(String.valueOf(ChannelUtils.getVersionCode(app)), first.get("versionNo"));
        assertFalse(first.get("statisticsNo").isEmpty());
        String inner = first.get("innerDeviceCod");
        assertTrue(inner, inner.matches("[1-8][0-9]{15}"));
        assertEquals(inner, RequestParams.Companion.buildDeviceParams(app).get("innerDeviceCod"));
    }

    @Test
    public void anEmulatorIsSentAsDeviceTypeZero() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11");
        assertEquals("0", RequestParams.Companion.buildDeviceParams(app).get("deviceType"));
    }

    @Test
    public void signedParamsTakeKeyValuesAndSignAllButThePlatformFields() {
        Map<String, String> params = RequestParams.Companion.buildSignedParamsWithContext(
                app, user(), "page=2", "broken", "token=forged");

        assertEquals("2", params.get("page"));
        assertFalse(params.containsKey("broken"));
        assertEquals("tok", params.get("token"));
        assertEquals("42", params.get("userId"));
        assertFalse(params.containsKey("auth"));
        assertEquals("android", params.get("terminal"));

        Map<String, String> signed = new HashMap<>(params);
        String sign = signed.remove("sign");
        signed.remove("platformId");
        signed.remove("productId");
        signed.remove("terminal");
        signed.remove("statisticsNo");
        assertEquals(Md5Utils.getSrcSign(signed), sign);
    }

    @Test
    public void userParamsSignTimeTokenAuthAndUser() {
        Map<String, String> params = new HashMap<>(RequestParams.Companion.buildSignedUserParams(user()));
        String sign = params.remove("sign");
        assertEquals("au", params.get("auth"));
        assertEquals(4, params.size());
        assertEquals(Md5Utils.getSrcSign(params), sign);
        params.put("auth", "other");
        assertNotEquals(Md5Utils.getSrcSign(params), sign);
    }
}
