package com.vallavan.lib.minigame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;

import java.util.List;

/**
 * The "more" page of a game-centre section: all its games (or those of one of its rankings), as
 * rows, or as a grid for the grid style. Picking a game opens it.
 */
public class SingleGameListActivity extends FragmentActivity implements IGameSwitchListener {
    public static final String EXTRA_DATA = "game_center_data";
    public static final String EXTRA_RANK_ID = "rank_id";
    public static final String EXTRA_COMPACT = "compact";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXTS = "texts";

    public static void start(Context context, GameCenterData data, int rankId, int compact, String title,
                             String firstText, String secondText, String thirdText) {
        Intent intent = new Intent(context, SingleGameListActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_RANK_ID, rankId);
        intent.putExtra(EXTRA_COMPACT, compact);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TEXTS, new String[]{firstText, secondText, thirdText});
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The games a section shows on its page: those of the given ranking, else the section's own. */
    public static List<GameCenterData_Game> gamesOf(GameCenterData data, int rankId) {
        if (data == null) return null;
        if (rankId != 0 && data.getRankList() != null) {
            for (GameCenterData_Rank rank : data.getRankList()) {
                if (rank.getId() == rankId) return rank.getGameList();
            }
        }
        return data.getGameList();
    }

    private SingleGameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_single_game_list"));
        Intent intent = getIntent();
        GameCenterData data = (GameCenterData) intent.getSerializableExtra(EXTRA_DATA);
        int compact = intent.getIntExtra(EXTRA_COMPACT, -4);
        TextView title = findViewById(MResource.getIdByName(this, "R.id.leto_title"));
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        findViewById(MResource.getIdByName(this, "R.id.leto_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(MResource.getIdByName(this, "R.id.leto_recyclerView"));
        list.setLayoutManager(compact == SingleGameListAdapter.STYLE_MORE_GRID
                ? new GridLayoutManager(this, 4) : new LinearLayoutManager(this));
        adapter = new SingleGameListAdapter(this, gamesOf(data, intent.getIntExtra(EXTRA_RANK_ID, 0)), compact, this);
        GameExtendInfo info = new GameExtendInfo();
        if (data != null) {
            info.setCompact(data.getCompact());
            info.setCompact_id(data.getId());
        }
        adapter.setExtendInfo(info);
        list.setAdapter(adapter);
    }

    @Override
    public void onJump(GameCenterData_Game game, GameExtendInfo extendInfo) {
        Leto.jumpMiniGameWithAppId(this, game.getGameId());
    }
}
