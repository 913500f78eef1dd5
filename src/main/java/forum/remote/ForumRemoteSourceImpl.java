/*
 * Forum remote source that hands each parameter map to the matching ApiService method. The service
 * comes from RetrofitClient's shared instance. The Flowables are returned unsubscribed, so no
 * request is made until the presenter subscribes.
 */
package forum.remote;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import app.common.data.http.RetrofitClient;
import app.common.data.http.service.ApiService;
import forum.contract.ForumContract;

/**
 * 论坛模块远程数据源实现（封装 ApiService 调用）
 */
public class ForumRemoteSourceImpl implements ForumContract.ForumRemoteSource {

    @Override
    public Flowable<GVDataObject<List<ClassListInfo>>> fetchClassList(Map<String, String> params) {
        // A service proxy is created from the shared client on every fetch, not cached in this
        // class.
        return RetrofitClient.getInstance().create(ApiService.class).fetchClassList(params);
    }

    @Override
    public Flowable<GVDataObject> fetchForumInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().create(ApiService.class).fetchForumInfo(params);
    }

    @Override
    public Flowable<GVDataObject<List<StickyNotesBean>>> fetchStickyNotes(Map<String, String> params) {
        return RetrofitClient.getInstance().create(ApiService.class).fetchStickyNotes(params);
    }
}
