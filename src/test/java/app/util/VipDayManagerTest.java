package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The VIP-day activity read from the cached settings, and the upgrade dialog that shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipDayManagerTest {
    private static final long HOUR = 3_600_000L;

    @Before
    public void setUp() {
        BaseApplication.Companion.setBaseApplication(ApplicationProvider.getApplicationContext());
    }

    private static void storeActivity(String onOff, long startFromNow, long endFromNow) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        PreferenceHelper.INSTANCE.putString("json_vip_day", "{\"activitySwitch\":\"" + onOff + "\","
                + "\"startTime\":\"" + f.format(new Date(now + startFromNow)) + "\","
                + "\"endTime\":\"" + f.format(new Date(now + endFromNow)) + "\","
                + "\"experienceVipValue\":\"10\",\"showCode\":[\"A1\"],\"tagContent\":\"VIP日\","
                + "\"rechargeMoneyContent\":\"充值立享双倍成长值\",\"upgradeVipContent\":\"活动期间升级%1$s仅需%2$s\"}");
    }

    @Test
    public void activeDayCountsDownFromTheExperienceValue() {
        storeActivity("on", -HOUR, HOUR);
        VipDayManager vipDay = new VipDayManager();
        assertTrue(vipDay.isActivityActive());
        assertEquals("7", vipDay.getRemainingValue("3"));
        assertEquals("1", vipDay.getRemainingValue("three"));
        assertTrue(vipDay.isShowCodeVisible("A1"));
        assertFalse(vipDay.isShowCodeVisible("B2"));
    }

    @Test
    public void outsideTheWindowOrSwitchedOffTheCountIsKept() {
        storeActivity("on", HOUR, 2 * HOUR);
        VipDayManager later = new VipDayManager();
        assertFalse(later.isActivityActive());
        assertEquals("3", later.getRemainingValue("3"));
        assertEquals("1", later.getRemainingValue(null));

        storeActivity("off", -HOUR, HOUR);
        VipDayManager off = new VipDayManager();
        assertFalse(off.isActivityActive());
        assertFalse(off.isShowCodeVisible("A1"));
    }

    @Test
    public void anActivityWithoutAStartTimeIsNotRunning() {
        PreferenceHelper.INSTANCE.putString("json_vip_day", "{\"activitySwitch\":\"on\",\"endTime\":\"2030-01-01 00:00:00\","
                + "\"experienceVipValue\":\"10\",\"showCode\":[\"A1\"]}");
        VipDayManager vipDay = new VipDayManager();
        assertFalse(vipDay.isActivityActive());
        assertFalse(vipDay.isShowCodeVisible("A1"));
        assertEquals("3", vipDay.getRemainingValue("3"));
    }

    @Test
    public void upgradeDialogShowsTheActivityTextsOnlyWhileItRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        storeActivity("on", -HOUR, HOUR);
        UpgradeVipDialog during = new UpgradeVipDialog.Builder(activity).setUpgradeVip("VIP3", "50").create();
        assertEquals("活动期间升级VIP3仅需10", ((TextView) during.findViewById(R.id.tv_upgrade_instructions)).getText().toString());
        assertEquals("VIP日", ((TextView) during.findViewById(R.id.tv_tag_name)).getText().toString());
        assertEquals("充值立享双倍成长值", ((TextView) during.findViewById(R.id.tv_recharge_introduction)).getText().toString());

        storeActivity("off", -HOUR, HOUR);
        UpgradeVipDialog after = new UpgradeVipDialog.Builder(activity).setUpgradeVip("VIP3", "50").create();
        assertEquals("再充值50元即可升级为VIP3", ((TextView) after.findViewById(R.id.tv_upgrade_instructions)).getText().toString());
        assertEquals(View.GONE, after.findViewById(R.id.tv_tag_name).getVisibility());
        assertEquals(activity.getString(R.string.str_recharge_introduction),
                ((TextView) after.findViewById(R.id.tv_recharge_introduction)).getText().toString());
    }
}
