/*
 * Groups the three roles of the follow-feed screen. ConcernsModel returns Observables for the
 * network calls, and ConcernsPresenter subscribes to them and decides which ConcernsView method to
 * call. The view then renders the outcome, and the presenter depends only on these interfaces.
 */
package forum.concerns.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import app.download.callback.ResultCallback;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ConcernsContract {

    interface ConcernsView extends BaseView<ConcernsPresenter> {
        /**
         * 展示关注列表
         *
         * @param isRefresh 是否为第一页
         * @param boardGameBeans 列表数据
         */
        void showConcerns(boolean isRefresh, List<ConcernsBean> boardGameBeans);

        /**
         * 没有数据了
         */
        void showNoDataView();

        /**
         * 网络失败
         */
        void showErrorView();

        /**
         * Called when a later page comes back empty, as opposed to showNoDataView for an empty
         * first page.
         */
        void showEndOfList();

        /**
         * Called when a later page fails; a failed first page goes to showErrorView instead.
         */
        void showLoadMoreError();

        void showLoadingView();
    }

    /**
     * The ResultCallback in loadPraise is the app.download.callback type, whose onResult receives
     * the bean. It is not the app.callback4 type with onSuccess and onFailure that the follow
     * callbacks use.
     */
    interface ConcernsPresenter extends BasePresenter {

        /**
         * 关注首页
         * <p>
         * 页面分页数据
         */
        void loadConcernsList(Map<String, String> params);

        /**
         * 点赞，结果交给回调，失败时回调 null
         */
        void loadPraise(Map<String, String> params, ResultCallback<PraiseBean> callback);

        void loadGvData(Map<String, String> params);

        void loadVideoBrowse(Map<String, String> videoId);
    }

    interface ConcernsModel {
        Observable<PostVideoBrowseBean> loadVideoBrowse(Map<String, String> videoId);

        /**
         * 点赞
         */
        Observable<PraiseBean> loadPraise(Map<String, String> params);

        Observable<GVDataObject> loadGvData(Map<String, String> params);

        /**
         * 关注首页
         * <p>
         * 页面分页数据
         */
        Observable<ForumDataObject<List<ConcernsBean>>> loadConcernsList(Map<String, String> params);
    }
}
