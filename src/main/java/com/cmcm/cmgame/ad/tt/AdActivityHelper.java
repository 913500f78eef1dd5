/*
 * Finds and finishes running ad-video activities through hidden framework fields, and starts an H5
 * game either directly or after a permission request. finishActivityByName walks from the
 * Application to its LoadedApk, then to the ActivityThread and its map of activity records, and
 * finishes the first activity whose class name is in the given list. rewardActivities and
 * fullScreenActivities are the lists meant for it. launchGame decides whether a permission screen
 * comes first and gives PermissionCallback the same arguments so the game opens once permission is
 * granted.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;
import com.cmcm.cmgame.utils.Companion;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.cmcm.cmgame.utils.PermissionUtils;

import java.lang.reflect.Field;
import java.util.Map;

public class AdActivityHelper {
    /**
     * These are fully qualified class names, because getLocalClassName returns the whole name when
     * a class lies outside the app's own package.
     */
    public static final String[] rewardActivities = {
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity"
    };
    public static final String[] fullScreenActivities = {
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity"
    };

    /**
     * 根据Activity的名称finish该Activity
     *
     * @return 该Activity是否找到并finish
     */
    public static boolean finishActivityByName(@NonNull Application application, String[] activityNames) {
        // Any failure along the reflection chain ends in the catch below, is logged and yields
        // false. Examples are a field this platform build lacks or a record whose activity field
        // is not an Activity.
        try {
            //通过反射，得到Application的mLoadedApk
            Field mLoadedApk = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object loadedApk = mLoadedApk.get(application);
            //通过反射，得到mLoadedApk的mActivityThread
            Field mActivityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object activityThread = mActivityThreadField.get(loadedApk);
            //通过反射，得到activityThread中的mActivities
            Field mActivitiesField = activityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(activityThread);
            // If the field holds something other than a Map, nothing is scanned and the method
            // returns false.
            if (mActivities instanceof Map<?, ?>) {
                //遍历mActivities
                Map<?, ?> activities = (Map<?, ?>) mActivities;
                for (Map.Entry<?, ?> entry : activities.entrySet()) {
                    Object value = entry.getValue();
                    //获取ActivityClientRecord中的activity对象
                    Field activityField = value.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(value);
                    GameLog.d("gamesdk_TTReward", "activity name = " + activity.getPackageName() + "," + activity.getLocalClassName());
                    // The loop returns at the first match, so only one activity is finished even
                    // if several match. With an empty name array nothing matches and the result is
                    // false.
                    for (String name : activityNames) {
                        if (TextUtils.equals(name, activity.getLocalClassName())) {
                            activity.finish();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "context", e);
        }
        return false;
    }

    public static void launchGame(Context context, GameInfo gameInfo, GameReport.ReportCallback reporter) {
        // The permission screen is used when the remote switch is on or a permission is still
        // needed, unless Companion says to skip it. Otherwise the game launches at once.
        if (GameAdUtils.getTypedAdConfigValue("", "request_permission_switch", false, boolean.class)
                || PermissionUtils.needRequestPermission()) {
            if (!Companion.shouldSkipPermission()) {
                // This path returns without launching. The game starts from PermissionCallback
                // only when permission is granted.
                PermissionRequestActivity.request(context,
                        new PermissionCallback(context, gameInfo, reporter),
                        1);
                return;
            }
        }
        H5GameActivity.showGameWithGameInfo(context, gameInfo, reporter);
    }

    public static String[] getRewardActivities() {
        return rewardActivities;
    }
}
