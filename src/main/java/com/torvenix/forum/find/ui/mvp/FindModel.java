/*
 * Builds the IForumService proxy from the RetrofitManager singleton on each call and returns its
 * Observable unchanged. Threading and subscription are left to FindPresenter.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.Map;

public class FindModel implements FindContract.Model {
    @Override
    public Observable<ForumPermissionBean> getForumPermission(Map<String, String> parent) {
        // The parameter map is forwarded as is, so its keys are chosen entirely by the caller.
        return RetrofitManager.getInstance().create(IForumService.class).getUserPermission(parent);
    }

    @Override
    public Observable<TabIndexData> getForumTabData() {
        return RetrofitManager.getInstance().create(IForumService.class).getForumTabData();
    }
}
