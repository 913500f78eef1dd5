package com.torvenix.pellanix.data.model.appinfo;

/**
 * An app's details as the first-generation layout service answers them
 * (HomeLayoutApiService.getAppDetail).
 */
public class BmAppDetailInfo {
}
