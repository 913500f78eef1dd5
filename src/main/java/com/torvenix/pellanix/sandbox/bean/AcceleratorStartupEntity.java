/*
 * Holds three display values for an accelerator startup: network delay, packet loss rate and
 * speed-up range. All three are strings, so any units or formatting stay as given and are not
 * parsed into numbers.
 */
package com.torvenix.pellanix.sandbox.bean;

public class AcceleratorStartupEntity {
    /*
    *  网络延迟
    * */
    public String networkDelay;
    /*
    * 丢包率
    * */
    public String packetLossRate;
    /*
     * 加速幅度
     * */
    public String speedUpRange;

    public String getNetworkDelay() {
        return networkDelay;
    }

    public void setNetworkDelay(String networkDelay) {
        this.networkDelay = networkDelay;
    }

    public String getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(String packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public String getSpeedUpRange() {
        return speedUpRange;
    }

    public void setSpeedUpRange(String speedUpRange) {
        this.speedUpRange = speedUpRange;
    }

}
