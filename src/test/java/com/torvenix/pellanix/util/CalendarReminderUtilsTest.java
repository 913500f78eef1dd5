package com.torvenix.pellanix.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The text of an opening-server reminder, as the calendar entry shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarReminderUtilsTest {

    @Test
    public void descJoinsNameIdAndServer() {
        AppInfoEntity info = new AppInfoEntity();
        AppEntity app = new AppEntity();
        app.setId(12);
        app.setName("A");
        info.setApp(app);
        KaifusEntity kaifu = new KaifusEntity();
        kaifu.setArea("S1");
        kaifu.setAreaName("x");
        info.setKaifu(kaifu);
        assertEquals("A12 S1x - 5分钟后即将开服", CalendarReminderUtils.generateAppDesc(info));
    }

    @Test
    public void missingPartsLeaveTheIdAsZero() {
        assertEquals("0  - 5分钟后即将开服", CalendarReminderUtils.generateAppDesc(new AppInfoEntity()));
        assertEquals("", CalendarReminderUtils.generateAppDesc(null));
    }
}
