/*
 * Requests and cancels a new-game appointment, each through a model Observable of Message run on
 * io with results on the main thread. Each method forwards every emitted Message to its own view
 * method and turns an error into null. Both skip the view call when the view is null.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;
import com.torvenix.pellanix.mvp.model.NewGameAppointmentModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewGameAppointmentPresenter implements NewGameAppointmentContract.Presenter {

    private Context mContext;
    private NewGameAppointmentContract.View mView;
    private NewGameAppointmentContract.Model mModel;

    public NewGameAppointmentPresenter(Context context, NewGameAppointmentContract.View view) {
        mContext = context;
        mView = view;
        mModel = new NewGameAppointmentModel();
    }

    @Override
    public void getNewGameAppointment(Map<String, Object> params) {
        // The Message is passed on as received, with no status check, so reading the result is
        // left to the view.
        mModel.getNewGameAppointment(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message value) {
                        // With a null view the result is dropped without any other effect.
                        if (mView != null) {
                            mView.getNewGameAppointment(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as getNewGameAppointment(null), so null is how the
                        // view tells a failure from a reply.
                        if (mView != null) {
                            mView.getNewGameAppointment(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirrors getNewGameAppointment, using the model's cancel call and the
     * cancelNewGameAppointment callback.
     */
    @Override
    public void cancelNewGameAppointment(Map<String, Object> params) {
        mModel.cancelNewGameAppointment(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    // onSubscribe keeps no Disposable, so this subscription is not tied to the
                    // view's lifecycle.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message value) {
                        if (mView != null) {
                            mView.cancelNewGameAppointment(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with the request, a failed cancel reaches the view as null.
                        if (mView != null) {
                            mView.cancelNewGameAppointment(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
