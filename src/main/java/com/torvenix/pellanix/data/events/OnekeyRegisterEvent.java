/*
 * Carries the status, the registration entity and the message of a one-key registration in public
 * fields that the constructor sets.
 */
package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;

public class OnekeyRegisterEvent {
    public int status;
    public OnekeyRegisterEntity onekeyRegisterEntity;
    public String msg;
    
    public OnekeyRegisterEvent(int status, OnekeyRegisterEntity onekeyRegisterEntity, String msg) {
        this.status = status;
        this.onekeyRegisterEntity = onekeyRegisterEntity;
        this.msg = msg;
    }
    
    
    /**
     * Builds a readable dump of all three fields. The entity part relies on the entity's own
     * toString, and a null msg prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "OnekeyRegisterEvent{" +
                "status=" + status +
                ", onekeyRegisterEntity=" + onekeyRegisterEntity +
                ", msg='" + msg + '\'' +
                '}';
    }
}
