/*
 * Serializable permission response: a state code and an untyped msg payload.
 */
package com.torvenix.forum.find.ui.baen;

import java.io.Serializable;

public class ForumPermissionBean implements Serializable{
    public String state;
    public Object msg;
}
