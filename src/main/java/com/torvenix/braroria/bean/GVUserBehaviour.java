/*
 * Carries three lists for a request: one of GVUserBHInfo records and two of video ID strings. Each
 * list is a public field that also has plain accessors, which store and return the same reference
 * without copying or null checks, so every list is null until it is set.
 */
package com.torvenix.braroria.bean;

import java.util.List;

public class GVUserBehaviour {
    public List<GVUserBHInfo> list;//用户第一次看到的视频
    public List<String> prepare_video_id_list;//请求的视频ID
    public List<String> watched_video_id_list;//刷新请求的视频id

    public List<GVUserBHInfo> getList() {
        return list;
    }

    public List<String> getPrepare_video_id_list() {
        return prepare_video_id_list;
    }

    public List<String> getWatched_video_id_list() {
        return watched_video_id_list;
    }

    public void setList(List<GVUserBHInfo> list) {
        this.list = list;
    }

    public void setPrepare_video_id_list(List<String> prepare_video_id_list) {
        this.prepare_video_id_list = prepare_video_id_list;
    }

    public void setWatched_video_id_list(List<String> watched_video_id_list) {
        this.watched_video_id_list = watched_video_id_list;
    }
}
