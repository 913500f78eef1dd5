/*
 * Starts games, mini apps, APK apps and H5 pages for a host app, either by packing launch data
 * into Intent extras or by handing off to other components. The startGame overloads look up the
 * user id through LoginManager and then call one of three launchHome overloads. Each launchHome
 * checks the context and appId, builds an Intent for the game activity and starts it. The
 * GameModel startGame overload first checks whether LetoActivity is already running; if so, and a
 * GameRestartEvent subscriber exists, it posts that event on the default EventBus instead of
 * starting a second activity. APK and mini-app launches are passed to LetoComponent after a
 * support check, and H5 launches go to WebViewActivity.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.LetoActivityL;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.event.GameRestartEvent;
import com.vallavan.lib.leto.LetoComponent;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.be.util.AdUtil;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.listener.ILetoApkLaunchListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

import org.greenrobot.eventbus.EventBus;

@Keep
public class LetoLauncher {
    public static final String TAG = LetoLauncher.class.getName();

    public static void startGame(Context context, String srcAppId, String srcAppPath,
                                 String appId, String appPath, boolean isStandaloneGame, boolean showKPAD, int moreBtnPos) {
        LetoTrace.d(TAG, "start game:" + appId);
        String userId = LoginManager.getUserId(context);
        // Passing the application context means launchHome sees a non-Activity context and adds
        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_NO_ANIMATION. The KP ad flag is always sent as
        // false here, whatever showKPAD holds.
        launchHome(context.getApplicationContext(), userId, srcAppId, srcAppPath, appId, appPath, isStandaloneGame, false, moreBtnPos);
    }

    @Deprecated
    public static void startGame(Context context, String srcAppId, String srcAppPath,
                                 String appId, String appPath, boolean isStandaloneGame, boolean showKPAD, int isCollect,
                                 String apkUrl, String apkPackageName, String title, int isCps, String splashUrl,
                                 int isKpAd, int isMore, String icon, String shareUrl, String shareMsg, String shareTitle) {
        LetoTrace.d(TAG, "start game:" + appId);
        String userId = LoginManager.getUserId(context);
        // Forwards the caller's context unchanged, so the new-task flag is added only when that
        // context is not an Activity.
        launchHome(context, userId, srcAppId, srcAppPath, appId, appPath, isStandaloneGame, false, isCollect, apkUrl, apkPackageName, title, isCps, splashUrl, isKpAd, isMore, icon, shareUrl, shareMsg, shareTitle);
    }

    /**
     * Runs its checks in order: a null context is logged and reported to the listener; an empty
     * appId returns silently with no callback; a missing APK game module is reported through the
     * listener. gameModel must be non-null because its appId is read before any other use.
     */
    public static void startApkApp(Context context, String srcAppId, GameModel gameModel,
                                   String appPath, LetoScene scene, ILetoApkLaunchListener iLetoApkLaunchListener) {
        if (context == null) {
            LetoTrace.e(TAG, "Unable to start. The context is null. ");
            if (iLetoApkLaunchListener != null) {
                iLetoApkLaunchListener.onAppLaunchFailed("context is null");
            }
            return;
        }
        if (TextUtils.isEmpty(gameModel.getAppId())) {
            return;
        }
        if (!LetoComponent.supportApkGame()) {
            LetoTrace.e(TAG, "Unable to start. no leto app module installed");
            if (iLetoApkLaunchListener != null) {
                iLetoApkLaunchListener.onAppLaunchFailed("context is null");
            }
            return;
        }
        // The sandbox-ad whitelist is keyed by the model's id, not its appId. The result is passed
        // with the package name to LetoComponent.launchApkApp.
        boolean preferSandboxAD = AdUtil.isPerferSandboxAdInWitheList(gameModel.getId());

        LetoComponent.launchApkApp(context, gameModel.getPackagename(), preferSandboxAD, iLetoApkLaunchListener);
    }

    /**
     * Uses the same guards as startApkApp, but there is no listener, so every failure is only
     * logged or returns silently.
     */
    public static void startMiniApp(Context context, String srcAppId, GameModel gameModel,
                                    String appPath, LetoScene scene) {
        if (context == null) {
            LetoTrace.e(TAG, "Unable to start. The context is null. ");
            return;
        }
        if (TextUtils.isEmpty(gameModel.getAppId())) {
            return;
        }
        if (!LetoComponent.supportMiniApp()) {
            LetoTrace.e(TAG, "Unable to start. no leto app module installed");
            return;
        }

        LetoComponent.startMiniApp(context, gameModel, appPath, srcAppId);
    }

    public static void startGame(Context context, String srcAppId, GameModel gameModel,
                                 boolean isStandaloneGame, String appPath, LetoScene scene, String clientKey, boolean showKPAD, int isCollect, int isH5Game) {
        if (context == null) {
            LetoTrace.e(TAG, "Unable to start. The context is null. ");
            return;
        }
        if (TextUtils.isEmpty(gameModel.getAppId())) {
            return;
        }

        // When showKPAD is true, a fresh activity is always started and the running-activity check
        // is skipped.
        if (showKPAD) {
            startGame(context, srcAppId, "", gameModel.getAppId(), appPath, isStandaloneGame, gameModel, scene, clientKey, isCollect, isH5Game);
            return;
        }
        // Looks for LetoActivity by class name in this app's own package to decide between a fresh
        // launch and an in-place restart.
        boolean isGameRunning = BaseAppUtil.isClsRunning(context, context.getPackageName(), LetoActivity.class.getName());
        if (!isGameRunning) {
            LetoTrace.e(TAG, "starting game...");
            startGame(context, srcAppId, "", gameModel.getAppId(), appPath, isStandaloneGame, gameModel, scene, clientKey, isCollect, isH5Game);
        } else {
            // the game activity is already running, let it restart with the new game
            if (EventBus.getDefault().hasSubscriberForEvent(GameRestartEvent.class)) {
                // The event carries the same values a fresh launch would put in the Intent:
                // isCollect becomes the package type and isH5Game becomes the compact flag,
                // matching the package_type and compact extras. The source path is blank, as in
                // the fresh path.
                GameRestartEvent gameRestartEvent = new GameRestartEvent(gameModel.getAppId(), srcAppId);
                gameRestartEvent.setAppId(gameModel.getAppId());
                gameRestartEvent.setAppPath(appPath);
                gameRestartEvent.setSrcAppId(srcAppId);
                gameRestartEvent.setSrcAppPath("");
                gameRestartEvent.setGameModel(gameModel);
                gameRestartEvent.setScene(scene);
                gameRestartEvent.setClientKey(clientKey);
                gameRestartEvent.setPackageType(isCollect);
                gameRestartEvent.setCompact(isH5Game);
                EventBus.getDefault().post(gameRestartEvent);
            } else {
                // With no subscriber, a posted event would reach nothing, so this falls back to a
                // normal launch.
                startGame(context, srcAppId, "", gameModel.getAppId(), appPath, isStandaloneGame, gameModel, scene, clientKey, isCollect, isH5Game);
            }
        }
    }

    public static void startH5(Context context, String channelID, String appPath,
                               String srcAppId, String srcAppPath,
                               int appVersionType, int appOrientation, boolean isStandaloneGame, GameModel gameModel, LetoScene scene, String clientKey, int isCollect) {
        LetoTrace.d(TAG, "start h5:" + appPath);
        // An empty or null channelID is replaced with the app's channel ID from BaseAppUtil. scene
        // must be non-null because only its ordinal is passed on.
        if (TextUtils.isEmpty(channelID)) {
            channelID = BaseAppUtil.getChannelID(context);
        }
        WebViewActivity.launch(context, srcAppId, srcAppPath, appVersionType, appOrientation, appPath, channelID, isStandaloneGame, gameModel, scene.ordinal(), clientKey, isCollect);
    }

    public static void startH5Game(Context context, String srcAppId, String appPath,
                                   int appVersionType, int appOrientation, GameModel gameModel,
                                   boolean isStandaloneGame, int sceneVal, String clientKey, int isKeepPlaying, int isCollect) {
        LetoTrace.d(TAG, "start h5:" + gameModel.getAppId());
        // An empty srcAppId is replaced with the app's channel ID.
        if (TextUtils.isEmpty(srcAppId)) {
            srcAppId = BaseAppUtil.getChannelID(context);
        }
        // Argument slots differ from startH5: the game's appId goes into WebViewActivity's
        // source-app-id slot with a blank source path, and srcAppId goes into the channel slot.
        WebViewActivity.launch(context, gameModel.getAppId(), "", appVersionType, appOrientation, appPath, srcAppId, isStandaloneGame, gameModel, sceneVal, clientKey, isCollect);
    }

    public static void launchHome(Context context, String userId, String srcAppId, String srcAppPath, String appId, String appPath, boolean isStandaloneGame, boolean showKPAD, int moreBtnPos) {
        // Only context and appId are validated. userId is passed through as given, even when null.
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context, appId and userId are not null");
        }
        Intent intent = new Intent(context, LetoActivity.class);
        intent.putExtra("app_id", appId);
        intent.putExtra("user_id", userId);
        intent.putExtra("app_path", appPath);
        intent.putExtra("src_app_id", srcAppId);
        intent.putExtra("src_app_path", srcAppPath);
        intent.putExtra("is_standalone_game", isStandaloneGame);
        intent.putExtra("show_kp", showKPAD);
        intent.putExtra("more_btn_pos", moreBtnPos);
        // is_kp_ad and is_more are fixed at 2 in this overload, whatever the arguments are, and
        // the scene is always DEFAULT.
        intent.putExtra("is_kp_ad", 2);
        intent.putExtra("is_more", 2);
        intent.putExtra("scene", LetoScene.DEFAULT.ordinal());
        // Each call makes a new client key from the clock; for example, 1700000000000 ms becomes
        // "1700000000000".
        String clientKey = String.valueOf(System.currentTimeMillis());
        intent.putExtra("client_key", clientKey);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context. This overload also turns off the transition animation in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        context.startActivity(intent);
    }

    @Deprecated
    public static void launchHome(Context context, String userId, String srcAppId, String srcAppPath, String appId, String appPath, boolean isStandaloneGame, boolean showKPAD, int isCollect, String apkUrl, String apkPackageName, String title, int isCps, String splashUrl, int isKpAd, int isMore, String icon, String shareUrl, String shareMsg, String shareTitle) {
        // Same validation as the short overload. Every extra comes from a flat argument, and only
        // FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context.
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context, appId and userId are not null");
        }
        Intent intent = new Intent(context, LetoActivity.class);
        intent.putExtra("app_id", appId);
        intent.putExtra("user_id", userId);
        intent.putExtra("app_path", appPath);
        intent.putExtra("src_app_id", srcAppId);
        intent.putExtra("src_app_path", srcAppPath);
        intent.putExtra("is_standalone_game", isStandaloneGame);
        intent.putExtra("show_kp", showKPAD);
        intent.putExtra("is_collect", isCollect);
        intent.putExtra("apk_url", apkUrl);
        intent.putExtra("package_name", apkPackageName);
        intent.putExtra("game_name", title);
        intent.putExtra("is_cps_game", isCps);
        intent.putExtra("splash_url", splashUrl);
        intent.putExtra("is_kp_ad", isKpAd);
        intent.putExtra("is_more", isMore);
        intent.putExtra("game_icon", icon);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("share_msg", shareMsg);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("scene", LetoScene.DEFAULT.ordinal());
        String clientKey = String.valueOf(System.currentTimeMillis());
        intent.putExtra("client_key", clientKey);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startGame(Context context, String srcAppId, String srcAppPath, String appId, String appPath, boolean isStandaloneGame, GameModel gameModel, LetoScene scene, String clientKey, int isCollect, int isH5Game) {
        LetoTrace.d(TAG, "start game:" + appId);
        String userId = LoginManager.getUserId(context);
        // The KP ad flag is forced to false, and the cs_wechat value is read from the model rather
        // than supplied by the caller.
        launchHome(context, userId, srcAppId, srcAppPath, appId, appPath, isStandaloneGame, false, gameModel, scene, clientKey, isCollect, isH5Game, gameModel.getCs_wechat());
    }

    public static void launchHome(Context context, String userId, String srcAppId, String srcAppPath, String appId, String appPath, boolean isStandaloneGame, boolean showKPAD, GameModel gameModel, LetoScene scene, String clientKey, int isCollect, int isH5Game, String cs_wechat) {
        // gameModel must be non-null, because its fields are read right after these checks without
        // a null test.
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context, appId and userId are not null");
        }
        // A case-insensitive "landscape" orientation selects LetoActivityL. An empty value or any
        // other value selects LetoActivity; for example, "LANDSCAPE" gives LetoActivityL and
        // "portrait" gives LetoActivity.
        Class activityClass = !TextUtils.isEmpty(gameModel.getDeviceOrientation()) && gameModel.getDeviceOrientation().equalsIgnoreCase("landscape") ? LetoActivityL.class : LetoActivity.class;
        Intent intent = new Intent(context, (Class<?>) activityClass);
        intent.putExtra("app_id", appId);
        intent.putExtra("user_id", userId);
        intent.putExtra("app_path", appPath);
        intent.putExtra("src_app_id", srcAppId);
        intent.putExtra("src_app_path", srcAppPath);
        intent.putExtra("is_standalone_game", isStandaloneGame);
        intent.putExtra("show_kp", showKPAD);
        // is_collect comes from the model, while package_type further down takes the isCollect
        // argument, so both values travel in the Intent.
        intent.putExtra("is_collect", gameModel.getIs_collect());
        intent.putExtra("apk_url", gameModel.getApkurl());
        intent.putExtra("package_name", gameModel.getApkpackagename());
        intent.putExtra("game_name", gameModel.getName());
        intent.putExtra("is_cps_game", gameModel.getIs_cps());
        intent.putExtra("splash_url", gameModel.getSplash_pic());
        intent.putExtra("is_kp_ad", gameModel.getIs_kp_ad());
        intent.putExtra("is_more", gameModel.getIs_more());
        intent.putExtra("game_icon", gameModel.getIcon());
        intent.putExtra("share_url", gameModel.getShare_url());
        intent.putExtra("share_msg", gameModel.getShare_msg());
        intent.putExtra("share_title", gameModel.getShare_title());
        // Unlike the other launchHome overloads, the scene and clientKey come from the caller
        // instead of DEFAULT and a clock-based key.
        intent.putExtra("scene", scene.ordinal());
        intent.putExtra("client_key", clientKey);
        intent.putExtra("package_type", isCollect);
        intent.putExtra("compact", isH5Game);
        intent.putExtra("cs_wechat", cs_wechat);
        intent.putExtra("show_lottery", gameModel.getIs_show_hb());
        intent.putExtra("show_task_list", gameModel.getIs_show_task());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
