/*
 * Declares Retrofit GET endpoints for the reply list and praise. Each entry of the given map
 * becomes a query parameter on a path relative to the Retrofit base URL.
 */
package app.forum.reply.net;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ReplyApi {

    /**
     * 回复主页
     */
    @GET("bbs_four/user_comment_data")
    Observable<ForumDataObject<List<ReplyBean>>> getUserCommentData(@QueryMap Map<String, String> params);


    /**
     * 点赞
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> dataPraise(@QueryMap Map<String, String> params);
}
