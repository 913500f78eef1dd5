/*
 * Declares Retrofit GET endpoints for forum search of users, videos and posts, plus a praise
 * action. Each method takes all of its query parameters as one map, which Retrofit expands into
 * the URL query string. Each returns an RxJava Observable that emits the decoded response once it
 * is subscribed.
 */
package app.forum.api2;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ForumSearchApi {

    //搜索用户列表
    @GET("bbs_four/user_search_list")
    Observable<ForumDataObject<List<SearchUserBean>>> searchUsers(@QueryMap Map<String, String> map);
    //搜索视频列表
    @GET("video/search_video")
    Observable<ForumDataObject<List<SearchVideoBean>>> searchVideos(@QueryMap Map<String, String> map);
    //搜索帖子列表
    @GET("bbs/search_post_list")
    Observable<ForumDataObject<List<SearchPostBean>>> searchPosts(@QueryMap Map<String, String> map);
//赞一下
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> getPraise(@QueryMap Map<String, String> map);

}
