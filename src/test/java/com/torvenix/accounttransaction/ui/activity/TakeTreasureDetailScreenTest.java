package com.torvenix.accounttransaction.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBinding;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.msgcenter.ui.fragment.NoticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Map;

import server.BackendServer;

/**
 * 赵灵儿's served notice 小号夺宝 (the message centre's notice tab) opens the treasure's detail screen by its link; the
 * screen shows the server's treasure to her as the seed has her (no member), and once she is one its button joins it
 * with one code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TakeTreasureDetailScreenTest {

    private static int row(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        if (adapter == null) return -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("小号夺宝".equals(((UserMessageEntity) adapter.getData().get(i)).getTitle())) return i;
        }
        return -1;
    }

    @Test
    public void theTreasureNoticeOpensItsDetail_aMemberJoinsItThereWithOneCode() {
        Application app = StandInApp.INSTANCE.app();
        BackendServer server = StandInApp.INSTANCE.getServer();
        LoadSirUtils.initLoad();
        StandInApp.INSTANCE.startRouter(app);
        StandInApp.INSTANCE.logIn(2, "token-zhaolinger");
        Map<String, Object> she = server.store.find("users", "id", 2); // as the seed has her: no vipLevel
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            NoticeFragment tab = NoticeFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            RecyclerView list = host.findViewById(com.torvenix.pellanix.usercenter.R.id.recycler_view);
            StandInApp.INSTANCE.waitFor("the treasure notice", () -> row(list) >= 0);
            tab.onItemClick((BaseQuickAdapter<?, ?>) list.getAdapter(), list, row(list));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(TakeTreasureDetailActivity.class.getName(), intent.getComponent().getClassName());

            TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
            ActivityTakeTreasureDetailLayoutBinding binding = activity.getBinding();
            TextView title = binding.accountInfoPart.tradeTitleText;
            StandInApp.INSTANCE.waitFor("the treasure", () -> title.length() > 0 && binding.detailRecyclerView.getAdapter().getItemCount() > 0);
            Map<String, Object> treasure = server.store.find("trading_treasures", "goodsNo", "TB202612050002");
            assertEquals(String.valueOf(treasure.get("tradeTitle")).replaceAll("\\s", ""), title.getText().toString()); // TreasureDetailBean drops the whitespace
            HashSet<Object> buyers = new HashSet<>();
            for (Map<String, Object> code : server.store.where("trading_treasure_codes", "goodsNo", "TB202612050002")) buyers.add(code.get("userId"));
            assertEquals(buyers.size(), binding.detailRecyclerView.getAdapter().getItemCount()); // one row a buyer
            assertEquals("成为会员参与夺宝", binding.submitButton.getText().toString()); // level 0: not a member
            int[] bar = new int[2], account = new int[2], treasureCard = new int[2], button = new int[2]; // one part under another, none piled
            binding.actionBar.getLocationOnScreen(bar);
            binding.accountInfoPart.getRoot().getLocationOnScreen(account);
            binding.treasureInfo.getRoot().getLocationOnScreen(treasureCard);
            binding.submitButton.getLocationOnScreen(button);
            assertTrue(account[1] >= bar[1] + binding.actionBar.getHeight());
            assertTrue(treasureCard[1] >= account[1] + binding.accountInfoPart.getRoot().getHeight());
            assertTrue(binding.treasureInfo.goodsNumberText.getHeight() > 0 && button[1] > bar[1] + binding.actionBar.getHeight());

            she.put("vipLevel", 1); // members join treasures
            int before = binding.getViewModel().getTreasureDetailData().getValue().getBuyTreasureNum();
            binding.submitButton.performClick();
            StandInApp.INSTANCE.waitFor("her new code on the screen", () -> binding.getViewModel().getTreasureDetailData().getValue() != null
                    && binding.getViewModel().getTreasureDetailData().getValue().getBuyTreasureNum() == before + 1);
            long hers = server.store.where("trading_treasure_codes", "goodsNo", "TB202612050002").stream()
                    .filter(code -> Integer.valueOf(2).equals(((Number) code.get("userId")).intValue())).count();
            assertEquals(before + 1, hers);
            assertEquals("立即夺宝", binding.submitButton.getText().toString());
        } finally {
            she.remove("vipLevel");
        }
    }
}
