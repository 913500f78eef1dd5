package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.ReplyAuditFragment;
import com.pellanix.forum.ui.fragment.SearchAppsFragment;
import com.pellanix.forum.ui.fragment.SearchTopicFragment;
import com.pellanix.forum.ui.fragment.SearchUserFragment;
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.weight.dialog.VIPUpgradeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import kotlin.Unit;

/**
 * The first commit's screens that nothing in the program opens: each opened on the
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
        // its tabs, hosted on such a page as its init adds them; the page is not resumed, as a resumed
        // tab reports its page to Umeng, whose classes (no stack map frames) a verifying JVM refuses
        ForumMyDetailActivity page = Robolectric.buildActivity(ForumMyDetailActivity.class).create().start().get();
        PersonalPostFrament posts = new PersonalPostFrament();
        PersonalOfferFrament replies = new PersonalOfferFrament();
        PersonalCollectFrament collections = new PersonalCollectFrament();
        show(page, posts, R.id.rv_personal_post);
        show(page, replies, R.id.rv_personal_offer);
        show(page, collections, R.id.rv_personal_collect);
        // the stand-in has no user-centre lists: each tab ends on its empty row
        idleUntil(() -> posts.getBaseLoadMoreAdapter().getLoadState() != 1
                && replies.getBaseLoadMoreAdapter().getLoadState() != 1
                && collections.getBaseLoadMoreAdapter().getLoadState() != 1);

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
        for (Fragment audit : new Fragment[]{comments, posts, replies}) {
            Bundle board = new Bundle();
            board.putString("forumId", "1");
            audit.setArguments(board);
            show(host, audit, R.id.recycler_post);
        }
        show(host, new SearchTopicFragment(), R.id.recycler_search_topic);
        show(host, new SearchUserFragment(), R.id.recycler_search_user);
        // the discover page's user search list
        show(host, new com.torvenix.forum.find.search.ui.fragment.SearchUserFragment(), R.id.rlv_fragment_search_user);
        // the stand-in has no audit lists: each ends on its no-data row
        idleUntil(() -> comments.loadMoreAdapter.getLoadState() != 1 && posts.mLoadMoreAdapter.getLoadState() != 1
                && replies.loadMoreAdapter.getLoadState() != 1);
    }

    @Test
    public void firstForumUserTabsAndSearchListsComeBackWhenTheirViewsAreRebuilt() {
        signIn();
        ForumMyDetailActivity page = Robolectric.buildActivity(ForumMyDetailActivity.class).create().start().get();
        PersonalPostFrament posts = new PersonalPostFrament();
        PersonalOfferFrament replies = new PersonalOfferFrament();
        PersonalCollectFrament collections = new PersonalCollectFrament();
        show(page, posts, R.id.rv_personal_post);
        show(page, replies, R.id.rv_personal_offer);
        show(page, collections, R.id.rv_personal_collect);
        idleUntil(() -> posts.getBaseLoadMoreAdapter().getLoadState() != 1
                && replies.getBaseLoadMoreAdapter().getLoadState() != 1
                && collections.getBaseLoadMoreAdapter().getLoadState() != 1);
        // a pager rebuilds a tab's view: the new list asks again and ends on its empty row
        rebuild(page, posts, R.id.rv_personal_post);
        rebuild(page, replies, R.id.rv_personal_offer);
        rebuild(page, collections, R.id.rv_personal_collect);
        idleUntil(() -> posts.getBaseLoadMoreAdapter().getLoadState() != 1
                && replies.getBaseLoadMoreAdapter().getLoadState() != 1
                && collections.getBaseLoadMoreAdapter().getLoadState() != 1);

        // the search lists, rebuilt, take their keywords again
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchTopicFragment topics = new SearchTopicFragment();
        SearchUserFragment users = new SearchUserFragment();
        com.torvenix.forum.find.search.ui.fragment.SearchUserFragment discoverUsers =
                new com.torvenix.forum.find.search.ui.fragment.SearchUserFragment();
        show(host, topics, R.id.recycler_search_topic);
        show(host, users, R.id.recycler_search_user);
        show(host, discoverUsers, R.id.rlv_fragment_search_user);
        rebuild(host, topics, R.id.recycler_search_topic);
        rebuild(host, users, R.id.recycler_search_user);
        rebuild(host, discoverUsers, R.id.rlv_fragment_search_user);
    }

    @Test
    public void firstForumRecommendAndAppSearchShowTheirLists() {
        // the recommend page: the stand-in's bulletin above its selected post
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment recommend = RecommendFragment.newInstance("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        idleUntil(() -> recommend.adapter.getItems().size() == 2);
        RecyclerView posts = recommend.getView().findViewById(R.id.recyclerView);
        layOut(posts);
        assertEquals("雪山地图存档", ((TextView) posts.getChildAt(1).findViewById(R.id.tv_post_name)).getText().toString());

        // the app picker's search: the apps whose name holds the keyword; a tap returns the app
        AddAppActivity picker = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        SearchAppsFragment apps = SearchAppsFragment.newInstance(SearchAppsFragment.TYPE_SEARCH, "剑影");
        show(picker, apps, R.id.id_ptrr_fragment_searchKey_searchKeyContainer);
        idleUntil(() -> apps.getAdapter().getItemCount() == 1);
        RecyclerView found = apps.getView().findViewById(R.id.id_ptrr_fragment_searchKey_searchKeyContainer);
        layOut(found);
        View app = found.getChildAt(0);
        assertEquals("剑影江湖", ((TextView) app.findViewById(R.id.tv_item_apps_name)).getText().toString());
        app.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("2", result.getStringExtra("app_id"));
        assertEquals("剑影江湖", result.getStringExtra("app_name"));
        assertTrue(picker.isFinishing());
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
    public void vipUpgradeDialogShowsTheLevelAndItsReward() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipUnreadSumBean bean = new VipUnreadSumBean();
        bean.setLevel(3);
        bean.setTitle("八门币卡返还");
        bean.setRebate(5);
        VIPUpgradeDialog dialog = new VIPUpgradeDialog(host, bean, () -> Unit.INSTANCE);
        dialog.show();
        assertEquals("恭喜，您已升级至VIP3", ((TextView) dialog.findViewById(R.id.tv_upgrade_level)).getText().toString());
        assertEquals("可享八门币卡5返还", ((TextView) dialog.findViewById(R.id.tv_reward_type)).getText().toString());
    }

    /** Adds the fragment and lays its list out at once, so the list asks for its first page before a reply comes. */
    private static void show(FragmentActivity host, Fragment fragment, int listId) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(listId);
        assertNotNull(list.getAdapter());
        layOut(list);
    }

    /** Destroys a shown fragment's view and builds it again, as a pager does for a page far off. */
    private static void rebuild(FragmentActivity host, Fragment fragment, int listId) {
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(listId);
        assertNotNull(list.getAdapter());
        layOut(list);
    }
}
