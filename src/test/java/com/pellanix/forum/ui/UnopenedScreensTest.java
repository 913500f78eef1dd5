package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.forum.ui.fragment.CommentAuditFragment;
import com.pellanix.forum.ui.fragment.PersonalCollectFrament;
import com.pellanix.forum.ui.fragment.PersonalOfferFrament;
import com.pellanix.forum.ui.fragment.PersonalPostFrament;
import com.pellanix.forum.ui.fragment.PostAuditFragment;
import com.pellanix.forum.ui.fragment.ReplyAuditFragment;
import com.pellanix.forum.ui.fragment.SearchTopicFragment;
import com.pellanix.forum.ui.fragment.SearchUserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.fengwan.wxapi.WXEntryActivity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.weight.dialog.VIPUpgradeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

/**
 * The first commit's screens that nothing in the program opens (issue 49): each opened on the
 * stand-in server shows its views. The first forum's user-centre, audit and search calls are not
 * served, so those pages show their load failure or an empty list.
 */
public class UnopenedScreensTest extends ForumTestServer {

    @Test
    public void firstForumUserPagesShowTheirStateTabsAndLists() {
        signIn();
        ForumMyDetailActivity mine = Robolectric.buildActivity(ForumMyDetailActivity.class).setup().get();
        idleUntil(() -> mine.findViewById(R.id.ll_personal_loadstate).getVisibility() == View.VISIBLE);
        assertEquals("个性装扮", ((TextView) mine.findViewById(R.id.tv_jump_dress_up)).getText().toString());
        // its tabs, hosted on the page as its init adds them
        PersonalPostFrament posts = new PersonalPostFrament();
        PersonalOfferFrament replies = new PersonalOfferFrament();
        PersonalCollectFrament collections = new PersonalCollectFrament();
        show(mine, posts, replies, collections);
        assertList(posts, R.id.rv_personal_post);
        assertList(replies, R.id.rv_personal_offer);
        assertList(collections, R.id.rv_personal_collect);

        // another user's page builds its three tabs at once, before its header's answer
        TopicUserInfoActivity other = Robolectric.buildActivity(TopicUserInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = other.findViewById(R.id.vp_personal_viewpager);
        assertEquals(3, tabs.getAdapter().getCount());
    }

    @Test
    public void firstForumAuditAndSearchListsShowTheirLists() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentAuditFragment comments = new CommentAuditFragment();
        PostAuditFragment posts = new PostAuditFragment();
        ReplyAuditFragment replies = new ReplyAuditFragment();
        SearchTopicFragment topics = new SearchTopicFragment();
        SearchUserFragment users = new SearchUserFragment();
        show(host, comments, posts, replies, topics, users);
        for (Fragment audit : new Fragment[]{comments, posts, replies}) {
            assertList(audit, R.id.recycler_post);
        }
        assertList(topics, R.id.recycler_search_topic);
        assertList(users, R.id.recycler_search_user);
    }

    @Test
    public void earningsShowTheirTotalAndTabs() {
        signIn();
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = earnings.findViewById(R.id.earnings_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("0", ((TextView) earnings.findViewById(R.id.tv_earnings_sum)).getText().toString());
        assertNotNull(earnings.findViewById(R.id.rv_video_earnings));
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager rewardPages = earnings.findViewById(R.id.reward_viewpager);
        assertEquals(2, rewardPages.getAdapter().getCount());
        assertNotNull(earnings.findViewById(R.id.rv_reward_income));
    }

    @Test
    public void vipUpgradeDialogAndWeChatReplyPageShowWhatTheyAreGiven() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipUnreadSumBean bean = new VipUnreadSumBean();
        bean.setLevel(3);
        bean.setTitle("八门币卡返还");
        bean.setRebate(5);
        VIPUpgradeDialog dialog = new VIPUpgradeDialog(host, bean, () -> Unit.INSTANCE);
        dialog.show();
        assertEquals("恭喜，您已升级至VIP3", ((TextView) dialog.findViewById(R.id.tv_upgrade_level)).getText().toString());
        assertEquals("可享八门币卡5返还", ((TextView) dialog.findViewById(R.id.tv_reward_type)).getText().toString());

        WXEntryActivity reply = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        reply.onResp(shared);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isFinishing());
    }

    private static void show(FragmentActivity host, Fragment... fragments) {
        for (Fragment fragment : fragments) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertList(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        assertNotNull(list);
        assertNotNull(list.getAdapter());
    }
}
