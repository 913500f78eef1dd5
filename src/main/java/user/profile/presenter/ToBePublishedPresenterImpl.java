/*
 * Loads the pending-release list for the view, subscribing on the IO scheduler and delivering on
 * the Android main thread. Results collapse into three outcomes the view can tell apart: a
 * non-empty list, an empty list, or null after an error.
 */
package user.profile.presenter;

import android.text.TextUtils;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.forum.module.config.ForumConstants;
import user.profile.contract.ToBePublishedContract;
import user.profile.data.ToBePublishedApiImpl;

public class ToBePublishedPresenterImpl implements ToBePublishedContract.ToBePublishedPresenter {

    public ToBePublishedContract.ToBePublishedView view;
    public ToBePublishedContract.ToBePublishedApi api;

    /**
     * The presenter builds its own ToBePublishedApiImpl instead of receiving one.
     */
    public ToBePublishedPresenterImpl(ToBePublishedContract.ToBePublishedView view) {
        this.view = view;
        api = new ToBePublishedApiImpl();
    }

    @Override
    public void loadToBePublished(Map<String, String> options) {
        api.fetchToBePublished(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<List<ToBePulishedData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ToBePulishedData>> listForumDataObject) {

                        // All four checks must pass. For example, a STATE_SUCCESS body with zero
                        // items fails the size test and falls through to the empty list.
                        if (listForumDataObject != null && listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0 && TextUtils.equals(ForumConstants.STATE_SUCCESS,listForumDataObject.getState())) {
                            view.showToBePublished(listForumDataObject.getData());
                        }else {
                            // An empty list means the request completed but produced nothing
                            // usable, which includes a non-success state.
                            view.showToBePublished(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null, unlike the empty list, tells the view that the request itself
                        // failed.
                        view.showToBePublished(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
