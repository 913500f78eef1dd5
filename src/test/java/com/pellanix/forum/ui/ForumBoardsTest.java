package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.forum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.util.AccountSaver;
import app.common.util.LoadSirHelper;
import forum.ui.BoardItemView;

/**
 * The community's boards: the list of sections and boards, and a board's details with its posts,
 * also as the earn-beans centre's forum task opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class ForumBoardsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ForumTestServer.start();
    }

    @Test
    public void communityListShowsTheSectionsAndABoardOpensItsDetails() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityDetailFragment fragment = CommunityDetailFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ForumTestServer.idleUntil(() -> fragment.discussAdapter.getDataList().size() == 2);
        assertEquals("热门游戏", fragment.discussAdapter.getDataList().get(0).comm_name);
        assertEquals(2, fragment.discussAdapter.getDataList().get(0).model_data_list.size());

        ForumTestServer.layOut(fragment.forum_recycle);
        BoardItemView section = (BoardItemView) ((android.view.ViewGroup) fragment.forum_recycle.getChildAt(0)).getChildAt(0);
        assertEquals("热门游戏", section.headTitle.getText().toString());
        ForumTestServer.layOut(section.recyclerView);
        View board = section.recyclerView.getChildAt(0);
        assertEquals("王者之路", ((TextView) board.findViewById(R.id.title)).getText().toString());
        board.findViewById(R.id.item_layout).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BoradDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("forumId"));
    }

    @Test
    public void communityWithoutSectionsShowsTheEmptyPanel() throws Exception {
        java.util.List<java.util.Map<String, Object>> sections = new java.util.ArrayList<>(ForumTestServer.server.store.table("bbs_sections"));
        ForumTestServer.server.store.table("bbs_sections").clear();
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CommunityDetailFragment fragment = CommunityDetailFragment.newInstance("");
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            ForumTestServer.idleUntil(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(0, fragment.discussAdapter.getDataList().size());
            assertEquals(View.GONE, fragment.loadlose.getVisibility());
        } finally {
            ForumTestServer.server.store.table("bbs_sections").addAll(sections);
        }
    }

    @Test
    public void boardDetailsListItsPostsNewestFirst() throws Exception {
        Intent intent = new Intent(app, BoradDetailActivity.class).putExtra("forumId", "101").putExtra("forumName", "王者之路");
        BoradDetailActivity activity = Robolectric.buildActivity(BoradDetailActivity.class, intent).setup().get();

        ForumTestServer.idleUntil(() -> activity.adapter.getItems().size() == 2 && activity.postNumberView.length() > 0);
        assertEquals("求组队上分", activity.adapter.getItems().get(0).post_name);
        assertEquals("攻略、组队与版本讨论", activity.introductionView.getText().toString());
        assertEquals(app.getString(R.string.borad_post_number, "2"), activity.postNumberView.getText().toString());
    }

    @Test
    public void theEarnBeansCentresForumTaskOpensItsBoardWithItsPosts() throws Exception {
        ForumTestServer.signIn();
        AccountSaver.setContext(app);
        LoadSirHelper.registerCallbacks();
        ARouter.init(app);
        EarnBeansCenterActivity centre = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().get();
        RecyclerView daily = centre.findViewById(com.torvenix.pellanix.help.R.id.task_recycler_date);
        ForumTestServer.idleUntil(() -> daily.getAdapter() != null && daily.getAdapter().getItemCount() > 0);
        ForumTestServer.layOut(daily);
        TextView status = daily.getChildAt(0).findViewById(com.torvenix.pellanix.help.R.id.task_center_status);
        assertEquals("去完成", status.getText().toString());
        status.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BoradDetailActivity.class.getName(), started.getComponent().getClassName());
        BoradDetailActivity board = Robolectric.buildActivity(BoradDetailActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> board.adapter.getItems().size() == 2);
        assertEquals("攻略、组队与版本讨论", board.introductionView.getText().toString());
    }

    @Test
    public void sectionListShowsAllBoardsOfTheSection() throws Exception {
        Intent intent = new Intent(app, SectionListActivity.class)
                .putExtra("b_forum_aggregate_id", "1").putExtra("b_forum_aggregate_name", "热门游戏");
        SectionListActivity activity = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();

        ForumTestServer.idleUntil(() -> activity.adapter.getItems().size() == 2);
        assertEquals("王者之路", activity.adapter.getItems().get(0).forum_name);
        assertEquals("像素冒险", activity.adapter.getItems().get(1).forum_name);
    }

    @Test
    public void boardPostsComeAPageAtATime() throws Exception {
        for (int i = 1; i <= 25; i++) {
            ForumTestServer.server.store.insert("bbs_posts", server.Store.row("id", String.valueOf(90000 + i),
                    "b_forum_id", "201", "post_name", "第" + i + "帖", "user_nick", "阿青"));
        }
        try {
            Intent intent = new Intent(app, BoradDetailActivity.class).putExtra("forumId", "201");
            BoradDetailActivity activity = Robolectric.buildActivity(BoradDetailActivity.class, intent).setup().get();
            ForumTestServer.idleUntil(() -> activity.adapter.getItems().size() == BoradDetailActivity.PAGE_SIZE);
            assertEquals("第25帖", activity.adapter.getItems().get(0).post_name);

            activity.loadPage(1);
            ForumTestServer.idleUntil(() -> activity.adapter.getItems().size() == 25);
            assertEquals("第1帖", activity.adapter.getItems().get(24).post_name);
            assertEquals(true, activity.lastPage);
        } finally {
            ForumTestServer.server.store.delete("bbs_posts", row -> String.valueOf(row.get("id")).startsWith("900"));
        }
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextLoad() throws Exception {
        for (int i = 1; i <= 25; i++) {
            ForumTestServer.server.store.insert("bbs_posts", server.Store.row("id", String.valueOf(90100 + i),
                    "b_forum_id", "202", "post_name", "第" + i + "帖", "user_nick", "阿青"));
        }
        java.lang.reflect.Field routes = server.Router.class.getDeclaredField("exact");
        routes.setAccessible(true);
        server.Router.Route postList = ((java.util.Map<String, server.Router.Route>) routes.get(ForumTestServer.server.router)).get("bbs/post_list");
        boolean[] failed = {false};
        // the second page's first request gets a broken reply, so the app's call fails
        ForumTestServer.server.router.add("bbs/post_list", req -> {
            if ("1".equals(req.param("page_start")) && !failed[0]) {
                failed[0] = true;
                return server.Reply.bytes("application/json; charset=utf-8", "{".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return postList.handle(req);
        });
        try {
            Intent intent = new Intent(app, BoradDetailActivity.class).putExtra("forumId", "202");
            BoradDetailActivity activity = Robolectric.buildActivity(BoradDetailActivity.class, intent).setup().get();
            ForumTestServer.idleUntil(() -> activity.adapter.getItems().size() == BoradDetailActivity.PAGE_SIZE);

            // the list's load-more at the bottom asks for pageStart + 1, once failing and then again
            activity.loadPage(activity.pageStart + 1);
            ForumTestServer.idleUntil(() -> failed[0] && !activity.loading);
            activity.loadPage(activity.pageStart + 1);
            ForumTestServer.idleUntil(() -> !activity.loading);
            assertEquals(25, activity.adapter.getItems().size());
            assertEquals("第1帖", activity.adapter.getItems().get(24).post_name);
        } finally {
            ForumTestServer.server.router.add("bbs/post_list", postList);
            ForumTestServer.server.store.delete("bbs_posts", row -> String.valueOf(row.get("id")).startsWith("901"));
        }
    }

}
