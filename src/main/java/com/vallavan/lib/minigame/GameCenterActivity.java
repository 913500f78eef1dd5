package com.vallavan.lib.minigame;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameCenterGridLayoutHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The game centre that Leto.startGameCenter opens: its sections, from the game-centre data, each
 * with its title, its games and a "more" link to the section's page.
 */
public class GameCenterActivity extends FragmentActivity implements IGameSwitchListener {
    public static final int COLUMNS = 4;

    /** The sections to show: those with games to list. */
    public static List<GameCenterData> sectionsOf(List<GameCenterData> all) {
        List<GameCenterData> sections = new ArrayList<>();
        if (all != null) {
            for (GameCenterData data : all) {
                if (data != null && data.getGameList() != null && !data.getGameList().isEmpty()) {
                    sections.add(data);
                }
            }
        }
        return sections;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_single_game_list"));
        TextView title = findViewById(MResource.getIdByName(this, "R.id.leto_title"));
        title.setText(MResource.getIdByName(this, "R.string.leto_game_center"));
        findViewById(MResource.getIdByName(this, "R.id.leto_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final List<GameCenterData> sections = sectionsOf(Leto.getInstance().getGameCenter().getGameCenterData());
        RecyclerView list = findViewById(MResource.getIdByName(this, "R.id.leto_recyclerView"));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<GameCenterGridLayoutHolder>() {
            @NonNull
            @Override
            public GameCenterGridLayoutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return GameCenterGridLayoutHolder.create(parent.getContext(), parent, COLUMNS, GameCenterActivity.this);
            }

            @Override
            public void onBindViewHolder(@NonNull GameCenterGridLayoutHolder holder, int position) {
                holder.bind(sections.get(position), position);
            }

            @Override
            public int getItemCount() {
                return sections.size();
            }
        });
    }

    @Override
    public void onJump(GameCenterData_Game game, GameExtendInfo extendInfo) {
        Leto.jumpMiniGameWithAppId(this, game.getGameId());
    }
}
