package com.torvenix.accounttransaction.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melvoto.mvp.view.activity.GameSearchActivity;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBinding;
import com.torvenix.pellanix.accounttransaction.databinding.ActivitySelectTrumpetBinding;
import com.torvenix.accounttransaction.bean.TrumpetEntity;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTransactionListBinding;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.core.base.config.AppConfig;
import app.config3.AppConfig.BusinessConstants;
import app.util.RequestParams;
import server.BackendServer;

/**
 * The newer trading screens' jobs through their data bindings (inflated by the module mapper) and
 * view models, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradingJobsBindingTest {

    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BmConstants.APPLICATION = app;
        AppConfig.appContext = app;
        BaseApplication.Companion.setBaseApplication(app);
        AppConfig.cachedDeviceId = "";
    }

    @Test
    public void theListShowsTheServersGoodsOnSaleAndFiltersByGame() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentSmallTransactionListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host),
                R.layout.fragment_small_transaction_list, null, false);
        AccountTransactionListViewModel vm = new AccountTransactionListViewModel();
        binding.setViewModel(vm);
        binding.executePendingBindings();
        assertEquals(app.getString(R.string.game_choice), binding.titleText.getText().toString());
        assertEquals(app.getString(R.string.new_sell), binding.subtitleText.getText().toString());

        vm.refresh();
        StandInApp.INSTANCE.idleUntil(() -> vm.getListData().getValue() != null);
        List<AtHomeBean> all = vm.getListData().getValue();
        assertEquals(server.store.where("trading_goods", "status", "sale").size(), all.size());

        vm.setGameId(101);
        vm.getListData().setValue(null);
        vm.refresh();
        StandInApp.INSTANCE.idleUntil(() -> vm.getListData().getValue() != null);
        List<AtHomeBean> one = vm.getListData().getValue();
        assertTrue(one.size() > 0 && one.size() < all.size());
        for (AtHomeBean goods : one) assertEquals(101L, goods.getGameId());

        binding.titleText.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyingNowCreatesAnUnpaidOrderForTheGoods() throws Exception {
        SystemUserCache.putToken("token-lixiaoyao");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityBuyNowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.activity_buy_now, null, false);
        BuyNowViewModel vm = new BuyNowViewModel();
        binding.setViewModel(vm);
        Map<String, Object> goods = server.store.find("trading_goods", "id", 3);
        vm.setGoodsId("3");
        vm.setPrice(String.valueOf(goods.get("price")));

        // the submit button first checks that the goods is still on sale and reads its details
        vm.queryGoodsStatus();
        StandInApp.INSTANCE.idleUntil(() -> vm.getGoodsDetailsLive().getValue() != null);
        assertEquals(goods.get("tradeTitle"), vm.getGoodsDetailsLive().getValue().getTradeTitle());

        Map<String, Object> params = RequestParams.ParamsBuilder.buildBasicParams(host);
        params.put("id", "3");
        vm.buyGoods(params);
        StandInApp.INSTANCE.idleUntil(() -> vm.getApplyLive().getValue() != null);
        String orderNo = vm.getApplyLive().getValue().getOrderNo();
        Map<String, Object> order = server.store.find("trading_orders", "orderNo", orderNo);
        assertEquals("unpaid", order.get("status"));
        assertEquals(1L, ((Number) order.get("buyUserId")).longValue());
        assertEquals("sale", goods.get("status"));

        // one's own goods can't be bought
        SystemUserCache.putToken("token-linyueru");
        params = RequestParams.ParamsBuilder.buildBasicParams(host);
        params.put("id", "3");
        boolean[] refused = {false};
        vm.getMessageLive().observeForever(message -> refused[0] = true); // a refusal sets the message (to null: its exception keeps the text as errorMsg)
        refused[0] = false;
        vm.buyGoods(params);
        StandInApp.INSTANCE.idleUntil(() -> refused[0]);
        assertEquals(1, server.store.where("trading_orders", "goodsId", 3).size());
    }

    @Test
    public void selectingATrumpetListsTheUsersTrumpetsOfTheGame() throws Exception {
        BusinessConstants.BusinessAccessor.updateToken("token-lixiaoyao");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivitySelectTrumpetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.activity_select_trumpet, null, false);
        SelectTrumpetViewModel vm = new SelectTrumpetViewModel();
        vm.setEnabled(true);
        binding.setViewModel(vm);
        binding.executePendingBindings();
        assertEquals(app.getString(R.string.str_add_game_hint_sell), binding.hintText.getText().toString());

        vm.setGameId("101");
        vm.refresh();
        StandInApp.INSTANCE.idleUntil(() -> vm.getPages().getValue() != null);
        List<TrumpetEntity> trumpets = vm.getPages().getValue();
        assertEquals(2, trumpets.size());
        for (TrumpetEntity trumpet : trumpets) {
            Map<String, Object> row = server.store.find("trading_trumpets", "childUserId", trumpet.getChildUserId());
            assertEquals(101, ((Number) row.get("gameId")).intValue());
            assertEquals(1, ((Number) row.get("userId")).intValue());
        }
    }
}
