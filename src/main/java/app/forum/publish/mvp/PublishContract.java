/*
 * Declares the three roles of a paginated list feature with praise support. Model returns RxJava
 * Observables built from a query-parameter map. Presenter turns those streams into calls on View2,
 * which shows list, empty, error and loading states. The presenter reaches its view through
 * BaseView's setPresenter.
 */
package app.forum.publish.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import app.download.callback.ResultCallback;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Title: 帖子发表
 */
public interface PublishContract {

    interface Model {

        Observable<ForumDataObject<List<PublishBean>>> fetchPublishList(Map<String,String> params);

        Observable<GVDataObject> fetchPublishInfo(Map<String,String> params);

        Observable<PraiseBean> fetchPraise(Map<String, String> params);

        Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> params);

    }

    interface View2 extends BaseView<Presenter> {

        /**
         * refresh is true for a first-page result that replaces the list, and false for a further
         * page to append; PublishPresenter decides this from page_start.
         */
        void showPublishList(boolean refresh, List<PublishBean> list);

        void showNoDataView();

        void showErrorView();

        void showLoadMoreEmpty();

        void showLoadMoreError();

        void showLoadingView();
    }


    interface Presenter extends BasePresenter{

        void loadPublishList(Map<String,String> params);

        void loadPublishInfo(Map<String,String> params);

        /**
         * The callback gets the PraiseBean on success or null on failure, so implementations must
         * accept a null result.
         */
        void loadPraise(Map<String, String> params,ResultCallback<PraiseBean> callback);

        void loadVideoBrowse(Map<String, String> params);
    }

}
