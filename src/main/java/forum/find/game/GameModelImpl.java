package forum.find.game;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import forum.network.RetrofitClient;
import forum.network.api.ApiService;

/**
 * Model that forwards every call unchanged to the Retrofit ApiService; it adds no caching, retry
 * or parameter changes.
 */
public class GameModelImpl implements GameContract.GameModel{
    public ApiService api;

    public GameModelImpl() {
        // Builds a new ApiService proxy from the shared RetrofitClient each time a model is
        // constructed.
        this.api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<PostVideoBrowseBean> fetchPostVideoBrowse(Map<String, String> params) {
        return api.fetchPostVideoBrowse(params);
    }

    @Override
    public Observable<PraiseBean> postPraise(Map<String, String> params) {
        return api.postPraise(params);
    }

    @Override
    public Observable<GVDataObject> submitReport(Map<String, String> params) {
        return api.submitReport(params);
    }

    @Override
    public Observable<ForumDataObject<List<GameBean>>> fetchGameList(Map<String, String> params) {
        return api.fetchGameList(params);
    }
}
