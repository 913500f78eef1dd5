/*
 * Lets GroupCardPresenter drive the card's view. Through it the presenter shows or hides the title
 * row, shows a text or icon action tied to a uri, sets the games, and checks visibility before a
 * refresh.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.net.Uri;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface GroupCardView extends CubeItem {
    boolean isVisible();

    void setGames(List<GameInfo> games);

    void showTextAction(String text, Uri target);

    void hideTitleContainer();

    void showTitle(String title);

    void showIconAction(String icon, Uri uri);
}
