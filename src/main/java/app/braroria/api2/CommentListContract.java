/*
 * Declares comment-list roles. Comments arrive as typed GVCommentBean lists for showComments,
 * while replies come back as a raw GVDataObject, which matches the untyped parameter of
 * showResult.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CommentListContract {

    public interface CommentListRemoteSource {
        Flowable<GVDataObject<List<GVCommentBean>>> loadComments(Map<String, String> map);
        /**
         * The raw return type leaves reply data untyped.
         */
        Flowable<GVDataObject> loadReplies(Map<String, String> map);
    }

    public interface CommentListPresenter {
        void requestComments(Map<String, String> map);

        void requestReplies(Map<String, String> params);

    }

    public interface CommentListView {
        void showComments(List<GVCommentBean> beans);

        void showResult(GVDataObject bean);
    }
}
