/*
 * Holds VIP and ad-free flags, two long times and a list of AdFreeCoupon entries. Each is exposed
 * through a public field and an unchecked getter and setter.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SandboxAdFreeBean implements Serializable {

    public boolean is_vip;
    /**
     * Stored as a long; no method here converts or compares it.
     */
    public long vip_expire_time;
    public boolean is_ad_free_version;
    public long ad_free_end_time;
    public List<AdFreeCoupon> ad_free_coupons;

    /**
     * Named for a coupon list while the field is ad_free_coupons, so code that works by field name
     * must use the field name.
     */
    public List<AdFreeCoupon> getAdFreeCouponList() {
        return ad_free_coupons;
    }

    public long getAd_free_end_time() {
        return ad_free_end_time;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public boolean isIs_ad_free_version() {
        return is_ad_free_version;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setAdFreeCouponList(List<AdFreeCoupon> couponList) {
        this.ad_free_coupons = couponList;
    }

    public void setAd_free_end_time(long ad_free_end_time) {
        this.ad_free_end_time = ad_free_end_time;
    }

    public void setIs_ad_free_version(boolean is_ad_free_version) {
        this.is_ad_free_version = is_ad_free_version;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setVip_expire_time(long vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }
}
