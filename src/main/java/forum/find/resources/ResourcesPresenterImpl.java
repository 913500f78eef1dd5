/*
 * Drives the resources screen by subscribing to the model's Observables on the RxJava IO
 * scheduler, observing on the Android main thread, and binding each subscription with the view's
 * bindAutoDispose converter. loadResources maps the response state, page_start and the selected
 * post list to a refresh, append, empty, no-more or error state. loadBulletin shows bulletins only
 * on a successful non-empty reply and stays silent otherwise. praise reports to a caller callback,
 * while report and browseVideo leave the view unchanged.
 */
package forum.find.resources;

import app.download.callback.ResultCallback;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ResourcesPresenterImpl implements ResourcesContract.ResourcesPresenter {
    public final ResourcesContract.ResourcesView view;
    public final ResourcesContract.ResourcesModel model;

    public ResourcesPresenterImpl(ResourcesContract.ResourcesView view, ResourcesContract.ResourcesModel model) {
        // There is no null check here: a null view fails with a NullPointerException at
        // setPresenter, while a null model is stored and fails only at the first request.
        this.view = view;
        this.model = model;
        // Runs after both fields are set, so the view may call the presenter back at once.
        view.setPresenter(this);
    }

    @Override
    public void report(Map<String, String> params) {
        // The empty observer ignores both the response and any failure.
        model.submitReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadBulletin(Map<String, String> params) {
        model.fetchResourcesBulletin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ResourcesBulletinBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ResourcesBulletinBean>> lfd) {
                        // Bulletins are shown only when the state is "1" and the list is
                        // non-empty. A non-"1" state, an empty list or an error leaves the view
                        // untouched, with no error or empty view.
                        if ("1".equals(lfd.getState())) {
                            if (lfd.getData() != null && lfd.getData().size() > 0) {
                                view.showBulletin(lfd.getData());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadResources(Map<String, String> params) {
        // params is read again inside the callbacks, so changing the map before the reply arrives
        // changes which branch runs.
        model.fetchResources(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<ResourcesBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ResourcesBean> lfd) {
                        // A state other than "1", null included, goes to this observer's onError,
                        // so it produces the same page-dependent view as a network failure.
                        if (String.valueOf(1).equals(lfd.getState())) {
                            // page_start "0" is the first page; any other value, or no key at all,
                            // counts as a later page.
                            if ("0".equals(params.get("page_start"))) {
                                // Data, its selected post list and the list size are all checked.
                                // For example, state "1" and page_start "0" with a null selected
                                // post list end in showNoDataView.
                                if (lfd.getData() != null
                                        && lfd.getData().getSelected_post_list() != null
                                        && lfd.getData().getSelected_post_list().size() > 0) {
                                    view.showResourcesList(true, lfd.getData().getSelected_post_list());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // The same checks on a later page end in showNoMoreData instead,
                                // for example page_start "3" with an empty list.
                                if (lfd.getData() != null
                                        && lfd.getData().getSelected_post_list() != null
                                        && lfd.getData().getSelected_post_list().size() > 0) {
                                    view.showResourcesList(false, lfd.getData().getSelected_post_list());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // Direct call to the local onError; the stream has not failed and may
                            // still call the empty onComplete.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // First-page failures show the full error view; later-page failures show
                        // only the load-more error.
                        if ("0".equals(params.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void praise(Map<String, String> paramsOn, ResultCallback<PraiseBean> callback) {
        // The callback gets the PraiseBean on success and null on any error. A null callback drops
        // the result, and a completion with no item never calls it.
        model.postPraise(paramsOn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (callback != null) {
                            callback.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void browseVideo(Map<String, String> params) {
        // As in report, the reply and any failure are ignored.
        model.fetchPostVideoBrowse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean postVideoBrowseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
