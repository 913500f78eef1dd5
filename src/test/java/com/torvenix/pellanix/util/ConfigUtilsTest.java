package com.torvenix.pellanix.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.help.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one-key login page: the app name above the number and the other ways to log in, each handed to OneKeyClick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigUtilsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<String> clicks = new ArrayList<>();

    private final OneKeyClick recorder = new OneKeyClick() {
        @Override public void userLogin() { clicks.add("password"); }
        @Override public void verificationCodeLogin() { clicks.add("code"); }
        @Override public void wxLogin() { clicks.add("wx"); }
        @Override public void qqLogin() { clicks.add("qq"); }
        @Override public void wbLogin() { clicks.add("wb"); }
    };

    private static void tapAll(View row) {
        for (int id : new int[]{R.id.tv_check_code, R.id.tv_verification_code, R.id.weixin, R.id.qq, R.id.weibo}) {
            row.findViewById(id).performClick();
        }
    }

    @Test
    public void theLoginPageNamesTheAppAndHandsEachOtherWayToTheCallback() {
        ShanYanUIConfig config = ConfigUtils.getCJSConfig(app, recorder);
        assertEquals(2, config.customViews.size());
        assertEquals(ChannelUtils.getAppName(app), ((TextView) config.customViews.get(0)).getText().toString());
        tapAll(config.customViews.get(1));
        assertEquals(Arrays.asList("password", "code", "wx", "qq", "wb"), clicks);
    }

    @Test
    public void withoutACallbackTheRowStillTakesTaps() {
        tapAll(ConfigUtils.getCJSConfig(app, null).customViews.get(1));
        assertEquals(0, clicks.size());
    }
}
