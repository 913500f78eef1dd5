package com.cmcm.cmgame.shortcut.manager;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.utils.PreferencesUtils;

/**
 * 游戏创建快捷方式对用户状态查询类.
 * <p>用户是否点击创建快捷方式
 */
public class ShortcutClickStore {
    /**
     * 创建快捷方式 kv 存储的 key
     */
    private static final String SP_KEY_CLICK_CREATE_SHORTCUT = "click_create_shortcut_game";

    /**
     * 用户是否点击创建快捷方式查询
     *
     * @param gameId 游戏id
     * @return true 用户点击过快捷方式弹窗
     */
    public boolean isClicked(String gameId) {
        // Checks for the id as a whole comma-separated entry in the stored string.
        return (getClickedGames() + ",").contains("," + gameId + ",");
    }

    /**
     * 标记游戏用户点击过游戏创建快捷方式弹窗
     *
     * @param gameId 游戏id
     */
    public void markClicked(String gameId) {
        String gameList = getClickedGames();
        // An id already present is not appended again.
        if (!isClicked(gameId)) {
            StringBuilder builder = new StringBuilder(gameList);
            PreferencesUtils.putString(SP_KEY_CLICK_CREATE_SHORTCUT, builder.append(",").append(gameId).toString());
        }
    }

    @NonNull
    private String getClickedGames() {
        return PreferencesUtils.getString(SP_KEY_CLICK_CREATE_SHORTCUT, "");
    }
}
