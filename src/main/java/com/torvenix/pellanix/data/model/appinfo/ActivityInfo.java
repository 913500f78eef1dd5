package com.torvenix.pellanix.data.model.appinfo;

/**
 * An activity's details as SyvimexApiService.getActivity (api/activity/getActivity) returns them in
 * its content; its callers (the first generation's activity web page) pass the content on without
 * reading a field.
 */
public class ActivityInfo {

    public static class ContentBean {
    }
}
