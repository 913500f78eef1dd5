/*
 * Handles the popup list reply for one MagicDialogManager. It parses the JSON into a PopConfig,
 * builds both lookup maps, installs them together under the manager's lock and then reports
 * success. On a parse failure it reports the raw body as the error, and on a request failure the
 * exception message. The LoadCallback is optional, and each step checks it for null.
 */
package com.cmcm.cmgame.popup;

import com.cmcm.cmgame.magicdialog.bean.PopConfig;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.HttpRequester;
import com.cmcm.cmgame.utils.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * pop config请求回调
 */
public class PopConfigCallback implements HttpRequester.HttpCallback {
    public final MagicDialogManager manager;
    public final MagicDialogManager.LoadCallback callback;

    public PopConfigCallback(MagicDialogManager manager, MagicDialogManager.LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(String data) {
        // A body that cannot become a PopConfig yields null; the raw body is passed as the error
        // text and the old maps stay in place.
        PopConfig popConfig = JsonUtil.fromJson(PopConfig.class, data);
        if (popConfig == null) {
            if (callback != null) {
                callback.onError(data);
            }
            return;
        }
        // Both maps are built before the lock is taken, so readers wait only for the two
        // assignments.
        Map<String, PopItemBean> popItemMap = MagicDialogManager.buildPopItemMap(manager, popConfig);
        Map<String, List<String>> sceneMap = MagicDialogManager.buildSceneMap(manager, popConfig);
        // Both assignments share one lock so getPopItems never pairs a new item map with an old
        // scene map.
        synchronized (MagicDialogManager.getLock(manager)) {
            MagicDialogManager.setPopItemMap(manager, popItemMap);
            MagicDialogManager.setSceneMap(manager, sceneMap);
        }
        if (callback != null) {
            // Success is reported after the swap, so a popup shown from onSuccess already sees the
            // new config.
            callback.onSuccess(popConfig);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (callback != null) {
            // The message passed on can be null, since Throwable.getMessage may return null.
            callback.onError(e.getMessage());
        }
    }
}
