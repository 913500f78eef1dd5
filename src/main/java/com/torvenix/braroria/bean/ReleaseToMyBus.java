/*
 * Holds one int status, set by its only constructor and publicly writable afterwards.
 */
package com.torvenix.braroria.bean;

public class ReleaseToMyBus {
    public int status = 0;
    public ReleaseToMyBus(int status){
        this.status = status;
    }
}
