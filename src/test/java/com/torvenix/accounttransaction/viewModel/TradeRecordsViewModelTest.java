package com.torvenix.accounttransaction.viewModel;

import static org.junit.Assert.assertEquals;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.accounttransaction.bean.BargainDetailBean;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.base.config.AppConfig;
import server.BackendServer;

/**
 * The seller's and buyer's records against the back-end stand-in: the seed's one sold order (seller
 * 3, buyer 2, 250 yuan) shows on both sides with its count and amount, and the offers on seller 2's
 * goods list newest first and stay read once he has read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeRecordsViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
    }

    @Before
    public void setUp() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        AppConfig.cachedDeviceId = "";
    }

    @Test
    public void theSellerSeesHisSoldOrderAndTheBuyerHisPurchase() throws Exception {
        SystemUserCache.putToken("token-linyueru");
        AlreadySoldViewModel sold = new AlreadySoldViewModel();
        sold.refresh();
        sold.loadStatistics();
        StandInApp.INSTANCE.idleUntil(() -> sold.getListData().getValue() != null && sold.getSecondText().getValue() != null);
        List<InAuditBean> orders = sold.getListData().getValue();
        assertEquals(1, orders.size());
        assertEquals("AT202611250001", orders.get(0).getOrderNo());
        assertEquals("1", sold.getFirstText().getValue());
        assertEquals("238", sold.getSecondText().getValue()); // 250 less the 5% service charge (12)

        SystemUserCache.putToken("token-zhaolinger");
        AlreadyPurchasedViewModel purchased = new AlreadyPurchasedViewModel();
        purchased.refresh();
        purchased.loadStatistics();
        StandInApp.INSTANCE.idleUntil(() -> purchased.getListData().getValue() != null && purchased.getSecondText().getValue() != null);
        assertEquals("AT202611250001", purchased.getListData().getValue().get(0).getOrderNo());
        assertEquals("-250", purchased.getSecondText().getValue());
    }

    @Test
    public void theSellerSeesTheOffersOnHisGoodsAndReadsThem() throws Exception {
        SystemUserCache.putToken("token-zhaolinger");
        BargainListViewModel offers = new BargainListViewModel();
        offers.setBargainId(1L);
        StandInApp.INSTANCE.idleUntil(() -> offers.getBargainList().getValue() != null);
        List<BargainDetailBean> list = offers.getBargainList().getValue().getData();
        assertEquals(2, list.size());
        assertEquals("lixiaoyao", list.get(0).getUsername());
        assertEquals("110", list.get(1).getExpectedPriceStr());
        assertEquals(0, list.get(1).getSellerReadStatus());

        offers.sellerReadExpectMsg("1");
        StandInApp.INSTANCE.idleUntil(() -> Integer.valueOf(1).equals(server.store.find("trading_bargains", "id", 1).get("sellerReadStatus")));
        offers.setBargainId(1L);
        StandInApp.INSTANCE.idleUntil(() -> offers.getBargainList().getValue().getData() != list);
        assertEquals(1, offers.getBargainList().getValue().getData().get(1).getSellerReadStatus());
    }
}
