/*
 * Drives the recommend screen: notices, a paged list of recommended posts and video browse info,
 * each fetched through ForumApi with a ResultCallback. Every load shows a loading indicator first.
 * Each callback reads the view field again and hides loading at the end. detachView clears that
 * field, so a reply that arrives after detaching changes nothing on screen.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import app.util.ChannelUtils;
import forum.presenter3.BasePresenter2;
import forum.view.RecommendView;

/**
 * 推荐页 presenter
 */
public class RecommendPresenter implements BasePresenter2 {

    /**
     * Used for the notices and posts requests and to read the app version name.
     */
    public Context context;
    public RecommendView view;

    public RecommendPresenter(Context context, RecommendView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sets the view to null so late network callbacks from load, loadRecommendPosts and
     * loadVideoBrowseInfos skip all UI calls.
     */
    public void detachView() {
        this.view = null;
    }

    @Override
    public void load() {
        // With no view attached nothing is shown and no request is sent.
        if (null != view) {
            view.showLoading("");

            ForumApi.getRecommendNotices(context, new ResultCallback<RecommendNotices>() {
                @Override
                public void onSuccess(RecommendNotices notices) {
                    // The field is read again here because detachView may have run while the
                    // request was in flight.
                    if (getView(RecommendPresenter.this) != null) {
                        // A reply that is null, has a state other than "1" or has no data hides
                        // the recommend section instead of showing notices; loading is hidden
                        // either way.
                        if (notices != null && notices.state.equals("1") && notices.data != null) {
                            getView(RecommendPresenter.this).showNotices(notices);
                            getView(RecommendPresenter.this).hideLoading();
                        }else {
                            getView(RecommendPresenter.this).hideRecommend();
                            getView(RecommendPresenter.this).hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (getView(RecommendPresenter.this) != null) {
                        // A network failure shows the empty state, rather than hiding the section
                        // as a bad reply does.
                        getView(RecommendPresenter.this).showRecommendEmpty();
                        getView(RecommendPresenter.this).hideLoading();
                    }
                }
            });

        }
    }

    /**
     * start is the offset of the first post; 0 means the first page, which picks the message shown
     * when nothing comes back.
     */
    public void loadRecommendPosts(final int start, int num) {
        if (null != view){
            view.showLoading("");
            // The version name is sent without dots, so "2.3.1" becomes "231".
            ForumApi.getRecommendPosts(start, num, ChannelUtils.getAppVersionName(context).replace(".", ""),context, new ResultCallback<RecommendPostList>() {
                @Override
                public void onSuccess(RecommendPostList recommendPostList) {
                    if (getView(RecommendPresenter.this) != null) {
                        if (recommendPostList != null && recommendPostList.state.equals("1") && recommendPostList.data != null) {
                            getView(RecommendPresenter.this).showRecommendPosts(recommendPostList);
                        } else {
                            // Example: start 0 with no data shows "帖子数目为空", while start 10 with no
                            // data shows "我也是有底线的", the end-of-list notice.
                            if (start == 0){
                                getView(RecommendPresenter.this).showRecommendNotice("帖子数目为空");
                            }else {
                                getView(RecommendPresenter.this).showRecommendNotice("我也是有底线的");
                            }
                        }
                        // Loading is hidden after both branches, and again in onFailure, which
                        // uses the same messages as an empty reply.
                        getView(RecommendPresenter.this).hideLoading();
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (getView(RecommendPresenter.this) != null) {
                       if (start == 0){
                           getView(RecommendPresenter.this).showRecommendNotice("帖子数目为空");
                       }else {
                           getView(RecommendPresenter.this).showRecommendNotice("我也是有底线的");
                       }
                        getView(RecommendPresenter.this).hideLoading();
                    }
                }
            });


        }
    }

    /**
     * Unlike the other loads this has no null check on the view before sending, so it must be
     * called only while a view is attached; its callbacks check for null first.
     */
    public void loadVideoBrowseInfos(String news_id, String news_bisson, String news_praisekey) {

        view.showLoading("");
        ForumApi.getVideoBrowse(news_id, news_bisson, news_praisekey, new ResultCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                if (getView(RecommendPresenter.this) == null) return;
                // A state of "1" sends the server's msg to showRecommendWarning; any other reply
                // goes to showRecommendError.
                if (videoBrowseInfos != null && videoBrowseInfos.state.equals("1")) {
                    getView(RecommendPresenter.this).showRecommendWarning(videoBrowseInfos.msg);
                } else {
                    // A null reply sends an empty string instead of reading msg.
                    getView(RecommendPresenter.this).showRecommendError(videoBrowseInfos != null ? videoBrowseInfos.msg : "");
                }

                getView(RecommendPresenter.this).hideLoading();
            }

            @Override
            public void onFailure(String error) {
                if (getView(RecommendPresenter.this) == null) return;
                getView(RecommendPresenter.this).showRecommendError(error);
                getView(RecommendPresenter.this).hideLoading();
            }
        });
    }
    /**
     * Returns whatever the field holds now, which is null after detachView; that is why every
     * callback checks it.
     */
    public static RecommendView getView(RecommendPresenter presenter) {
        return presenter.view;
    }
}
