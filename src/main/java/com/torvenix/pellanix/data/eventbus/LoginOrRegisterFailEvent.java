/*
 * Immutable holder of one boolean flag, set by the constructor and read with isFlag.
 */
package com.torvenix.pellanix.data.eventbus;

public class LoginOrRegisterFailEvent {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public LoginOrRegisterFailEvent(boolean flag) {
        this.flag = flag;
    }
    
}
