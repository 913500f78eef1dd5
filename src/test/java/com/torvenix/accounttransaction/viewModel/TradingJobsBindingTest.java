package com.torvenix.accounttransaction.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melvoto.TradingServer;
import com.melvoto.mvp.view.activity.GameSearchActivity;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTransactionListBinding;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.base.config.AppConfig;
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
        server = BackendServer.start(0).pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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
        TradingServer.waitFor(() -> vm.getListData().getValue() != null);
        List<AtHomeBean> all = vm.getListData().getValue();
        assertEquals(server.store.where("trading_goods", "status", "sale").size(), all.size());

        vm.setGameId(101);
        vm.getListData().setValue(null);
        vm.refresh();
        TradingServer.waitFor(() -> vm.getListData().getValue() != null);
        List<AtHomeBean> one = vm.getListData().getValue();
        assertTrue(one.size() > 0 && one.size() < all.size());
        for (AtHomeBean goods : one) assertEquals(101L, goods.getGameId());

        binding.titleText.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameSearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
