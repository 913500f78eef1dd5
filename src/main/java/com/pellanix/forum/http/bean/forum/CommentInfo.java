/*
 * A state and msg pair carrying one Comment and a PermissionsBean under Show_permissions.
 */
package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

import java.io.Serializable;

public class CommentInfo implements Serializable {

    public String state;
    public String msg;
    public Comment data;
    public PermissionsBean Show_permissions;

}
