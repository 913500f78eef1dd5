package com.torvenix.braroria.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.VideoTestSetup;
import com.torvenix.braroria.mvp.view.fragment.GVAuditFragment;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.GVReleasedFragment;
import com.torvenix.pellanix.braroria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.braroria.feed.ReleasePopupHelper;
import app.common.util.LoadSirHelper;
import braroria.db.BraroRiaDbManager;
import server.Store;

/**
 * My page (MyPlayActivity), 赵灵儿 signed in: its 发布 tab's released list shows her passed videos from the server,
 * each row by its title under her name (not the last player page's), and the tab counts them. The bottom popup list
 * (ReleasePopupHelper), which nothing opens yet, shows its choices and hands back the one picked.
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

    @Test
    public void myPagesAuditTabListsMyVideosInTheAudit() {
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        BraroRiaDbManager.getInstance().init(app);
        SystemUserCache.putId(2);
        SystemUserCache.putToken("token-zhaolinger");
        SystemUserCache.putLoginStatus(true);
        Map<String, Object> video = server.store.insert("videos", Store.row("user_id", 2, "title", "审核中的视频",
                "video_url", "video/sample.mp4", "video_cover_img", "img/fb8c00.png", "app_id", "1", "app_name", "星海远航",
                "width", "576", "height", "1024", "duration", 15, "sys_state", "1", "sys_state_prompting", "审核中",
                "create_time", "2026-12-14 10:00:00"));
        try {
            MyPlayActivity page = Robolectric.buildActivity(MyPlayActivity.class).setup().get();
            GVIssueFragment issues = tab(page, GVIssueFragment.class);
            waitFor(() -> issues.auditFragment != null && issues.auditFragment.audits != null
                    && issues.auditFragment.audits.stream().anyMatch(a -> "审核中的视频".equals(a.getTitle())));
            GVAuditFragment audit = issues.auditFragment;
            RecyclerView list = audit.recyclerView;
            layOut(list);
            assertEquals(audit.audits.size(), list.getAdapter().getItemCount());
            assertEquals(audit.audits.get(0).getTitle(), ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gv_iss_audit_title)).getText().toString());
        } finally {
            server.store.delete("videos", v -> v == video);
        }
    }

    @Test
    public void theBottomPopupListShowsEachChoiceAndHandsBackThePickedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] picked = {-1};
        PopupWindow popup = ReleasePopupHelper.showReleasePopup(host.getWindow().getDecorView(), host,
                Arrays.asList("拍摄", "从相册选择"), pos -> picked[0] = pos);
        RecyclerView list = popup.getContentView().findViewById(R.id.popup_recyclerview);
        layOut(list);
        assertEquals("拍摄", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_popup_prent)).getText().toString());
        assertEquals("从相册选择", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gv_popup_prent)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gv_popup_prent).performClick();
        assertEquals(1, picked[0]);
        assertFalse(popup.isShowing());
    }
}
