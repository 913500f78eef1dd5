/*
 * Holds a String state and a msg typed as Object, so msg may carry any value type.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class UserPermissionInfo implements Serializable {

    public Object msg;
    public String state;

}
