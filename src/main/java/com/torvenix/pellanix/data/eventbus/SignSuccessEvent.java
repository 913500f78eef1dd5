/*
 * Holds one success boolean, set in the constructor and read back through the method named isFlag.
 */
package com.torvenix.pellanix.data.eventbus;

public class SignSuccessEvent {

    private boolean isSuccess;

    public boolean isFlag() {
        return isSuccess;
    }

    public SignSuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
