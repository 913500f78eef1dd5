package com.torvenix.accounttransaction.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.base.config.AppConfig;
import server.BackendServer;
import server.Store;

/**
 * The treasure detail screen's member gate against the back-end stand-in (a member joining from the
 * screen: TakeTreasureDetailScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TreasureDetailViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        server.store.insert("users", Store.row("id", 8, "token", "t-8", "nickname", "Guest", "vipLevel", 0));
    }

    @Before
    public void setUp() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        AppConfig.cachedDeviceId = "";
    }

    private static TreasureDetailBean load(TreasureDetailViewModel viewModel) throws Exception {
        viewModel.getTreasureDetailData().setValue(null);
        viewModel.getTreasureDetail();
        StandInApp.INSTANCE.idleUntil(() -> viewModel.getTreasureDetailData().getValue() != null);
        return viewModel.getTreasureDetailData().getValue();
    }

    @Test
    public void aGuestIsAskedToBecomeAMemberAndHisBuyIsRefused() throws Exception {
        SystemUserCache.putToken("t-8");
        TreasureDetailViewModel viewModel = new TreasureDetailViewModel();
        viewModel.setTreasureId("TB202612010001");
        assertEquals("成为会员参与夺宝", load(viewModel).getBtnTreasureText().getValue());

        viewModel.buyTreasure(1);
        StandInApp.INSTANCE.idleUntil(() -> viewModel.getBuyError().getValue() != null);
        assertEquals("成为会员后才能参与夺宝", viewModel.getBuyError().getValue());
        assertNull(viewModel.getBuyResult().getValue());
        assertEquals(0, load(viewModel).getBuyTreasureNum());
    }
}
