package com.torvenix.pellanix.basecommons.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import app.util.ActivityStack;

/** The server's answer handling: content on success, an ApiException otherwise, and the login gate on a failed token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseTest {
    /** A screen on the whitelist: named like the login screen. */
    public static class LoginActivity extends Activity {
    }

    private Application app;
    private Activity top;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ApiResponseKt.setLastTime(0L);
        top = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack.push(top);
    }

    @After
    public void tearDown() {
        ActivityStack.finishAll();
    }

    private static ApiResponse<String> response(int status, String content) {
        ApiResponse<String> r = new ApiResponse<>();
        r.setStatus(status);
        r.setMsg("message " + status);
        r.setContent(content);
        return r;
    }

    /** The exception data() throws (Kotlin declares none, so it is caught as a Throwable). */
    private static ApiException failure(ApiResponse<String> r) {
        try {
            r.data();
        } catch (Throwable t) {
            return (ApiException) t;
        }
        throw new AssertionError("status " + r.getStatus() + " gave content");
    }

    @Test
    public void successGivesTheContent() {
        assertEquals("apps", response(1, "apps").data());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void otherStatusThrowsWithTheServerMessageAndCode() {
        for (int status : new int[]{0, -1, -1001, 500}) {
            ApiException e = failure(response(status, "ignored"));
            assertEquals(status, e.getStatusCode());
            assertEquals("message " + status, e.getErrorMsg());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedTokenOpensLoginOnceAndStillThrows() throws Exception {
        ARouter.init(app);
        assertEquals(40100, failure(response(40100, null)).getStatusCode());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("Auto_login", false));

        // A second failure within three seconds does not open it again.
        assertEquals(40100, failure(response(40100, null)).getStatusCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedTokenOnTheLoginScreenOpensNothing() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        ActivityStack.push(login);
        ApiResponseKt.tokenFail();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0L, ApiResponseKt.getLastTime());
    }
}
