/*
 * Launches a game-center game after reporting the click. launchLetoGame logs a click event, checks
 * storage permission and free space, can run a real-name check through a registered listener, and
 * then hands off to startLetoGame. startLetoGame picks the route from the game's fields, checking
 * open_type first, then game_type, then classify. The route opens a detail screen, the sandbox
 * entry, an APK launcher or the mini-game runtime. A key made once per launch passes through both
 * steps, so the click report and the launch carry the same value.
 */
package com.vallavan.lib.minigame.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.dialog.CustomDialog;
import com.vallavan.lib.leto.LetoComponent;
import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.bean.GameModel;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.galrenex.leto.game.base.http.RxVolleyManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardResult;
import com.galrenex.leto.game.base.statistic.GameCenterEvent;
import com.galrenex.leto.game.base.statistic.GameCenterEventReport;
import com.galrenex.leto.game.base.statistic.GameReportInfo;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DeviceUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;

@Keep
public class GameCenterUtil {

    public static final String TAG = "GameCenterUtil";

    /**
     * Shortcut that uses an empty module name and module type 0 and does not skip the real-name
     * check.
     */
    public static void launchLetoGame(final Activity activity, final GameCenterData_Game data, GameExtendInfo gameExtendInfo) {
        launchLetoGame(activity, data, gameExtendInfo, "", 0, false);
    }

    /**
     * Same defaults as the three-argument form, but lets the caller skip the real-name check.
     */
    public static void launchLetoGame(final Activity activity, final GameCenterData_Game data, GameExtendInfo gameExtendInfo,
                                      boolean skipRealnameAuth) {
        launchLetoGame(activity, data, gameExtendInfo, "", 0, skipRealnameAuth);
    }

    public static void launchLetoGame(final Activity activity, final GameCenterData_Game data, GameExtendInfo gameExtendInfo,
                                      String moduleName, int moduleType, boolean skipRealnameAuth) {
        // A null game is ignored silently: no report is sent and nothing launches.
        if (data == null)
            return;
        // The current time in milliseconds as decimal text. It is reused for the click report and
        // for startLetoGame, and the callback below captures it, so it must stay effectively
        // final.
        String ckey = String.valueOf(System.currentTimeMillis());
        // 上报数据统计
        GameReportInfo info = new GameReportInfo(activity);
        // Without extend info the placement fields of the report stay unset.
        if (gameExtendInfo != null)
        {
            info.setCompact(gameExtendInfo.getCompact());
            info.setCompact_id(gameExtendInfo.getCompact_id());
            info.setPosition(gameExtendInfo.getPosition());
        }
        info.setModule_type(moduleType);
        info.setModule_name(moduleName);
        info.setGame_id(data.getGameId());
        info.setCkey(ckey);
        info.setAction(GameCenterEvent.LETO_GAME_CENTER_GAME_CLICK.getValue());
        // The click is reported before the permission and space checks, so a click is logged even
        // when the launch is refused below.
        GameCenterEventReport.reportStatisticLog(activity, info, null);
        // Without write access to external storage the launch stops with a toast. The permission
        // is not requested here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.s(activity, "请打开文件存储权限后，再重试～");
            return;
        }
        if (!DeviceUtil.checkFreeSpace()) {
            ToastUtil.s(activity, "手机存储空间不足，请清理后再试～");
            return;
        }
        ResetIDCardRequest request = null;
        // The real-name step runs only when the caller has not skipped it, the shared model flags
        // real-name, the component supports it and a reset-ID-card listener is registered.
        // Otherwise the game starts at once.
        if (!skipRealnameAuth && MGCSharedModel.isRealname && LetoComponent.supportFcm() && LetoEvents.getResetIDCardListener() != null) {
            // The anonymous request captures activity, data, gameExtendInfo and ckey, so none of
            // them may be reassigned in this method.
            request = new ResetIDCardRequest() {
                @Override
                public void notifyResetIDCardResult(ResetIDCardResult result) {
                    LetoTrace.d(TAG, "anti-addiction callback ....");
                    // Any non-zero error code ends the flow with a notice dialog whose buttons do
                    // nothing, and the game is not started.
                    if (result.getErrCode() != 0) {
                        LetoTrace.d(TAG, "anti-addiction fail to show error dialog");
                        new CustomDialog().showCloseServerNoticeDialog(activity, "实名认证失败", "实名认证失败, 无法进行游戏", "退出", new CustomDialog.CloseServerNoticeListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // The pay real-name listener is told only when the check verified the user
                        // and the game has isPaySdk() == 1. The game starts in either case.
                        if (result.isVerify() && data != null && data.isPaySdk() == 1
                                &&  LetoEvents.getLetoApkPayRealnameListener() != null) {
                            LetoEvents.getLetoApkPayRealnameListener().onSuccess();
                        }
                        startLetoGame(activity, data, gameExtendInfo, ckey);
                    }
                }
            };
            request.setGameId(data.getGameId());
            request.setPaySdk(data.isPaySdk() == 1);
            // This method does not wait for a result; the game starts only from the callback
            // above.
            LetoEvents.getResetIDCardListener().notify(activity, request);
        } else {
            startLetoGame(activity, data, gameExtendInfo, ckey);
        }
    }

