/*
 * Feeds a UserTopicView with the user's forum data: profile, favorites, posts, video browse
 * results and replies. Each load method does nothing while the view is detached, shows the
 * spinner, makes one ForumApi request and checks the view again in the callback, because detach()
 * may clear it while the request is in flight. A response counts as good only when its state is
 * the string "1", and for lists only when data is also non-null. The paged methods show hint texts
 * for empty or failed pages instead of errors.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import app.util.ChannelUtils;
import forum.presenter3.BasePresenter2;
import forum.view.UserTopicView;

public class ForumListPresenter implements BasePresenter2 {

    private UserTopicView view;
    private Context context;

    public ForumListPresenter(Context context, UserTopicView view) {
        this.context = context;
        this.view = view;

    }

    private UserTopicView getView() {
        return view;
    }

    @Override
    public void load() {

    }

    /**
     * view is set only by the constructor and here, so after this call every load method returns
     * at once and pending callbacks drop their results.
     */
    public void detach(){
        this.view=null;
    }
    public void loadPersonal() {
        if (view != null) {
            getView().showLoading("");
            // The version name has its dots removed before sending; for example, "2.3.1" becomes
            // "231".
            String version = ChannelUtils.getAppVersionName(context).replace(".", "");
            ForumApi.getForumPersonal(version, context, new ResultCallback<ForumPersonal>() {
                @Override
                public void onSuccess(ForumPersonal info) {
                    if(getView()!= null){
                          // On state "1" the data goes to showUserInfo; any other state or a null
                          // response shows the fixed load error. Both paths hide the spinner.
                          if (info!=null && info.state.equals("1")) {
                              getView().showUserInfo(info.data);
                          } else {
                              getView().showError("数据加载失败！！");
                          }
                          getView().hideLoading();
                    }
                }
                @Override
                public void onFailure(String msg) {
                    if(getView() != null) {
                        getView().showError("数据加载失败！！");
                        getView().hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Loads a page of favorites via getTopicPage. Good pages go to showMoreUserTopics, whereas
     * loadPosts uses showUserTopics.
     */
    public void loadFavorites(final int mPage, int mPageSize) {
        if (view != null) {
            getView().showLoading("");
            ForumApi.getTopicPage(context, mPage, mPageSize, new ResultCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo info) {

                    if(getView() != null) {
                         // The spinner is hidden when data arrives and after the empty and
                         // end-of-list hints.
                         if (info!=null && info.state.equals("1") && info.data != null) {
                                getView().showMoreUserTopics(info);
                                getView().hideLoading();
                         } else {
                                // Pages 0 and 1 both count as the first page here, so an empty
                                // first page shows the empty-favorites hint; an empty page 3, for
                                // example, shows the end-of-list hint.
                                if (mPage == 0 || mPage == 1) {
                                    getView().showUserHint("收藏数目为空");
                                } else {
                                    getView().showUserHint("没有更多啦");
                                }
                                getView().hideLoading();
                         }
                    }
                }

                @Override
                public void onFailure(String msg) {
                  if(getView() != null) {
                      if (mPage == 0) {
                          getView().showUserHint("收藏数目为空");
                      } else {
                          getView().showUserHint("没有更多啦");
                      }
                      getView().hideLoading();
                  }
                }
            });
        }

    }

    /**
     * Loads one page of the user's posts, sending the same dotless version string as loadPersonal.
     * A good page goes to showUserTopics, while empty and failed pages both give showUserNotice
     * hints chosen by whether page is 0.
     */
    public void loadPosts(final int page, int pagSize) {
        if (view != null) {
            getView().showLoading("");
            String version = ChannelUtils.getAppVersionName(context).replace(".", "");
            ForumApi.getTopicListByVersion(page, pagSize, version, context, new ResultCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo mInfo) {
                    if(getView() != null) {
                        if (mInfo!=null && mInfo.state.equals("1") && mInfo.data != null) {
                            getView().showUserTopics(mInfo);
                            getView().hideLoading();
                        } else {
                            if (page == 0) {
                                getView().showUserNotice("帖子数目为空");
                            } else {
                                getView().showUserNotice("没有更多啦");
                            }
                            getView().hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(getView() != null) {
                        if (page == 0) {
                            getView().showUserNotice("帖子数目为空");
                        } else {
                            getView().showUserNotice("没有更多啦");
                        }
                        getView().hideLoading();
                    }
                }
            });
        }

    }

    /**
     * The callbacks check for a detached view, so a response after detach() leaves the view alone.
     */
    public void loadVideos(String uid, String imgUrl, String videoId) {
        // Sends uid, imgUrl and videoId to getVideoBrowse; this call needs no Context.
        if (view != null) {
            getView().showLoading("");
            ForumApi.getVideoBrowse(uid, imgUrl,videoId, new ResultCallback<VideoBrowseInfos>() {
                @Override
                public void onSuccess(VideoBrowseInfos videoInfos) {
                    if(getView() != null) {
                        // When videoInfos is null, the else branch shows the generic load error.
                        if (videoInfos!=null && videoInfos.state.equals("1")) {
                            // On success the server message is shown as a warning rather than as
                            // data; on any other state it is shown as an error.
                            getView().showUserWarning(videoInfos.msg);
                        } else {
                            getView().showUserError(videoInfos != null ? videoInfos.msg : "数据加载失败！！");
                        }
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(getView() != null) {
                        getView().showUserError(msg);
                        getView().hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Same pattern as loadPosts: page 0 gives the "no replies" hint, later pages the end-of-list
     * hint, and the spinner is hidden when a page comes back empty.
     */
    public void loadReplies(final int pageNo, int pageSize) {
        if (view != null) {
            getView().showLoading("");
            // Replies use showUserTip, which keeps their hints apart from the posts'
            // showUserNotice and the favorites' showUserHint.
            ForumApi.getMyReplyList(pageNo, pageSize, context, new ResultCallback<MyReply>() {
                @Override
                public void onSuccess(MyReply info) {
                    if(getView() != null){
                      if (info != null && info.state.equals("1") && info.data != null) {
                        getView().showUserReply(info);
                        getView().hideLoading();
                      } else {
                        if (pageNo == 0) {
                            getView().showUserTip("评论数目为空");
                        } else {
                            getView().showUserTip("没有更多啦");
                        }
                        getView().hideLoading();
                      }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(getView() != null) {
                        if (pageNo == 0) {
                            getView().showUserTip("评论数目为空");
                        } else {
                            getView().showUserTip("没有更多啦");
                        }
                        getView().hideLoading();
                    }
                }
            });
        }
    }
}
