/*
 * Holds VIP status as an int flag plus an expiry date string, with boolean accessors over the
 * flag.
 */
package com.galrenex.leto.game.base.bean;

import com.galrenex.leto.game.base.utils.TimeUtil;

public class LoginVipInfoBean {
    public int is_vip;
    public String vip_expire_time;

    /**
     * Chains TimeUtil.dateToStamp into TimeUtil.fromToday.
     */
    public String getVip_expire_day() {
        return TimeUtil.fromToday(TimeUtil.dateToStamp(vip_expire_time));
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    /**
     * Only 1 counts as VIP; 0, 2 and -1 all give false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public void setVip(boolean vip) {
        is_vip = (vip ? 1 : 0);
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }
}
