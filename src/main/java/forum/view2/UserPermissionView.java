/*
 * Receives either the loaded permission info or an error message from the permission presenter.
 */
package forum.view2;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;

public interface UserPermissionView {

    void showPermission(UserPermissionInfo data);

    void showPermissionError(String msg);
}
