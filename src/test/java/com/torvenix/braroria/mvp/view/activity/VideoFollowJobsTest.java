package com.torvenix.braroria.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.view.adapter.GVMyAttentionRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.pellanix.braroria.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.core.base.config.AppConfig;
import server.BackendServer;
import server.Store;

/**
 * Following players against the back-end stand-in: a video's author I follow from the video home's
 * feed is listed on my attention page, and unfollowing him there takes him off on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFollowJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        BmConstants.VIDEO_HTTP_ADDER = server.url();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BmConstants.APPLICATION = app;
        BraroRiaApplication.applicationContext = app;
        AppConfig.appContext = app;
        BaseApplication.Companion.setBaseApplication(app);
        AppConfig.cachedDeviceId = "";
        LoadSirUtils.initLoad();
        SystemUserCache.putId(1);
        SystemUserCache.putToken("token-lixiaoyao");
    }

    @Test
    public void aPlayerFollowedFromTheFeedIsOnMyAttentionPageAndCanBeUnfollowedThere() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = new VideoMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.videoFragment != null && home.videoFragment.adapter != null);
        home.refreshRecommendList();
        VideoFragment feed = home.videoFragment;
        waitFor(() -> feed.adapter.getData().size() > 0);
        feed.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.recyclerView.layout(0, 0, 1080, 1920);
        String author = feed.adapter.getData().get(0).getVideo_user_id();
        ((VideoDetailsAdapter.MyViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0)).followIcon.performClick();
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

    private static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", StandInApp.INSTANCE.idleUntil(done::getAsBoolean));
    }
}
