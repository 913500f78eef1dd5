package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gf.p.ActivityLifecycleHelper;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.treasure.dialog.LuckyNumberDialog;

/**
 * The first commit's screens and handlers outside the main parts that nothing in the program opens
 *: each, opened as its code would, shows its views or does its job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnopenedRestScreensTest {

    @Test
    public void theLuckyNumberFormulaShowsATreasuresNumbersAndItsLuckyNumber() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LuckyNumberDialog dialog = new LuckyNumberDialog(host);
        dialog.showFormula(12345, 100, 7);
        dialog.show();
        assertEquals("开奖时数值A：12345", ((TextView) dialog.findViewById(R.id.tvNumA)).getText().toString());
        assertEquals("开奖时数值B：100", ((TextView) dialog.findViewById(R.id.tvNumB)).getText().toString());
        assertEquals("12345 ÷ 100 = 123 …… 45", ((TextView) dialog.findViewById(R.id.tvRemainder)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_luck_number_title).getVisibility());
        assertEquals("幸运号码 = 7 × 1000 + 45 = 7045", ((TextView) dialog.findViewById(R.id.tv_luck_number_result)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGamesTimeInTheForegroundIsAddedToItsOnlineRecord() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        OldSandboxUtils.writeExternal(app, ".bm_online",
                "{\"appId\":\"3\",\"packageName\":\"com.jianying\",\"appName\":\"剑影江湖\",\"userId\":2,\"totalTime\":40}");
        ActivityLifecycleHelper tracker = new ActivityLifecycleHelper();
        app.registerActivityLifecycleCallbacks(tracker);
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long shown = System.currentTimeMillis() / 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        game.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long hidden = System.currentTimeMillis() / 1000;
        app.unregisterActivityLifecycleCallbacks(tracker);

        JSONObject record = new JSONObject(OldSandboxUtils.readExternal(app, ".bm_online"));
        assertEquals(40 + hidden - shown, record.getLong("totalTime"));
        assertEquals("剑影江湖", record.getString("appName"));
        assertEquals(tracker.identification, record.getString("identification"));
        assertEquals("1", record.getString("status"));
    }
}
