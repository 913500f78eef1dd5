/*
 * Runs the find screen's two model requests on the io scheduler and delivers results on the
 * Android main thread. Each subscription is bound to the view through its bindAutoDispose
 * transformer. A non-null result goes to the matching view setter, while an error sends null
 * instead, so the view treats null as the failure signal.
 */
package com.torvenix.forum.find.ui.mvp;

import android.content.Context;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FindPresenter implements FindContract.Presenter {
    private Context context;
    private FindContract.Model model;
    private FindContract.View view;

    /**
     * Both arguments pass through CheckUtils.checkNotNull before being stored. The presenter then
     * registers itself with the view, so the view holds its presenter as soon as construction
     * returns.
     */
    public FindPresenter(FindContract.View view, FindContract.Model model) {
        this.model = CheckUtils.checkNotNull(model);
        this.view = CheckUtils.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void getForumPermission(Map<String, String> parent) {
        model.getForumPermission(parent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumPermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumPermissionBean data) {
                        if(data != null) {
                            view.setForumPermission(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because null items are skipped in onNext, a null reaching
                        // setForumPermission means the request failed. The error itself is neither
                        // logged nor rethrown.
                        view.setForumPermission(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getForumTabData() {
        // Same thread and disposal setup as getForumPermission, but the model call takes no
        // parameters.
        model.getForumTabData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<TabIndexData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabIndexData data) {
                        if(data != null) {
                            view.setForumTabData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setForumTabData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
