package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.core.base.config.AppConfig;
import app.core.net.UrlConfig;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/** Every Retrofit call goes through HeaderInterceptor: it signs the request and flags a failed token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderInterceptorTest {
    private final AtomicReference<Request> sent = new AtomicReference<>();

    @Before
    public void setUp() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        AppConfig.cachedDeviceId = "";
        SystemUserCache.putToken("user-token");
    }

    private Response call(String answer) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
                })
                .build();
        return client.newCall(new Request.Builder().url("http://127.0.0.1/api/user/info?x=1").build()).execute();
    }

    private boolean tokenIsFail() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("system_user_cache", 0);
        return sp.getBoolean("tokenIsFail", false);
    }

    @Test
    public void signsThePathWithTimestampAndSendsTheUserToken() throws Exception {
        call("{\"status\":1}").close();
        Request request = sent.get();
        String timestamp = request.header("Access-Timestamp");
        String inner = MD5Util.MD5("syvimex" + UrlConfig.getValue("ACCESS_ID") + ":/api/user/info:" + timestamp);
        assertEquals(MD5Util.MD5(inner + UrlConfig.getValue("ACCESS_SECRET")), request.header("Access-Sign"));
        assertEquals("user-token", request.header("Authorization"));
        assertFalse(tokenIsFail());
    }

    @Test
    public void status40100MarksTheTokenFailedAndTheNextAnswerClearsIt() throws Exception {
        Response response = call("{\"status\":40100,\"msg\":\"token\"}");
        assertTrue(tokenIsFail());
        assertEquals("{\"status\":40100,\"msg\":\"token\"}", response.body().string());
        call("{\"status\":1}").close();
        assertFalse(tokenIsFail());
    }

    @Test
    public void status40100InABodyStillOnTheWireMarksTheTokenFailed() throws Exception {
        // a network answer: its bytes are read from the connection, not already in a buffer
        String answer = "{\"status\":40100,\"msg\":\"token\"}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(Okio.buffer(Okio.source(new ByteArrayInputStream(bytes))),
                                MediaType.get("application/json"), bytes.length)).build())
                .build();
        Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/api/user/info").build()).execute();
        assertTrue(tokenIsFail());
        assertEquals(answer, response.body().string());
    }
}
