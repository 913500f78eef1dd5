/*
 * Declares the model, view and presenter roles for a paginated reply list with praise support. It
 * mirrors PublishContract but uses ReplyBean items and has no info or video-browse calls.
 */
package app.forum.reply.mvp;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import app.download.callback.ResultCallback;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReplyContract {

    interface Model {

        Observable<ForumDataObject<List<ReplyBean>>> fetchReplyList(Map<String, String> params);

        Observable<PraiseBean> fetchPraise(Map<String, String> params);
    }

    interface View2 extends BaseView<Presenter> {

        /**
         * refresh is true for a first-page result that replaces the list, and false for a further
         * page to append.
         */
        void showReplyList(boolean refresh, List<ReplyBean> list);

        void showNoDataView();

        void showErrorView();

        void showLoadMoreEmpty();

        void showLoadMoreError();

        void showLoadingView();
    }


    interface Presenter extends BasePresenter {

        void loadReplyList(Map<String, String> params);

        void loadPraise(Map<String, String> params, ResultCallback<PraiseBean> callback);
    }
}
