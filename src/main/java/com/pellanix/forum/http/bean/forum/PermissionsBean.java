/*
 * Holds a single deleting_permissions String; both CommentInfo and ModelInfo use it.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class PermissionsBean implements Serializable {

    public String deleting_permissions;

}
