/*
 * Declares comment roles: a remote source for loading, adding, liking, reporting, deleting and
 * loading replies, a presenter that mixes map-based, field-based and callback-based requests, and
 * a view that takes a whole GVHomeCommentsBean.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;

import app.callback4.ResultCallback;
import io.reactivex.Flowable;

import java.util.Map;

public class CommentContract {
    public interface CommentRemoteSource {
        Flowable<GVDataObject<GVHomeCommentsBean>> loadHomeComments(Map<String, String> params);

        Flowable<GVDataObject> addComment(Map<String, String> params);

        Flowable<GVDataObject> likeComment(Map<String, String> params);

        Flowable<GVDataObject> reportComment(Map<String, String> params);

        Flowable<GVDataObject<GVCommentReplys>> loadReplys(Map<String, String> params);

        Flowable<GVDataObject> deleteComment(Map<String, String> params);
    }

    public interface CommentPresenter {


        /**
         * The raw ResultCallback makes onSuccess receive Object, while postComment and postReply
         * bind their callbacks to GVDataObject.
         */
        void fetchComments(Map<String, String> params, ResultCallback callback);

        void postComment(String content, String bizId, String bizType, String videoId, String url, ResultCallback<GVDataObject> callback);

        void postReply(String replyId, String replyContent, String type, String id, ResultCallback<GVDataObject> callback);

        /**
         * Takes separate values and no callback. Here type is an int, while postComment takes
         * bizType as a String.
         */
        void requestComments(String bizId, int type, int page);

        void fetchReplys(Map<String, String> params, ResultCallback<GVDataObject<GVCommentReplys>> callback);
    }

    public interface HomeCommentsView {

        public void showHomeComments(GVHomeCommentsBean bean);
    }

}
