/*
 * Shows one hot search keyword, with a tag visible only for hot words. A tap on a plain word, or
 * on a recommended entry with game id 0, posts a `SearchEvent` carrying the keyword. A recommended
 * entry with a game id opens that game: through the switch listener with a built
 * `GameCenterData_Game` when one exists, otherwise through `Leto` in the search-list scene.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.SearchKeyWord;
import com.pelnefen.game.base.event.SearchEvent;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchWordHolder extends CommonViewHolder<Object> {

    public TextView name;
    public TextView tag;
    public int position;

    public SearchWordHolder(View convertView, int position, IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context mContext = convertView.getContext();
        name = convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_tv_name"));
        tag = convertView.findViewById(MResource.getIdByName(mContext, "R.id.leto_tv_tag"));

        // Stored for reference; `bind` reads its own `position` parameter instead.
        this.position = position;
    }

    public static SearchWordHolder create(Context mContext, ViewGroup parent, int position, IGameSwitchListener switchListener) {
        View convertView = View.inflate(mContext, MResource.getIdByName(mContext, "R.layout.leto_list_item_search_hot_word"), null);
        return new SearchWordHolder(convertView, position, switchListener);
    }

    @Override
    public void bind(Object obj, final int position) {
        // Unchecked cast: `obj` must be an `ArrayList` of `SearchKeyWord`, and `position` must
        // index it.
        ArrayList<SearchKeyWord> list = (ArrayList<SearchKeyWord>) obj;
        final SearchKeyWord keyWord = list.get(position);

        final Context mContext = itemView.getContext();
        name.setText(keyWord.getKeyword());

        // Only `is_hot` equal to 1 shows the tag; 0, 2 or any other value hides it. Visibility is
        // set on every bind, so reused rows stay correct.
        if(keyWord.getIs_hot() ==  1){
            tag.setVisibility(View.VISIBLE);
        }else{
            tag.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Type 0 is treated as a plain word. Any other type value is treated as a
                // recommended game.
                if (keyWord != null) {
                    // 普通词
                    if (keyWord.getType() == 0) {
                        EventBus.getDefault().post(new SearchEvent(keyWord.getKeyword()));
                    } else {
                        // 推荐游戏
                        if (keyWord.getGame_id() == 0) {
                            // A recommended entry with game id 0 has no game to open, so it falls
                            // back to a text search with the keyword.
                            EventBus.getDefault().post(new SearchEvent(keyWord.getKeyword()));
                        } else {
                            if (switchListener != null) {
                                // sdk内跳转优先
                                GameCenterData_Game game = new GameCenterData_Game();
                                // The game is built from the keyword's game fields. Its name comes
                                // from `game_name`, not from the displayed keyword, and
                                // `game_desc` becomes publicity.
                                game.setId(keyWord.getGame_id());
                                game.setClassify(keyWord.getClassify());
                                game.setName(keyWord.getGame_name());
                                game.setIcon(keyWord.getGame_icon());
                                game.setPackageurl(keyWord.getPackageurl());
                                game.setPackagename(keyWord.getPackagename());
                                game.setPublicity(keyWord.getGame_desc());
                                game.setPlay_num(keyWord.getPlay_num());
                                game.setDeviceOrientation(keyWord.getDeviceOrientation());
                                game.setVersion(keyWord.getVersion());
                                game.setYw_task_id(keyWord.getYw_task_id());
                                game.setCpl(keyWord.isCpl());

                                // As with hot games, `compact` and `position` are both 0 on every
                                // click.
                                GameExtendInfo extendInfo = new GameExtendInfo();
                                extendInfo.setCompact(0);
                                extendInfo.setPosition(0);
                                switchListener.onJump(game, extendInfo);
                            } else {
                                // Without a listener, the game is launched by id through `Leto` in
                                // the search-list scene.
                                Leto.jumpMiniGameWithScene(mContext, String.valueOf(keyWord.getGame_id()), LetoScene.SEARCH_LIST);
                            }
                        }
                    }
                }
                return true;
            }
        });

    }
}
