/*
 * Pairs a chosen childUserId with its name; the constructor sets both public fields.
 */
package com.melvoto.mvp.bean;

public class SelectTrumpetBus {
    public int childUserId;
    public String name;
    public SelectTrumpetBus(int childUserId,String name){
        this.childUserId=childUserId;
        this.name=name;
    }
}
