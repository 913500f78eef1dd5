package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.melvoto.R;
import com.melvoto.ShownViews;
import com.melvoto.TradingServer;
import com.torvenix.pellanix.StandInApp;
import com.melvoto.mvp.adapter.TrumpetExpandableItemAdapter;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.accounttransaction.bean.TrumpetOneEntity;
import com.torvenix.basecommonres.utils.LoadSirUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * My trumpets lists the user's bound games from a server on this machine, and opening a game
 * fetches its trumpets under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyTrumpetActivityTest {

    @Test
    public void listsBoundGamesAndOpensAGamesTrumpets() throws Exception {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        LoadSirUtils.initLoad();
        TradingServer.reset();
        TradingServer.ANSWERS.put("/api/app-new/v1/user-played/list", "{\"status\":1,\"msg\":\"ok\",\"content\":["
                + "{\"gameId\":9,\"gameName\":\"Go\",\"bindGameId\":1,\"numberOfChildUser\":2},"
                + "{\"gameId\":10,\"gameName\":\"Chess\",\"bindGameId\":0}]}");
        TradingServer.ANSWERS.put("/v1/api/user/child-user/listByGame", "{\"status\":1,\"msg\":\"ok\",\"content\":["
                + "{\"childUserId\":51,\"name\":\"alt-1\",\"availableness\":1},{\"childUserId\":52,\"name\":\"alt-2\",\"availableness\":1}]}");
        MyTrumpetActivity activity = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get();
        // the search box's first (empty) text comes 500 ms after the screen opens (it hides the clear icon); once the
        // list's load is 1.5 s old by the looper's clock it would reload the list, collapsing the game: let it come first
        StandInApp.INSTANCE.waitFor("the search box's first text", () -> activity.findViewById(R.id.iv_delete_search).getVisibility() == View.GONE);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        TrumpetExpandableItemAdapter adapter = (TrumpetExpandableItemAdapter) rows.getAdapter();

        StandInApp.INSTANCE.idleUntil(() -> adapter.getData().size() > 0);
        List<BaseNode> games = adapter.getData();
        assertEquals(1, games.size());
        assertEquals(9, ((TrumpetOneEntity) games.get(0)).getGameId());
        View bar = activity.findViewById(R.id.actionBar);
        assertEquals(0, bar.getTop()); // the action bar on top
        ViewGroup screen = (ViewGroup) bar.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) != bar) assertEquals(List.of(), ShownViews.emptyRows(screen.getChildAt(i)));
        }
        ShownViews.shown(screen, "搜索");
        ShownViews.shown(screen, "最近创建");
        ShownViews.shown(rows, "已下架"); // Go's state is not "on the shelves"

        activity.itemClick(true, 0);
        StandInApp.INSTANCE.idleUntil(() -> ((TrumpetOneEntity) adapter.getData().get(0)).getChildNode().size() == 2);

        List<BaseNode> trumpets = ((TrumpetOneEntity) adapter.getData().get(0)).getChildNode();
        assertEquals(2, trumpets.size());
        assertEquals(51, ((TrumpetTwoEntity) trumpets.get(0)).getChildUserId());
        assertTrue(TradingServer.REQUESTS.contains("GET /v1/api/user/child-user/listByGame"));
    }
}
