/*
 * Pairs an arpu float with a date string; the public no-argument constructor lets it be created
 * empty and then filled through the setters.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class LocalUserArpuBean {
    public float arpu;
    public String date;

    public LocalUserArpuBean() {
    }

    public float getArpu() {
        return arpu;
    }

    public void setArpu(float arpu) {
        this.arpu = arpu;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
