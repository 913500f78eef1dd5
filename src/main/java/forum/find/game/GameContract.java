/*
 * Defines the three roles of a paged game list screen and how they call each other. The view
 * offers the display states a list fetch can end in. The presenter takes plain string parameter
 * maps from the view. The model turns those same maps into RxJava Observables of typed responses.
 * A presenter implementation subscribes to the model's Observables and reports each outcome back
 * through the view's methods.
 */
package forum.find.game;

import app.download.callback.ResultCallback;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface GameContract {

    /**
     * The presenter passes true to showGameList when the request's page_start is "0" and false for
     * any other page. setPresenter and bindAutoDispose, which the presenter uses, come from
     * BaseView.
     */
    interface GameView2 extends BaseView<GamePresenter> {

        /**
         * 显示loading...
         */
        void showLoadingView();

        /**
         * 显示错误视图
         */
        void showErrorView();

        /**
         * 显示加载更多的error
         */
        void showLoadMoreError();

        /**
         * 显示没有数据
         */
        void showNoDataView();

        /**
         * 显示没有更多了
         */
        void showNoMoreData();

        /**
         * 显示游戏列表数据
         * @param isRefresh
         * @param gameBeanList
         */
        void showGameList(boolean isRefresh, List<GameBean> gameBeanList);
    }

    /**
     * Each method returns nothing, so outcomes reach the view or, for praise, the supplied
     * callback.
     */
    interface GamePresenter extends BasePresenter {

        /**
         * 加载游戏列表
         * @param params
         */
        void loadGameList(Map<String, String> params);

        /**
         * 举报列表项目
         * @param params
         */
        void report(Map<String, String> params);

        /**
         * 列表点赞
         * @param params
         * @param callback
         */
        void praise(Map<String, String> params, ResultCallback<PraiseBean> callback);

        /**
         * 列表项浏览视频
         * @param params
         */
        void browseVideo(Map<String, String> params);
    }

    interface GameModel {


        /**
         * 请求列表查询
         * @param params
         * @return
         */
        Observable<ForumDataObject<List<GameBean>>> fetchGameList(Map<String, String> params);

        /**
         * 举报列表项目接口
         * @param params
         * @return
         */
        Observable<GVDataObject> submitReport(Map<String, String> params);

        /**
         * 点赞
         * @param params
         * @return
         */
        Observable<PraiseBean> postPraise(Map<String, String> params);

        /**
         * 请求帖子视频浏览
         * @param params
         * @return
         */
        Observable<PostVideoBrowseBean> fetchPostVideoBrowse(Map<String, String> params);
    }
}
