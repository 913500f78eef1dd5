package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.game.ui.fragment.GameFragment;
import com.torvenix.forum.find.game.ui.fragment.GamePostFragment;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.util.LoadSirHelper;
import app.util.JumpRouter;
import server.Store;

/**
 * The discover page (FindFragment) and its games tab: the server's posts and videos; a video opens its
 * details, where its author is followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class ForumGamesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ForumTestServer.start();
        LoadSirHelper.registerCallbacks();
        BraroRiaApplication.applicationContext = app;
        ForumTestServer.signIn();
        ForumTestServer.server.store.delete("video_follows", row -> Store.same(row.get("user_id"), 1));
    }

    @After
    public void tearDown() {
        SystemUserCache.clear();
    }

    /** Starts the router, hosts the games tab (GameFragment) in a plain activity and answers its posts list. */
    private GamePostFragment hostGamesTab() {
        StandInApp.INSTANCE.startRouter(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GameFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GameFragment games = (GameFragment) host.getSupportFragmentManager().getFragments().get(0);
        return (GamePostFragment) games.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void gamesTabListsTheServersPostsAndVideosAndAVideoOpensItsDetails() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GameFragment.newInstance()).commitNow();
        GameFragment games = (GameFragment) host.getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        GamePostFragment posts = (GamePostFragment) games.getChildFragmentManager().getFragments().get(0);
        ForumTestServer.idleUntil(() -> posts.adapter.getData().size() >= 6);

        // the seed's posts and passed videos, newest first (video 4 is still in audit)
        Set<String> seed = Set.of("2:雪山地图存档", "1:萌宠农场 收菜攻略", "2:求组队上分", "1:剑影江湖 连招教学",
                "1:星海远航 第一关三星通关", "2:新版本打野路线", "1:极速赛道 漂移技巧");
        List<String> shown = new ArrayList<>();
        for (Object item : posts.adapter.getData()) {
            GameBean bean = (GameBean) item;
            if (seed.contains(bean.getState() + ":" + bean.getTitle())) {
                shown.add(bean.getState() + ":" + bean.getTitle());
            }
        }
        // (the post 新版本打野路线 and the video 星海远航 share their time: the server's order stands)
        assertEquals(List.of("2:雪山地图存档", "1:萌宠农场 收菜攻略", "2:求组队上分", "1:剑影江湖 连招教学",
                "2:新版本打野路线", "1:星海远航 第一关三星通关"), shown);

        ForumTestServer.layOut(posts.recyclerView);
        int index = posts.adapter.getData().indexOf(posts.adapter.getData().stream()
                .filter(item -> "萌宠农场 收菜攻略".equals(((GameBean) item).getTitle())).findFirst().get());
        RecyclerView.ViewHolder row = posts.recyclerView.findViewHolderForAdapterPosition(index + posts.adapter.getHeaderLayoutCount());
        assertEquals("萌宠农场 收菜攻略", ((TextView) row.itemView.findViewById(R.id.tv_post_title)).getText().toString());
        row.itemView.findViewById(R.id.root_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("video_id"));

        // the details screen slides from the opened video on
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> details.videoFragment.adapter != null && details.videoFragment.adapter.getData().size() > 0);
        BraroRiaHomeBean first = details.videoFragment.adapter.getData().get(0);
        assertEquals(3, first.getId());
        assertEquals("0", first.getIs_follow());
    }

    @Test
    public void aVideosGameNameInTheGamesTabOpensTheGamesDetails() throws Exception {
        GamePostFragment posts = hostGamesTab();
        ForumTestServer.idleUntil(() -> posts.adapter.getData().size() >= 6);
        ForumTestServer.layOut(posts.recyclerView);
        int index = posts.adapter.getData().indexOf(posts.adapter.getData().stream()
                .filter(item -> "萌宠农场 收菜攻略".equals(((GameBean) item).getTitle())).findFirst().get());
        posts.recyclerView.findViewHolderForAdapterPosition(index + posts.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.tv_post_belongs).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), started.getComponent().getClassName());
        BmAppDetailActivity details = Robolectric.buildActivity(BmAppDetailActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> details.getEntity() != null);
        assertEquals("萌宠农场", details.getEntity().getName());
    }

    @Test
    public void theGamesTabsBannerOpensTheDressUpCentreWhereTheChosenHeadFrameIsKept() throws Exception {
        GamePostFragment posts = hostGamesTab();
        ForumTestServer.idleUntil(() -> posts.hasBanner);
        BmHomeAppInfoEntity served = posts.bannerVM.getHotClassifyList().getValue().get(0).getData().get(0);
        assertEquals("bm://page.user.dress.up", served.getJumpUrl());
        JumpRouter.openJumpUrl(posts.requireActivity(), served.getJumpUrl(), null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DressUpActivity.class.getName(), started.getComponent().getClassName());

        // the frames and titles lixiaoyao owns, from the store; the frame he wears comes checked
        DressUpActivity dressUp = Robolectric.buildActivity(DressUpActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> dressUp.headFragment.mOwnAdapter != null && dressUp.headFragment.mOwnAdapter.getItemCount() == 2
                && dressUp.titleFragment.ownTitleAdapter != null && dressUp.titleFragment.ownTitleAdapter.getItemCount() == 2);
        List<DressUpInfo> frames = dressUp.headFragment.mOwnAdapter.getDataSet();
        assertEquals(List.of("星海头像框:1", "剑影头像框:0"), List.of(frames.get(0).head_name + ":" + frames.get(0).is_use,
                frames.get(1).head_name + ":" + frames.get(1).is_use));
        assertEquals("萌宠头像框", dressUp.headFragment.mNewAdapter.getDataSet().get(0).head_name);
        assertEquals("攻略作者", dressUp.titleFragment.ownTitleAdapter.getDataSet().get(1).t_name);

        // choosing the second frame is kept by the server and handed back to the opener
        ForumTestServer.layOut(dressUp.headFragment.mRecyclerHeadOwn);
        dressUp.headFragment.mRecyclerHeadOwn.findViewHolderForAdapterPosition(1).itemView.performClick();
        ForumTestServer.idleUntil(() -> dressUp.headUrl != null);
        assertEquals(frames.get(1).url, shadowOf(dressUp).getResultIntent().getStringExtra("headUrl"));

        DressUpActivity again = Robolectric.buildActivity(DressUpActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> again.headFragment.mOwnAdapter != null && again.headFragment.mOwnAdapter.getItemCount() == 2);
        assertEquals("0", again.headFragment.mOwnAdapter.getDataSet().get(0).is_use);
        assertEquals("1", again.headFragment.mOwnAdapter.getDataSet().get(1).is_use);
    }

    @Test
    public void theDressUpCentresTabsLoadTheirListsAgainWhenTheirViewsAreRebuilt() {
        DressUpActivity dressUp = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        ForumTestServer.idleUntil(() -> dressUp.titleFragment.ownTitleAdapter != null && dressUp.titleFragment.ownTitleAdapter.getItemCount() == 2);
        // a pager rebuilds a tab's view, as it does for a page far off
        for (Fragment tab : new Fragment[]{dressUp.headFragment, dressUp.titleFragment}) {
            dressUp.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            dressUp.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        ForumTestServer.idleUntil(() -> dressUp.headFragment.mOwnAdapter.getItemCount() == 2
                && dressUp.titleFragment.ownTitleAdapter.getItemCount() == 2);
    }

    @Test
    public void followingAVideosAuthorOnItsDetailsIsKeptByTheServerAndUnfollowingDropsIt() throws Exception {
        Intent intent = new Intent(app, VideoDetailsActivity.class).putExtra("video_id", "3");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        ForumTestServer.idleUntil(() -> details.videoFragment.adapter != null && details.videoFragment.adapter.getData().size() > 0);
        RecyclerView list = details.videoFragment.recyclerView;
        ForumTestServer.layOut(list);
        View follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_video_detail_author_gz);
        Store store = ForumTestServer.server.store;

        follow.performClick();
        ForumTestServer.idleUntil(() -> details.videoFragment.adapter.followedUserIds.containsKey("3"));
        assertEquals(1, store.select("video_follows", row -> Store.same(row.get("user_id"), 1)
                && Store.same(row.get("by_user_id"), 3)).size());
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals("1", details.videoFragment.adapter.getData().get(0).getIs_follow());

        Thread.sleep(1100); // the button takes one tap a second
        follow.performClick();
        ForumTestServer.idleUntil(() -> details.videoFragment.adapter.unfollowedUserIds.containsKey("3"));
        assertTrue(store.select("video_follows", row -> Store.same(row.get("user_id"), 1)).isEmpty());
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    @Test
    public void discoverPageOpensOnTheTabTheServerMarksAndItsClassifyButtonOpensTheBoardList() throws Exception {
        List<Map<String, Object>> tabs = ForumTestServer.server.store.table("bbs_tabs");
        tabs.get(1).put("opens", "1");
        tabs.get(3).put("opens", "0");
        try {
            StandInApp.INSTANCE.startRouter(app);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            FindFragment find = FindFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
            assertEquals(3, find.viewPager.getCurrentItem());
            ForumTestServer.idleUntil(() -> find.viewPager.getCurrentItem() == 1);

            find.classifyView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(CommunityListActivity.class.getName(), started.getComponent().getClassName());
            CommunityListActivity boards = Robolectric.buildActivity(CommunityListActivity.class, started).setup().get();
            assertTrue(boards.getSupportFragmentManager().getFragments().get(0) instanceof CommunityDetailFragment);
        } finally {
            tabs.get(1).put("opens", "0");
            tabs.get(3).put("opens", "1");
        }
    }
}
