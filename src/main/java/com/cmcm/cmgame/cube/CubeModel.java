/*
 * Fetches cloud-controlled layout configuration and game details over HTTP and hands the parsed
 * results to listener interfaces. Each request is a JSON body of common params, view or game keys,
 * scene id and order version, posted with a callback object that routes the raw response back into
 * the static parse methods here. Layout parsing stores the response payload, refreshes
 * GameInfoCache, notifies the listener and writes network responses to a per-scene cache file. For
 * the "main" scene a layout failure falls back to a bundled asset layout instead of reporting
 * failure. A static order version, mirrored in preferences, goes out with every request and is
 * updated from responses.
 */
package com.cmcm.cmgame.cube;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.LayoutPayloadHolder;
import com.cmcm.cmgame.common.log.ErrorLogger;
import com.cmcm.cmgame.network.ApiConfig;
import com.cmcm.cmgame.account.request.CommonParams;
import com.cmcm.cmgame.gamedata.AssetJsonLoader;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.LayoutViews;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;
import com.cmcm.cmgame.utils.AppContextHolder;
import com.cmcm.cmgame.utils.CacheFileUtils;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.FilePathUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  请求云控的布局数据，以及游戏数据。
 */
public class CubeModel {
    public static final String layoutConfigPath = ApiConfig.BASE_URL + "/operate/layout/config";
    public static final String gamesPath = ApiConfig.BASE_URL + "/operate/layout/games";
    public static final String partPath = ApiConfig.BASE_URL + "/operate/layout/config/part";
    /**
     * In-memory copy of the order version, where 0 means not loaded yet, so getOrderVersion reads
     * preferences instead. Changes go through setOrderVersion so that preferences stay in step.
     */
    public static int orderVersion = 0;

    /**
     * isDefaultData is true when the list came from the cache file or the bundled asset, and false
     * for a fresh network response.
     */
    public interface LayoutListener {
        void onSuccess(List<CubeLayoutInfo> layoutInfoList, boolean isDefaultData);

        void onFailed(Throwable error);
    }


    /**
     * onFailed carries no cause: null or unsuccessful responses, empty data, parse exceptions and
     * transport errors all end up here the same way.
     */
    public interface GameInfoListener {
        void onSuccess(List<GameInfo> gameInfoList);

        void onFailed();
    }

    public interface LayoutPartListener {

        void onSuccess(List<CubeLayoutInfo> layoutPartList);

        void onFailed(Throwable error);

    }

    /**
     * 云控布局数据配置回调
     *
     * @param sceneId        场景 ID
     * @param response       云控返回的布局文本
     * @param callback       回调
     * @param isDefaultLayout 是否是使用本地布局
     */
    public static void deliverLayout(String sceneId, String response, LayoutListener callback, boolean isDefaultLayout) {
        // Entry point used by SceneLayoutCallback; network responses arrive with isDefaultLayout
        // false, so a valid one is written to the cache.
        parseLayout(sceneId, response, callback, isDefaultLayout);
    }

    public static void requestLayout(String sceneId, LayoutListener callback) {
        // When the force_local preference is set, the scene's cache file is parsed and no request
        // is sent; an empty cache then goes through handleLayoutError, so "main" still gets the
        // bundled layout.
        boolean forceLocal = PreferencesUtils.getBoolean("force_local", false);
        if (forceLocal) {
            // 强制使用本地数据，不走网络请求。
            String cacheData = readLayoutCache(sceneId);
            parseLayout(sceneId, cacheData, callback, true);
        } else {
            // 直接请求网络数据，不读缓存
            requestLayoutFromNetwork(sceneId, callback, false);
        }
    }



    public static void reportLayoutError(String sceneId, LayoutListener callback, Throwable error) {
        handleLayoutError(sceneId, callback, error);
    }

    public static void dispatchLayoutPart(String response, LayoutPartListener callback) {
        parseLayoutPart(response, callback);
    }

    public static void reportGameInfoError(Throwable error, GameInfoListener callback) {
        logGameInfoError(error, callback);
    }

    public static void dispatchGameInfo(String response, GameInfoListener callback) {
        parseGameInfo(response, callback);
    }


