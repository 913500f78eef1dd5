/*
 * Drives a group card of games. loadData binds the card description stored under the cube id and
 * card id, fills the title and action, and resolves the listed game ids, first from GameInfoCache
 * and then by a request for the rest. A refresh uri handled by SceneUriListener makes loadCards
 * request a new part layout, and the first layout returned is bound again. Callback results reach
 * the view only through posts to a main-looper Handler. release must be called to remove the
 * registered uri listener.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.request.CubeRequester;
import com.cmcm.cmgame.cmgoto.UriListener;
import com.cmcm.cmgame.cmgoto.UriListenerRegistry;
import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupCardPresenter extends BasePresenter<GroupCardView> {

    /**
     * Main-looper handler that moves callback results onto the UI thread before the view is
     * touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once per presenter, so register and unregister receive the same instance.
     */
    public UriListener uriListener = new SceneUriListener(this);
    /**
     * Layout from the last bindCard. loadCards does nothing while it is null, and SceneUriListener
     * reads its id.
     */
    public CubeLayoutInfo layoutInfo;
    /**
     * Description from the last bindCard that found one. A later lookup that returns null keeps
     * the old value, which showCubes and loadCards then use.
     */
    public GameCardDescInfo cardDesc;

    public GroupCardPresenter(GroupCardView view) {
        super(view);
    }

    private void registerUriListener() {
        UriListenerRegistry.register("cfaction", "refresh_card", uriListener);
    }

    private void unregisterUriListener() {
        UriListenerRegistry.unregister(uriListener);
    }

    @Override
    public void release() {
        unregisterUriListener();
    }

    @Override
    public void loadData(CubeLayoutInfo info, int index) {
        bindCard(info);
        // bindCard runs first, so layoutInfo is set before SceneUriListener can read its id.
        registerUriListener();
    }

    public void bindCard(CubeLayoutInfo info) {
        // layoutInfo is set even when no description is found. In that case the views stay as
        // onBind left them and no games load.
        layoutInfo = info;
        String cardId = info.getId();
        CardDescManager dataProvider = CardDescManager.getInstance();
        String scene = getCubeId();
        // Looked up by cube id and card id. The result is cast, so the stored entry must be a
        // GameCardDescInfo.
        GameCardDescInfo gameCardDescInfo = (GameCardDescInfo) dataProvider.getCard(scene, cardId);
        if (gameCardDescInfo == null) {
            return;
        }
        cardDesc = gameCardDescInfo;
        applyDesc(gameCardDescInfo);
        // Games load only when the description lists at least one game id.
        if (CollectionUtils.isNotEmpty(gameCardDescInfo.getData())) {
            loadGames(gameCardDescInfo);
        }
    }

    public void showCubes(String scene, List<CubeLayoutInfo> cubes) {
        // A null or empty result leaves the card unchanged.
        if (CollectionUtils.isEmpty(cubes)) {
            return;
        }
        // Uses cardDesc from an earlier successful bindCard, if there was one.
        List<String> data = cardDesc != null ? cardDesc.getData() : null;
        int row = 0;
        int column = 0;
        // Position of the card's first game, converted to zero-based
        if (CollectionUtils.isNotEmpty(data)) {
            String gameId = data.get(0);
            Point point = cardDesc.getGamePoint(gameId);
            if (point != null) {
                row = point.x;
                column = point.y;
            }
        }
        // Both values are decremented even when no point was found, so layoutCards then gets -1
        // and -1. A point of (2, 3) becomes row 1, column 2.
        row--;
        column--;
        CardConverterRegistry.layoutCards(row, column, scene, cubes, null);
        // Only the first layout is bound again, and the bind is posted so it runs on the main
        // thread.
        CubeLayoutInfo layoutInfo = cubes.get(0);
        handler.post(new BindCardRunnable(this, layoutInfo));
    }

    /**
     * Decides whether the title row shows. Any non-empty title keeps it. Without a title the row
     * needs an action of type text with text, or of type icon with an icon; otherwise it is
     * hidden. For example, no title plus an icon action with an empty icon hides the row.
     */
    private void applyDesc(GameCardDescInfo info) {
        if (info == null) {
            getView().hideTitleContainer();
            return;
        }
        if (TextUtils.isEmpty(info.getTitle())) {
            GameCardDescInfo.ActionInfo action = info.getAction();
            if (action == null) {
                getView().hideTitleContainer();
                return;
            }
            String type = action.getType();
            if ("text".equals(type) || "icon".equals(type)) {
                if (TextUtils.equals(type, "text") && TextUtils.isEmpty(action.getText())) {
                    getView().hideTitleContainer();
                    return;
                }
                if (TextUtils.equals(type, "icon") && TextUtils.isEmpty(action.getIcon())) {
                    getView().hideTitleContainer();
                    return;
                }
            } else {
                getView().hideTitleContainer();
                return;
            }
        }
        // Reached with a title or a usable action. applyAction may still show nothing if the
        // target cannot be routed.
        applyTitle(info);
        applyAction(info);
    }

    private void applyTitle(GameCardDescInfo info) {
        String title = info.getTitle();
        if (!TextUtils.isEmpty(title)) {
            getView().showTitle(title);
        }
    }

    private void applyAction(GameCardDescInfo info) {
        GameCardDescInfo.ActionInfo action = info.getAction();
        if (action == null) {
            return;
        }
        String target = action.getTarget();
        // A target the router cannot handle shows no action view, even when text or icon is set.
        if (!UriRouter.canHandle(target)) {
            return;
        }
        Uri uri = Uri.parse(target);
        if (TextUtils.equals(action.getType(), "text")) {
            String text = action.getText();
            if (!TextUtils.isEmpty(text)) {
                getView().showTextAction(text, uri);
            }
        } else if (TextUtils.equals(action.getType(), "icon")) {
            String icon = action.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                getView().showIconAction(icon, uri);
            }
        }
    }

    /**
     * Shows the games at once when every id is cached. Otherwise it keeps the cached games and
     * requests only the missing ids, and GamesLoadListener shows the combined list.
     */
    private void loadGames(GameCardDescInfo gameCardDescInfo) {
        List<String> data = gameCardDescInfo.getData();
        List<GameInfo> games = resolveGames(gameCardDescInfo, data);
        List<String> missing = subtractLoaded(data, games);
        if (missing.size() == 0) {
            ((GroupCardView) getView()).setGames(games);
        } else {
            requestRemaining(games, missing);
        }
    }

    private List<GameInfo> resolveGames(GameCardDescInfo gameCardDescInfo, List<String> data) {
        // Walks the ids in data order and stores the card's grid point on each game found. Ids not
        // in the cache are skipped.
        List<GameInfo> gameInfos = new ArrayList<>();
        for (String gameId : data) {
            GameInfo info = GameInfoCache.getGameInfo(gameId);
            Point point = gameCardDescInfo.getGamePoint(gameId);
            if (info != null) {
                info.setPoint(point);
                gameInfos.add(info);
            }
        }
        return gameInfos;
    }

    // Ids from data that have no matching game among the already resolved ones
    private List<String> subtractLoaded(List<String> data, List<GameInfo> gameInfos) {
        // For data [a, b, c] where the resolved games are a and c, the result is [b].
        List<String> missing = new ArrayList<>();
        for (String gameId : data) {
            boolean exist = false;
            for (GameInfo gameInfo : gameInfos) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    exist = true;
                }
            }
            if (!exist) {
                missing.add(gameId);
            }
        }
        return missing;
    }

    private void requestRemaining(List<GameInfo> gameInfos, List<String> missing) {
        // The listener appends the fetched games to this same gameInfos list and then posts it.
        CubeRequester.requestGameInfo(missing, new GamesLoadListener(this, gameInfos));
    }

    public void loadCards() {
        // Nothing has been bound yet, so there is no card to refresh.
        if (layoutInfo == null) {
            return;
        }
        String scene = getCubeId();
        // Requests a new layout for this card's view type and id, passing the current description.
        // The callback keeps the scene for showCubes.
        CubeRequester.requestPartLayout(scene, layoutInfo.getView(), layoutInfo.getId(), cardDesc,
                new CubeLoadCallback(this, scene));
    }

    public void postGames(List<GameInfo> games) {
        // Called by GamesLoadListener. Posting makes setGames run on the main thread.
        handler.post(new ShowGamesRunnable(this, games));
    }
}
