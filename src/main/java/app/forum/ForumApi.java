/*
 * Declares the forum service's GET endpoints for Retrofit; each takes a query map and returns a
 * Call whose body the configured converter parses into the named bean. The paths have no leading
 * slash, so Retrofit resolves them against the base URL's own path. Retrofit rejects a null key or
 * value in a @QueryMap. getPlayLog's reply is parsed as PraiseBean, the same type as
 * getDataPraise.
 */
package app.forum;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ForumApi {

    @GET("bbs/post_list")
    Call<TopicListInfo> getPostList(@QueryMap Map<String, String> params);

    @GET("bbs/forums_detail")
    Call<ForumsInfo> getForumsDetail(@QueryMap Map<String, String> params);

    @GET("bbs/select_user_speech_state")
    Call<MsgInfo> getSpeechState(@QueryMap Map<String, String> params);

    @GET("bbs_two/get_check_num.action")
    Call<AuditBean> getCheckNum(@QueryMap Map<String, String> params);

    @GET("bbs_four/data_praise")
    Call<PraiseBean> getDataPraise(@QueryMap Map<String, String> params);

    @GET("bbs_two/post_browse_num.action")
    Call<VideoBrowseInfos> getPostBrowseNum(@QueryMap Map<String, String> params);

    @GET("api/data-report/v1/play-log")
    Call<PraiseBean> getPlayLog(@QueryMap Map<String, String> params);
}
