package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server-opening reminder: its text, and no calendar write without the calendar permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarHelperTest {

    @Test
    public void openServerReminderNamesTheGameAndItsServer() {
        AppEntity game = new AppEntity();
        game.setName("Game");
        game.setId(12);
        KaifusEntity server = new KaifusEntity();
        server.setArea("S1");
        server.setAreaName("East");
        AppInfoEntity entity = new AppInfoEntity();
        entity.setApp(game);
        entity.setKaifu(server);

        assertEquals("Game12 S1East - 5分钟后即将开服", CalendarHelper.INSTANCE.buildOpenServerMessage(entity));
        assertEquals("", CalendarHelper.INSTANCE.buildOpenServerMessage(null));
    }

    @Test
    public void withoutTheCalendarPermissionNoEventIsWritten() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(CalendarHelper.INSTANCE.addEventWithReminder(app, "Game", "Game12 S1East - 5分钟后即将开服", "2030-01-01 10:00:00", 5));
        assertFalse(CalendarHelper.INSTANCE.hasEvent(app, "Game", "Game12 S1East - 5分钟后即将开服"));
    }
}
