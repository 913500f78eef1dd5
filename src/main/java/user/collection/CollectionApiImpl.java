/*
 * Adapts the collection contract's data calls onto Retrofit service proxies. Each fetch method
 * forwards its query options to one endpoint and returns the resulting Observable without
 * subscribing, so no request is sent until a caller subscribes.
 */
package user.collection;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;
import user.praise.api.PraiseFavoriteApi;

/**
 * Collection API backed by two Retrofit services built from the forum's RetrofitManager.
 */
public class CollectionApiImpl implements CollectionContract.CollectionApi {

    public PraiseFavoriteApi praiseFavoriteService;
    public ApiService baseService;

    public CollectionApiImpl(){

        // Both proxies come from the same RetrofitManager singleton and are created in the
        // constructor, so every instance holds its own pair and both fields are non-null once
        // construction returns.
        praiseFavoriteService = RetrofitManager.getInstance().create(PraiseFavoriteApi.class);
        baseService = RetrofitManager.getInstance().create(ApiService.class);

    }

    /**
     * Video-browse and play-log calls go to ApiService, while praise and favorites go to
     * PraiseFavoriteApi.
     */
    @Override
    public Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> options) {
        return baseService.getPostVideoBrowse(options);
    }

    @Override
    public Observable<PraiseBean> fetchPraise(Map<String, String> options) {
        return praiseFavoriteService.getPraiseData(options);
    }

    @Override
    public Observable<GVDataObject> fetchGvData(Map<String, String> options) {
        return baseService.getVideoPlayLog(options);
    }

    @Override
    public Observable<ForumDataObject<List<FavoriteBean>>> fetchFavorites(Map<String, String> options) {
        return praiseFavoriteService.getFavoriteList(options);
    }
}