    /**
     * With loadCache true the listener can be notified twice, first from cached or default data
     * and later from the network response via SceneLayoutCallback. A non-main scene with no cache
     * gets nothing before the request completes.
     */
    public static void requestLayoutFromNetwork(String sceneId, LayoutListener callback, boolean loadCache) {
        // 先读缓存
        if (loadCache) {
            String cacheData = readLayoutCache(sceneId);
            if (TextUtils.isEmpty(cacheData)) {
                if ("main".equals(sceneId)) {
                    // 主场景没有缓存时使用默认数据
                    loadDefaultLayout(callback);
                }
            } else {
                // Cached text is parsed with isDefaultData true, so it is not written back to the
                // cache; if it fails to parse on "main", the bundled layout is loaded instead.
                parseLayout(sceneId, cacheData, callback, true);
            }
        }



        // 接着向云控请求数据
        String sceneParams = buildLayoutParams(sceneId);
        RequestBody sceneBody = RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, sceneParams);
        Headers headers = HttpUtils.buildHeaders(sceneParams);
        HttpUtils.post(layoutConfigPath, headers, sceneBody, new SceneLayoutCallback(sceneId, callback));
    }

    /**
     * Reads the bundled asset cmgamesdk_layout_main.json; both its layout list and its game list
     * must be non-empty, otherwise the listener gets onFailed. Unlike parseLayout, the listener is
     * notified before GameInfoCache is updated, and the payload and order version are left as they
     * are.
     */
    public static void loadDefaultLayout(LayoutListener callback) {
        Log.d("CubeModel","useDefaultLayoutData: ");
        GetLayoutRes data = AssetJsonLoader.load("cmgamesdk_layout_main.json", GetLayoutRes.class);
        if (data == null) {
            Log.d("CubeModel","useDefaultLayoutData: fail");
            notifyLayoutFailed(callback, new RuntimeException("Get default data failed."));
            return;
        }
        List<CubeLayoutInfo> layoutInfoList = data.getLayout();
        List<GameInfoWrapper> gameInfoList = data.getData();

        if (CollectionUtils.isNotEmpty(layoutInfoList) && CollectionUtils.isNotEmpty(gameInfoList)) {
            Log.d("CubeModel","useDefaultLayoutData: "+layoutInfoList.size());
            notifyLayoutSuccess(callback, layoutInfoList, true);
            GameInfoCache.update(gameInfoList);
        } else {
            Log.d("CubeModel","useDefaultLayoutData layoutInfoList="+CollectionUtils.isNotEmpty(layoutInfoList)+" "+CollectionUtils.isNotEmpty(gameInfoList));
            notifyLayoutFailed(callback, new RuntimeException("Default data is invalid."));
        }
    }

    /**
     * 用布局规则中的 rule 向云控请求模块里的数据
     *
     * @param sceneId      场景 ID
     * @param gameViewKey  模块的 key
     * @param gameViewKeyId  模块的 ID
     * @param partInfo     模块描述信息，提供 cursor 和 rule
     * @param callback     回调
     */
    public static void requestPartLayout(String sceneId, String gameViewKey,String gameViewKeyId,
                                  GameCardDescInfo partInfo, LayoutPartListener callback) {
        String cursor = partInfo.getCursor();
        GameCardDescInfo.ActionInfo actionInfo = partInfo.getAction();
        // A missing action sends an empty rule rather than failing; the cursor is passed on as it
        // is.
        String rule = actionInfo != null ? actionInfo.getRule() : "";

        String params = buildPartLayoutParams(sceneId, gameViewKey,gameViewKeyId, cursor, rule);
        RequestBody body = RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, params);
        Headers headers = HttpUtils.buildHeaders(params);
        HttpUtils.post(partPath, headers, body, new LayoutPartCallback(callback));
    }

    /**
     * Posts the ids to the games endpoint; the outcome reaches the listener through
     * GameInfoCallback.
     */
    public static void requestGameInfo(List<String> gameIds, GameInfoListener callback) {

        String params = buildGameInfoParams(gameIds);
        RequestBody body = RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, params);
        Headers headers = HttpUtils.buildHeaders(params);
        HttpUtils.post(gamesPath, headers, body, new GameInfoCallback(callback));
    }

    /**
     * Checks run in order: empty text, a null Gson result, then an empty layout list, and each
     * failure goes through handleLayoutError.
     */
    public static void parseLayout(String sceneId, String response, LayoutListener callback, boolean isDefaultData) {
        if (TextUtils.isEmpty(response)) {
            handleLayoutError(sceneId, callback, new RuntimeException("Response was empty."));
            return;
        }
        try {
            GetLayoutRes resp = new Gson().fromJson(response, GetLayoutRes.class);
            if (resp == null ) {
                handleLayoutError(sceneId, callback, new RuntimeException("The request was failed."));
                return;
            }
            List<CubeLayoutInfo> layoutInfoList = resp.getLayout();
            if (CollectionUtils.isEmpty(layoutInfoList)) {
                handleLayoutError(sceneId, callback, new RuntimeException("The data was invalid."));
                return;
            }

            // Payload and order version are stored only when respCommon is present; the payload
            // goes both to preferences and to LayoutPayloadHolder.
            if (resp.getRespCommon() != null) {
                String payload = resp.getRespCommon().getPayload();
                PreferencesUtils.putString("sp_layout_payload", payload);
                LayoutPayloadHolder.setPayload(payload);
                setOrderVersion(resp.getOrderVersion());
            }

            // Runs before the listener is notified, so the cache already holds this response's
            // games when onSuccess fires.
            GameInfoCache.update(resp.getData());

            notifyLayoutSuccess(callback,layoutInfoList, isDefaultData);

            // 只有网络数据才写入缓存
            if (!isDefaultData) {
                writeLayoutCache(sceneId, response);
            }
        } catch (Exception e) {
            // Any exception lands here, including a Gson syntax error, a cache write failure or
            // one thrown by the listener's onSuccess; for "main" the last case can lead to a
            // second onSuccess carrying default data.
            ErrorLogger.log("CubeModel", "onRequestLayoutDataSuccess", e);
            handleLayoutError(sceneId, callback, e);
        }
    }

    /**
     * The "main" scene does not get onFailed from here directly: it gets the bundled layout, which
     * fails only if the asset is missing or incomplete. Other scenes get onFailed with the given
     * error.
     */
    public static void handleLayoutError(String sceneId, LayoutListener callback, Throwable error) {
        if ("main".equals(sceneId)) {
            loadDefaultLayout(callback);
        } else {
            notifyLayoutFailed(callback, error);
        }
    }

    public static void notifyLayoutSuccess(LayoutListener callback, List<CubeLayoutInfo> layoutInfoList, boolean defaultData) {
        if (callback != null) {
            callback.onSuccess(layoutInfoList, defaultData);
        }
    }

    public static void notifyLayoutFailed(LayoutListener callback, Throwable error) {
        if (callback != null) {
            callback.onFailed(error);
        }
    }

    /**
     * Without a listener the response is dropped entirely, so the order version is not updated
     * either. Unlike parseLayout, it checks isNotSuccessful and touches neither GameInfoCache nor
     * the cache file.
     */
    public static void parseLayoutPart(String response, LayoutPartListener callback) {
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(response)) {
            callback.onFailed(new RuntimeException("Response was empty."));
            return;
        }
        try {
            GetLayoutRes resp = new Gson().fromJson(response, GetLayoutRes.class);
            if (resp == null || resp.isNotSuccessful()) {
                callback.onFailed(new RuntimeException("The request was failed."));
                return;
            }
            List<CubeLayoutInfo> layoutInfoList = resp.getLayout();
            if (CollectionUtils.isEmpty(layoutInfoList)) {
                callback.onFailed(new RuntimeException("The data was invalid."));
                return;
            }

            callback.onSuccess(layoutInfoList);
            // Runs after onSuccess; if the listener throws, this is skipped and the catch also
            // calls onFailed, so the listener sees both calls.
            setOrderVersion(resp.getOrderVersion());

        } catch (Exception e) {
            callback.onFailed(e);
            ErrorLogger.log("CubeModel", "onRequestLayoutDataSuccess", e);
        }
    }

    /**
     * Null response text makes Gson return null, which is reported as a failure; syntax errors are
     * caught below.
     */
    public static void parseGameInfo(String response, GameInfoListener callback) {
        try {
            GetGameInfoRes resp = new Gson().fromJson(response, GetGameInfoRes.class);
            if (resp == null || resp.isNotSuccessful()) {
                notifyGameInfoFailed(callback);
                return;
            }
            List<GameInfoWrapper> wrapperList = resp.getData();
            if (CollectionUtils.isEmpty(wrapperList)) {
                notifyGameInfoFailed(callback);
                return;
            }
            // The listener receives the results of info.clone(), while GameInfoCache is updated
            // with the wrappers themselves, after the listener has run.
            notifyGameInfoSuccess(callback, toGameInfos(wrapperList));

            setOrderVersion(resp.getOrderVersion());

            GameInfoCache.update(wrapperList);

        } catch (Exception e) {
            notifyGameInfoFailed(callback);
            ErrorLogger.log("CubeModel", "onRequestGameInfoSuccess", e);
        }
    }

    /**
     * Produces {common, views:[{view:key} for each LayoutViews.VIEW_KEYS entry], scene_id,
     * order_version}. A JSONException is only logged and the partly filled object is still
     * returned and posted.
     */
    public static String buildLayoutParams(String sceneId) {
        JSONObject jsonObject = new JSONObject();
        try {
            CommonParams common = new CommonParams();
            jsonObject.put("common", common.buildParams());
            JSONArray viewArray = new JSONArray();
            for (String viewTmp : LayoutViews.VIEW_KEYS) {
                JSONObject object = new JSONObject();
                object.put("view", viewTmp);
                viewArray.put(object);
            }
            jsonObject.put("views", viewArray);
            jsonObject.put("scene_id", sceneId);
            // May trigger the preferences read when the in-memory order version is still 0 or
            // below.
            jsonObject.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "getRequestLayoutParams ", e);
        }
        return jsonObject.toString();
    }

    /**
     * Sends one view entry for the part, shaped {view, id, extend:{rule, cursor}}; since
     * org.json's put with a null value removes the key, a null cursor is simply left out.
     */
    public static String buildPartLayoutParams(String sceneId, String gameViewKey,String gameViewKeyId,
                                                String cursor, String rule) {
        JSONObject jsonObject = new JSONObject();
        try {
            CommonParams common = new CommonParams();
            jsonObject.put("common", common.buildParams());

            JSONArray viewArray = new JSONArray();
            JSONObject viewObject = new JSONObject();
            viewObject.put("view", gameViewKey);
            viewObject.put("id", gameViewKeyId);
            JSONObject object = new JSONObject();
            object.put("rule", rule);
            object.put("cursor", cursor);
            viewObject.put("extend", object);
            viewArray.put(viewObject);
            jsonObject.put("views", viewArray);
            jsonObject.put("scene_id", sceneId);
            jsonObject.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "requestPartLayout ", e);
        }
        return jsonObject.toString();
    }

    /**
     * gameIds must not be null; each id is added to game_ids in the given order, duplicates
     * included.
     */
    public static String buildGameInfoParams(List<String> gameIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            CommonParams common = new CommonParams();
            jsonObject.put("common", common.buildParams());
            JSONArray layoutIds = new JSONArray();
            for (String gameId : gameIds) {
                layoutIds.put(gameId);
            }
            jsonObject.put("game_ids", layoutIds);
            jsonObject.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "getRequestGameInfoParams ", e);
        }
        return jsonObject.toString();
    }

    /**
     * Notifies the listener first, then logs the transport error.
     */
    public static void logGameInfoError(Throwable error, GameInfoListener callback) {
        notifyGameInfoFailed(callback);
        ErrorLogger.log("gamesdk_GameData", "onRequestGameInfoFailed", error);
    }

    public static void notifyGameInfoSuccess(GameInfoListener callback, List<GameInfo> gameInfoList) {
        if (callback != null) {
            callback.onSuccess(gameInfoList);
        }
    }

    public static void notifyGameInfoFailed(GameInfoListener callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    /**
     * Wrappers without info are skipped, so the result can be shorter than the input; capacity is
     * sized for the full input.
     */
    public static List<GameInfo> toGameInfos(List<GameInfoWrapper> wrapperList) {
        List<GameInfo> result = new ArrayList<>(wrapperList.size());
        for (GameInfoWrapper wrapper : wrapperList) {
            GameInfo info = wrapper.getInfo();
            if (info != null) {
                result.add(info.clone());
            }
        }
        return result;
    }

    @Nullable
    public static String readLayoutCache(String sceneId) {
        return CacheFileUtils.readText(getLayoutCacheFilePath(sceneId));
    }

    public static void writeLayoutCache(String sceneId, String data) {
        CacheFileUtils.writeText(getLayoutCacheFilePath(sceneId), data);
    }

    /**
     * Yields the cache directory path plus "layout_<sceneId>.cache", e.g. layout_main.cache for
     * the "main" scene. When no cache directory is available it returns an empty string, which is
     * handed to CacheFileUtils as is.
     */
    public static String getLayoutCacheFilePath(String sceneId) {
        File directory = CacheFileUtils.getCacheDirectory(AppContextHolder.getContext());
        if (directory == null) {
            return "";
        }

        final String fileNameFormat = "layout_%s.cache";
        String fileName = String.format(fileNameFormat, sceneId);
        return FilePathUtils.appendSeparator(directory.getPath()) + fileName;
    }


    /**
     * Writes preferences only when the value changes. Any int is accepted, including 0; a value of
     * 0 or less makes every later getOrderVersion call read preferences again.
     */
    public static void setOrderVersion(int newOrderVersion) {
        if (orderVersion != newOrderVersion) {
            orderVersion = newOrderVersion;
            PreferencesUtils.putInt("sp_sdk_cube_order_version", newOrderVersion);
        }
    }

    /**
     * Example: memory holds 0 and preferences hold 7, so the first call loads and keeps 7 and
     * later calls return 7 without reading preferences.
     */
    public static int getOrderVersion() {
        if (orderVersion > 0) {
            return orderVersion;
        }

        orderVersion = PreferencesUtils.getInt("sp_sdk_cube_order_version", 0);
        return orderVersion;
    }

}
