/*
 * Reports one timing event per load stage of a game page through a shared singleton. Callers set a
 * start time and game info first, then call report with scene names. Each scene is sent at most
 * once until initStartTime clears the seen set. A report carries the time since the start, the
 * previous scene, and a download rate measured from the last start or webview scene.
 */
package com.cmcm.cmgame.activity;

import android.app.Application;
import android.net.TrafficStats;

import androidx.collection.ArraySet;

public class LoadCostReporter {
    public static final String SCENE_START = "start";
    public static final String SCENE_REFRESH = "refresh_click";
    public static final String SCENE_WEBVIEW = "init_webview";
    public static final String SCENE_LOAD_URL = "load_url";
    public static final String SCENE_PAGE_FINISH = "page_finish";
    public static final String SCENE_LOADER_JS = "game_loaderjs";
    public static final String SCENE_CLICK_HOME = "exit_home";
    public static final String SCENE_EXIT_CLICK = "exit_click";
    public static final String SCENE_EXIT_GAME = "exit_game";
    public static final String SCENE_GAME_TOKEN_EMPTY = "game_token_empty";
    public static final String SCENE_CMPLAY_JS = "game_cmplayjs";
    public static final String SCENE_MAIN_START = "game_main_start";
    public static final String SCENE_LOAD_START = "game_load_start";
    public static final String SCENE_LOAD_FINISH = "game_load_finished";

    /**
     * Scenes already sent in the current load. Only initStartTime clears it, so setStartTime alone
     * keeps earlier scenes suppressed.
     */
    public ArraySet<String> reportedScenes;
    public com.cmcm.cmgame.report.GameLoadReport reportBuilder;
    public long startTime = 0;
    public String lastScene;
    public long lastReportTime;
    public long startRxBytes;

    public volatile static LoadCostReporter instance;

    public static LoadCostReporter getInstance() {
        if (instance == null) {
            synchronized (LoadCostReporter.class) {
                if (instance == null) {
                    instance = new LoadCostReporter();
                }
            }
        }
        return instance;
    }

    {
        reportedScenes = new ArraySet<>();
        reportBuilder = new com.cmcm.cmgame.report.GameLoadReport();
    }

    public void initStartTime(long start) {
        this.startTime = start;
        this.reportedScenes.clear();
    }

    public void setStartTime(long start) {
        this.startTime = start;
    }

    public void initGameInfo(String gameId, String gameName, String key, boolean useX5) {
        // The session id is built from startTime, so a start time must be set first; otherwise the
        // id ends in _0.
        String sessionId = com.cmcm.cmgame.utils.SdkContext.getSessionPrefix() + "_" + startTime;
        com.cmcm.cmgame.utils.SdkContext.setSessionId(sessionId);
        reportBuilder.setSessionId(sessionId);
        reportBuilder.setKey(key);
        reportBuilder.setGameName(gameName);
        reportBuilder.setGameId(gameId);

        reportBuilder.network();

        setX5(useX5);
    }

    public void setX5(boolean x5) {
        // WebView type code: 1 when x5 is false, 2 when it is true.
        int flag = 1;
        if (x5) {
            flag = 2;
        }
        reportBuilder.setWebViewType((short) flag);
    }

    public void setIsFirst(boolean isFirst) {
        reportBuilder.setLoadType(isFirst ? 1 : 2);
    }

    public void setRefresh(boolean refresh) {
        // A refresh sets load type 3 and restarts the clock, which also clears the reported scenes
        // so every stage is sent again. A false value changes nothing.
        if (refresh) {
            reportBuilder.setLoadType(3);
            initStartTime(System.currentTimeMillis());
        }
    }

    public void report(String scene) {
        if (reportedScenes.contains(scene)) {
            return;
        }
        reportedScenes.add(scene);
        reportBuilder.setScene(scene);

        // The start scene has no predecessor and zero cost. Other scenes send the milliseconds
        // since startTime: a start at 1000 and a report at 1750 give 750.
        if (SCENE_START.equals(scene)) {
            reportBuilder.setLastScene("");
            reportBuilder.setCostTime(0);
        } else {
            reportBuilder.setLastScene(lastScene);
            reportBuilder.setCostTime((int) (System.currentTimeMillis() - startTime));
        }

        // These two scenes reset the byte baseline and the clock used for speed, so later scenes
        // measure downloads since the last of them.
        if (SCENE_WEBVIEW.equals(scene) ||
                SCENE_START.equals(scene)) {
            startRxBytes = getTotalRxBytes();
            lastReportTime = System.currentTimeMillis();
            reportBuilder.setSpeed(0);
        } else {
            int delta = (int) (System.currentTimeMillis() - lastReportTime);
            // Avoids dividing by zero when two reports fall in the same millisecond.
            if (delta == 0) {
                delta = 1;
            }
            reportBuilder.setSpeed(calculateSpeed(delta));
        }

        lastScene = scene;
        reportBuilder.setMessage("").setDetail("").report();
    }

    private int calculateSpeed(int time) {
        // Kilobytes received since the baseline, scaled to per second: 300 KB over 1500 ms gives
        // 300*1000/1500 = 200.
        return (int) (getTotalRxBytes() - startRxBytes) * 1000 / time;
    }

    public long getTotalRxBytes() {
        // Returns 0 when there is no application or when the per-uid counter is unsupported.
        // Otherwise it returns the device-wide received total divided by 1024.
        if (com.cmcm.cmgame.utils.SdkContext.getApplication() == null) {
            return 0;
        }
        return TrafficStats.getUidRxBytes(com
                .cmcm.cmgame.utils.SdkContext.getApplication()
                .getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 :
                (TrafficStats.getTotalRxBytes() / 1024);
    }
}
