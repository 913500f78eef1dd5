package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.ui.section.ReplierLayout;
import com.torvenix.braroria.mvp.view.activity.VideoReportingActivity;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store;

/** A post's details page: the post with its replies and its video, replying to it, and a reply's details, rewards and complaints from its row. */
public class ForumTopicTest extends ForumTestServer {
    @After
    public void tearDown() {
        // the replies a test posted (the seed's are 5001 and 5002)
        ForumTestServer.server.store.delete("bbs_comments", row -> Store.number(row.get("id")) > 5002);
        ForumTestServer.server.store.delete("bbs_upvotes", row -> true);
        ForumTestServer.server.store.delete("bbs_reply_comments", row -> true);
        ForumTestServer.server.store.delete("bbs_rewards", row -> row.get("b_comment_id") != null);
        ForumTestServer.server.store.delete("video_reports", row -> true);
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

    /** The row of the reply commentId, the post's rows laid out. */
    private static ReplierLayout row(TopicActivity activity, String commentId) {
        ForumTestServer.layOut(activity.forum_recycle);
        for (int i = 0; i < activity.forum_recycle.getChildCount(); i++) {
            View child = activity.forum_recycle.getChildAt(i);
            if (child instanceof ReplierLayout && commentId.equals(((ReplierLayout) child).comment.id)) {
                return (ReplierLayout) child;
            }
        }
        throw new AssertionError("no row of reply " + commentId);
    }

    private static long beans(Object userId) {
        return Store.number(ForumTestServer.server.store.find("bean_accounts", "userId", userId).get("amount"));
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
        assertEquals("李逍遥", activity.authorNameView.getText().toString());
        assertEquals("topinfo", activity.topicAdapter.getDataList().get(0).getModelTitle());
        assertEquals(List.of("学到了，谢谢！", "不客气，下个版本再更新。"), replies(activity));
        assertEquals(View.VISIBLE, activity.topic_bottom_bar.getVisibility());
        ForumTestServer.idleUntil(() -> activity.topicAdapter.rewardCount == 1);
        assertEquals("赵灵儿", activity.topicAdapter.rewardRecords.get(0).user_nick);
        assertEquals("50金豆", activity.rewardCountView.getText().toString());

        // as shown: the header as wide as the list, its author and board link laid out, the board link opening the
        // board, the turned reward badge clear of the texts, a reply at the post's text size, the times readable
        ForumTestServer.layOut(activity.forum_recycle);
        assertEquals(activity.forum_recycle.getWidth(), activity.headerView.getWidth());
        assertTrue(activity.authorNameView.getWidth() > 0 && activity.boardNameView.getWidth() > 0 && activity.boardNameView.getHeight() > 0);
        for (TextView text : List.of(activity.titleView, activity.authorNameView, activity.boardNameView, activity.summaryView)) {
            assertFalse(text.getText().toString(), drawnOver(activity.rewardCountView, text, activity.headerView));
        }
        ReplierLayout reply = row(activity, "5001");
        TextView postText = activity.findViewById(R.id.tv_topic_content);
        assertEquals(postText.getTextSize(), ((TextView) reply.content.getChildAt(0)).getTextSize(), 0.01f);
        assertFalse(activity.boardNameView.getText().toString().contains("Unknown"));
        assertNotEquals("Unknown", reply.createTime.getText().toString());
        activity.boardNameView.performClick();
        assertEquals(BoradDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // each opening of the post is a view, counted by the server and shown (N浏览)
        assertEquals(views(activity) + 1, views(open()));
    }

    /** The views the post's header shows (its "N浏览"). */
    private static int views(TopicActivity activity) {
        java.util.regex.Matcher shown = java.util.regex.Pattern.compile("(\\d+)浏览").matcher(((TextView) activity.findViewById(R.id.tv_topic_msg)).getText());
        assertTrue(shown.find());
        return Integer.parseInt(shown.group(1));
    }

    /** Whether the badge's text, drawn turned 45 degrees about the badge's centre, reaches into the view's box. */
    private static boolean drawnOver(TextView badge, View view, View header) {
        float half = (badge.getPaint().measureText(badge.getText().toString()) + badge.getPaint().getFontSpacing()) / (2 * (float) Math.sqrt(2));
        float[] at = offset(badge, header), to = offset(view, header);
        float x = at[0] + badge.getWidth() / 2f, y = at[1] + badge.getHeight() / 2f;
        return x + half > to[0] && x - half < to[0] + view.getWidth() && y + half > to[1] && y - half < to[1] + view.getHeight();
    }

    /** The view's place within the header. */
    private static float[] offset(View view, View header) {
        float x = 0, y = 0;
        for (View v = view; v != header; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new float[]{x, y};
    }

    @Test
    public void aReplyShowingAnImageTwiceKeepsItsTextInOrder() throws Exception {
        String img = ForumTestServer.server.url() + "img/ff9800.png";
        ForumTestServer.server.store.insert("bbs_comments", Store.row("id", "5003", "b_post_id", "1001", "syvimex_user_id", "2",
                "user_nick", "赵灵儿", "comment_user_content", "先看这张<!--IMG0-->再看一次<!--IMG0-->完", "create_time", "2026-12-01 13:00:00",
                "list_b_img", List.of(Store.row("b_img_url", img, "original_url", img))));
        ReplierLayout reply = row(open(), "5003");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < reply.content.getChildCount(); i++) {
            View child = reply.content.getChildAt(i);
            shown.add(child instanceof TextView ? ((TextView) child).getText().toString() : "image");
        }
        assertEquals(List.of("先看这张", "image", "再看一次", "image", "完"), shown);
    }

    @Test
    public void aPostWithAVideoOpensFromItsBoardWithThePlayerOnTheServedVideoAndCover() throws Exception {
        StandInApp.INSTANCE.startRouter(app);
        Intent intent = new Intent(app, BoradDetailActivity.class).putExtra("forumId", "102");
        BoradDetailActivity board = Robolectric.buildActivity(BoradDetailActivity.class, intent).setup().get();
        ForumTestServer.idleUntil(() -> board.adapter.getItems().stream().anyMatch(post -> "1005".equals(post.id)));
        RecyclerView list = board.findViewById(R.id.forum_recycle);
        ForumTestServer.layOut(list);
        int row = board.adapter.getItems().indexOf(board.adapter.getItems().stream().filter(post -> "1005".equals(post.id)).findFirst().get());
        list.getChildAt(row).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> activity.topicInfo != null);
        assertEquals("雪山速通录像", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.mVideoView.getVisibility());
        assertEquals(ForumTestServer.server.url() + "video/sample.mp4", ReflectionHelpers.getField(activity.mVideoView, "mUrl"));
        // the cover, fetched from the server into the player's prepare view
        ForumTestServer.idleUntil(() -> activity.videoController.getThumb().getDrawable() instanceof BitmapDrawable);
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
        // dated as the server dates it (China time, as the app reads it), the new reply says 刚刚
        Object id = ForumTestServer.server.store.where("bbs_comments", "b_post_id", "1001").stream()
                .max(java.util.Comparator.comparingLong(row -> Store.number(row.get("id")))).get().get("id");
        assertEquals("刚刚", row(activity, String.valueOf(Store.number(id))).createTime.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("reply_post"));
        // the post's reply count, as shown, follows at once
        assertTrue(activity.summaryView.getText().toString(), activity.summaryView.getText().toString().contains("3回帖"));
        assertEquals(app.getString(R.string.dz_string_reply_hint, "3"), activity.topic_bottom_repl_hint.getText().toString());
        // a post without replies says so at its list's end; once a reply is listed, the end says the list's end
        TopicActivity unanswered = Robolectric.buildActivity(TopicActivity.class,
                new Intent(app, TopicActivity.class).putExtra("topicId", "1002")).setup().get();
        ForumTestServer.idleUntil(() -> unanswered.topicInfo != null);
        ForumTestServer.layOut(unanswered.forum_recycle);
        ForumTestServer.idleUntil(() -> "暂无回帖".contentEquals(unanswered.pageAdapter.footerView.getText()));
        send(openReplyEditor(unanswered), "八点见，我来打辅助");
        ForumTestServer.idleUntil(() -> replies(unanswered).size() == 1);
        ForumTestServer.layOut(unanswered.forum_recycle);
        ForumTestServer.idleUntil(() -> "我也是有底线的".contentEquals(unanswered.pageAdapter.footerView.getText()));
        assertTrue(unanswered.pageAdapter.footerView.isShown());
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

    @Test
    public void aReplysDetailsOpenFromItsRowAndTakeAReplyToIt() throws Exception {
        ForumTestServer.signIn();
        TopicActivity activity = open();
        row(activity, "5001").reviewReply.performClick();
        ForumTestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), started.getComponent().getClassName());
        CommentDetailActivity details = Robolectric.buildActivity(CommentDetailActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> details.comment != null);
        assertEquals("学到了，谢谢！", details.tv_post_content.getText().toString());
        details.reply_to_content.setText("蓝区先刷哪一组？");
        details.reply_submit.performClick();
        ForumTestServer.idleUntil(() -> details.adapter.getItems().size() == 1);
        assertEquals("蓝区先刷哪一组？", details.adapter.getItems().get(0).reply_comments_content);
        // with two replies of its own, the row parts them with a divider after each
        details.reply_to_content.setText("红区也一样吗？");
        details.reply_submit.performClick();
        ForumTestServer.idleUntil(() -> details.adapter.getItems().size() == 2);
        assertEquals(4, row(open(), "5001").replyContainer.getChildCount());
    }

