package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.material.tabs.TabLayout;

import com.melvoto.AtApplication;
import com.melvoto.R;
import com.melvoto.ShownViews;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.SearchAdapter;
import com.melvoto.mvp.adapter.TrumpetExpandableItemAdapter;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.contract.InSaleContract;
import com.melvoto.mvp.contract.WantSellContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.presenter.CommodityPersenter;
import com.melvoto.mvp.presenter.InSalePresenter;
import com.melvoto.mvp.presenter.WantSellPersenter;
import com.melvoto.mvp.view.fragment.AlreadyPurchasedFragment;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.accounttransaction.bean.TrumpetOneEntity;
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.util.LoadSirHelper;
import app.util.JumpRouter;
import server.BackendServer;
import server.Store;

/**
 * The transaction tab's jobs against the back-end stand-in: the goods list its presenter fetches,
 * the game filter and the trumpet recovery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradingTabJobsTest {

    /** One server for the class: BmAccountTransactionModule keeps the first base URL it is given. */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        server.store.insert("users", Store.row("id", 1, "token", "t-1"));
    }

    @Before
    public void setUp() {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        AtApplication.context = RuntimeEnvironment.getApplication();
        AtConstants.ACCESSTOKEN = "t-1";
    }

    @Test
    public void tabListsTheServersGoodsOfOneGameByPrice() throws Exception {
        List<List<AtHomeBean>> pages = new ArrayList<>();
        BmTransactionContract.View view = new BmTransactionContract.View() {
            @Override
            public void getTransactionList(List<AtHomeBean> list) {
                pages.add(list);
            }

            @Override
            public void initparameter(boolean isInitParameter, int accountRecycle) {
            }
        };
        new BmTransactionPresenter(RuntimeEnvironment.getApplication(), view).getTransactionList("sale", 1, 101, "price", "desc");
        StandInApp.INSTANCE.idleUntil(() -> !pages.isEmpty());

        List<AtHomeBean> goods = pages.get(0);
        assertTrue(goods.size() >= 2);
        assertEquals(1L, goods.get(0).getGoodsId());
        assertEquals(3L, goods.get(goods.size() - 1).getGoodsId());
        for (AtHomeBean row : goods) {
            assertEquals(101L, row.getGameId());
        }
        assertTrue(goods.get(0).getThumbnail().startsWith(server.url() + "img/"));
    }

    public static class SearchWatcher {
        SearchBus picked;

        @Subscribe
        public void onPick(SearchBus bus) {
            picked = bus;
        }
    }

    @Test
    public void gameSearchListsTheGamesOnSaleAndPostsThePick() throws Exception {
        SearchWatcher watcher = new SearchWatcher();
        EventBus.getDefault().register(watcher);
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        SearchAdapter games = (SearchAdapter) ((RecyclerView) activity.findViewById(R.id.search_recyclerview)).getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> games.getData().size() > 0);
        assertEquals(2, games.getData().size());

        ((EditText) activity.findViewById(R.id.id_ib_include_viewSearch_inputKey)).setText("Star");
        SearchAdapter found = (SearchAdapter) ((RecyclerView) activity.findViewById(R.id.search_result_view)).getAdapter();
        assertEquals(1, found.getData().size());
        found.getOnItemClickListener().onItemClick(found, null, 0);

        EventBus.getDefault().unregister(watcher);
        assertEquals(102, watcher.picked.id);
        assertEquals("Star Harbor", watcher.picked.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recoveringATrumpetKeepsARecordAndOpensTheRecords() throws Exception {
        LoadSirUtils.initLoad();
        TrumpetRecoveryActivity activity = Robolectric.buildActivity(TrumpetRecoveryActivity.class).setup().get();
        View notes = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // its notes first, as 我要卖号 and 立即购买 show theirs
        ShownViews.shown(notes, "回收须知");
        ShownViews.shown(notes, "我已阅读回收须知");
        assertTrue(((android.view.ViewGroup) notes.findViewById(R.id.contentlayout)).getChildCount() > 0);
        EventBus.getDefault().post(new AddGameBus(101, "星海远航"));
        // a trumpet whose recharge gives less than a coin: nothing to recover, and the screen says so of the picked trumpet
        ShownViews.tap(activity.findViewById(R.id.tv_recovery_trumpet));
        SelectTrumpetActivity cheap = Robolectric.buildActivity(SelectTrumpetActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView cheapOnes = cheap.findViewById(R.id.trumpet_recyclerView);
        StandInApp.INSTANCE.idleUntil(() -> cheapOnes.getChildCount() > 0);
        ShownViews.tap(cheapOnes, "Trumpet 2");
        StandInApp.INSTANCE.idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_recovery_value)).getText().length() > 0);
        ShownViews.shown(activity.getWindow().getDecorView(), "回收可得0八门币");
        activity.findViewById(R.id.tv_recovery_submit).performClick();
        assertEquals("该小号暂无回收价值", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ShownViews.tap(activity.findViewById(R.id.tv_recovery_trumpet));
        SelectTrumpetActivity picker = Robolectric.buildActivity(SelectTrumpetActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView trumpets = picker.findViewById(R.id.trumpet_recyclerView);
        StandInApp.INSTANCE.idleUntil(() -> trumpets.getChildCount() > 0);
        assertEquals(0, picker.findViewById(R.id.id_bab_activity_actionBar).getTop()); // the action bar on top
        ShownViews.shown(trumpets, "创建"); // made by its user, as the stand-in's sourceType 1 says
        ShownViews.tap(trumpets, "Trumpet 1");
        StandInApp.INSTANCE.idleUntil(() -> activity.amount > 0);
        ShownViews.shown(activity.getWindow().getDecorView(), "回收可得3八门币"); // 64.80 yuan of recharge at 5%, whole coins

        activity.findViewById(R.id.tv_recovery_submit).performClick();
        StandInApp.INSTANCE.idleUntil(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecoveryRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("money"));
        assertEquals(1, server.store.where("trading_recycles", "userId", 1).size());
        assertEquals(300L, Store.number(server.store.userByToken("t-1").get("bmbAmount"))); // its value, in BM coins (kept in cents) at once
        assertTrue(server.store.where("trading_trumpets", "childUserId", 1001).isEmpty());

        RecoveryRecordActivity records = Robolectric.buildActivity(RecoveryRecordActivity.class, next).setup().get();
        View screen = records.getWindow().getDecorView();
        StandInApp.INSTANCE.idleUntil(() -> ((RecyclerView) records.findViewById(R.id.recovery_recycleView)).getChildCount() > 0);
        ShownViews.shown(screen, "已回收小号");
        ShownViews.shown(screen, "获得八门币");
        assertEquals("1", ((TextView) records.findViewById(R.id.tv_recycling_trumpet_count)).getText().toString());
        assertEquals("3", ((TextView) records.findViewById(R.id.tv_get_eight_coins)).getText().toString());
        ShownViews.shown(screen, "3八门币"); // the record, in the same coins as the screen before
        ShownViews.shown(screen, "回收成功");
    }
    @Test
    public void anApplicationWaitsUnderReviewOffTheTabUntilTheSellerCancelsIt() throws Exception {
        LoadSirUtils.initLoad();
        Map<String, Object> seller = StandInApp.INSTANCE.newUser("137");
        Map<String, Object> trumpet = server.store.insert("trading_trumpets", Store.row("userId", seller.get("id"), "gameId", 101,
                "childUserId", 1006, "name", "Trumpet 6", "totalRecharge", 900, "availableness", 1));
        AtConstants.ACCESSTOKEN = (String) seller.get("token");
        List<String> applied = new ArrayList<>();
        WantSellContract.View sellView = (WantSellContract.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WantSellContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("transaction")) applied.add((String) args[0]);
                    return null;
                });
        Map<String, Object> sale = new HashMap<>();
        sale.put("childUserId", 1006);
        sale.put("gameServiceInfo", "Server 3");
        sale.put("price", 8800L);
        sale.put("tradeTitle", "Archer with a rare bow");
        sale.put("productDesc", "Level 40 archer, all quests done");
        new WantSellPersenter(RuntimeEnvironment.getApplication(), sellView).applyTransaction(sale);
        StandInApp.INSTANCE.idleUntil(() -> !applied.isEmpty());
        Map<String, Object> goods = server.store.find("trading_goods", "id", applied.get(0));
        assertEquals(0L, Store.number(trumpet.get("availableness"))); // frozen while the customer service reviews it

        List<List<AtHomeBean>> tab = new ArrayList<>();
        new BmTransactionPresenter(RuntimeEnvironment.getApplication(), new BmTransactionContract.View() {
            @Override
            public void getTransactionList(List<AtHomeBean> list) {
                tab.add(list);
            }

            @Override
            public void initparameter(boolean success, int type) {
            }
        }).getTransactionList("sale", 1, 101, "", "");
        StandInApp.INSTANCE.idleUntil(() -> !tab.isEmpty());
        assertTrue(tab.get(0).stream().noneMatch(row -> Store.same(row.getGoodsId(), goods.get("id"))));

        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        ((TabLayout) records.findViewById(R.id.transaction_record_tabs)).getTabAt(2).select(); // 审核中
        Fragment inAudit = records.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof com.melvoto.mvp.view.fragment.InAuditFragment).findFirst().get();
        RecyclerView rows = inAudit.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> adapter.getData().size() > 0
                && org.robolectric.util.ReflectionHelpers.getField(inAudit, "commonAdapter") != null); // the cancel reasons
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        row.findViewById(R.id.tv_cancel_transaction).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_complete).performClick();
        StandInApp.INSTANCE.idleUntil(() -> "closed".equals(goods.get("status")));
        assertEquals("不想卖了", goods.get("userCancelReason"));
        assertEquals(1L, Store.number(trumpet.get("availableness")));
    }
    @Test
    public void commodityDetailsShowTheGoodsAndItsGamesOtherGoods() throws Exception {
        List<CommodityBean> shown = new ArrayList<>();
        CommodityContract.View view = (CommodityContract.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CommodityContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showShopDetails")) shown.add((CommodityBean) args[0]);
                    return null;
                });
        new CommodityPersenter(RuntimeEnvironment.getApplication(), view, null).getShopDetails(false, "3");
        StandInApp.INSTANCE.idleUntil(() -> !shown.isEmpty());

        assertEquals("Starter warrior with 2000 gems", shown.get(0).getGoodsDetails().getTradeTitle());
        assertEquals(3000L, shown.get(0).getGoodsDetails().getPrice());
        assertTrue(shown.get(0).getRelGoodsList().stream().anyMatch(goods -> goods.getGoodsId() == 1L));
        assertTrue(shown.get(0).getRelGoodsList().stream().allMatch(goods -> goods.getGameId() == 101L && goods.getGoodsId() != 3L));
    }
    @Test
    public void transactionRecordsOpenOnTheUsersPurchases() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("users", Store.row("id", 2, "token", "t-2"));
        AtConstants.ACCESSTOKEN = "t-2";
        TransactionRecordActivity activity = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.transaction_record_tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("已购买", tabs.getTabAt(0).getText().toString());

        Fragment purchased = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AlreadyPurchasedFragment).findFirst().get();
        RecyclerView rows = purchased.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());
        assertEquals(4, ((InAuditBean) adapter.getData().get(0)).getGoodsId());
        ShownViews.shown(purchased.getView(), "已购小号"); // the totals' labels
        ShownViews.shown(purchased.getView(), "花费八门币");
    }
    @Test
    public void theSellersTransactionDetailsShowTheGoodsOnSale() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("users", Store.row("id", 3, "token", "t-3"));
        AtConstants.ACCESSTOKEN = "t-3";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class)
                .putExtra("id", "3").putExtra("status", "2").putExtra("transactionIn", true);
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> activity.tvTitle.getText().length() > 0);

        assertEquals("Starter warrior with 2000 gems", activity.tvTitle.getText().toString());
        assertEquals("星海远航", activity.tvGameName.getText().toString());
        ShownViews.shown(activity.getWindow().getDecorView(), "信息已审核"); // on sale: passed the audit
        ShownViews.shown(activity.getWindow().getDecorView(), "2026-12-05 08:50"); // its time
    }

    @Test
    public void theSellFormSendsAPickedTrumpetToTheAuditAndOpensItsDetails() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("trading_trumpets", Store.row("userId", 1, "gameId", 103, "childUserId", 1004,
                "name", "Trumpet 4", "serviceName", "Kingdom 9", "totalRecharge", 1200, "availableness", 1));
        IWantSellActivity activity = Robolectric.buildActivity(IWantSellActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();
        View bar = activity.findViewById(R.id.actionBar);
        assertTrue(bar.getTop() == 0 && bar.getHeight() > 0); // the action bar on top, whole
        ShownViews.tap(form, "请添加游戏");
        AddGameActivity games = Robolectric.buildActivity(AddGameActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StandInApp.INSTANCE.waitFor("the games on the shelves", () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) games.findViewById(R.id.recyclerView)).getAdapter()).getData().size() > 0);
        ShownViews.tap(games.getWindow().getDecorView(), "Mystic Kingdom");
        EditText service = (EditText) ShownViews.shown(form, "请输入游戏区服");
        StandInApp.INSTANCE.idleUntil(() -> service.getText().length() > 0);
        assertEquals("Kingdom 9", service.getText().toString());

        ShownViews.shown(form, "请输入售价").setText("66");
        TextView net = activity.findViewById(R.id.poundage_input);
        StandInApp.INSTANCE.idleUntil(() -> net.getText().length() > 0); // once typing pauses
        assertEquals("60", net.getText().toString()); // 66 less the 6 minimum fee
        ShownViews.shown(form, "到手金额："); // its label, beside it
        ShownViews.shown(form, "请输入标题").setText("Castle lord with a dragon");
        ShownViews.shown(form, "请输入商品描述").setText("Level 50, every castle upgraded");
        ShownViews.shown(form, "二级密码（选填）");
        ShownViews.tap(form, "客服代传");
        ShownViews.tap(form, "提交");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandInApp.INSTANCE.idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> goods = server.store.find("trading_goods", "childUserId", 1004);
        assertEquals(String.valueOf(goods.get("id")), next.getStringExtra("id"));
        assertEquals(6600L, Store.number(goods.get("price")));
        assertEquals("Kingdom 9", goods.get("gameServiceInfo"));
        assertEquals("audit", goods.get("status"));
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, next).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> details.tvTitle.getText().length() > 0);
        assertEquals("审核中", ((TextView) details.findViewById(R.id.tv_information_state)).getText().toString());
        ShownViews.shown(details.getWindow().getDecorView(), "待审核"); // the status button's word
        View submitted = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // the sale submitted, awaiting review, in words
        ShownViews.shown(submitted, "您的出售申请已提交，正在等待客服审核，审核结果将通过消息通知您。");
        assertTrue(submitted.getWidth() >= 280 * details.getResources().getDisplayMetrics().density); // a dialog of a normal width
        server.store.delete("trading_goods", row -> row == goods);
    }

    @Test
    public void myTrumpetsBindTheTrumpetAGameLogsInWith() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("trading_trumpets", Store.row("userId", 1, "gameId", 102, "childUserId", 1005,
                "name", "Trumpet 5", "totalRecharge", 600, "availableness", 1));
        MyTrumpetActivity activity = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get();
        // the search box's first (empty) text comes 500 ms after the screen opens (it hides the clear icon); it reloads the
        // list, collapsing the game, once the list's load is 1.5 s old by the looper's clock, which frames move: let it come first
        StandInApp.INSTANCE.waitFor("the search box's first text", () -> activity.findViewById(R.id.iv_delete_search).getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TrumpetExpandableItemAdapter adapter = (TrumpetExpandableItemAdapter) list.getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> adapter.getData().stream().anyMatch(node -> node instanceof TrumpetOneEntity
                && ((TrumpetOneEntity) node).getGameId() == 102));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<BaseNode> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof TrumpetOneEntity && ((TrumpetOneEntity) rows.get(i)).getGameId() == 102) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        StandInApp.INSTANCE.idleUntil(() -> position(adapter, 1005) >= 0);
        View bind = new View(activity);
        bind.setId(R.id.bind_number);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, bind, position(adapter, 1005));
        TrumpetTwoEntity picked = (TrumpetTwoEntity) adapter.getData().get(position(adapter, 1005));
        StandInApp.INSTANCE.idleUntil(picked::isFlag);

        assertTrue(picked.isFlag());
        assertEquals(false, ((TrumpetTwoEntity) adapter.getData().get(position(adapter, 1003))).isFlag());
        assertEquals(true, server.store.find("trading_trumpets", "childUserId", 1005).get("flag"));
        assertEquals(false, server.store.find("trading_trumpets", "childUserId", 1003).get("flag"));
    }

    @Test
    public void tradingLinksOpenTheirScreensByTheRoutesTheirCallersUse() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        StandInApp.INSTANCE.startRouter(app); // ARouter keeps the first application it was started with
        String[][] links = {
                {"bm://account.goods.detail?id=3", CommodityDetailsActivity.class.getName()},
                {"bm://account.order.detail?id=3", TransactionDetailsActivity.class.getName()},
                {"bm://page.recycle", TrumpetRecoveryActivity.class.getName()},
                {"bm://goods.treasure.detail?id=TB202612010001", TakeTreasureDetailActivity.class.getName()}};
        for (String[] link : links) {
            JumpRouter.openJumpUrl(app, link[0], null);
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(link[1], opened.getComponent().getClassName());
        }
    }

    @Test
    public void anOrderLinkOpensTheDetailsOfTheGoodsAsItsSellerOrBuyerHasIt() throws Exception {
        LoadSirUtils.initLoad();
        android.app.Application app = RuntimeEnvironment.getApplication();
        StandInApp.INSTANCE.startRouter(app);
        Map<String, Object> seller = StandInApp.INSTANCE.newUser("138");
        Map<String, Object> buyer = StandInApp.INSTANCE.newUser("139");
        Map<String, Object> onSale = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor trader with 5 ships", "gameServiceInfo", "Harbor East", "price", 3300, "thumbnail", "img/009688.png", "userId", seller.get("id"), "status", "sale"));
        Map<String, Object> bought = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor scout, 2 ships", "gameServiceInfo", "Harbor East", "price", 1200, "thumbnail", "img/009688.png", "userId", seller.get("id"),
                "buyUserId", buyer.get("id"), "orderNo", "AT-LINK-1", "amount", 1200, "status", "sold"));
        Object[][] cases = {{seller, onSale}, {buyer, bought}}; // the goods' state: 2 on sale, 1 bought by the asking user
        for (Object[] row : cases) {
            AtConstants.ACCESSTOKEN = (String) ((Map<?, ?>) row[0]).get("token");
            Map<?, ?> goods = (Map<?, ?>) row[1];
            JumpRouter.openJumpUrl(app, "bm://account.order.detail?id=" + goods.get("id"), null);
            shadowOf(Looper.getMainLooper()).idle();
            TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            StandInApp.INSTANCE.idleUntil(() -> details.tvTitle.getText().length() > 0);
            assertEquals(goods.get("tradeTitle"), details.tvTitle.getText().toString());
        }
        server.store.delete("trading_goods", row -> row == onSale || row == bought);
    }

    @Test
    public void theSellerTakesHisGoodsOffTheShelvesWithAReason() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("users", Store.row("id", 9, "token", "t-9"));
        Map<String, Object> trumpet = server.store.insert("trading_trumpets", Store.row("userId", 9, "gameId", 102,
                "childUserId", 9001, "name", "Trumpet 9", "availableness", 0));
        Map<String, Object> goods = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor pilot with 12 ships", "productDesc", "Twelve ships, pilot rank 8", "gameServiceInfo", "Harbor East", "price", 4200, "thumbnail", "img/009688.png", "userId", 9,
                "childUserId", 9001, "status", "sale"));
        AtConstants.ACCESSTOKEN = "t-9";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class)
                .putExtra("id", String.valueOf(goods.get("id"))).putExtra("status", "2").putExtra("transactionIn", true);
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, open).setup().get();
        java.lang.reflect.Field reasons = TransactionDetailsActivity.class.getDeclaredField("commonAdapter");
        reasons.setAccessible(true);
        StandInApp.INSTANCE.idleUntil(() -> {
            try {
                return reasons.get(activity) != null && activity.tvTitle.getText().length() > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Harbor pilot with 12 ships", activity.tvTitle.getText().toString());

        activity.actionBar.getRightTitle().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_complete).performClick();
        StandInApp.INSTANCE.idleUntil(() -> "closed".equals(goods.get("status")));

        assertEquals("closed", goods.get("status"));
        assertEquals(1L, Store.number(trumpet.get("availableness")));
    }

    @Test
    public void theTabsFirstShowingShowsTheNoticeOfTheConfigTheDetailsKept() throws Exception {
        DataPreferencesUtil.setContext(RuntimeEnvironment.getApplication());
        LoadSirHelper.registerCallbacks(); // as BmApplication does
        BmConstants.init(BmConstants.PRODUCT); // as BmApplication does: the tab's copy file
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", "account-transaction-return-bmd"); // as CommodityDetailsActivity asks it
        new CommodityPersenter(RuntimeEnvironment.getApplication(), (CommodityContract.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CommodityContract.View.class}, (proxy, method, args) -> null), null).getReturningBeans(map);
        StandInApp.INSTANCE.idleUntil(() -> !android.text.TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd")));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BmTransactionFragment tab = new BmTransactionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onNetWorkData(); // as MainActivity does when the tab is shown

        BmCommonDialog notice = (BmCommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(R.id.tv_content)).getText().toString().startsWith("小号交易须知"));
        ShownViews.shown(notice.getWindow().getDecorView(), "不再提示"); // its check box's word
        assertFalse(notice.findViewById(R.id.tv_third).isShown()); // no third button in a one-button notice
    }

    @Test
    public void theTabsLatestDealsListTheSoldGoodsAndOpenTheirDetails() throws Exception {
        DataPreferencesUtil.setContext(RuntimeEnvironment.getApplication());
        LoadSirHelper.registerCallbacks(); // as BmApplication does
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BmTransactionFragment tab = new BmTransactionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onNetWorkData(); // as MainActivity does when the tab is shown
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> goods.getData().size() > 0);

        ShownViews.tap(tab.getView(), "最新出售"); // → 最新成交
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_recyclerview);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        choices.layout(0, 0, 1080, 1920);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInApp.INSTANCE.idleUntil(() -> goods.getData().stream().anyMatch(row -> ((AtHomeBean) row).getGoodsId() == 4));

        assertEquals("最新成交", ((TextView) tab.getView().findViewById(R.id.tv_new_sell)).getText().toString());
        for (Object row : goods.getData()) {
            assertEquals("sold", server.store.find("trading_goods", "id", ((AtHomeBean) row).getGoodsId()).get("status"));
        }
        int sold = goods.getData().indexOf(goods.getData().stream().filter(row -> ((AtHomeBean) row).getGoodsId() == 4).findFirst().get());
        goods.getOnItemClickListener().onItemClick(goods, null, sold);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));
        assertTrue(opened.getBooleanExtra("is_clinch", false));
    }

    /** The main screen as the start opens it, with its transaction tab shown. */
    private static com.torvenix.pellanix.mvp.ui.activity.MainActivity mainScreen() {
        app.startup.core.init.manager.InitializationManager.init(StandInApp.INSTANCE.app()); // as BmApplication does
        LoadSirHelper.registerCallbacks();
        com.torvenix.pellanix.mvp.ui.activity.MainActivity main = Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.radio_transaction).performClick();
        return main;
    }

    private static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void theSellButtonSendsAUserWithoutAPhoneToTheMainScreensPhoneBinding() {
        com.torvenix.pellanix.mvp.ui.activity.MainActivity main = mainScreen();
        Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BmTransactionFragment).findFirst().get();
        started();
        for (String entry : List.of("交易须知", "小号回收", "我的小号", "交易记录", "联系客服")) ShownViews.shown(tab.requireView(), entry);
        ShownViews.tap(tab.requireView(), "我要卖号"); // no phone bound
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); // 立即绑定
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity.class.getName()), started());
    }

    @Test
    public void theCommodityDetailsGameRowOpensTheGamesDetailsFromTheMainScreen() throws Exception {
        mainScreen();
        com.pellanix.basecommonlib.utils.SystemUserCache user = com.pellanix.basecommonlib.utils.SystemUserCache.getSystemUserCache();
        user.mjbSwitch = true;
        com.pellanix.basecommonlib.utils.SystemUserCache.putSystemUserCache(user);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "1");
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(details, "detailsBean") != null);
        // its recommendations, the same count in the header and on the button
        StandInApp.INSTANCE.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_recommend)).getText().length() > 0);
        assertEquals("已有12人推荐", ((TextView) org.robolectric.util.ReflectionHelpers.getField(details, "recommendNum")).getText().toString());
        ShownViews.shown(details.getWindow().getDecorView(), "12人推荐");
        started();
        details.findViewById(R.id.appinfoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("appId")); // the app of the goods' game (its taurusGameId 101)
    }

    @Test
    public void theTabsGoodsRowsShowTheirPictureBesideTheirWordsAndRecommendations() {
        com.torvenix.pellanix.mvp.ui.activity.MainActivity main = mainScreen();
        BmTransactionFragment tab = (BmTransactionFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BmTransactionFragment).findFirst().get();
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> goodsIds(goods).contains(2L));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(goodsIds(goods).indexOf(2L)).itemView; // Star Harbor's goods
        assertEquals("Star Harbor", ((TextView) row.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("30人推荐", ((TextView) row.findViewById(R.id.tv_score)).getText().toString()); // its 30 recommendations, not 暂无推荐
        View picture = row.findViewById(R.id.transaction_img), name = row.findViewById(R.id.tv_game_name), time = row.findViewById(R.id.showtime);
        android.graphics.Rect at = new android.graphics.Rect(), nameAt = new android.graphics.Rect(), timeAt = new android.graphics.Rect();
        picture.getDrawingRect(at);
        name.getDrawingRect(nameAt);
        time.getDrawingRect(timeAt);
        ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(picture, at);
        ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(name, nameAt);
        ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(time, timeAt);
        assertTrue(at.width() > 0 && at.right <= nameAt.left); // the picture, then the words beside it
        assertTrue(at.top < timeAt.bottom && at.bottom > nameAt.top); // in one row, from the name to the time
    }

    @Test
    public void theTabsListPulledDownShowsTheGoodsPutOnSaleSince_underTheUsersAvatar() {
        com.torvenix.pellanix.mvp.ui.activity.MainActivity main = mainScreen();
        BmTransactionFragment tab = (BmTransactionFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BmTransactionFragment).findFirst().get();
        View avatar = tab.requireView().findViewById(R.id.at_user_icon), pull = tab.requireView().findViewById(R.id.refreshLayout);
        float dp = main.getResources().getDisplayMetrics().density;
        assertTrue(avatar.getWidth() > 0 && avatar.getWidth() == avatar.getHeight() && avatar.getWidth() <= 64 * dp); // an avatar's size
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> goods.getData().size() > 0);
        Map<String, Object> newer = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor scout, 3 ships", "gameServiceInfo", "Harbor East", "price", 1500, "thumbnail", "img/009688.png", "userId", 3, "status", "sale"));
        newer.put("goodsId", newer.get("id"));
        try {
            // a finger pulls the list down from its top, past the refresh's height, and lets go
            float[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10 + 40 * dp}, {MotionEvent.ACTION_MOVE, 10 + 300 * dp}, {MotionEvent.ACTION_UP, 10 + 300 * dp}};
            for (float[] move : moves) pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) move[0], 100 * dp, move[1], 0));
            StandInApp.INSTANCE.idleUntil(() -> goodsIds(goods).contains(Store.number(newer.get("id"))));
            ShownViews.shown(list, "Harbor scout, 3 ships");
            assertTrue(pull.getHeight() > 0 && list.getHeight() > 0);
        } finally {
            server.store.delete("trading_goods", row -> row == newer);
        }
    }

    @Test
    public void theTabsGameFilterAndPriceSortReloadItsGoods() {
        Map<String, Object> dearer = server.store.insert("trading_goods", Store.row("gameId", 102, "gameName", "Star Harbor",
                "tradeTitle", "Harbor baron, 40 ships", "gameServiceInfo", "Harbor East", "price", 9900, "thumbnail", "img/009688.png", "userId", 3, "status", "sale"));
        dearer.put("goodsId", dearer.get("id"));
        com.torvenix.pellanix.mvp.ui.activity.MainActivity main = mainScreen();
        BmTransactionFragment tab = (BmTransactionFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BmTransactionFragment).findFirst().get();
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.recyclerView)).getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> goods.getData().size() > 0);
        started();
        ShownViews.tap(tab.requireView(), "选择游戏"); // 游戏筛选
        GameSearchActivity search = Robolectric.buildActivity(GameSearchActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.id_ib_include_viewSearch_inputKey)).setText("Star");
        SearchAdapter found = (SearchAdapter) ((RecyclerView) search.findViewById(R.id.search_result_view)).getAdapter();
        StandInApp.INSTANCE.idleUntil(() -> found.getData().size() == 1);
        found.getOnItemClickListener().onItemClick(found, null, 0);
        StandInApp.INSTANCE.idleUntil(() -> goods.getData().size() == 2 && goods.getData().stream().allMatch(row -> ((AtHomeBean) row).getGameId() == 102));
        assertEquals(List.of(Store.number(dearer.get("id")), 2L), goodsIds(goods)); // newest first

        ShownViews.tap(tab.requireView(), "排序");
        tab.getChildFragmentManager().executePendingTransactions();
        tab.getChildFragmentManager().findFragmentByTag("sortFragment").requireView().findViewById(R.id.tv_sort_price_ascending).performClick();
        StandInApp.INSTANCE.idleUntil(() -> !goods.getData().isEmpty() && goodsIds(goods).get(0) == 2L);

        assertEquals(List.of(2L, Store.number(dearer.get("id"))), goodsIds(goods));
        assertEquals("Star Harbor", ((TextView) tab.requireView().findViewById(R.id.tv_choice)).getText().toString());

        // the filter's clear button beside it (shown with a size) takes the filter off: the goods of every game again
        ShownViews.tap(tab.requireView().findViewById(R.id.choice_game_img));
        StandInApp.INSTANCE.idleUntil(() -> goods.getData().stream().anyMatch(row -> ((AtHomeBean) row).getGameId() == 101));
        server.store.delete("trading_goods", row -> row == dearer);
        ShownViews.shown(tab.requireView(), "选择游戏");
        assertFalse(tab.requireView().findViewById(R.id.choice_game_img).isShown());
    }

    private static List<Long> goodsIds(BaseQuickAdapter<?, ?> goods) {
        List<Long> ids = new ArrayList<>();
        for (Object row : goods.getData()) ids.add(((AtHomeBean) row).getGoodsId());
        return ids;
    }

    private static int position(TrumpetExpandableItemAdapter adapter, int childUserId) {
        List<BaseNode> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof TrumpetTwoEntity && ((TrumpetTwoEntity) rows.get(i)).getChildUserId() == childUserId) return i;
        }
        return -1;
    }
}
