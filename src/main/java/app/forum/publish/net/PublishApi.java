/*
 * Declares Retrofit GET endpoints for the publish list and praise. Each entry of the supplied map
 * becomes a query parameter, and each relative path is resolved against the Retrofit base URL.
 */
package app.forum.publish.net;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.publish.bean.PublishBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PublishApi {

    /**
     * 发帖主页
     */
    @GET("bbs_four/user_release_data")
    Observable<ForumDataObject<List<PublishBean>>> getUserReleaseData(@QueryMap Map<String, String> params);


    /**
     * 点赞
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> dataPraise(@QueryMap Map<String, String> params);
}
