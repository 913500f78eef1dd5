/*
 * Loads cached game-center lists from local files, sends search and search-word requests, and
 * converts between the game-center game bean and the runtime GameModel. The loaders read a named
 * file, parse it with Gson and return null when the file is empty or the JSON is malformed. The
 * four request methods serialise a request bean, turn it into query parameters, add the user ID
 * and a 64-bit flag, and send an uncached request tagged GAME_CENTER. If setting up the request
 * fails, the callback gets an unknown error. toGameModel and toNewModel copy fields in opposite
 * directions and rename some on the way.
 */
package com.vallavan.lib.minigame.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.bean.SearchRequestBean;
import com.vallavan.lib.minigame.bean.SearchWordRequestBean;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.leto.LetoComponent;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.JsonUtil;
import com.galrenex.leto.game.base.utils.LetoFileUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MGCUtil {

    /**
     * index picks the file: 0 reads MORE_MINI_GAME_LIST, and any other value is appended, so 3
     * reads MORE_MINI_GAME_LIST_3 and -1 reads MORE_MINI_GAME_LIST_-1.
     */
    public static GameCenterResultBean loadGameList(Context context, int index) {
        String content = "";
        if (index == 0) {
            content = LetoFileUtil.loadStringFromFile(context, "MORE_MINI_GAME_LIST");
        } else {
            content = LetoFileUtil.loadStringFromFile(context, "MORE_MINI_GAME_LIST_" + index);
        }
        // Empty content returns null without parsing.
        if (!TextUtils.isEmpty(content)) {
            GameCenterResultBean data = null;
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<GameCenterResultBean>() {
                }.getType();
                // Only JsonSyntaxException is caught. Then data stays null and null is returned,
                // while other exceptions reach the caller.
                data = gson.fromJson(content, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return data;
        }
        return null;
    }

    /**
     * The URL is searchGame() plus "?", the bean's fields as query parameters, then "&mgcu=" with
     * the user ID and "&is_64=" with the 64-bit flag. The response arrives through callback.
     */
    public static void searchGame(Context context, String keyWords, int page, int limit, HttpCallbackDecode callback) {
        try {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setKey(keyWords);
            searchRequestBean.setPage(page);
            searchRequestBean.setLimit(limit);
            String params = new Gson().toJson(searchRequestBean);
            // mgcu is the user ID from LoginManager. is_64 is whatever LetoComponent.is64Bit()
            // reports, turned to text by string concatenation.
            String url = SdkApi.searchGame() + "?" + JsonUtil.getMapParams(params) + "&mgcu=" + LoginManager.getUserId(context) + "&is_64=" + LetoComponent.is64Bit();
            // Requests share the GAME_CENTER tag and have caching turned off, so a result is not
            // served from the request cache.
            new RxVolley.Builder()
                    .url(url)
                    .callback(callback)
                    .setTag("GAME_CENTER")
                    .shouldCache(false)
                    .doTask();
        } catch (Exception e) {
            // An exception while building or sending the request reaches the callback as
            // UNKNOW_EXCEPTION with the exception's message. With a null callback only the stack
            // trace is printed.
            e.printStackTrace();
            if (callback != null)
                callback.onFailure(LetoError.UNKNOW_EXCEPTION, e.getLocalizedMessage());
        }
    }

    /**
     * Builds and sends the same request as searchGame, including the user ID, and fails the same
     * way.
     */
    public static void searchGameWithUid(Context context, String keyWords, int page, int limit, HttpCallbackDecode callback) {
        try {
            SearchRequestBean searchRequestBean = new SearchRequestBean();
            searchRequestBean.setKey(keyWords);
            searchRequestBean.setPage(page);
            searchRequestBean.setLimit(limit);
            String params = new Gson().toJson(searchRequestBean);
            String url = SdkApi.searchGame() + "?" + JsonUtil.getMapParams(params) + "&mgcu=" + LoginManager.getUserId(context) + "&is_64=" + LetoComponent.is64Bit();
            new RxVolley.Builder()
                    .url(url)
                    .callback(callback)
                    .setTag("GAME_CENTER")
                    .shouldCache(false)
                    .doTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFailure(LetoError.UNKNOW_EXCEPTION, e.getLocalizedMessage());
        }
    }

    /**
     * Sends a newly built search-word bean, so only the fields it starts with become query
     * parameters, followed by mgcu and is_64.
     */
    public static void searchWords(Context context, HttpCallbackDecode callback) {
        try {
            SearchWordRequestBean searchRequestBean = new SearchWordRequestBean();
            String params = new Gson().toJson(searchRequestBean);
            String url = SdkApi.getSearchWord() + "?" + JsonUtil.getMapParams(params) + "&mgcu=" + LoginManager.getUserId(context) + "&is_64=" + LetoComponent.is64Bit();
            new RxVolley.Builder()
                    .url(url)
                    .callback(callback)
                    .setTag("GAME_CENTER")
                    .shouldCache(false)
                    .doTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFailure(LetoError.UNKNOW_EXCEPTION, e.getLocalizedMessage());
        }
    }

    /**
     * Builds and sends the same request as searchWords, with the same failure handling.
     */
    public static void searchWordsWithUid(Context context, HttpCallbackDecode callback) {
        try {
            SearchWordRequestBean searchRequestBean = new SearchWordRequestBean();
            String params = new Gson().toJson(searchRequestBean);
            String url = SdkApi.getSearchWord() + "?" + JsonUtil.getMapParams(params) + "&mgcu=" + LoginManager.getUserId(context) + "&is_64=" + LetoComponent.is64Bit();
            new RxVolley.Builder()
                    .url(url)
                    .callback(callback)
                    .setTag("GAME_CENTER")
                    .shouldCache(false)
                    .doTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFailure(LetoError.UNKNOW_EXCEPTION, e.getLocalizedMessage());
        }
    }

    /**
     * Reads the same file as loadGameList(context, 0) and returns null on empty content or a JSON
     * syntax error.
     */
    public static GameCenterResultBean loadGameList(Context context) {
        String content = LetoFileUtil.loadStringFromFile(context, "MORE_MINI_GAME_LIST");
        if (!TextUtils.isEmpty(content)) {
            GameCenterResultBean data = null;
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<GameCenterResultBean>() {
                }.getType();
                data = gson.fromJson(content, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return data;
        }
        return null;
    }

    /**
     * Copies display fields into a new bean of the same type and forces game_type to 2, so
     * startLetoGame's game_type switch picks ChallengeTaskDetailActivity for the copy. Fields not
     * copied, such as the game ID, the cpl flag and the task ID, keep whatever a new bean starts
     * with.
     */
    public static GameCenterData_Game toCGCGameModel(com.vallavan.lib.minigame.bean.GameCenterData_Game data) {
        GameCenterData_Game gameModel = new GameCenterData_Game();
        gameModel.setId(data.getId());
        gameModel.setName(data.getName());
        gameModel.setIcon(data.getIcon());
        gameModel.setVersion(data.getVersion());
        gameModel.setDeviceOrientation(data.getDeviceOrientation());
        gameModel.setPlay_num(data.getPlay_num());
        gameModel.setPic(data.getPic());
        gameModel.setPublicity(data.getPublicity());
        gameModel.setPackageurl(data.getPackageurl());
        gameModel.setPackagename(data.getPackagename());
        gameModel.setClassify(data.getClassify());
        gameModel.setBackgroundcolor(data.getBackgroundcolor());
        gameModel.setTags(data.getTags());
        gameModel.setGame_type(2);
        gameModel.setVideoUrl(data.getVideoUrl());
        gameModel.setRank(data.getRank());
        gameModel.setDownloadTimes(data.getDownloadTimes());

        return gameModel;
    }

    /**
     * Some fields are renamed on the way: pic becomes splash_pic, game_type becomes
     * game_reward_type and is_showdetail becomes showDetail.
     */
    public static GameModel toGameModel(com.vallavan.lib.minigame.bean.GameCenterData_Game newData) {
        GameModel data = new GameModel();
        data.setId(newData.getId());
        data.setName(newData.getName());
        data.setIcon(newData.getIcon());
        data.setVersion(newData.getVersion());
        data.setDeviceOrientation(newData.getDeviceOrientation());
        // play_num is an int on the bean and a string on GameModel, so 1500 becomes "1500";
        // toNewModel parses it back.
        data.setPlay_num(String.valueOf(newData.getPlay_num()));
        data.setSplash_pic(newData.getPic());
        data.setPublicity(newData.getPublicity());
        data.setPackageurl(newData.getPackageurl());
        data.setPackagename(newData.getPackagename());
        data.setClassify(newData.getClassify());
        data.setGame_reward_type(newData.getGame_type());
        data.setClassify_game_id(newData.getClassify_game_id());
        // cpl and yw_task_id are copied because startLetoGame reads isCpl() on the converted model
        // and yw_task_id decides the sandbox entry.
        data.setCpl(newData.isCpl());
        data.setYw_task_id(newData.getYw_task_id());
        data.setVideoUrl(newData.getVideoUrl());
        data.setRank(newData.getRank());
        data.setDownloadTimes(newData.getDownloadTimes());
        data.setShowDetail(newData.getIs_showdetail());
        data.setIs_hot(newData.getIs_hot());
        data.setPaySdk(newData.isPaySdk());
        return data;
    }

    /**
     * A null input gives an empty list, never null. Each element is converted by toNewModel, in
     * order.
     */
    public static List<com.vallavan.lib.minigame.bean.GameCenterData_Game> toNewList(List<GameModel> data) {
        List<com.vallavan.lib.minigame.bean.GameCenterData_Game> list = new ArrayList<>();
        if (data != null) {
            for (GameModel gameModel : data) {
                list.add(toNewModel(gameModel));
            }
        }
        return list;
    }

    /**
     * Reverse of toGameModel: splash_pic maps back to pic and game_reward_type back to game_type.
     * oldData must be non-null.
     */
    public static com.vallavan.lib.minigame.bean.GameCenterData_Game toNewModel(GameModel oldData) {
        com.vallavan.lib.minigame.bean.GameCenterData_Game data = new com.vallavan.lib.minigame.bean.GameCenterData_Game();
        data.setId(oldData.getId());
        data.setName(oldData.getName());
        data.setIcon(oldData.getIcon());
        data.setVersion(oldData.getVersion());
        data.setDeviceOrientation(oldData.getDeviceOrientation());
        // An empty play count leaves play_num at the bean's default. Text that fails to parse,
        // such as "1.5k", is swallowed and also leaves it unchanged.
        if (!TextUtils.isEmpty(oldData.getPlay_num())) {
            try {
                data.setPlay_num(Integer.parseInt(oldData.getPlay_num()));
            }catch (Throwable e) {}
        }
        data.setPic(oldData.getSplash_pic());
        data.setPublicity(oldData.getPublicity());
        data.setPackageurl(oldData.getPackageurl());
        data.setPackagename(oldData.getPackagename());
        data.setClassify(oldData.getClassify());
        data.setGame_type(oldData.getGame_reward_type());
        data.setClassify_game_id(oldData.getClassify_game_id());
        data.setCpl(oldData.isCpl());
        data.setYw_task_id(oldData.getYw_task_id());
        data.setVideoUrl(oldData.getVideoUrl());
        data.setRank(oldData.getRank());
        data.setDownloadTimes(oldData.getDownloadTimes());
        data.setIs_showdetail(oldData.isShowDetail());
        data.setIs_hot(oldData.getIs_hot());
        data.setPaySdk(oldData.isPaySdk());
        return data;
    }

}
