package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A post's details page: the post with its replies, and replying to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class ForumTopicTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ForumTestServer.start();
    }

    @After
    public void tearDown() {
        // the replies a test posted (the seed's are 5001 and 5002)
        ForumTestServer.server.store.delete("bbs_comments", row -> server.Store.number(row.get("id")) > 5002);
        ForumTestServer.server.store.delete("bbs_upvotes", row -> true);
        SystemUserCache.clear();
    }

    /** Opens post 1001 and waits for the post and its replies (the list's end asks for them). */
    private TopicActivity open() throws Exception {
        Intent intent = new Intent(app, TopicActivity.class).putExtra("topicId", "1001");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        ForumTestServer.idleUntil(() -> activity.topicInfo != null);
        ForumTestServer.layOut(activity.forum_recycle);
        ForumTestServer.idleUntil(() -> replies(activity).size() >= 2);
        return activity;
    }

    private static List<String> replies(TopicActivity activity) {
        List<String> out = new ArrayList<>();
        for (ForumTempsInfo item : activity.topicAdapter.getDataList()) {
            if ("listitem".equals(item.getModelTitle())) {
                out.add(((Comment) item.getModelData()).comment_user_content);
            }
        }
        return out;
    }

    /** Taps the reply bar; the server's speech check passes and the real-name check is answered OK. */
    private static ReplyCommentDialogFragment openReplyEditor(TopicActivity activity) throws Exception {
        activity.mLayoutBottomReply.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ForumTestServer.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(RealAuthenticationPostDialog.class.getName(), check.intent.getComponent().getClassName());
        shadow.receiveResult(check.intent, Activity.RESULT_OK, null);
        ForumTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("reply_post") != null);
        return (ReplyCommentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("reply_post");
    }

    private static void send(ReplyCommentDialogFragment editor, String text) {
        ((EditText) editor.getView().findViewById(R.id.et_reply_content)).setText(text);
        editor.getView().findViewById(R.id.tv_reply_send).performClick();
    }

    @Test
    public void topicDetailsShowThePostItsRepliesAndRewards() throws Exception {
        TopicActivity activity = open();
        assertEquals("新版本打野路线", activity.titleView.getText().toString());
        assertEquals("阿青", activity.authorNameView.getText().toString());
        assertEquals("topinfo", activity.topicAdapter.getDataList().get(0).getModelTitle());
        assertEquals(List.of("学到了，谢谢！", "不客气，下个版本再更新。"), replies(activity));
        assertEquals(View.VISIBLE, activity.topic_bottom_bar.getVisibility());
        ForumTestServer.idleUntil(() -> activity.topicAdapter.rewardCount == 1);
        assertEquals("赵灵儿", activity.topicAdapter.rewardRecords.get(0).user_nick);
        assertEquals("50金豆", activity.rewardCountView.getText().toString());
    }

    @Test
    public void aPostedReplyShowsUnderThePost() throws Exception {
        ForumTestServer.signIn();
        TopicActivity activity = open();
        ReplyCommentDialogFragment editor = openReplyEditor(activity);
        send(editor, "我也来说两句，路线很实用");
        ForumTestServer.idleUntil(() -> replies(activity).size() == 3);
        assertEquals("我也来说两句，路线很实用", replies(activity).get(2));
        assertEquals(2, replies(activity).indexOf("我也来说两句，路线很实用"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("reply_post"));
    }

    @Test
    public void aLikeOfThePostIsKeptAndCounted() throws Exception {
        ForumTestServer.signIn();
        TopicActivity activity = open();
        assertEquals(0, activity.topicInfo.upvote_num);
        activity.vote_up.performClick();
        ForumTestServer.idleUntil(() -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TopicActivity again = open();
        assertEquals("1", again.topicInfo.upvote_state);
        assertEquals(1, again.topicInfo.upvote_num);
    }

    @Test
    public void aGuestTappingReplyIsAskedToLogIn() throws Exception {
        TopicActivity activity = open();
        activity.mLayoutBottomReply.performClick();
        ForumTestServer.idleUntil(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void anEmptyOrShortReplyIsRefusedBeforeSending() throws Exception {
        ForumTestServer.signIn();
        TopicActivity activity = open();
        ReplyCommentDialogFragment editor = openReplyEditor(activity);
        int before = ForumTestServer.server.store.where("bbs_comments", "b_post_id", "1001").size();
        send(editor, "   ");
        assertEquals("回帖内容不能为空!", ShadowToast.getTextOfLatestToast());
        send(editor, "好帖");
        assertEquals("回帖内容不能小于4个!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ForumTestServer.server.store.where("bbs_comments", "b_post_id", "1001").size());
        assertTrue(editor.isAdded());
    }

}
