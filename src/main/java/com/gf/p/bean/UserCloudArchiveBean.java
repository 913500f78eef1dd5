package com.gf.p.bean;

import java.util.List;

/**
 * 用户云存档信息: the user's own cloud archives of one game and the archives shared by other players
 * (reply of cloud-archive/query).
 */
public class UserCloudArchiveBean {

    /**
     * 我的云存档
     */
    public List<MyCloudFileEntity> userCloudArchiveVos;

    /**
     * 玩家分享的存档
     */
    public List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public List<MyCloudFileEntity> getUserCloudArchiveVos() {
        return userCloudArchiveVos;
    }

    public void setUserCloudArchiveVos(List<MyCloudFileEntity> userCloudArchiveVos) {
        this.userCloudArchiveVos = userCloudArchiveVos;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }
}
