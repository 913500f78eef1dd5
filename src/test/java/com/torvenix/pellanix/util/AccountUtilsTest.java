package com.torvenix.pellanix.util;

import android.app.Application;
import android.content.Context;

import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountUtilsTest {

    @Test
    public void aSavedAccountIsStoredEncryptedAndReadBackPlain() {
        Context context = RuntimeEnvironment.getApplication();
        AccountUtils.insertOrUpdate(context, "player7", "secret", "default", "", "tok-1", "2026-12-13", "3600");

        SimpleUserLocalRecord record = AccountUtils.query(context);
        assertEquals("player7", record.getUsername());
        assertEquals("secret", record.getPassword());
        assertEquals("tok-1", record.getToken());
        String stored = context.getSharedPreferences("account_save", Context.MODE_PRIVATE).getString("password", null);
        assertNotEquals("secret", stored);
    }
}
