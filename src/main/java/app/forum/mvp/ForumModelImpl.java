/*
 * Implements the forum model by building an ApiService from the RetrofitManager singleton on every
 * call. It returns that service's Observable without subscribing, so the presenter decides
 * threading and when the request runs, and it forwards the permission map as given.
 */
package app.forum.mvp;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class ForumModelImpl implements ForumContract.ForumModel {

    @Override
    public Observable<TabIndexData> getTabIndex() {
        return RetrofitManager.getInstance().create(ApiService.class)
                .getTabIndexData();
    }

    @Override
    public Observable<ForumPermissionBean> getPermission(Map<String, String> requestMap) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .getPermission(requestMap);
    }
}
