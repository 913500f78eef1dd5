package com.cmcm.cmgame.cube.gamelist;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.gamedata.GameInfoQuery;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;

/**
 * Fills a game-list card from its description in the cube: the title (the title row is hidden
 * when there is no title), the action link when UriRouter can open its target, and the card's
 * known games in order.
 */
public class GameListPresenter extends BasePresenter<GameListView> {

    public GameListPresenter(GameListView view) {
        super(view);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int position) {
        Object card = CardDescManager.getInstance().getCard(getCubeId(), layoutInfo.getId());
        if (!(card instanceof GameCardDescInfo)) {
            getView().hideTitleContainer();
            return;
        }
        GameCardDescInfo desc = (GameCardDescInfo) card;
        if (TextUtils.isEmpty(desc.getTitle())) {
            getView().hideTitleContainer();
        } else {
            getView().showTitle(desc.getTitle());
            showAction(desc.getAction());
        }
        GameInfoQuery.query(desc.getData(), getView()::showGames);
    }

    private void showAction(GameCardDescInfo.ActionInfo action) {
        if (action == null || !UriRouter.canHandle(action.getTarget())) {
            return;
        }
        Uri uri = Uri.parse(action.getTarget());
        if ("text".equals(action.getType()) && !TextUtils.isEmpty(action.getText())) {
            getView().showRightText(action.getText(), uri);
        } else if ("icon".equals(action.getType()) && !TextUtils.isEmpty(action.getIcon())) {
            getView().showRightImage(action.getIcon(), uri);
        }
    }
}
