/*
 * Implements the reply Model by passing both fetches unchanged to a ReplyApi proxy, which
 * RetrofitManager's shared Retrofit instance creates once per repository.
 */
package app.forum.reply.mvp;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.reply.net.ReplyApi;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ReplyRepository implements ReplyContract.Model{

    public ReplyApi api = RetrofitManager.getInstance().create(ReplyApi.class);

    @Override
    public Observable<ForumDataObject<List<ReplyBean>>> fetchReplyList(Map<String, String> params) {
        return api.getUserCommentData(params);
    }

    @Override
    public Observable<PraiseBean> fetchPraise(Map<String, String> params) {
        // Uses the same data_praise endpoint that PublishApi declares.
        return api.dataPraise(params);
    }
}
