package com.galrenex.leto.game.base.mgc.model;

import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;

/** The coin state the SDK shares between its screens: benefit settings, live day, today's coins. */
public class MGCSharedModel {
    /** The benefit settings from the game server; null until they arrive. */
    public static GetBenefitsSettingResultBean benefitSettings;
    /** Days since the user started (0 on the first day). */
    public static int userLiveDay;
    /** Coins worth one yuan. */
    public static int coinRmbRatio;
    /** Coins earned today. */
    public static int todayCoin;
    /** Ids of the ads for which the sandbox's own ads are not preferred; null until the server sends them. */
    public static int[] prefer_sandbox_ad_white_list;
    /** How coins leave the app: 2 exchanges them, any other value withdraws them as money. */
    public static int coinExchageType;
    /** The key the game server gave for the user's stored private data; empty: stored as it is. */
    public static String private_key = "";

    public static boolean isBenefitSettingsInited() {
        return benefitSettings != null;
    }
}
