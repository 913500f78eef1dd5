/*
 * Wraps a LoginManager reference as a MembershipHelper.Callback; the class defines no methods of
 * its own.
 */
package com.cmcm.cmgame.account;

import com.cmcm.cmgame.membership.MembershipHelper;

public class LoginHolder implements MembershipHelper.Callback {

    public final LoginManager loginManager;

    public LoginHolder(LoginManager loginManager) {
        this.loginManager = loginManager;
    }
}
