package com.cmcm.cmgame;

import android.content.Context;
import android.view.View;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.cloudconfig.CloudConfigManager;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.BannerCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.GameCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.GameCardPointConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.HalfCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.RankCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.RewardCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.SearchCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.TabStubCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.TabsCardConverter;
import com.cmcm.cmgame.gamedata.cmdo.cmdo.VideoCardConverter;
import com.cmcm.cmgame.utils.AdConfigLoader;
import com.cmcm.cmgame.utils.AppContextHolder;
import com.cmcm.cmgame.utils.SdkStateHolder;

/**
 * The game SDK's entry: the host app starts it with its app info and image loader, and sets the
 * callbacks it wants to hear.
 */
public final class CmGameSdk {
    private static View moveView;

    private CmGameSdk() {
    }

    /**
     * Keeps the context, app info and image loader, registers the card converters of the layout's
     * view types, and loads the games' ad config and the cloud config.
     */
    public static void initCmGameSdk(Context context, CmGameAppInfo appInfo, IImageLoader imageLoader) {
        AppContextHolder.setContext(context);
        SdkStateHolder.setAppInfo(appInfo);
        SdkStateHolder.setImageLoader(imageLoader);
        CardConverterRegistry.register("card_game_list", new GameCardConverter());
        CardConverterRegistry.register("card_three_one", new GameCardPointConverter());
        CardConverterRegistry.register("tabs", new TabsCardConverter());
        CardConverterRegistry.register("sub_tab", new TabStubCardConverter());
        CardConverterRegistry.register("banner", new BannerCardConverter());
        CardConverterRegistry.register("ranking", new RankCardConverter());
        CardConverterRegistry.register("card_reward", new RewardCardConverter());
        CardConverterRegistry.register("card_video", new VideoCardConverter());
        CardConverterRegistry.register("card_half", new HalfCardConverter());
        CardConverterRegistry.register("card_search", new SearchCardConverter());
        AdConfigLoader.load(config -> { });
        CloudConfigManager.init();
    }

    public static CmGameAppInfo getCmGameAppInfo() {
        return SdkStateHolder.getAppInfo();
    }

    /** Whether the SDK asks for the player's real-name info before a game. */
    public static void setVerifyInfo(boolean verifyInfo) {
        SdkStateHolder.setVerifyInfo(verifyInfo);
    }

    /** Opens a game of the loaded game list by its id; an unknown id opens nothing. */
    public static void startH5Game(String gameId) {
        GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
        if (gameInfo != null) {
            H5GameActivity.showGameWithGameInfo(AppContextHolder.getContext(), gameInfo);
        }
    }

    /** A view the host shows over the game pages, or null for none. */
    public static void setMoveView(View view) {
        moveView = view;
    }

    public static View getMoveView() {
        return moveView;
    }

    public static void setGameClickCallback(IAppCallback callback) {
        SdkStateHolder.setGameClickCallback(callback);
    }

    public static void removeGameClickCallback() {
        SdkStateHolder.setGameClickCallback(null);
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        SdkStateHolder.setGamePlayTimeCallback(callback);
    }

    public static void removeGamePlayTimeCallback() {
        SdkStateHolder.setGamePlayTimeCallback(null);
    }

    public static void setGameAdCallback(IGameAdCallback callback) {
        SdkStateHolder.setGameAdCallback(callback);
    }

    public static void removeGameAdCallback() {
        SdkStateHolder.setGameAdCallback(null);
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
        SdkStateHolder.setGameAccountCallback(callback);
    }

    public static void removeGameAccountCallback() {
        SdkStateHolder.setGameAccountCallback(null);
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
        SdkStateHolder.setGameExitInfoCallback(callback);
    }

    public static void removeGameExitInfoCallback() {
        SdkStateHolder.setGameExitInfoCallback(null);
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
        SdkStateHolder.setGameListReadyCallback(callback);
    }

    public static void removeGameListReadyCallback() {
        SdkStateHolder.setGameListReadyCallback(null);
    }
}
