/*
 * Groups the home feed response: the user's behaviour record next to the list of videos to show,
 * each reached through a plain getter and setter with no copying or null handling.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * Describe: app主页信息，视频信息
 */
public class GVHomeBean {

    public GVUserBehaviour user_behaviour;
    public List<BraroRiaHomeBean> video_infos;

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }

    public List<BraroRiaHomeBean> getVideo_infos() {
        return video_infos;
    }

    public void setUser_behaviour(GVUserBehaviour user_behaviour) {
        this.user_behaviour = user_behaviour;
    }

    public void setVideo_infos(List<BraroRiaHomeBean> video_infos) {
        this.video_infos = video_infos;
    }
}
