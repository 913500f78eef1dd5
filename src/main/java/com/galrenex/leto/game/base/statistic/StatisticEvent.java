package com.galrenex.leto.game.base.statistic;

/** Events that the SDK screens report; the ordinal is the event code sent with the report. */
public enum StatisticEvent {
    LETO_GAME_CENTER_MORE,
    LETO_BENEFITS_ENTER_CLICK,
    LETO_BENEFITS_MODULE_CLICK,
    LETO_BENEFITS_MODULE_SHOW,
    LETO_FOLLOW_GAMECENTER_INVITE,
    LETO_INGAMEAD_REQUEST,
    LETO_PUSH_APP_DOWNLOAD_START,
    LETO_PUSH_APP_DOWNLOAD_SUCCESS,
    LETO_PUSH_APP_INSTALL_SUCCESS,
    LETO_PUSH_APP_OPEN_APP
}
