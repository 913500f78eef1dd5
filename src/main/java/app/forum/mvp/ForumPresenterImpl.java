/*
 * Drives the forum view from the forum model: start loads the tab index, and loadPermission
 * fetches user permissions for a map the caller supplies. Each load runs the network call on the
 * io scheduler, delivers on the Android main thread and is converted through the view's
 * bindAutoDispose. A non-null result goes to the view's show method, while an error passes null,
 * so the view must treat null as the failure case.
 */
package app.forum.mvp;

import android.content.Context;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import forum.banner.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForumPresenterImpl implements ForumContract.ForumPresenter {

    public ForumContract.ForumModel model;
    public ForumContract.ForumView view;
    public Context context;

    /**
     * Rejects a null view or model through Preconditions, then registers itself on the view; the
     * public context field is not assigned here.
     */
    public ForumPresenterImpl(
            ForumContract.ForumView view,
            ForumContract.ForumModel model) {
        this.model = Preconditions.requireNonNull(model);
        this.view = Preconditions.requireNonNull(view);
        this.view.setPresenter(this);
    }


    /**
     * Loads the tab configuration (names and the tab to open on).
     */
    @Override
    public void start() {
        loadTabIndex();
    }

    @Override
    public void loadTabIndex() {
        model.getTabIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<TabIndexData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabIndexData tabIndexData) {
                        // Only a non-null result is shown; failures reach the view through onError
                        // as a null argument.
                        if (tabIndexData!=null){
                            view.showTabIndex(tabIndexData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTabIndex(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadPermission(Map<String, String> requestMap) {
        model.getPermission(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumPermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumPermissionBean permissionBean) {
                       if (permissionBean!=null){
                           view.showPermission(permissionBean);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showPermission(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
