package com.torvenix.pellanix.data.model.home;

/**
 * The home page's reply of the first-generation layout service (HomeLayoutApiService.getHomepageData),
 * read bare, without the DataObject envelope. Nothing in the build reads its fields yet.
 */
public class BmAppInfo {
}
