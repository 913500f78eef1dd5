package com.pellanix.basecommonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.mvp.presenter.ModuleRealNamePresenter;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.resource.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Requests are signed on their way out: the real-name check goes from its presenter through
 * BmCommonModule to a server on this machine with the sign parameter and the access headers; form posts are signed
 * and other bodies pass unsigned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestSigningTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        server = new LocalServer("{\"status\":1,\"msg\":\"ok\",\"content\":{\"status\":1,\"type\":2}}");
        System.setProperty("provider.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("provider.server");
        server.close();
    }

    @Test
    public void realNameCheckIsSignedAndCarriesTheUserToken() throws Exception {
        SystemUserCache.putToken("token-42");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 42);
        params.put("terminal", "android");

        ModuleUserAuthenBean[] shown = new ModuleUserAuthenBean[1];
        new ModuleRealNamePresenter(RuntimeEnvironment.getApplication(), (info, msg) -> shown[0] = info)
                .moduleUserAuthentication(params);
        for (int i = 0; i < 500 && shown[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, shown[0].getType());
        LocalServer.Got got = server.take();
        assertEquals("/api/user/v1/user-authentication/module/check-user", got.path);
        Map<String, String> query = parse(got.query);
        assertEquals(expectedSign(query), query.get("sign"));
        assertEquals("token-42", got.headers.get("Authorization"));
        assertEquals(Provider.getProperty("ACCESS_ID"), got.headers.get("AccessId"));
        String timestamp = got.headers.get("Access-Timestamp");
        assertNotNull(timestamp);
        String inner = md5Lower("syvimex" + Provider.getProperty("ACCESS_ID") + ":" + got.path + ":" + timestamp);
        assertEquals(md5Lower(inner + Provider.getProperty("ACCESS_SECRET")), got.headers.get("Access-Sign"));
    }

    @Test
    public void formPostIsSignedButOtherBodiesAreNot() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ReqCheckSignInterceptor()).build();

        client.newCall(new Request.Builder().url(server.url() + "form")
                .post(new FormBody.Builder().add("b", "2").add("a", "x").build()).build()).execute().close();
        Map<String, String> form = parse(server.take().body);
        assertEquals("x", form.get("a"));
        assertEquals(expectedSign(form), form.get("sign"));

        client.newCall(new Request.Builder().url(server.url() + "json")
                .post(RequestBody.create("{\"a\":1}", MediaType.get("application/json"))).build()).execute().close();
        LocalServer.Got json = server.take();
        assertEquals("{\"a\":1}", json.body);
        assertEquals(null, json.query);
        assertFalse(json.body.contains("sign"));
    }

    /** name=value pairs as sent, sorted by name. */
    private static Map<String, String> parse(String text) {
        Map<String, String> map = new TreeMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    /** The documented rule: sorted "name=value&" without sign, then key=secret, MD5 upper-case. */
    private static String expectedSign(Map<String, String> sorted) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!e.getKey().equals("sign")) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=").append(Provider.getProperty("ACCESS_SECRET"));
        return md5Lower(text.toString()).toUpperCase();
    }

    private static String md5Lower(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
