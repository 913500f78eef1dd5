package com.torvenix.braroria.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.view.adapter.GVMyAttentionRvAdapter;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.braroria.api2.FansContract;
import app.braroria.feed.RequestParams;
import app.core.base.config.AppConfig;
import braroria.presenter.FansPresenterImpl;
import server.BackendServer;
import server.Store;

/**
 * Following players against the back-end stand-in: a player I follow is listed on my attention
 * page, and unfollowing him there takes him off on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFollowJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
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
    public void aFollowedPlayerIsOnMyAttentionPageAndCanBeUnfollowedThere() throws Exception {
        List<GVDataObject> follows = new ArrayList<>();
        FansContract.FansPresenter presenter = new FansPresenterImpl(new FansContract.FansView() {
            @Override
            public void showFans(List<GVFansBean> fans) {
            }

            @Override
            public void showFollowResult(GVDataObject result) {
                follows.add(result);
            }
        });
        Map<String, String> params = RequestParams.authParams(app);
        params.put("by_user_id", "2");
        params.put("flag", "1");
        presenter.followUser(params);
        waitFor(() -> !follows.isEmpty());
        assertEquals("1", follows.get(0).getState());

        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_gv_attention);
        waitFor(() -> activity.fansList.size() > 0);
        assertEquals(1, activity.fansList.size());
        GVFansBean player = activity.fansList.get(0);
        assertEquals("2", player.getUser_id());
        assertEquals("赵灵儿", player.getUser_nick());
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
