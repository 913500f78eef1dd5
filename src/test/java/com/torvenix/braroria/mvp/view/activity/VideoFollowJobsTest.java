package com.torvenix.braroria.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.braroria.VideoTestSetup;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.view.adapter.GVMyAttentionRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.mvp.view.fragment.FollowListFragment;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.pellanix.braroria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.Store;

/**
 * Following players against the back-end stand-in: a video's author I follow from the video home's
 * feed is listed on my attention page, and unfollowing him there takes him off on the server; the video home's
 * follow tab lists the passed videos of the players I follow; a player followed on his page is kept, his page's
 * follow count opens the players he follows and his fans count the players who follow him, me among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFollowJobsTest extends VideoTestSetup {

    @Test
    public void aPlayerFollowedFromTheFeedIsOnMyAttentionPageAndCanBeUnfollowedThere() throws Exception {
        VideoFragment feed = openHome().videoFragment;
        VideoDetailsAdapter.MyViewHolder row = firstRow(feed);
        String author = feed.adapter.getData().get(0).getVideo_user_id();
        row.followIcon.performClick();
        waitFor(() -> !server.store.where("video_follows", "user_id", 1).isEmpty());
        assertEquals(author, String.valueOf(Store.number(server.store.where("video_follows", "user_id", 1).get(0).get("by_user_id"))));

        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_gv_attention);
        waitFor(() -> activity.fansList.size() > 0);
        assertEquals(1, activity.fansList.size());
        GVFansBean player = activity.fansList.get(0);
        assertEquals(author, player.getUser_id());
        assertEquals(server.store.find("users", "id", author).get("nickname"), player.getUser_nick());
        assertEquals("1", player.getFollow_state());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        GVMyAttentionRvAdapter.MyHolder holder = (GVMyAttentionRvAdapter.MyHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("已关注", holder.attentionText.getText().toString());
        holder.attentionText.performClick();
        waitFor(() -> "0".equals(player.getFollow_state()));
        assertEquals("+ 关注", ((TextView) holder.attentionText).getText().toString());
        assertTrue(server.store.select("video_follows", f -> Store.same(f.get("user_id"), 1)).isEmpty());
    }

    @Test
    public void aPlayerFollowedOnHisPageIsKeptAndHisCountsOpenWhomHeFollowsAndHisFans() throws Exception {
        PlayerHomeActivity page = openAuthorsPage(openHome());
        String his = page.getIntent().getStringExtra("userId");
        Map<String, Object> hisFollow = server.store.insert("video_follows", Store.row("user_id", his, "by_user_id", 3));
        try {
            TextView follow = page.findViewById(R.id.tv_player_attention);
            waitFor(() -> follow.getVisibility() == View.VISIBLE);
            assertEquals("+ 关注", follow.getText().toString());
            follow.performClick();
            waitFor(() -> !myFollowsOf(his).isEmpty() && !"+ 关注".equals(follow.getText().toString()));
            assertEquals("已关注", follow.getText().toString());

            page.findViewById(R.id.tv_braroria_attention).performClick();
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(MyAttentionActivity.class.getName(), started.getComponent().getClassName());
            MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class, started).setup().get();
            waitFor(() -> list.fansList.size() > 0);
            assertEquals(server.store.where("video_follows", "user_id", his).size(), list.fansList.size());
            assertEquals("3", list.fansList.get(0).getUser_id());

            // his fans count opens the players who follow him, me among them
            page.findViewById(R.id.tv_braroria_fans).performClick();
            started = shadowOf(page).getNextStartedActivity();
            assertEquals(MyFansActivity.class.getName(), started.getComponent().getClassName());
            MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class, started).setup().get();
            waitFor(() -> fans.adapter.getData().size() > 0);
            assertEquals(server.store.where("video_follows", "by_user_id", his).size(), fans.adapter.getData().size());
            assertTrue(fans.adapter.getData().stream().anyMatch(fan -> "1".equals(fan.getUser_id())));
        } finally {
            List<Map<String, Object>> mine = myFollowsOf(his);
            server.store.delete("video_follows", f -> f == hisFollow || mine.contains(f));
        }
    }

    private List<Map<String, Object>> myFollowsOf(String player) {
        return server.store.select("video_follows", f -> Store.same(f.get("user_id"), 1) && Store.same(f.get("by_user_id"), player));
    }

    @Test
    public void theVideoHomesFollowTabListsTheVideosOfThePlayersIFollow() throws Exception {
        Map<String, Object> follow = server.store.insert("video_follows", Store.row("user_id", 1, "by_user_id", 2));
        try {
            VideoMainFragment home = openHome();
            home.followTab.performClick();
            FollowListFragment follows = home.followListFragment;
            waitFor(() -> follows.adapter != null && follows.adapter.getData().size() > 0);
            List<Map<String, Object>> theirs = server.store.select("videos", v -> "0".equals(v.get("sys_state"))
                    && !server.store.select("video_follows", f -> Store.same(f.get("user_id"), 1) && Store.same(f.get("by_user_id"), v.get("user_id"))).isEmpty());
            assertEquals(theirs.size(), follows.adapter.getData().size());
            assertTrue(follows.adapter.getData().stream().anyMatch(video -> "2".equals(video.getUser_id())
                    && String.valueOf(server.store.find("videos", "id", video.getId()).get("title")).equals(video.getTitle())));
            // a row's avatar stands in the middle of its head frame, its name right of both
            layOut(follows.recyclerView);
            View row = follows.recyclerView.findViewHolderForAdapterPosition(0).itemView, frame = row.findViewById(R.id.img_gv_common_item_headframe);
            assertCentredIn(row.findViewById(R.id.img_gv_common_item_head), frame);
            assertTrue(row.findViewById(R.id.tv_gv_common_item_username).getLeft() >= frame.getRight());
        } finally {
            server.store.delete("video_follows", f -> f == follow);
        }
    }
}
