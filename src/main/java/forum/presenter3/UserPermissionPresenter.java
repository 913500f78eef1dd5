/*
 * Loads the current user's permission info through the repository and passes the outcome to the
 * view. load delegates straight to loadPermission; a non-null result goes to showPermission and a
 * failure message goes to showPermissionError.
 */
package forum.presenter3;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;

import app.callback3.ResultCallback;
import app.forum.UserPermissionRepository;
import forum.view2.UserPermissionView;

public class UserPermissionPresenter implements BasePresenter2 {

    public UserPermissionView view;
    public Context context;

    public UserPermissionPresenter(Context context, UserPermissionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {
        loadPermission();
    }

    private void loadPermission() {
        UserPermissionRepository.loadUserPermission(context, new ResultCallback<UserPermissionInfo>() {
            @Override
            public void onSuccess(UserPermissionInfo data) {
                // A null result on success reaches neither view method, so the view gets no signal
                // at all in that case.
                if (data != null) {
                    getView(UserPermissionPresenter.this).showPermission(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                getView(UserPermissionPresenter.this).showPermissionError(msg);
            }
        });

    }

    public static UserPermissionView getView(UserPermissionPresenter presenter) {
        return presenter.view;
    }
}
