package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.usercenter.UserCenterScreens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.common.util.TimeUtils;

/** Publishing a post (AddDiscussActivity) into a board, also as the my tab's 意见反馈 opens it, and the checks before it is sent. */
public class ForumPublishTest extends ForumTestServer {
    @After
    public void tearDown() {
        ForumTestServer.server.store.delete("bbs_posts", row -> String.valueOf(row.get("post_name")).startsWith("测试"));
        SystemUserCache.clear();
    }

    private AddDiscussActivity open() {
        Intent intent = new Intent(app, AddDiscussActivity.class).putExtra("forumId", "102").putExtra("forumName", "像素冒险");
        return Robolectric.buildActivity(AddDiscussActivity.class, intent).setup().get();
    }

    private static void type(AddDiscussActivity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.et_post_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_post_content)).setText(content);
        activity.findViewById(R.id.tv_publish).performClick();
    }

    private AddDiscussActivity publishSignedIn(String title, String content) throws Exception {
        ForumTestServer.signIn();
        AddDiscussActivity activity = open();
        type(activity, title, content);
        ForumTestServer.idleUntil(activity::isFinishing);
        return activity;
    }

    @Test
    public void aPublishedPostListsFirstInItsBoardEachRowWithItsTime() throws Exception {
        AddDiscussActivity activity = publishSignedIn("测试存档位置", "存档在哪个文件夹？");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        Intent board = new Intent(app, BoradDetailActivity.class).putExtra("forumId", "102");
        BoradDetailActivity details = Robolectric.buildActivity(BoradDetailActivity.class, board).setup().get();
        ForumTestServer.idleUntil(() -> !details.adapter.getItems().isEmpty());
        assertEquals("测试存档位置", details.adapter.getItems().get(0).post_name);
        assertEquals("李逍遥", details.adapter.getItems().get(0).user_nick);
        RecyclerView list = details.findViewById(R.id.forum_recycle);
        ForumTestServer.layOut(list);
        TextView justPublished = list.getChildAt(0).findViewById(R.id.tv_create_time);
        TextView old = list.getChildAt(1).findViewById(R.id.tv_create_time); // the seed's 雪山速通录像
        assertEquals("刚刚", justPublished.getText().toString());
        assertEquals(TimeUtils.formatRelativeTime("2026-11-25 19:00:00"), old.getText().toString());
        assertTrue(justPublished.getHeight() > 0 && old.getHeight() > 0);
    }

    @Test
    public void theMyTabsFeedbackEntryPublishesToTheFeedbackBoard() throws Exception {
        ForumTestServer.signIn();
        SystemUserCache.putTel("13800000001"); // 意见反馈 asks for a bound phone first
        StandInApp.INSTANCE.startRouter(app);
        UserCenterScreens.INSTANCE.tapMenuEntry(UserCenterScreens.INSTANCE.mineTab(), "意见反馈");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AddDiscussActivity.class.getName(), started.getComponent().getClassName());
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class, started).setup().get();
        type(activity, "测试建议：加个夜间模式", "晚上看帖太亮了");
        ForumTestServer.idleUntil(activity::isFinishing);
        List<Map<String, Object>> kept = ForumTestServer.server.store.where("bbs_posts", "b_forum_id", "1365");
        assertEquals(List.of("测试建议：加个夜间模式", "晚上看帖太亮了"), List.of(kept.get(0).get("post_name"), kept.get(0).get("post_content")));
    }

    @Test
    public void aLinkInThePostIsSentWithItsAddressAsItsText() throws Exception {
        publishSignedIn("测试攻略链接", "攻略看这里 https://wiki.example.com/guide");
        String sent = String.valueOf(ForumTestServer.server.store.where("bbs_posts", "post_name", "测试攻略链接").get(0).get("post_content"));
        assertTrue(sent, sent.contains(">https://wiki.example.com/guide</a>"));
    }

    @Test
    public void aGuestIsAskedToLogInAndNothingIsPublished() throws Exception {
        AddDiscussActivity activity = open();
        int before = ForumTestServer.server.store.where("bbs_posts", "b_forum_id", "102").size();
        type(activity, "测试游客发帖", "游客写的内容");
        ForumTestServer.idleUntil(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals(before, ForumTestServer.server.store.where("bbs_posts", "b_forum_id", "102").size());
    }

    @Test
    public void anEmptyTitleOrContentIsRefusedBeforeSending() throws Exception {
        ForumTestServer.signIn();
        AddDiscussActivity activity = open();
        type(activity, "", "有内容没标题");
        assertEquals("请输入标题~", ShadowToast.getTextOfLatestToast());
        type(activity, "测试只有标题", "");
        assertEquals("写点内容再发送吧~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.publishButton.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
