/*
 * Carries one restart-login flag. The no-argument constructor leaves it false, and the other
 * constructor sets it directly.
 */
package com.melvoto.mvp.bean;

public class EditPriceBus {
    private boolean isRestartLogin;

    public boolean isRestartLogin() {
        return isRestartLogin;
    }

    public void setRestartLogin(boolean restartLogin) {
        isRestartLogin = restartLogin;
    }

    public EditPriceBus(boolean isRestartLogin) {
        this.isRestartLogin = isRestartLogin;
    }
    public EditPriceBus() {};
}
