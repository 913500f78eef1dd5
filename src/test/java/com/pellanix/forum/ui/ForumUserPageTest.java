package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.ui.fragment.ForumUserFavoriteFragment;
import com.torvenix.forum.user.favorite.ui.fragment.ForumUserFavoritePostFragment;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.ui.fragment.ForumUserReplyFragment;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.forum.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** A forum user's page: their header from the server, following them, and their posts, replies and favourites tabs. */
public class ForumUserPageTest extends ForumTestServer {
    @After
    public void tearDown() {
        ForumTestServer.server.store.delete("video_follows", row -> Store.same(row.get("user_id"), 1));
        ForumTestServer.server.store.delete("bbs_collections", row -> Store.same(row.get("user_id"), 1));
        SystemUserCache.clear();
    }

    private ForumUserActivity open(String userId) throws Exception {
        Intent intent = new Intent(app, ForumUserActivity.class).putExtra("byUserId", userId).putExtra("jump_source", 301);
        ForumUserActivity activity = Robolectric.buildActivity(ForumUserActivity.class, intent).setup().get();
        ForumTestServer.idleUntil(() -> activity.userData != null);
        return activity;
    }

    @Test
    public void aUsersPageShowsTheirNameAndPostsAndFollowingThemIsKept() throws Exception {
        ForumTestServer.signIn();
        ForumUserActivity activity = open("2");
        assertEquals("赵灵儿", activity.nameView.getText().toString());
        assertEquals(app.getString(R.string.forum_user_counts, 1, 0, 1), activity.countsView.getText().toString());
        assertEquals("+ 关注", activity.followButton.getText().toString());

        activity.followButton.performClick();
        ForumTestServer.idleUntil(() -> "已关注".contentEquals(activity.followButton.getText()));
        assertEquals(1, ForumTestServer.server.store.where("video_follows", "user_id", 1).size());
        assertEquals("1", open("2").userData.follow_state);
        // one's own page has no 关注
        ForumUserActivity own = open("1");
        assertEquals("李逍遥", own.nameView.getText().toString());
        assertFalse(own.followButton.isShown());
    }

    @Test
    public void aGuestCannotFollow() throws Exception {
        ForumUserActivity activity = open("2");
        activity.followButton.performClick();
        ForumTestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("+ 关注", activity.followButton.getText().toString());
        assertEquals(0, ForumTestServer.server.store.where("video_follows", "user_id", 1).size());
    }

    @Test
    public void aPostsAuthorAvatarOpensTheirPageWithTheirFavouritePosts() throws Exception {
        Intent post = new Intent(app, TopicActivity.class).putExtra("topicId", "1002");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, post).setup().get();
        ForumTestServer.idleUntil(() -> topic.topicInfo != null);
        topic.avatarView.performClick();
        Intent opened = shadowOf(topic).getNextStartedActivity();
        assertEquals(ForumUserActivity.class.getName(), opened.getComponent().getClassName());

        ForumUserActivity page = Robolectric.buildActivity(ForumUserActivity.class, opened).setup().get();
        ForumTestServer.idleUntil(() -> page.userData != null);
        assertEquals(topic.authorNameView.getText().toString(), page.nameView.getText().toString());
        assertEquals(List.of("雪山地图存档", "新版本打野路线"), favourites(page));
    }

    @Test
    public void aPostCollectedOnItsPageShowsInTheUsersFavourites() throws Exception {
        ForumTestServer.signIn();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, new Intent(app, TopicActivity.class).putExtra("topicId", "1002")).setup().get();
        ForumTestServer.idleUntil(() -> topic.topicInfo != null);
        assertEquals("0", topic.collectionState);
        topic.topic_collect.performClick();
        ForumTestServer.idleUntil(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of("求组队上分"), favourites(open("1")));
    }

    @Test
    public void aUsersPageListsTheirPostsAndReplies() throws Exception {
        ForumUserActivity activity = open("2");
        ForumUserPublishFragment posts = (ForumUserPublishFragment) activity.tabs.get(0);
        ForumTestServer.idleUntil(() -> posts.adapter.getData().size() == 3);
        List<String> released = new ArrayList<>();
        for (PublishBean row : posts.adapter.getData()) {
            released.add(row.getState() + ":" + row.getTitle());
        }
        assertEquals(List.of("2:求组队上分", "1:剑影江湖 连招教学", "1:星海远航 第一关三星通关"), released);
        ForumTestServer.layOut(posts.recyclerView);
        assertEquals("求组队上分", ((TextView) posts.recyclerView.getChildAt(0).findViewById(R.id.tv_forum_user_publish_title)).getText().toString());
        StandInApp.INSTANCE.startRouter(app);
        posts.recyclerView.getChildAt(0).performClick();
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1002", post.getStringExtra("topicId"));

        activity.findViewById(R.id.rb_forum_user_reply).performClick();
        ForumUserReplyFragment replies = (ForumUserReplyFragment) activity.tabs.get(1);
        ForumTestServer.idleUntil(() -> replies.adapter != null && !replies.adapter.getData().isEmpty());
        ReplyBean reply = replies.adapter.getData().get(0);
        assertEquals(List.of("学到了，谢谢！", "新版本打野路线", "李逍遥"), List.of(reply.getComment_content(), reply.getTitle(), reply.getUser_nick()));
        assertEquals(1, replies.adapter.getData().size());
    }

    @Test
    public void aRecreatedPageTakesBackItsTabInsteadOfAddingAnother() throws Exception {
        Intent intent = new Intent(app, ForumUserActivity.class).putExtra("byUserId", "2");
        ForumUserActivity activity = Robolectric.buildActivity(ForumUserActivity.class, intent).setup().recreate().get();
        ForumTestServer.idleUntil(() -> activity.userData != null);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.fl_forum_user_tab) {
                shown.add(tab);
            }
        }
        assertEquals(List.of(activity.tabs.get(0)), shown);
    }

    /** The titles the page's favourites tab lists, once its button is tapped. */
    private static List<String> favourites(ForumUserActivity activity) {
        activity.findViewById(R.id.rb_forum_user_favorite).performClick();
        ForumUserFavoriteFragment tab = (ForumUserFavoriteFragment) activity.tabs.get(2);
        ForumTestServer.idleUntil(() -> !tab.fragments.isEmpty());
        ForumUserFavoritePostFragment posts = (ForumUserFavoritePostFragment) tab.fragments.get(0);
        ForumTestServer.idleUntil(() -> posts.adapter != null && !posts.adapter.getData().isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object row : posts.adapter.getData()) {
            titles.add(((FavoriteBean) row).getTitle());
        }
        return titles;
    }
}
