/*
 * Holds an account and password in public fields set by the constructor.
 */
package com.torvenix.pellanix.data.model;

public class RegisterEvent {
    public String account;
    public String password;

    public RegisterEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
