/*
 * Loads reward data for an item and sends a reward, both through a model created in the
 * constructor. Each request adds its ids to the shared public parameters, runs on a new thread and
 * is observed on the Android main thread. getData hands the parsed data to the view on state "1",
 * shows the server message otherwise, and passes null to the view on a transport error.
 * videoBDGive reports only success through the HttpBack callback; a failing state or a transport
 * error ends in a toast and the callback is not invoked.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.mvp.contract.GVShangContract;
import com.torvenix.braroria.mvp.model.GVShangModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVShangPresenter implements GVShangContract.Presenter {

    private Context context;
    private GVShangContract.Model model;
    private GVShangContract.View view;

    public GVShangPresenter(Context context, GVShangContract.View view) {
        this.context = context;
        this.view = view;

        model = new GVShangModel();
    }

    @Override
    public void getData(String foreignId, String rewardType) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);
        model.getData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVShangData>>() {

                    @Override
                    public void onNext(GVDataObject<GVShangData> dataObject) {
                        // A null body is replaced by a new object holding a fixed failure message
                        // before the state is read.
                        if (dataObject == null) {
                            dataObject = new GVDataObject<>();
                            dataObject.setMsg("操作失败");
                        }
                        // The server marks success with the state string "1"; anything else is
                        // treated as failure and reported by toast.
                        if (dataObject.getState().equals(String.valueOf(1))) {
                            GVShangData gvShangData = dataObject.getData();
                            view.refreshView(gvShangData);
                        } else {
                            BMToast.show(context, dataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshView(null);
                    }
                });
    }

    @Override
    public void videoBDGive(String foreignId, String rewardType, String rewardUserId, String bdNum,
                            String rewardContent, HttpBack<GVDataObject> back) {
        // All values are passed as strings. The count reaches the server unchanged under
        // "syvimex_dou_num".
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);
        map.put("reward_user_id", rewardUserId);
        map.put("syvimex_dou_num", bdNum);
        map.put("reward_words", rewardContent);
        model.videoBDGive(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject getObj) {
                        // Same null handling as getData: a placeholder object with the fixed
                        // failure text stands in for a missing body.
                        if (getObj == null) {
                            getObj = new GVDataObject<>();
                            getObj.setMsg("操作失败");
                        }
                        if (getObj.getState().equals(String.valueOf(1))) {
                            // Only a successful state reaches the caller's callback; with any
                            // other state the caller receives nothing and the user sees the server
                            // message.
                            back.success(getObj);
                        } else {
                            BMToast.show(context, getObj.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows the generic network error text and touches
                        // neither the view nor the callback.
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }
}
