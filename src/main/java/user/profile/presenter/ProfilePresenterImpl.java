/*
 * Loads profile data and hands it to the view. Both loads subscribe on the IO scheduler and
 * deliver on the Android main thread. A failure is signalled by passing null to the view, so the
 * view must accept null from both show methods.
 */
package user.profile.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import app.common.util.BaseObserver;
import core.forum.module.config.ForumConstants;
import user.profile.contract.ProfileContract;
import user.profile.data.ProfileApiImpl;

public class ProfilePresenterImpl implements ProfileContract.ProfilePresenter {

    public ProfileContract.ProfileView view;
    public ProfileContract.ProfileApi api;

    /**
     * The API is built here rather than passed in, so every presenter owns its own ProfileApiImpl.
     */
    public ProfilePresenterImpl(ProfileContract.ProfileView view) {
        this.view = view;
        api = new ProfileApiImpl();
    }


    @Override
    public void loadUserProfile(Map<String, String> options) {
        api.fetchUserData(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<ForumUserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ForumUserData> object) {
                        // Success needs a non-null body and data, plus a state equal to
                        // ForumConstants.STATE_SUCCESS. TextUtils.equals handles a null state.
                        if (object != null && object.getData() != null && TextUtils.equals(ForumConstants.STATE_SUCCESS,object.getState())) {
                            view.showUserProfile(object.getData());
                        } else {
                            // Any failed check, such as a body whose state differs from
                            // STATE_SUCCESS, yields null, just as a network error does.
                            view.showUserProfile(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUserProfile(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadRewardData(Map<String, String> options) {
        // Reward data goes through BaseObserver, which overrides only onNext and onError here; the
        // object reaches the view as received, with no state check.
        api.fetchRewardData(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        view.showRewardData(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null marks a failed reward request.
                        view.showRewardData(null);
                    }
                });
    }
}
