/*
 * Retrofit service for a user's praise data and favorites list. Both calls are GET requests whose
 * query string is built from the given map.
 */
package user.praise.api;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PraiseFavoriteApi {

    @GET("bbs_four/data_praise")
    Observable<PraiseBean> getPraiseData(@QueryMap Map<String, String> options);

    /**
     * The favorites list comes wrapped in ForumDataObject, whose state the collection presenter
     * checks.
     */
    @GET("bbs_four/user_collection_data")
    Observable<ForumDataObject<List<FavoriteBean>>> getFavoriteList(@QueryMap Map<String, String> options);
}
