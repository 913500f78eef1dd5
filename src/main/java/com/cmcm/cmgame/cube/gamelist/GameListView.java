package com.cmcm.cmgame.cube.gamelist;

import android.net.Uri;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * A card that lists games under a title row (title, and a text or icon link on the right).
 */
public interface GameListView extends CubeItem {
    void showGames(List<GameInfo> games);

    void showTitle(String title);

    void hideTitleContainer();

    void showRightText(String text, Uri uri);

    void showRightImage(String icon, Uri uri);

    boolean isVisible();
}
