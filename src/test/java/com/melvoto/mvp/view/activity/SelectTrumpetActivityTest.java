package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.SelectTrumpetAdapter;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.torvenix.basecommonres.utils.LoadSirUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The select-trumpet screen shows the trumpets it is handed, marks the one already chosen, and
 * hands a usable pick back on the event bus; a frozen trumpet can't be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectTrumpetActivityTest {

    public static class Picks {
        final List<SelectTrumpetBus> seen = new ArrayList<>();

        @Subscribe
        public void onPick(SelectTrumpetBus bus) {
            seen.add(bus);
        }
    }

    private static TrumpetEntity trumpet(int childUserId, String name, int availableness) {
        TrumpetEntity entity = new TrumpetEntity();
        entity.setChildUserId(childUserId);
        entity.setName(name);
        entity.setAvailableness(availableness);
        return entity;
    }

    @Test
    public void showsTheHandedTrumpetsAndPicksOnlyAUsableOne() {
        LoadSirUtils.initLoad();
        ArrayList<TrumpetEntity> trumpets = new ArrayList<>();
        trumpets.add(trumpet(5, "alt-five", 1));
        trumpets.add(trumpet(8, "alt-eight", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTrumpetActivity.class)
                .putExtra("gameArry", trumpets)
                .putExtra("childId", "5")
                .putExtra("selectTrumpet", true);
        ActivityController<SelectTrumpetActivity> controller =
                Robolectric.buildActivity(SelectTrumpetActivity.class, intent).setup();
        SelectTrumpetActivity activity = controller.get();

        String count = ((TextView) activity.findViewById(R.id.tv_trumpet_count)).getText().toString();
        assertTrue(count, count.contains("2个小号") && count.contains("交易"));
        RecyclerView list = activity.findViewById(R.id.trumpet_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        List<TrumpetEntity> shown = ((SelectTrumpetAdapter) list.getAdapter()).getData();
        assertTrue(shown.get(0).isFlag());
        assertFalse(shown.get(1).isFlag());

        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            activity.onItemClick(null, null, 1);
            assertTrue(picks.seen.isEmpty());
            assertFalse(activity.isFinishing());

            activity.onItemClick(null, null, 0);
            assertEquals(5, picks.seen.get(0).childUserId);
            assertEquals("alt-five", picks.seen.get(0).name);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picks);
        }
    }
}
