/*
 * Presenter for user actions: followUser and requestUserInfo forward caller-built parameter maps
 * to UserService, with no parameters added here. Both run on a new thread and deliver to the view
 * on the main thread.
 */
package braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.UserContract;
import braroria.impl.UserService;

public class UserPresenter implements UserContract.UserPresenter{

    public UserContract.UserView view;
    public UserContract.UserRemoteSource model;

    public UserPresenter(UserContract.UserView view) {
        this.view = view;
        model = new UserService();
    }

    @Override
    public void followUser(Map<String, String> params) {
        model.followUserRemote(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        // A null response calls nothing on the view. A non-null one is passed on
                        // whatever its state, so the view has to check success itself.
                        if (data != null) {
                            view.showFollowResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only a transport error gives showFollowResult a null.
                        view.showFollowResult(null);
                    }
                });
    }

    @Override
    public void requestUserInfo(Map<String, String> params) {
        model.loadUserInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<GVUserBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVUserBean> data) {
                        // The short-circuit && skips getState() when data is null.
                        if ((data != null) && data.getState().equals(String.valueOf(1))) {
                            view.showUserInfo(data.getData());
                        } else {
                            // Null responses and non-success states both reach the view as null.
                            view.showUserInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showUserInfo(null);
                    }
                });
    }
}
