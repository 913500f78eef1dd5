/*
 * Serializable response holder with a string state and an untyped msg payload.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class UserPermissionInfo implements Serializable {

    public Object msg;
    public String state;
}
