/*
 * Loads the operations popup configuration and shows the first popup of a scene that no
 * interceptor blocks. loadConfig posts the app id and a version to the popups list URL.
 * PopConfigCallback parses the reply and, under lock, swaps in two maps: popup id to item, and
 * scene id to an ordered list of popup ids. showMagicDialog uses its popId argument as a scene
 * key, reads both maps under the same lock, runs each candidate through InterceptorChain and shows
 * the first that passes. It also records that popup's show count and time in preferences. Until a
 * config has loaded, both maps are empty and nothing is shown.
 */
package com.cmcm.cmgame.popup;

import android.app.Activity;

import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.magicdialog.bean.PopConfig;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.magicdialog.bean.PopSceneBean;
import com.cmcm.cmgame.magic.helper.DialogKeys;
import com.cmcm.cmgame.magic.helper.InterceptorChain;
import com.cmcm.cmgame.magic.intercept.data.DialogData;
import com.cmcm.cmgame.utils.BackgroundRunner;
import com.cmcm.cmgame.utils.Factory;
import com.cmcm.cmgame.utils.HttpRequester;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.SdkConfig;
import com.cmcm.cmgame.utils.UiTaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MagicDialogManager {
    /**
     * Built once when the class initialises, so a base URL that SdkConfig reports later does not
     * change it.
     */
    public static final String POPUP_LIST_URL = SdkConfig.getBaseUrl()
            + "/operate/yunying/popups/list";
    public static final Factory<MagicDialogManager> FACTORY = new MagicDialogFactory();

    /**
     * The shown code replaces these maps whole rather than editing them; volatile makes a newly
     * assigned map visible to other threads.
     */
    public volatile Map<String, PopItemBean> popItemMap = new HashMap<>();
    public volatile Map<String, List<String>> sceneMap = new HashMap<>();

    /**
     * Zero-length array used only as a monitor: PopConfigCallback and getPopItems both synchronize
     * on it, so readers see the two maps change together.
     */
    public final Byte[] lock = new Byte[0];

    public MagicDialogManager() {

    }

    // 供 PopConfigCallback 访问内部状态
    public static Map<String, PopItemBean> buildPopItemMap(MagicDialogManager manager, PopConfig popConfig) {
        return manager.parsePopItems(popConfig);
    }

    public static Map<String, List<String>> buildSceneMap(MagicDialogManager manager, PopConfig popConfig) {
        return manager.parseScenes(popConfig);
    }

    public static Byte[] getLock(MagicDialogManager manager) {
        return manager.lock;
    }

    public static Map<String, List<String>> setSceneMap(MagicDialogManager manager, Map<String, List<String>> sceneMap) {
        manager.sceneMap = sceneMap;
        return sceneMap;
    }

    public static Map<String, PopItemBean> setPopItemMap(MagicDialogManager manager, Map<String, PopItemBean> popItemMap) {
        manager.popItemMap = popItemMap;
        return popItemMap;
    }

    /**
     * Returns whatever FACTORY.get supplies; MagicDialogFactory's create makes a new manager.
     */
    public static MagicDialogManager getInstance() {
        return FACTORY.get();
    }

    public void loadConfig(LoadCallback<PopConfig> callback) {
        // The request sends app_id plus a fixed version of 1.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", SdkConfig.getAppId());
        params.put("version", 1);

        // The callback fills this manager's maps and then forwards success or error to the given
        // callback, which may be null.
        HttpRequester.request(POPUP_LIST_URL, params, new PopConfigCallback(this, callback));
    }

    public void showMagicDialog(Activity activity, String popId) {
        GameLog.info("MagicDialogManager", "showMagicDialog popId: " + popId);
        // getPopItems builds a separate list under the lock, so the interceptor checks below run
        // without holding it.
        List<PopItemBean> popItemBeans = getPopItems(popId);
        Iterator<PopItemBean> iterator = popItemBeans.iterator();
        while (iterator.hasNext()) {
            PopItemBean popItem = iterator.next();
            // Each item gets its own DialogData, which is recycled right after the check and
            // before the continue, so every obtained object is released once.
            DialogData input = DialogData.obtain().setPopItem(popItem);
            boolean isIntercept = InterceptorChain.shouldIntercept(input);
            input.recycle();
            // Items are tried in scene order and the loop stops at the first that passes, so at
            // most one popup is shown per call; with ids [a, b, c] and a intercepted, b is shown
            // and c is never checked.
            if (isIntercept) {
                continue;
            }
            showPopItem(activity, popItem);
            break;
        }
    }

    public interface LoadCallback<T> {
        void onSuccess(T data);

        void onError(String errorMsg);
    }

    /**
     * A null list gives an empty map; items sharing a popups_id overwrite earlier ones, so the
     * last one wins.
     */
    private Map<String, PopItemBean> parsePopItems(PopConfig popConfig) {
        List<PopItemBean> list = popConfig.getList();
        Map<String, PopItemBean> map = new HashMap<>();
        if (list != null) {
            for (PopItemBean popItemBean : list) {
                map.put(popItemBean.getPopups_id(), popItemBean);
            }
        }
        return map;
    }

    /**
     * Each scene keeps its popup id list as given, and that order is the order showMagicDialog
     * tries items in; a null scene list gives an empty map.
     */
    private Map<String, List<String>> parseScenes(PopConfig popConfig) {
        List<PopSceneBean> list = popConfig.getScenes();
        Map<String, List<String>> map = new HashMap<>();
        if (list != null) {
            for (PopSceneBean popSceneBean : list) {
                map.put(popSceneBean.getScene_id(), popSceneBean.getPopups_ids());
            }
        }
        return map;
    }

    /**
     * Hands showMagicDialog to UiTaskRunner as a named task instead of calling it directly.
     */
    public void showMagicDialogAsync(Activity activity, String popId) {
        UiTaskRunner.submit(new ShowDialogTask(this, activity, popId));
    }

    private void showPopItem(Activity activity, PopItemBean item) {
        // For a null, destroyed or finishing activity nothing is shown and no show is recorded.
        if (isActivityAlive(activity)) {
            BackgroundRunner.execute(new ShowPopItemTask(this, activity, item));
            // The show is recorded when the view task is queued, so the count rises even before
            // the view has appeared.
            recordShow(item.getPopups_id());
        }
    }

    private List<PopItemBean> getPopItems(String popId) {
        List<PopItemBean> result = new ArrayList<>();
        synchronized (lock) {
            // Both maps start non-null, but the static setters can assign null; in that case an
            // empty list is returned and nothing is shown.
            if (popItemMap == null || sceneMap == null) {
                return result;
            }
            List<String> popItemIdList = sceneMap.get(popId);
            if (popItemIdList != null) {
                for (String popItemId : popItemIdList) {
                    result.add(popItemMap.get(popItemId));
                }
            }
        }
        return result;
    }

    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    private void recordShow(String popId) {
        String showCountKey = DialogKeys.getShowCountKey(popId);
        // The count defaults to 0 and is incremented before storing, so the first show stores 1;
        // the last-show time is stored in epoch milliseconds.
        int showCount = PreferencesUtils.getInt(showCountKey, 0);
        showCount++;
        PreferencesUtils.putInt(showCountKey, showCount);
        String showRecentKey = DialogKeys.getShowLastKey(popId);
        PreferencesUtils.putLong(showRecentKey, System.currentTimeMillis());
    }

    public void markDismissed(String popId) {
        // Writes only the clicked flag for this popup; show count and time are left unchanged.
        String clickedRecentKey = DialogKeys.getClickedKey(popId);
        PreferencesUtils.putBoolean(clickedRecentKey, true);
    }

}
