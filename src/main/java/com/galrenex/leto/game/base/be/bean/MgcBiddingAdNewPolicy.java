/*
 * Carries a bidding ad policy payload: a list of MgcBiddingAdPolicy entries, a long data version
 * and an int preloading switch. Each is reachable through its public field or through a getter and
 * setter that copy it without checks.
 */
package com.galrenex.leto.game.base.be.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 广告竞价策略新实体
 */
@Keep
public class MgcBiddingAdNewPolicy {

    public List<MgcBiddingAdPolicy> data_list;
    public long data_version;
    public int is_open_preloading;

    public List<MgcBiddingAdPolicy> getData_list() {
        return data_list;
    }

    public long getData_version() {
        return data_version;
    }

    public int getIs_open_preloading() {
        return is_open_preloading;
    }

    public void setData_list(List<MgcBiddingAdPolicy> data_list) {
        this.data_list = data_list;
    }

    public void setData_version(long data_version) {
        this.data_version = data_version;
    }

    public void setIs_open_preloading(int is_open_preloading) {
        this.is_open_preloading = is_open_preloading;
    }
}
