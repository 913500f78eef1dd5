/*
 * Carries four values, an int id and three strings, as public fields with plain getters and
 * setters; nothing is validated.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

public class KaiFuMsg implements Serializable {
    public String kaifuArea;
    public int kaifuId;
    public String kaifuName;
    /**
     * kaifuTime is kept as a string, so no date parsing or ordering happens in this class.
     */
    public String kaifuTime;

    public String getKaifuArea(){
        return this.kaifuArea;
    }

    public int getKaifuId(){
        return this.kaifuId;
    }

    public String getKaifuName(){
        return this.kaifuName;
    }

    public String getKaifuTime(){
        return this.kaifuTime;
    }

    public void setKaifuArea(String kaifuArea){
        this.kaifuArea = kaifuArea;
    }

    public void setKaifuId(int kaifuId){
        this.kaifuId = kaifuId;
    }

    public void setKaifuName(String kaifuName){
        this.kaifuName = kaifuName;
    }

    public void setKaifuTime(String kaifuTime){
        this.kaifuTime = kaifuTime;
    }
}
