package com.vallavan.lib.leto;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.bean.GameModel;
import com.pelnefen.game.base.listener.IJumpListener;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.minigame.GameCenterActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The host app's entry to the game centre. The game servers are not part of this build: the game
 * centre's data (sections and their games) is read from the data file {@link #GAME_CENTER_ASSET}
 * in the app's assets, and an H5 game opens its page in the SDK's web view activity.
 */
public class Leto {
    private static final String TAG = "Leto";
    public static final String GAME_CENTER_ASSET = "leto/game_center.json";
    public static final String CACHE_DIR = "leto";

    private static Leto instance;

    private final Context context;
    private GameCenterResultBean gameCenter;

    private Leto(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context, String appId) {
        LetoCore.setInitialAppId(appId);
        LetoCore.init(context.getApplicationContext());
        instance = new Leto(context);
        LetoTrace.d(TAG, "init " + appId);
    }

    /** The instance made by init; null before it. */
    public static Leto getInstance() {
        return instance;
    }

    /** The game centre's data, read once from the data file; an empty centre if it can't be read. */
    public synchronized GameCenterResultBean getGameCenter() {
        if (gameCenter == null) {
            try (InputStream in = context.getAssets().open(GAME_CENTER_ASSET)) {
                gameCenter = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), GameCenterResultBean.class);
            } catch (Exception e) {
                LetoTrace.e(TAG, "game centre data unreadable: " + e);
            }
            if (gameCenter == null) {
                gameCenter = new GameCenterResultBean();
            }
            gameCenter = gameCenter.clone();
        }
        return gameCenter;
    }

    public void startGameCenter(Context context) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Deletes the games and pages the SDK has cached; the game-centre data is read again. */
    public void clearCache(Context context) {
        deleteAll(new File(context.getCacheDir(), CACHE_DIR));
        synchronized (this) {
            gameCenter = null;
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** Finds a game of the game centre by id, in the sections' lists and their rankings. */
    public GameCenterData_Game findGame(String appId) {
        if (TextUtils.isEmpty(appId) || getGameCenter().getGameCenterData() == null) {
            return null;
        }
        for (GameCenterData section : getGameCenter().getGameCenterData()) {
            GameCenterData_Game game = find(section.getGameList(), appId);
            if (game == null && section.getRankList() != null) {
                for (GameCenterData_Rank rank : section.getRankList()) {
                    game = find(rank.getGameList(), appId);
                    if (game != null) break;
                }
            }
            if (game != null) return game;
        }
        return null;
    }

    private static GameCenterData_Game find(java.util.List<GameCenterData_Game> games, String appId) {
        if (games == null) return null;
        for (GameCenterData_Game game : games) {
            if (appId.equals(game.getGameId())) return game;
        }
        return null;
    }

    public static void jumpMiniGameWithAppId(Context context, String appId) {
        jumpMiniGameWithScene(context, appId, LetoScene.DEFAULT);
    }

    /** Opens a game of the game centre by its id. */
    public static void jumpMiniGameWithScene(Context context, String appId, LetoScene scene) {
        GameCenterData_Game game = instance == null ? null : instance.findGame(appId);
        if (game == null || TextUtils.isEmpty(game.getPackageurl())) {
            LetoTrace.w(TAG, "no game to open for " + appId);
            ToastUtil.s(context, "暂不支持运行该游戏");
            return;
        }
        jumpGameWithGameInfo(context, "", appId, toGameModel(game), scene, null, String.valueOf(System.currentTimeMillis()), null);
    }

    /**
     * Starts a game through the launcher: an H5 game (its package is a web page) opens its page in
     * the SDK's web view, any other game the game screen for its orientation.
     */
    public static void jumpGameWithGameInfo(Context context, String srcAppId, String appId, GameModel gameModel, LetoScene scene,
                                            GameExtendInfo extendInfo, String clientKey, IJumpListener listener) {
        String url = gameModel.getPackageurl();
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            int orientation = "landscape".equalsIgnoreCase(gameModel.getDeviceOrientation()) ? 1 : 0;
            LetoLauncher.startH5Game(context, srcAppId, url, 0, orientation, gameModel, false, scene.ordinal(), clientKey, 0, 0);
        } else {
            LetoLauncher.startGame(context, srcAppId, gameModel, false, "", scene, clientKey, false, 0,
                    extendInfo == null ? 0 : extendInfo.getCompact());
        }
    }

    private static GameModel toGameModel(GameCenterData_Game game) {
        GameModel model = new GameModel();
        model.setId(game.getId());
        model.setName(game.getName());
        model.setIcon(game.getIcon());
        model.setDeviceOrientation(game.getDeviceOrientation());
        model.setSplash_pic(game.getPic());
        model.setPackageurl(game.getPackageurl());
        model.setPackagename(game.getPackagename());
        model.setClassify(game.getClassify());
        return model;
    }
}
