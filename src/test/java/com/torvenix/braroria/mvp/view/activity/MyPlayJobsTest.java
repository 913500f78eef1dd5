package com.torvenix.braroria.mvp.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.VideoTestSetup;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.GVReleasedFragment;
import com.torvenix.pellanix.braroria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.common.util.LoadSirHelper;
import braroria.db.BraroRiaDbManager;
import server.Store;

/**
 * My page (MyPlayActivity), 赵灵儿 signed in: its 发布 tab's released list shows her passed videos from the server,
 * each row by its title under her name (not the last player page's), and the tab counts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPlayJobsTest extends VideoTestSetup {

    @Test
    public void myPagesReleasedTabListsMyPassedVideosByTitle() {
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        BraroRiaDbManager.getInstance().init(app);
        SystemUserCache.putId(2);
        SystemUserCache.putToken("token-zhaolinger");
        SystemUserCache.putLoginStatus(true);
        SystemUserCache.putNickname("赵灵儿");
        PlayerHomeActivity.mHeadName = "李逍遥";
        MyPlayActivity page = Robolectric.buildActivity(MyPlayActivity.class).setup().get();
        GVIssueFragment issues = tab(page, GVIssueFragment.class);
        List<Map<String, Object>> passed = server.store.select("videos", v -> Store.same(v.get("user_id"), 2) && "0".equals(v.get("sys_state")));
        waitFor(() -> issues.releasedFragment != null && issues.releasedFragment.adapter != null
                && issues.releasedFragment.adapter.getData().size() == passed.size()
                && ("(" + passed.size() + ")").equals(issues.releasedCount.getText().toString()));

        GVReleasedFragment released = issues.releasedFragment;
        RecyclerView list = released.recyclerView;
        layOut(list);
        Set<String> shown = new TreeSet<>(), titles = new TreeSet<>();
        for (int i = 0; i < passed.size(); i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_gv_common_item_title)).getText().toString());
            titles.add(String.valueOf(passed.get(i).get("title")));
            assertEquals("赵灵儿", ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_gv_common_item_username)).getText().toString());
        }
        assertEquals(2, titles.size());
        assertEquals(titles, shown);
        PlayerHomeActivity.mHeadName = null;
    }
}
