package com.torvenix.accounttransaction.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBinding;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.base.config.AppConfig;
import app.util.JumpRouter;
import server.BackendServer;
import server.Store;

/** The treasure link opens the treasure detail screen by its route, and the screen shows the server's treasure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TakeTreasureDetailScreenTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        server.store.insert("users", Store.row("id", 7, "token", "t-7", "nickname", "Member", "vipLevel", 1));
    }

    @Test
    public void theTreasureLinkOpensTheDetailWithTheServersTreasure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BmConstants.APPLICATION = app;
        AppConfig.appContext = app;
        BaseApplication.Companion.setBaseApplication(app);
        AppConfig.cachedDeviceId = "";
        LoadSirUtils.initLoad();
        SystemUserCache.putToken("t-7");
        ARouter.init(app);

        JumpRouter.openJumpUrl(app, "bm://goods.treasure.detail?id=TB202612050002", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeTreasureDetailActivity.class.getName(), intent.getComponent().getClassName());

        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        ActivityTakeTreasureDetailLayoutBinding binding = activity.getBinding();
        TextView title = binding.accountInfoPart.tradeTitleText;
        RecyclerView joined = binding.detailRecyclerView;
        StandInApp.INSTANCE.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return title.getText().length() > 0 && joined.getAdapter().getItemCount() > 0;
        });

        // TreasureDetailBean drops the title's whitespace
        assertEquals(String.valueOf(server.store.find("trading_treasures", "goodsNo", "TB202612050002").get("tradeTitle"))
                .replaceAll("\\s", ""), title.getText().toString());
        // one row a buyer: the seed's two codes of this treasure are one member's
        assertEquals(1, joined.getAdapter().getItemCount());
        assertEquals("立即夺宝", binding.submitButton.getText().toString());
    }
}
