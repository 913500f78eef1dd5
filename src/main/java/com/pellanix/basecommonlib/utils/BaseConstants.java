package com.pellanix.basecommonlib.utils;

/**
 * Values the base modules share: the server environment BmConstants.init chose (its PRODUCT, TEST,
 * JOIN or RELEASE), and the forum's copy of the access token.
 */
public class BaseConstants {

    public static int CURRENT_NETWORK;

    public static String TOKE = "";
}
