/*
 * Wraps a list of PullAdBean entries with a long data version. The list is held by reference and
 * stays null until it is set.
 */
package com.galrenex.leto.game.base.be.bean.pulllive;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 拉活广告 实体
 */
@Keep
public class PullLiveAd {
    public List<PullAdBean> awaken_list;
    public long data_version;

    public List<PullAdBean> getAwaken_list() {
        return awaken_list;
    }

    public long getData_version() {
        return data_version;
    }

    public void setAwaken_list(List<PullAdBean> awaken_list) {
        this.awaken_list = awaken_list;
    }

    public void setData_version(long data_version) {
        this.data_version = data_version;
    }
}
