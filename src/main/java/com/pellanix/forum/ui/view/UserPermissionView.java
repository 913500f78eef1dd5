/*
 * Callbacks for showing a user's permission info or a message; unlike TopicView, this interface
 * does not extend BaseView.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;

public interface UserPermissionView {

    void showUserPermission(UserPermissionInfo userPermissionInfo);

    void showMsgInfo(String msg);
}
