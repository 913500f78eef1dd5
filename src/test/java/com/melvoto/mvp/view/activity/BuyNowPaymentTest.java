package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.AtApplication;
import com.melvoto.R;
import com.melvoto.ShownViews;
import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BmBuyDialog;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.config.AppConfig;
import com.torvenix.plugin.pay.utils.JokePromptDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Store;

/**
 * Buying goods from its details through a pay channel: the back-end stand-in serves the goods (its
 * trading routes) and the pay channels and pay orders, which it keeps unpaid. The Alipay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuyNowPaymentTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        server.store.insert("users", Store.row("id", 1, "token", "t-1"));
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BmConstants.APPLICATION = app;
        AtApplication.context = app;
        AtConstants.ACCESSTOKEN = "t-1";
        LoadSirUtils.initLoad();
        // signed in, as the buy button's login gate needs
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        user.id = 1;
        user.token = "t-1";
        user.userName = "buyer";
        user.loginStatus = true;
        SystemUserCache.putSystemUserCache(user);
        JokePlugin.init(app, AppConfig.ENV_RELEASE);
    }

    @Test
    public void buyNowPlacesThePayOrderAndThePaymentEndsUnpaid() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "1");
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> ReflectionHelpers.getField(details, "detailsBean") != null);
        RecyclerView detailRows = details.findViewById(R.id.detail_recyclerview);
        assertEquals(List.of(), ShownViews.emptyRows(detailRows.getChildAt(0))); // the head's labels all have words
        ShownViews.shown(detailRows, "128元"); // its price
        ShownViews.shown(detailRows, "已创建120天，累计充值648元"); // the recharge the tab's row shows as 648八门币, in the same unit
        ShownViews.tap(details.findViewById(R.id.btn_submit));

        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals(BuyNowActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("128", buy.getStringExtra("goodsPrice"));

        BuyNowActivity page = Robolectric.buildActivity(BuyNowActivity.class, buy).setup().get();
        Dialog notes = ShadowDialog.getLatestDialog(); // the buyer's notes
        ShownViews.tap(notes.getWindow().getDecorView(), "我已阅读买家须知");
        ShownViews.tap(notes.getWindow().getDecorView(), "我记住了");
        assertFalse(notes.isShowing());
        StandInApp.INSTANCE.idleUntil(() -> page.mAdapter.getData().size() > 0);
        ShownViews.tap(page.getWindow().getDecorView(), "支付宝支付");
        StandInApp.INSTANCE.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = server.store.find("rechargeOrders", "orderNo", BuyNowActivity.PayOrderNo);
        assertEquals(12800L, Store.number(order.get("amount")));
        assertEquals(0L, Store.number(order.get("payStatus")));
        // unpaid: the goods is not bought, and the page stays for another try
        assertTrue(server.store.where("trading_orders", "goodsId", 1).isEmpty());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aPayTapThatPlacesNoOrderAsksAboutNoEarlierOrderOnReturn() throws Exception {
        BuyNowActivity.PayOrderNo = "BM-earlier"; // an earlier buy page's order
        Map<String, Object> goods = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor scout", "gameServiceInfo", "Harbor East", "price", 5000, "thumbnail", "img/009688.png", "userId", 3,
                "childUserId", 9102, "status", "sale", "clinchTime", ""));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", String.valueOf(goods.get("id")));
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> ReflectionHelpers.getField(details, "detailsBean") != null);
        details.findViewById(R.id.btn_submit).performClick();
        goods.put("price", 6000); // the seller changes the price meanwhile

        ActivityController<BuyNowActivity> controller = Robolectric.buildActivity(BuyNowActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        BuyNowActivity page = controller.get();
        StandInApp.INSTANCE.idleUntil(() -> page.mAdapter.getData().size() > 0);
        ReflectionHelpers.setStaticField(BuyNowActivity.class, "ExitTime", 0L); // past the taps' 2 s window
        ShownViews.tap(page.getWindow().getDecorView(), "支付宝支付");
        StandInApp.INSTANCE.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BmCommonDialog);
        Dialog changed = ShadowDialog.getLatestDialog();
        ShownViews.shown(changed.getWindow().getDecorView(), "当前商品价格有变动，请返回商品详情页刷新价格后重新购买。"); // no pay order is placed
        controller.pause().stop().restart().start().resume(); // the user leaves and returns

        assertFalse(ShadowDialog.getLatestDialog() instanceof JokePromptDialog); // no prompt about another order
        assertEquals(changed, ShadowDialog.getLatestDialog());
    }

    @Test
    public void coinsThatCoverThePriceBuyTheGoodsAndOpenTheBuyersOrder() throws Exception {
        Map<String, Object> buyer = StandInApp.INSTANCE.newUser("139", "bmbAmount", 20000);
        Map<String, Object> goods = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor pilot with 12 ships", "gameServiceInfo", "Harbor East", "price", 5000, "thumbnail", "img/009688.png", "userId", 3,
                "childUserId", 9101, "status", "sale", "clinchTime", ""));
        AtConstants.ACCESSTOKEN = (String) buyer.get("token");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", String.valueOf(goods.get("id")));
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> ReflectionHelpers.getField(details, "detailsBean") != null);
        details.findViewById(R.id.btn_submit).performClick();

        BuyNowActivity page = Robolectric.buildActivity(BuyNowActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> "200".contentEquals(page.subMoney.getText())); // the buyer's 200 coins
        ShownViews.tap(page.imgChoice); // pay with them
        assertEquals(View.VISIBLE, page.btnBuy.getVisibility());
        page.btnBuy.performClick();
        StandInApp.INSTANCE.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BmBuyDialog); // the price and the coins it takes
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandInApp.INSTANCE.idleUntil(page::isFinishing);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
        TransactionDetailsActivity order = Robolectric.buildActivity(TransactionDetailsActivity.class, next).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> order.tvTitle.getText().length() > 0);
        assertEquals("Harbor pilot with 12 ships", order.tvTitle.getText().toString());
        assertEquals("sold", goods.get("status"));
        assertEquals(15000L, Store.number(buyer.get("bmbAmount")));
    }
}
