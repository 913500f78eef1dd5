/*
 * Loads user lists for the view: search results through Retrofit and the current user's fans
 * through BraroRiaApi. Both become ReplyAddUserBean items marked by a search flag. Requests run
 * off the main thread, and the observers run on the Android main thread, bound to the view through
 * bindAutoDispose. Each list detects its first page differently: search treats page_start "1" as
 * the first page, while fans treat "0" as it. On the first page an empty list shows the no-data
 * view and a failure shows the error view. On later pages an empty list hides the refresh
 * indicator, while a failure calls showRefreshingUsers.
 */
package forum.presenter2;

import android.text.TextUtils;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.braroria.bean.GVFansBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.forum.api2.ForumSearchApi;
import app.braroria.api.BraroRiaApi;
import com.torvenix.forum.retrofit.RetrofitManager;
import core.forum.module.config.ForumConstants;
import forum.banner.Preconditions;
import forum.view.ReplyAddUserView;

public class UserListPresenter {

    /**
     * Built from the shared RetrofitManager instance when the presenter is created.
     */
    public ForumSearchApi searchApi = RetrofitManager.getInstance().create(ForumSearchApi.class);

    public ReplyAddUserView view;

    /**
     * The view is required up front because the callbacks call it without checking for null.
     */
    public UserListPresenter(ReplyAddUserView view) {
        this.view = Preconditions.requireNonNull(view);
    }

