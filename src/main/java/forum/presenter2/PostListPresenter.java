/*
 * Loads two kinds of post lists for the view, search results and a user's published posts, and
 * turns each into ReplyAddPostBean items. Each load sends its request on an RxJava IO thread,
 * delivers the result on the Android main thread, and ties the subscription to the view through
 * bindAutoDispose. The "page_start" entry of the params map picks the branch. "0" is the first
 * page, which passes true to the view or shows the empty or error view. Any other value passes
 * false or only stops the refresh indicator. The static helpers let the anonymous observers reach
 * the private converters and the view field.
 */
package forum.presenter2;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.forum.api2.ForumSearchApi;
import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.publish.net.PublishApi;
import forum.banner.Preconditions;
import forum.view.ReplyAddPostView;

public class PostListPresenter {

    /**
     * Both API proxies come from the shared RetrofitManager instance when the presenter is built,
     * so one presenter can run both loads.
     */
    public ForumSearchApi searchApi = RetrofitManager.getInstance().create(ForumSearchApi.class);
    public PublishApi publishApi = RetrofitManager.getInstance().create(PublishApi.class);

    public ReplyAddPostView view;

    /**
     * The view is required at construction, because every callback below calls it without a null
     * check.
     */
    public PostListPresenter(ReplyAddPostView view) {
        this.view = Preconditions.requireNonNull(view);
    }

    /**
     * 已搜索帖子数据
     */
    public void searchPosts(Map<String, String> params) {
        // The params map is read again inside the callbacks rather than copied, so page_start must
        // keep its value until the response arrives; changing it in the same map switches the
        // branch taken.
        searchApi.searchPosts(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .as(view.bindAutoDispose()).subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ForumDataObject<List<SearchPostBean>> searchPostBeanListObject) {
                    // A state other than "1" goes straight to onError with the server's message,
                    // so a first-page failure shows that message and a later page only stops
                    // refreshing.
                    if (String.valueOf(1).equals(searchPostBeanListObject.getState())) {
                        // Example: page_start "0" with three beans gives addPostData(true, three
                        // items), while any other page_start with an empty list only calls
                        // hideRefreshing, so an exhausted list ends quietly.
                        if ("0".equals(params.get("page_start"))) {
                            if (searchPostBeanListObject.getData() != null && searchPostBeanListObject.getData().size() > 0) {
                                getView(PostListPresenter.this).addPostData(true, toSearchPostItems(PostListPresenter.this, searchPostBeanListObject.getData()));
                            } else {
                                getView(PostListPresenter.this).showNoDataView();
                            }
                        } else {
                            if (searchPostBeanListObject.getData() != null && searchPostBeanListObject.getData().size() > 0) {
                                getView(PostListPresenter.this).addPostData(false, toSearchPostItems(PostListPresenter.this, searchPostBeanListObject.getData()));
                            } else {
                                getView(PostListPresenter.this).hideRefreshing();
                            }
                        }
                    } else {
                        onError(new Throwable(searchPostBeanListObject.getMsg()));
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Only the first page turns a failure into the error view; failures on later
                    // pages are not shown.
                    if ("0".equals(params.get("page_start"))) {
                        getView(PostListPresenter.this).showPostError(throwable.getMessage());
                    } else {
                        getView(PostListPresenter.this).hideRefreshing();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 发布帖子数据
     */
    public void loadPublishes(Map<String, String> params) {
        // Same flow as searchPosts, but results go to setPostData rather than addPostData.
        publishApi.getUserReleaseData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .as(view.bindAutoDispose()).subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ForumDataObject<List<PublishBean>> publishBeanList) {
                    if (String.valueOf(1).equals(publishBeanList.getState())) {
                        if ("0".equals(params.get("page_start"))) {
                            if (publishBeanList.getData() != null && publishBeanList.getData().size() > 0) {
                                getView(PostListPresenter.this).setPostData(true, toPublishItems(PostListPresenter.this, publishBeanList.getData()));
                            } else {
                                getView(PostListPresenter.this).showNoDataView();
                            }
                        } else {
                            if (publishBeanList.getData() != null && publishBeanList.getData().size() > 0) {
                                getView(PostListPresenter.this).setPostData(false, toPublishItems(PostListPresenter.this, publishBeanList.getData()));
                            } else {
                                getView(PostListPresenter.this).hideRefreshing();
                            }
                        }
                    } else {
                        // This message is never shown: onError below passes an empty string to
                        // showPostError for every first-page failure.
                        onError(new Throwable("response state != 1"));
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if ("0".equals(params.get("page_start"))) {
                        getView(PostListPresenter.this).showPostError("");
                    } else {
                        getView(PostListPresenter.this).hideRefreshing();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 搜索帖子数据 => UI 实体
     */
    private List<ReplyAddPostBean> convertSearchPosts(List<SearchPostBean> searchPostBeanList) {
        // Callers pass only non-null, non-empty lists, since both onNext branches check the data
        // before converting; the output keeps the input order.
        List<ReplyAddPostBean> addPostBeanList = new ArrayList<>();
        ReplyAddPostBean addPostBean;
        for (SearchPostBean searchPostBean : searchPostBeanList) {
            addPostBean = new ReplyAddPostBean();
            // The search id goes through String.valueOf, while the published target id is used as
            // it comes.
            addPostBean.setPost_id(String.valueOf(searchPostBean.getId()));
            addPostBean.setPost_name(searchPostBean.getPost_name());
            addPostBean.setPost_forum_name(searchPostBean.getB_forum_name());
            addPostBean.setPost_create_time(searchPostBean.getCreate_time());
            // Only search results carry the author nickname; convertPublishes leaves it unset.
            addPostBean.setPost_user_name(searchPostBean.getUser_nick());
            addPostBeanList.add(addPostBean);
        }
        return addPostBeanList;
    }

    /**
     * 发布帖子数据 => UI 实体
     */
    private List<ReplyAddPostBean> convertPublishes(List<PublishBean> publishBeanList) {
        List<ReplyAddPostBean> addPostBeanList = new ArrayList<>();
        ReplyAddPostBean addPostBean;
        for (PublishBean publishBean : publishBeanList) {
            addPostBean = new ReplyAddPostBean();
            addPostBean.setPost_id(publishBean.getTarget_id());
            addPostBean.setPost_name(publishBean.getTitle());
            addPostBean.setPost_forum_name(publishBean.getForum_name());
            addPostBean.setPost_create_time(publishBean.getCreate_time());
            addPostBeanList.add(addPostBean);
        }
        return addPostBeanList;
    }

    /**
     * Raw List in and out: elements are cast to SearchPostBean only inside the loop, so a list of
     * another type fails there with ClassCastException, not at compile time.
     */
    public static List toSearchPostItems(PostListPresenter presenter, List list) {
        return presenter.convertSearchPosts(list);
    }

    public static List toPublishItems(PostListPresenter presenter, List list) {
        return presenter.convertPublishes(list);
    }

    /**
     * Returns the current field, read at each callback rather than captured when the request was
     * made.
     */
    public static ReplyAddPostView getView(PostListPresenter presenter) {
        return presenter.view;
    }
}
