/*
 * Shows one hot-search game with its name, icon and description. On a tap, if a switch listener
 * exists, the `SearchGame` is copied into a `GameCenterData_Game` and passed to it. Otherwise the
 * game is launched by id through `Leto` in the search-list scene.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.SearchGame;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;

public class SearchHotGameHolder extends CommonViewHolder<Object> {

    public TextView name;
    public TextView desc;
    public ImageView icon;
    /**
     * Stored by the constructor; `bind` uses its own `position` parameter instead.
     */
    public int position;

    public SearchHotGameHolder(View convertView, int position, IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context mContext = convertView.getContext();
        name = convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_tv_game_name"));
        desc = convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_tv_game_desc"));
        icon = convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_iv_game_icon"));
        this.position = position;
    }

    public static SearchHotGameHolder create(Context mContext, ViewGroup parent, int position, IGameSwitchListener switchListener) {
        View convertView = View.inflate(mContext, MResource.getIdByName(mContext, "R.layout.leto_list_item_search_game_hot"), null);
        return new SearchHotGameHolder(convertView, position, switchListener);
    }

    @Override
    public void bind(Object obj, final int position) {
        // Unchecked cast: `obj` must be an `ArrayList` of `SearchGame`, and `position` must be
        // within it.
        ArrayList<SearchGame> list = (ArrayList<SearchGame>) obj;
        final SearchGame searchGame = list.get(position);
        Context mContext = itemView.getContext();
        name.setText(searchGame.getName());
        GlideUtil.loadRoundedCorner(mContext, searchGame.getIcon(), icon, 8);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null) {
                    // Copies the search result's fields into the type the listener expects.
                    // `game_desc` is stored as publicity. Fields not copied keep whatever a new
                    // `GameCenterData_Game` starts with.
                    GameCenterData_Game gmgame = new GameCenterData_Game();
                    gmgame.setId(searchGame.getId());
                    gmgame.setIcon(searchGame.getIcon());
                    gmgame.setClassify(searchGame.getClassify());
                    gmgame.setName(searchGame.getName());
                    gmgame.setPackageurl(searchGame.getPackageurl());
                    gmgame.setTags(searchGame.getTags());
                    gmgame.setPackagename(searchGame.getPackagename());
                    gmgame.setPlay_num(searchGame.getPlay_num());
                    gmgame.setDeviceOrientation(searchGame.getDeviceOrientation());
                    gmgame.setVersion(searchGame.getVersion());
                    gmgame.setPublicity(searchGame.getGame_desc());
                    gmgame.setYw_task_id(searchGame.getYw_task_id());
                    gmgame.setCpl(searchGame.isCpl());

                    // A new info object is built on each click with `compact` and `position` both
                    // 0, so the listener receives the same values whichever row was tapped.
                    GameExtendInfo extendInfo = new GameExtendInfo();
                    extendInfo.setCompact(0);
                    extendInfo.setPosition(0);

                    switchListener.onJump(gmgame, extendInfo);
                } else {
                    // Without a listener, only the game id, as a string, and the search-list scene
                    // are passed to `Leto`.
                    Leto.jumpMiniGameWithScene(itemView.getContext(), String.valueOf(searchGame.getId()), LetoScene.SEARCH_LIST);
                }
                return true;
            }
        });
        // The description is set on every bind, after the click listener; the order of these two
        // steps has no effect.
        desc.setText(searchGame.getGame_desc());

    }
}
