/*
 * Defines the view, presenter and model roles of a resources screen that pairs a paged post list
 * with a bulletin list. The model answers each parameter map with an RxJava Observable. For the
 * resource list the payload is a ResourcesBean, from which the presenter takes the selected post
 * list; bulletins arrive as a plain list. A presenter implementation subscribes and reports
 * results through the view's display methods.
 */
package forum.find.resources;

import app.download.callback.ResultCallback;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ResourcesContract {
    /**
     * The presenter passes true to showResourcesList for a page_start of "0" and false otherwise.
     * It calls showBulletin only with a non-empty list, and a failed or empty bulletin load calls
     * nothing here. setPresenter and bindAutoDispose come from BaseView.
     */
    interface ResourcesView extends BaseView<ResourcesPresenter> {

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
         * 显示列表数据
         * @param isRefresh
         * @param selectedPostListBeanList
         */
        void showResourcesList(boolean isRefresh, List<ResourcesBean.SelectedPostListBean> selectedPostListBeanList);

        /**
         * 显示公告数据
         * @param bulletinBeanList
         */
        void showBulletin(List<ResourcesBulletinBean> bulletinBeanList);

    }

    /**
     * loadResources and loadBulletin start separate asynchronous requests, so either may finish
     * first.
     */
    interface ResourcesPresenter extends BasePresenter {
        /**
         * 加载列表
         * @param params
         */
        void loadResources(Map<String, String> params);
        /**
         * 加载公告
         * @param params
         */
        void loadBulletin(Map<String, String> params);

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

    /**
     * fetchResources wraps the post list inside a ResourcesBean instead of returning the list
     * directly.
     */
    interface ResourcesModel {
        /**
         * 请求列表查询
         * @param params
         * @return
         */
        Observable<ForumDataObject<ResourcesBean>> fetchResources(Map<String, String> params);

        /**
         * 请求公告查询
         * @param params
         * @return
         */
        Observable<ForumDataObject<List<ResourcesBulletinBean>>> fetchResourcesBulletin(Map<String, String> params);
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
