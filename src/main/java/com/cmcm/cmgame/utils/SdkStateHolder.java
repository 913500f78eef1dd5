package com.cmcm.cmgame.utils;

import android.content.Context;

import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGameListReadyCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.IImageLoader;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

/**
 * The game SDK's state after CmGameSdk.initCmGameSdk: the host's app info and image loader, and
 * the callbacks the host has set.
 */
public final class SdkStateHolder {
    private static CmGameAppInfo appInfo;
    private static IImageLoader imageLoader;
    private static boolean verifyInfo = true;
    private static IAppCallback gameClickCallback;
    private static IGamePlayTimeCallback gamePlayTimeCallback;
    private static IGameAdCallback gameAdCallback;
    private static IGameAccountCallback gameAccountCallback;
    private static IGameExitInfoCallback gameExitInfoCallback;
    private static IGameListReadyCallback gameListReadyCallback;

    private SdkStateHolder() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    public static CmGameAppInfo getAppInfo() {
        return appInfo;
    }

    public static void setAppInfo(CmGameAppInfo info) {
        appInfo = info;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(IImageLoader loader) {
        imageLoader = loader;
    }

    public static boolean isVerifyInfo() {
        return verifyInfo;
    }

    public static void setVerifyInfo(boolean verify) {
        verifyInfo = verify;
    }

    /** The channel section of the ad config to look in first; the host app gives none. */
    public static String getChannel() {
        return "";
    }

    /** The game account's user id, 0 while no account has logged in. */
    public static long getUid() {
        return PreferencesUtils.getLong("key_user_id_cache", 0L);
    }

    public static IAppCallback getGameClickCallback() {
        return gameClickCallback;
    }

    public static void setGameClickCallback(IAppCallback callback) {
        gameClickCallback = callback;
    }

    public static IGamePlayTimeCallback getGamePlayTimeCallback() {
        return gamePlayTimeCallback;
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        gamePlayTimeCallback = callback;
    }

    public static IGameAdCallback getGameAdCallback() {
        return gameAdCallback;
    }

    public static void setGameAdCallback(IGameAdCallback callback) {
        gameAdCallback = callback;
    }

    public static IGameAccountCallback getGameAccountCallback() {
        return gameAccountCallback;
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
        gameAccountCallback = callback;
    }

    public static IGameExitInfoCallback getGameExitInfoCallback() {
        return gameExitInfoCallback;
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
        gameExitInfoCallback = callback;
    }

    public static IGameListReadyCallback getGameListReadyCallback() {
        return gameListReadyCallback;
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
        gameListReadyCallback = callback;
    }
}
