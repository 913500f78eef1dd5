package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the activity stack keeps, and what it finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {
    public static class Home extends Activity {
    }

    public static class Detail extends Activity {
    }

    public static class Player extends Activity {
    }

    private static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).create().get();
        ActivityStack.push(activity);
        return activity;
    }

    @After
    public void tearDown() {
        ActivityStack.finishAll();
    }

    @Test
    public void keepsTheNewestOnTopUntilItIsRemoved() {
        Home home = open(Home.class);
        Detail detail = open(Detail.class);
        assertSame(detail, ActivityStack.currentActivity());
        assertTrue(ActivityStack.isActivityExist(Detail.class));

        ActivityStack.remove(detail);
        assertSame(home, ActivityStack.currentActivity());
        assertFalse(ActivityStack.isActivityExist(Detail.class));

        ActivityStack.remove(home);
        assertNull(ActivityStack.currentActivity());
    }

    @Test
    public void backToFinishesOnlyTheScreensAboveIt() {
        Home home = open(Home.class);
        Detail detail = open(Detail.class);
        Player player = open(Player.class);
        Detail second = open(Detail.class);

        ActivityStack.backTo(Player.class);

        assertTrue(second.isFinishing());
        assertFalse(player.isFinishing());
        assertFalse(detail.isFinishing());
        assertFalse(home.isFinishing());
        assertSame(player, ActivityStack.currentActivity());
    }

    @Test
    public void finishOthersKeepsTheGivenScreens() {
        Home home = open(Home.class);
        Detail detail = open(Detail.class);
        Player player = open(Player.class);

        ActivityStack.finishOthers(Home.class, Player.class);

        assertTrue(detail.isFinishing());
        assertFalse(home.isFinishing());
        assertFalse(player.isFinishing());
        assertFalse(ActivityStack.isActivityExist(Detail.class));
    }
}
