/*
 * Holds a single public message text, null until assigned.
 */
package com.melvoto.mvp.bean;

public class LoginInfo {

    public String msg;

}
