/*
 * Holds the exit-interstitial ad settings as four public ints with accessors. open is an int flag
 * rather than a boolean, and no values are interpreted here.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class GameExitInterstitial {
    public int intervaltime;//间隔时间
    public int open;//是否打开插屏广告
    public int per;//点击信息流时间几率
    public int type;//插屏广告类型

    public int getIntervaltime() {
        return intervaltime;
    }

    public int getOpen() {
        return open;
    }

    public int getPer() {
        return per;
    }

    public int getType() {
        return type;
    }

    public void setIntervaltime(int intervaltime) {
        this.intervaltime = intervaltime;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setType(int type) {
        this.type = type;
    }
}
