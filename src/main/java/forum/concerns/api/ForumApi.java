/*
 * Declares the Retrofit endpoints for the praise action and the paged follow feed. Each method
 * issues a GET relative to the Retrofit instance's base URL, turns every map entry into a query
 * parameter, and returns an RxJava Observable that ConcernsRepository passes on unchanged.
 */
package forum.concerns.api;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit rejects a null key or value inside a QueryMap, so callers must fill every entry they
 * put in the map.
 */
public interface ForumApi {
    /**
     * 获取点赞
     * <p>
     * 「点赞」
     *
     * @param param 请求参数
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> fetchPraise(@QueryMap Map<String, String> param);



    //****************************关注首页************************************************************************************
    //****************************关注首页************************************************************************************
    //****************************关注首页************************************************************************************


    /**
     * 关注首页
     * <p>
     * 页面分页数据
     *
     * @param param 请求参数
     */
    @GET("bbs_four/attention_interface_list")
    Observable<ForumDataObject<List<ConcernsBean>>> fetchConcernsList(@QueryMap Map<String, String> param);





}
