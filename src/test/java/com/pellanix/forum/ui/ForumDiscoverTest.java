package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.ui.fragment.ConcernsFragment;
import com.torvenix.pellanix.forum.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The discover page's follow tab: the posts and videos of the users the reader follows. */
public class ForumDiscoverTest extends ForumTestServer {
    @After
    public void tearDown() {
        SystemUserCache.clear();
    }

    private ConcernsFragment open(FragmentActivity host) {
        ConcernsFragment fragment = ConcernsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> titles(ConcernsFragment fragment) {
        List<String> out = new ArrayList<>();
        for (ConcernsBean bean : fragment.adapter.getData()) {
            out.add(bean.getState() + ":" + bean.getTitle());
        }
        return out;
    }

    /** The last line of the page the list shows without rows (loading, no data, or the retry). */
    private static String emptyText(ConcernsFragment fragment) {
        android.widget.FrameLayout empty = fragment.adapter.getEmptyLayout();
        if (empty == null || empty.getChildCount() == 0) {
            return "";
        }
        android.view.ViewGroup page = (android.view.ViewGroup) empty.getChildAt(0);
        return String.valueOf(((TextView) page.getChildAt(page.getChildCount() - 1)).getText());
    }

    @Test
    public void followTabListsTheFollowedUsersPostsAndVideosAndAPostOpensItsDetails() throws Exception {
        // linyueru follows zhaolinger (the seed's video_follows): her post 1002 and her two videos
        ForumTestServer.signInAsLinyueru(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConcernsFragment fragment = open(host);

        ForumTestServer.idleUntil(() -> fragment.adapter.getData().size() == 3);
        assertEquals(List.of("2:求组队上分", "1:剑影江湖 连招教学", "1:星海远航 第一关三星通关"), titles(fragment));

        RecyclerView list = fragment.recyclerView;
        ForumTestServer.layOut(list);
        View row = list.getChildAt(0);
        assertEquals("赵灵儿", ((TextView) row.findViewById(R.id.tv_post_content_name)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("topicId"));
    }

    @Test
    public void aGuestFollowsNobodyAndSeesTheNoDataPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConcernsFragment fragment = open(host);

        ForumTestServer.idleUntil(() -> "暂无数据".equals(emptyText(fragment)));
        assertEquals(0, fragment.adapter.getData().size());
    }
}
