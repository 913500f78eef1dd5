package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvoto.AtApplication;
import com.melvoto.R;
import com.melvoto.ShownViews;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.presenter.CommodityPersenter;
import com.melvoto.mvp.presenter.TransactionDetailsPresenter;
import com.melvoto.mvp.view.fragment.AlreadySoldFragment;
import com.melvoto.mvp.view.fragment.ClosedFragment;
import com.melvoto.mvp.view.fragment.InAuditFragment;
import com.melvoto.mvp.view.fragment.InSaleFragment;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * The seller's records (交易记录 on the transaction tab) on the back-end stand-in's state: a buyer's price-drop
 * wish on his goods on sale, what a sale brought him after the service charge, and an application the audit
 * refused, edited and sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SellerRecordsScreensTest {

    private Map<String, Object> seller;
    private Map<String, Object> goods;

    @Before
    public void setUp() {
        Application app = StandInApp.INSTANCE.app();
        AtApplication.context = app;
        BmConstants.APPLICATION = app;
        DataPreferencesUtil.setContext(app);
        LoadSirUtils.initLoad();
        seller = StandInApp.INSTANCE.newUser("136");
        goods = StandInApp.INSTANCE.getServer().store.insert("trading_goods", Store.row("gameId", 101, "gameName", "星海远航",
                "tradeTitle", "Healer with every pet", "price", 20000, "thumbnail", "img/3f51b5.png", "userId", seller.get("id"),
                "status", "sale", "childUserId", 9001, "gameServiceInfo", "Server 1", "totalRecharge", "200", "createTime", "2026-12-10 09:00", "shelvesTime", "2026-12-10 10:00")); // the details show its server before its title
        goods.put("goodsId", goods.get("id"));
    }

    /** The seller's records with the tab at the index tapped: the tab's fragment view once its first row is laid out. */
    private View recordsOf(int index, Class<? extends Fragment> tab) {
        AtConstants.ACCESSTOKEN = (String) seller.get("token");
        TransactionRecordActivity activity = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.transaction_record_tabs)).getTabAt(index).select();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        RecyclerView rows = fragment.getView().findViewById(R.id.recyclerView);
        StandInApp.INSTANCE.idleUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return fragment.getView();
    }

    @Test
    public void aBuyersPriceDropWishShowsOnTheSellersGoodsOnSale() {
        Map<String, Object> buyer = StandInApp.INSTANCE.newUser("135");
        AtConstants.ACCESSTOKEN = (String) buyer.get("token");
        CommodityContract.View details = (CommodityContract.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CommodityContract.View.class}, (proxy, method, args) -> null);
        Map<String, Object> wish = new HashMap<>();
        wish.put("goodsId", goods.get("id"));
        wish.put("expectedPrice", 15000L);
        new CommodityPersenter(RuntimeEnvironment.getApplication(), details, null).expectedPrice(wish);
        StandInApp.INSTANCE.idleUntil(() -> "设置成功~".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView rows = recordsOf(1, InSaleFragment.class).findViewById(R.id.recyclerView);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1人期望降价", ShownViews.shown(row, "1人期望降价").getText().toString());
        ShownViews.shown(row, "取消交易");
        ShownViews.shown(row, "修改价格");
        assertEquals(List.of(), ShownViews.emptyRows(row));
    }

    @Test
    public void aSoldRecordShowsWhatTheSellerGetsAfterTheCharge() {
        goods.put("status", "sold");
        goods.put("amount", 20000);
        goods.put("orderNo", "AT-" + goods.get("id"));

        View tab = recordsOf(3, AlreadySoldFragment.class);
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        // 5 percent of 200 yuan is 10 yuan, above the 6 yuan minimum
        TextView got = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_number);
        assertEquals("190", got.getText().toString());
        TextView income = tab.findViewById(R.id.tv_get_eight_coins);
        StandInApp.INSTANCE.idleUntil(() -> "190".contentEquals(income.getText()));
        assertEquals("190", income.getText().toString());
        ShownViews.shown(tab, "已售小号"); // the totals' labels
        ShownViews.shown(tab, "获得八门币");
    }

    /** The seller's details of his goods: the row's sale details, as the 出售中 tab opens them. */
    private TransactionDetailsActivity details(String status) {
        AtConstants.ACCESSTOKEN = (String) seller.get("token");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class)
                .putExtra("id", String.valueOf(goods.get("id"))).putExtra("status", status).putExtra("transactionIn", true);
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> activity.tvTitle.getText().length() > 0);
        return activity;
    }

    @Test
    public void aNewPriceSetOnTheGoodsOnSaleIsItsPrice() {
        TransactionDetailsActivity activity = details("2");
        View screen = activity.getWindow().getDecorView();
        ShownViews.shown(screen, "信息已审核"); // passed the audit, as the goods on sale have
        ShownViews.shown(screen, "2026-12-10 09:00"); // its time
        ShownViews.shown(screen, "回收可得10八门币"); // 5 percent of its 200 yuan of recharge, the recovery it forgoes
        ShownViews.tap(activity.editPrice);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_price)).setText("150");
        StandInApp.INSTANCE.idleUntil(() -> ((TextView) popup.findViewById(R.id.tv_price)).getText().length() > 0);
        popup.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandInApp.INSTANCE.idleUntil(() -> Store.number(goods.get("price")) == 15000);

        assertEquals(15000L, Store.number(goods.get("price")));
    }

    @Test
    public void aNewPriceTypedWithDecimalsIsSetInWholeYuan() {
        TransactionDetailsActivity activity = details("2");
        ShownViews.tap(activity.editPrice);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_price)).setText("150.5");
        StandInApp.INSTANCE.idleUntil(() -> ((TextView) popup.findViewById(R.id.tv_price)).getText().length() > 0);
        popup.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandInApp.INSTANCE.idleUntil(() -> Store.number(goods.get("price")) != 20000);

        assertEquals(15000L, Store.number(goods.get("price")));
    }

    @Test
    public void goodsTakenOffShowInTheClosedRecordsWithTheSellersReason() {
        AtConstants.ACCESSTOKEN = (String) seller.get("token");
        Map<String, Object> off = new HashMap<>();
        off.put("id", goods.get("id"));
        off.put("reason", "价格填错了");
        new TransactionDetailsPresenter(RuntimeEnvironment.getApplication(), (TransactionDetailsContract.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{TransactionDetailsContract.View.class}, (proxy, method, args) -> null), null).pullOffShelves(off);
        StandInApp.INSTANCE.idleUntil(() -> "closed".equals(goods.get("status")));

        RecyclerView rows = recordsOf(4, ClosedFragment.class).findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("5", open.getStringExtra("status"));
        TransactionDetailsActivity closed = Robolectric.buildActivity(TransactionDetailsActivity.class, open).setup().get();
        StandInApp.INSTANCE.idleUntil(() -> closed.tvTitle.getText().length() > 0);
        assertEquals("原因：价格填错了", closed.tvReason.getText().toString());
    }

    @Test
    public void aRefusedApplicationIsEditedFromTheAuditTabAndGoesBackToTheAudit() {
        goods.putAll(Store.row("status", "refused", "auditReason", "截图不清晰", "gameServiceInfo", "Server 2",
                "productDesc", "Every pet of the game", "screenshotsEntrust", "yes"));
        View row = ((RecyclerView) recordsOf(2, InAuditFragment.class).findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("截图不清晰", ((TextView) row.findViewById(R.id.tv_official_introduction)).getText().toString());
        row.findViewById(R.id.tv_re_edit).performClick(); // 重新编辑

        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IWantSellActivity.class.getName(), edit.getComponent().getClassName());
        IWantSellActivity form = Robolectric.buildActivity(IWantSellActivity.class, edit).setup().get();
        EditText title = form.findViewById(R.id.title);
        StandInApp.INSTANCE.idleUntil(() -> "Healer with every pet".contentEquals(title.getText()));
        ((EditText) form.findViewById(R.id.input_price)).setText("180");
        form.findViewById(R.id.btn_submit).performClick();
        StandInApp.INSTANCE.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BmCommonDialog); // 申请交易, after the notes
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandInApp.INSTANCE.idleUntil(form::isFinishing);

        assertEquals("audit", goods.get("status"));
        assertEquals(18000L, Store.number(goods.get("price")));
        assertEquals(TransactionDetailsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
