package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvoto.AtApplication;
import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.presenter.CommodityPersenter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BmPriceReminderDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.StandInApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.BackendServer;
import server.Store;

/**
 * The commodity details' own jobs, as the transaction tab's details screen asks them through its
 * presenter: recommending the goods, the price-drop reminder (set, refused twice a day, cancelled; and set
 * and cancelled on the screen itself) and the purchase rebate's config, which the buy page and the tab read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommodityDetailsJobsTest {

    private static BackendServer server;
    private final List<Object> shown = new CopyOnWriteArrayList<>();
    private CommodityPersenter presenter;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        server.store.insert("users", Store.row("id", 1, "token", "t-1"));
    }

    @Before
    public void setUp() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        AtApplication.context = RuntimeEnvironment.getApplication();
        DataPreferencesUtil.setContext(RuntimeEnvironment.getApplication());
        AtConstants.ACCESSTOKEN = "t-1";
        CommodityContract.View view = (CommodityContract.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CommodityContract.View.class}, (proxy, method, args) -> {
                    shown.add(args == null ? method.getName() : args[0]);
                    return null;
                });
        presenter = new CommodityPersenter(RuntimeEnvironment.getApplication(), view, null);
    }

    private <T> T next(Class<T> type) {
        StandInApp.INSTANCE.idleUntil(() -> shown.stream().anyMatch(type::isInstance));
        Object found = shown.stream().filter(type::isInstance).findFirst().get();
        shown.remove(found);
        return type.cast(found);
    }

    private GoodsRecommendBean recommendState() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "3");
        presenter.getRecommendState(map);
        return next(GoodsRecommendBean.class);
    }

    private void rate(int recommendType) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", "3");
        map.put("star", recommendType == 1 ? 5 : 0);
        map.put("recommendType", recommendType);
        presenter.requestRating(map);
        assertEquals(1, next(AtMessage.class).getStatus());
    }

    private int markDown() {
        presenter.getShopDetails(false, "3");
        return next(CommodityBean.class).getGoodsDetails().getMarkDown();
    }

    @Test
    public void recommendingTheGoodsCountsOnceAndCanBeTakenBack() throws Exception {
        GoodsRecommendBean before = recommendState();
        assertEquals(0, before.getRecommendStatus());

        rate(1);
        rate(1);
        GoodsRecommendBean recommended = recommendState();
        assertEquals(1, recommended.getRecommendStatus());
        assertEquals(before.getRecommendCount() + 1, recommended.getRecommendCount());

        rate(0);
        GoodsRecommendBean taken = recommendState();
        assertEquals(0, taken.getRecommendStatus());
        assertEquals(before.getRecommendCount(), taken.getRecommendCount());
    }

    @Test
    public void aPriceDropReminderIsKeptOnceADayUntilCancelled() throws Exception {
        assertEquals(0, markDown());
        Map<String, Object> tooHigh = new HashMap<>();
        tooHigh.put("goodsId", 3L);
        tooHigh.put("expectedPrice", 3000L);
        presenter.expectedPrice(tooHigh);
        StandInApp.INSTANCE.idleUntil(() -> "期望价格需低于当前价格".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("期望价格需低于当前价格", ShadowToast.getTextOfLatestToast());

        Map<String, Object> remind = new HashMap<>();
        remind.put("goodsId", 3L);
        remind.put("expectedPrice", 2500L);
        presenter.expectedPrice(remind);
        StandInApp.INSTANCE.idleUntil(() -> "设置成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, markDown());

        presenter.expectedPrice(remind);
        StandInApp.INSTANCE.idleUntil(() -> "同一商品一天内仅可设置降价一次！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("同一商品一天内仅可设置降价一次！", ShadowToast.getTextOfLatestToast());

        Map<String, Object> cancel = new HashMap<>();
        cancel.put("id", 3L);
        presenter.cancelPriceRemind(cancel);
        StandInApp.INSTANCE.idleUntil(() -> shown.contains("cancelSuccess"));
        assertTrue(shown.contains("cancelSuccess"));
        assertEquals(0, markDown());
    }

    @Test
    public void theRebateConfigIsKeptForTheBuyPageAndDroppedWhenTheActivityIsOff() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", "account-transaction-return-bmd");
        presenter.getReturningBeans(map);
        StandInApp.INSTANCE.idleUntil(() -> !android.text.TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd")));
        Map<String, String> config = new com.google.gson.Gson().fromJson(DataPreferencesUtil.getString("account_transaction_return_bmd"),
                new com.google.gson.reflect.TypeToken<Map<String, String>>() { }.getType());
        assertEquals("1", config.get("multiple"));
        assertTrue(config.get("buy_page_content").contains("八门豆"));

        map.put("activityCode", "no-such-activity");
        presenter.getReturningBeans(map);
        StandInApp.INSTANCE.idleUntil(() -> android.text.TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd")));
        assertTrue(android.text.TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd")));
    }

    @Test
    public void aReminderSetOnTheDetailsScreenIsKeptAndTakenBackThere() {
        LoadSirUtils.initLoad();
        Map<String, Object> goods = server.store.insert("trading_goods", Store.row("gameId", 101, "gameName", "星海远航",
                "tradeTitle", "Paladin with a golden shield", "price", 4000, "thumbnail", "img/3f51b5.png", "userId", 3, "status", "sale", "clinchTime", ""));
        ReflectionHelpers.<View>getField(details(goods), "expectPriceCount").performClick(); // 降价提醒
        BmPriceReminderDialog dialog = (BmPriceReminderDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("35");
        dialog.findViewById(R.id.tv_confirm).performClick();
        StandInApp.INSTANCE.idleUntil(() -> server.store.find("trading_price_reminds", "goodsId", goods.get("id")) != null);
        Map<String, Object> remind = server.store.find("trading_price_reminds", "goodsId", goods.get("id"));
        assertEquals(3500L, Store.number(remind.get("expectedPrice"))); // the yuan typed, in cents

        View noRemind = ReflectionHelpers.getField(details(goods), "tvExpectNoRemind"); // 不再提醒, once a reminder is set
        assertEquals(View.VISIBLE, noRemind.getVisibility());
        noRemind.performClick();
        StandInApp.INSTANCE.idleUntil(() -> noRemind.getVisibility() == View.GONE);
        assertEquals(View.GONE, noRemind.getVisibility());
        assertEquals(false, remind.get("active"));
    }

    private static CommodityDetailsActivity details(Map<String, Object> goods) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", String.valueOf(goods.get("id")));
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> ReflectionHelpers.getField(details, "detailsBean") != null);
        return details;
    }
}
