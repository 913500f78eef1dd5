/*
 * Fetches the current user's permissions as soon as initialized() is called and forwards the
 * result to a UserPermissionView. The callbacks call the view without a null check, and the view
 * field is never cleared.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.UserPermissionView;

/**
 * 用户权限处理类
 */
public class UserPermissionPresenterImpl implements Presenter {
	private Context mContext;
	private UserPermissionView permissionView;

	public UserPermissionPresenterImpl(Context mContext, UserPermissionView permissionView) {
		this.mContext = mContext;
		this.permissionView = permissionView;
	}

	@Override
	public void initialized() {
		getUserPermission();
	}
	
	/**
	 * 获取用户权限
	 */
	private void getUserPermission() {
		SyvimexForumService.getUserPermission(mContext, new RequestCallback<UserPermissionInfo>() {
			@Override
			public void onSuccess(UserPermissionInfo info) {
				// info is passed on as received, without the state and null checks that the user
				// post and reply presenters make before showing data.
				permissionView.showUserPermission(info);
			}
			@Override
			public void onFailure(String message) {
				permissionView.showMsgInfo(message);
			}
		});
	}
}