    /**
     * 搜索用户数据
     */
    public void searchUsers(Map<String, String> params) {
        searchApi.searchUsers(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .as(view.bindAutoDispose()).subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ForumDataObject<List<SearchUserBean>> searchUserBeanListObject) {
                    // Success is judged against ForumConstants.STATE_SUCCESS here, unlike the literal
                    // "1" used for fans.
                    if (TextUtils.equals(ForumConstants.STATE_SUCCESS, searchUserBeanListObject.getState())) {
                        // TextUtils.equals accepts null, so a missing page_start is treated as a
                        // later page. Example: page_start "1" with two users gives
                        // addUserData(true, two items), while page_start "2" with none only calls
                        // hideRefreshingUsers.
                        if (TextUtils.equals(String.valueOf(1), params.get("page_start"))) {
                            if (searchUserBeanListObject.getData() != null && searchUserBeanListObject.getData().size() > 0) {
                                getView(UserListPresenter.this).addUserData(true, toSearchUserItems(UserListPresenter.this, searchUserBeanListObject.getData()));
                            } else {
                                getView(UserListPresenter.this).showNoDataView();
                            }
                        } else {
                            if (searchUserBeanListObject.getData() != null && searchUserBeanListObject.getData().size() > 0) {
                                getView(UserListPresenter.this).addUserData(false, toSearchUserItems(UserListPresenter.this, searchUserBeanListObject.getData()));
                            } else {
                                getView(UserListPresenter.this).hideRefreshingUsers();
                            }
                        }
                    } else {
                        // Passes the server message on, so a first-page failure shows it.
                        onError(new Throwable(searchUserBeanListObject.getMsg()));
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (TextUtils.equals(String.valueOf(1), params.get("page_start"))) {
                        getView(UserListPresenter.this).showUserListError(throwable.getMessage());
                    } else{
                        // A failure on a later page calls showRefreshingUsers, not the hide call
                        // used for an empty later page.
                        getView(UserListPresenter.this).showRefreshingUsers();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 加载粉丝数据
     */
    public void loadFans(Map<String, String> params) {
        // newThread starts a fresh thread for each request instead of using the IO pool; results
        // still arrive on the main thread.
        BraroRiaApi.getInstance().getFans(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .as(view.bindAutoDispose()).subscribe(new BaseObserver<GVDataObject<List<GVFansBean>>>() {
            // Only onNext and onError are overridden here; the other callbacks come from
            // BaseObserver.
            @Override
            public void onNext(GVDataObject<List<GVFansBean>> fansListObject) {
                // The null check comes first, so a null reply reaches the last branch rather than
                // failing on getState.
                if (fansListObject != null && fansListObject.getState().equals(String.valueOf(1))) {
                    // Unlike searchUsers, "0" is the first page here, and results go to
                    // setUserData rather than addUserData.
                    if ("0".equals(params.get("page_start"))) {
                        if (fansListObject.getData() != null && fansListObject.getData().size() > 0) {
                            getView(UserListPresenter.this).setUserData(true, toFanItems(UserListPresenter.this, fansListObject.getData()));
                        } else {
                            getView(UserListPresenter.this).showNoDataView();
                        }
                    } else {
                        if (fansListObject.getData() != null && fansListObject.getData().size() > 0) {
                            getView(UserListPresenter.this).setUserData(false, toFanItems(UserListPresenter.this, fansListObject.getData()));
                        } else {
                            getView(UserListPresenter.this).hideRefreshingUsers();
                        }
                    }
                } else if (fansListObject != null) {
                    onError(new Throwable(fansListObject.getMsg()));
                } else {
                    // A Throwable with no message gives showUserListError a null message on the
                    // first page.
                    onError(new Throwable());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if ("0".equals(params.get("page_start"))) {
                    getView(UserListPresenter.this).showUserListError(throwable.getMessage());
                } else {
                    getView(UserListPresenter.this).showRefreshingUsers();
                }
            }
        });
    }

    /**
     * 搜索用户数据 => UI 实体
     */
    private List<ReplyAddUserBean> convertSearchUsers(List<SearchUserBean> searchUserBeanList) {
        // Only called with non-null, non-empty lists, since onNext checks the data first; the
        // input order is kept.
        List<ReplyAddUserBean> addUserBeanList = new ArrayList<>();
        ReplyAddUserBean addUserBean;
        for (SearchUserBean searchUserBean : searchUserBeanList) {
            addUserBean = new ReplyAddUserBean();
            addUserBean.setUser_id(searchUserBean.getUser_id());
            addUserBean.setUser_nick(searchUserBean.getUser_nick());
            addUserBean.setUser_head_url(searchUserBean.getUser_head_url());
            // Without a head frame the frame URL is simply not set.
            if (null != searchUserBean.getHead_frame()) {
                addUserBean.setUser_head_frame_url(searchUserBean.getHead_frame().getUrl());
            }
            addUserBean.setRelease_num(searchUserBean.getRelease_num());
            addUserBean.setPraise_num(searchUserBean.getPraise_num());
            // The flag tells the view this item came from search; convertFans sets it to false.
            addUserBean.setSearch(true);
            addUserBeanList.add(addUserBean);
        }
        return addUserBeanList;
    }

    /**
     * 自己的粉丝数据 => UI 实体
     */
    private List<ReplyAddUserBean> convertFans(List<GVFansBean> fansBeanList) {
        List<ReplyAddUserBean> addUserBeanList = new ArrayList<>();
        ReplyAddUserBean addUserBean;
        for (GVFansBean gvFansBean : fansBeanList) {
            addUserBean = new ReplyAddUserBean();
            addUserBean.setUser_id(gvFansBean.getUser_id());
            addUserBean.setUser_nick(gvFansBean.getUser_nick());
            addUserBean.setUser_head_url(gvFansBean.getHead_url());
            if (null != gvFansBean.getHead_frame()) {
                addUserBean.setUser_head_frame_url(gvFansBean.getHead_frame().getUrl());
            }
            // Fan items fill the publish and fans counts from the video and like counts, whereas
            // search items fill the release and praise counts instead.
            addUserBean.setPublish_num(gvFansBean.getVideo_num());
            addUserBean.setFans_num(gvFansBean.getLike_num());
            addUserBean.setSearch(false);
            addUserBeanList.add(addUserBean);
        }
        return addUserBeanList;
    }

    /**
     * Raw List in and out: elements are cast to SearchUserBean only inside the loop, so a list of
     * another type fails there with ClassCastException.
     */
    public static List toSearchUserItems(UserListPresenter presenter, List list) {
        return presenter.convertSearchUsers(list);
    }

    public static List toFanItems(UserListPresenter presenter, List list) {
        return presenter.convertFans(list);
    }

    /**
     * Reads the field at each callback rather than capturing it when the request was made.
     */
    public static ReplyAddUserView getView(UserListPresenter presenter) {
        return presenter.view;
    }
}
