package app.forum.mvp;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import app.forum.network.RetrofitClient;
import app.forum.network.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Builds a fresh ApiService proxy from the shared Retrofit instance on every call.
 */
public class ForumModelImpl implements ForumContract.ForumModel {

    @Override
    public Observable<TabIndexData> getTabIndex() {
        return RetrofitClient.getRetrofit().create(ApiService.class)
                .getTabIndex();
    }

    @Override
    public Observable<ForumPermissionBean> getPermission(Map<String, String> requestMap) {
        // The request map is passed through unchanged, so the caller supplies every query
        // parameter.
        return RetrofitClient.getRetrofit().create(ApiService.class)
                .getForumPermission(requestMap);
    }
}
