/*
 * Drives real-name verification: sending a code to a mobile number, submitting the verification,
 * and fetching the stored ID card number. The mobile send uses a Retrofit Call enqueued directly,
 * and postResponse turns its outcome into a DataObjectEvent tagged 1 for the view's
 * registerCallBack. The other two requests use RxJava, running the work on the IO scheduler and
 * delivering results on the main thread. Of the three, only the mobile send checks the response
 * with checkTokenFail from BasePresenter.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.mvp.contract.RealNameContract;
import com.torvenix.pellanix.mvp.model.RealNameModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNamePresenter extends BasePresenter implements RealNameContract.Presenter {

    private RealNameContract.Model mModel;
    private RealNameContract.View mView;
    private Context mContext;

    public RealNamePresenter(Context context, RealNameContract.View view) {
        this.mView = view;
        this.mContext = context;
        mModel = new RealNameModel();
    }

    @Override
    public void send2Mobile(Map<String, Object> map) {
        mModel.send2Mobile(map).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // When checkTokenFail returns true, the view gets no callback for this send.
                if (response.body() != null && checkTokenFail(response.body().getStatus(),
                        response.body().getMsg())) {
                    return;
                }
                // Retrofit gives a null body for an unsuccessful HTTP status, so such a response
                // reaches postResponse as null and becomes code -1.
                postResponse(true, response.body(), 1);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A network failure is passed with isSuccess true and a null body, so the view
                // sees the same code -1 as for an empty response.
                postResponse(true, null, 1);
            }
        });
    }

    /**
     * 实名认证
     */
    @Override
    public void realName(Map<String, Object> map) {
        mModel.realName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        // An empty response produces no callback, so the view keeps waiting in
                        // that case.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                mView.success(true);
                            } else {
                                mView.success(false);
                                // A refused verification both tells the view and shows the
                                // server's message as a toast.
                                BMToast.show(mContext, dataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // MySubscriber's own error handling runs first, and then the view is told
                        // the verification failed.
                        super.onError(t);
                        mView.success(false);
                    }
                });

    }

    @Override
    public void getIDCardNumber(Map<String, Object> map) {
        mModel.getIDCardNumber(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserIDInfo>>() {
                    @Override
                    public void onNext(DataObject<BmUserIDInfo> dataObject) {
                        // A missing response, missing content or non-1 status all produce null, so
                        // the view treats null as "no ID on record".
                        if (dataObject != null && dataObject.getContent() != null &&
                                dataObject.getStatus() == 1) {
                            mView.getIDCardNumber(dataObject.getContent());
                        } else {
                            mView.getIDCardNumber(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.getIDCardNumber(null);
                    }
                });
    }

    /**
     * Maps a result to an event code: 1 for status 1, 0 with the server message for other
     * statuses, -1 for a null body, and 2 when isSuccess is false. tag identifies the request. For
     * example, a body with status 3 and message "x" becomes DataObjectEvent(0, "x", 1).
     */
    private void postResponse(boolean isSuccess, DataObject dataObject, int tag) {
        if (isSuccess) {
            if (dataObject != null) {
                if (dataObject.getStatus() == 1) {
                    mView.registerCallBack(new DataObjectEvent(1, null, tag));
                } else {
                    mView.registerCallBack(new DataObjectEvent(0, dataObject.getMsg(), tag));
                }
            } else {
                mView.registerCallBack(new DataObjectEvent(-1, null, tag));
            }
        } else {
            mView.registerCallBack(new DataObjectEvent(2, null, tag));
        }
    }

}