    /**
     * Assumes data is non-null. launchLetoGame filters out null, but a direct caller must do the
     * same.
     */
    public static void startLetoGame(final Activity activity, final GameCenterData_Game data, GameExtendInfo gameExtendInfo,
                                      String ckey) {
        // Initialises the HTTP layer with this activity before any route runs.
        RxVolleyManager.init(activity);
        // open_type 2: 沙盒游戏
        if (data.getOpen_type() == 2) {
            if (!LetoComponent.supportSandBoxCplGame()) {
                LetoTrace.d(TAG, "launcher cancel: is not support cpl");
                ToastUtil.s(activity, "暂不支持运行该游戏");
                return;
            }
            // Sandbox games need API level 24 (Android 7.0) or higher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                LetoTrace.e("launcher cancel: android os need 7.0 or over, current os is " + Build.VERSION.SDK_INT);
                ToastUtil.s(activity, "手机系统过低，暂不支持运行该游戏");
                return;
            }
            // A non-empty task ID opens that game in the sandbox; otherwise the sandbox game list
            // opens.
            if (!TextUtils.isEmpty(data.getYw_task_id())) {
                LetoComponent.openSandBoxCplGame(activity, MGCUtil.toGameModel(data));
            } else {
                LetoComponent.openSandBoxCplGameList(activity);
            }
            return;
        }
        // game_type 1, 2 and 4 open their detail screens and break out before the third-party
        // click report at the end of the default branch.
        switch (data.getGame_type()) {
            case 1:
                GameTaskDetailActivity.start(activity, data);
                break;
            case 2:
                ChallengeTaskDetailActivity.start(activity, data);
                break;
            case 4:
                LadderGameDetailActivity.start(activity, data, null);
                break;
            default:
                // Converted once here because both the APK path and the mini-game path below need
                // it.
                GameModel gameModel = MGCUtil.toGameModel(data);
                // classify 50: apk 游戏
                if (data.getClassify() == 50) {
                    if (!LetoComponent.supportApkGame()) {
                        LetoTrace.d(TAG, "launcher cancel: is not support  game type " + 50);
                        ToastUtil.s(activity, "暂不支持运行该游戏");
                        return;
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        LetoTrace.e("launcher cancel: android os need 7.0 or over, current os is " + Build.VERSION.SDK_INT);
                        ToastUtil.s(activity, "手机系统过低，暂不支持运行该游戏");
                        return;
                    }

                    // Among APK games, the cpl flag on the converted model decides between the
                    // sandbox entry and a direct APK start. The sandbox path needs the sandbox
                    // support check as well as the APK check above.
                    if (gameModel.isCpl()) {

                        if (!LetoComponent.supportSandBoxCplGame()) {
                            LetoTrace.d(TAG, "launcher cancel: is not support cpl");
                            ToastUtil.s(activity, "暂不支持运行该游戏");
                            return;
                        }

                        // 沙盒游戏任务入口
                        if (!TextUtils.isEmpty(data.getYw_task_id())) {
                            LetoComponent.openSandBoxCplGame(activity, gameModel);
                        } else {
                            LetoComponent.openSandBoxCplGameList(activity);
                        }


                    } else {
                        // Only this APK route and the mini-game route below receive ckey.
                        LetoComponent.startApkApp(activity, gameModel, ckey);
                    }
                } else {
                    // Non-APK games need API level 23 (Android 6.0), a lower bar than the APK and
                    // sandbox routes.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        LetoTrace.e("launcher cancel: android os need 6.0 or over, current os is " + Build.VERSION.SDK_INT);
                        ToastUtil.s(activity, "手机系统过低，暂不支持运行该游戏");
                        return;
                    }
                    // The numeric ID goes in as text, so an id of 123 is passed as "123".
                    Leto.jumpGameWithGameInfo(activity, "", String.valueOf(data.getId()), gameModel, LetoScene.GAMECENTER, gameExtendInfo, ckey, null);
                }
                // Reached only after one of the default-branch launches has been started; every
                // early return above skips it. Without extend info, compact ID and compact are
                // both sent as 0.
                ThirdDotManager.sendGameCenterClick(activity, gameExtendInfo != null ? gameExtendInfo.getCompact_id() : 0, gameExtendInfo != null ? gameExtendInfo.getCompact() : 0, data.getGameId());
                break;
        }
    }

}