    @Test
    public void aReplysRunOfSpacesIsSentAsOneAndNoSpaceIsAdded() throws Exception {
        ForumTestServer.signIn();
        TopicActivity activity = open();
        row(activity, "5001").reviewReply.performClick();
        ForumTestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        CommentDetailActivity details = Robolectric.buildActivity(CommentDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ForumTestServer.idleUntil(() -> details.comment != null);
        details.reply_to_content.setText("蓝区  先刷哪一组？");
        details.reply_submit.performClick();
        ForumTestServer.idleUntil(() -> details.adapter.getItems().size() == 1);
        assertEquals("蓝区 先刷哪一组？", details.adapter.getItems().get(0).reply_comments_content);
    }

    @Test
    public void aReplysAvatarOpensItsAuthorsPage() throws Exception {
        TopicActivity activity = open();
        row(activity, "5001").headIcon.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumUserActivity.class.getName(), started.getComponent().getClassName());
        ForumUserActivity page = Robolectric.buildActivity(ForumUserActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> page.userData != null);
        assertEquals("赵灵儿", page.nameView.getText().toString());
    }

    @Test
    public void aReplyIsRewardedFromItsRowInBeans() throws Exception {
        ForumTestServer.signIn();
        StandInApp.INSTANCE.logIn(1, "token-lixiaoyao");
        DataPreferencesUtil.setContext(app);
        DataPreferencesUtil.putBoolean("reward_switch", true); // as MainPresenter keeps the server's reward switch
        TopicActivity activity = open();
        ReplierLayout row = row(activity, "5001");
        assertEquals(View.VISIBLE, row.rewardContainer.getVisibility());
        row.rewardContainer.performClick();
        // the reward module's real-name check passes (李逍遥 is real-named), then the reward form for the reply's author
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        RealAuthenticationNewDialog dialog = Robolectric.buildActivity(RealAuthenticationNewDialog.class, check.intent).setup().get();
        ForumTestServer.idleUntil(dialog::isFinishing);
        shadow.receiveResult(check.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent started = shadow.getNextStartedActivity();
        assertEquals(RewardDialogActivity.class.getName(), started.getComponent().getClassName());
        RewardDialogActivity form = Robolectric.buildActivity(RewardDialogActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> form.rewardBean != null);
        assertEquals("赵灵儿", form.authorView.getText().toString());
        long giver = beans(1), author = beans(2);
        form.numberEdit.setText("10");
        form.wordsEdit.setText("讲得清楚");
        form.sendButton.performClick();
        ForumTestServer.idleUntil(form::isFinishing);
        assertEquals(giver - 10, beans(1));
        assertEquals(author + 10, beans(2));
        Map<String, Object> kept = ForumTestServer.server.store.find("bbs_rewards", "b_comment_id", "5001");
        assertEquals("讲得清楚", kept.get("reward_words"));
        assertTrue(Store.same(kept.get("user_id"), 1) && Store.same(kept.get("syvimex_dou_num"), 10));
    }

    @Test
    public void aRewardRefusedForTooFewBeansLeavesTheFormToSendAgain() throws Exception {
        ForumTestServer.signIn();
        StandInApp.INSTANCE.logIn(1, "token-lixiaoyao");
        Intent intent = new Intent(app, RewardDialogActivity.class).putExtra("b_foreign_id", "5001").putExtra("reward_type", "2");
        RewardDialogActivity form = Robolectric.buildActivity(RewardDialogActivity.class, intent).setup().get();
        ForumTestServer.idleUntil(() -> form.rewardBean != null);
        long giver = beans(1);
        form.numberEdit.setText(String.valueOf(giver + 1));
        form.sendButton.performClick();
        ForumTestServer.idleUntil(() -> "您没有那么多的八门豆！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(form.sendButton.isEnabled());
        assertFalse(form.isFinishing());
        assertEquals(giver, beans(1));
    }

    /** The shown menu's complaint entry (its view tv_operate_del). */
    private TextView complaintEntry() {
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_operate_del);
    }

    /** Taps the shown menu's complaint entry, reports with the first reason and [content] on the report page it opens; answers the report kept. */
    private List<Object> complain(String content) throws Exception {
        complaintEntry().performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoReportingActivity.class.getName(), started.getComponent().getClassName());
        VideoReportingActivity page = Robolectric.buildActivity(VideoReportingActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> page.reasonGroup.getChildCount() > 0);
        page.reasonGroup.check(1);
        page.contentEdit.setText(content);
        page.submitButton.performClick();
        ForumTestServer.idleUntil(page::isFinishing);
        List<Map<String, Object>> reports = ForumTestServer.server.store.table("video_reports");
        Map<String, Object> report = reports.get(reports.size() - 1);
        return List.of(report.get("video_id"), report.get("state"), report.get("content"));
    }

    @Test
    public void aComplaintAboutThePostFromItsMenuOrAReplyFromItsRowIsKept() throws Exception {
        ForumTestServer.signIn();
        StandInApp.INSTANCE.startRouter(app);
        TopicActivity activity = open();
        activity.mIvUserPost.performClick();
        assertEquals("投诉", complaintEntry().getText().toString());
        assertEquals(List.of("1001", "2", "标题党"), complain("标题党"));
        // a reply's menu: its complaint entry is found by its view (its label is the code's own)
        row(activity, "5001").delComplaintIcon.performClick();
        assertEquals(List.of("5001", "3", "广告刷屏"), complain("广告刷屏"));
    }

}
