/*
 * Requests one page of a reward list for a given item and reward type, and passes the returned
 * list to the view. The constructor creates its own model. getShangMore adds the caller's ids and
 * paging values to the shared public request parameters, runs the model call on a new thread and
 * delivers the result on the Android main thread. A state of "1" sends the list to the view, any
 * other state shows the server message as a toast, and a transport error hands the view null.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;
import com.torvenix.braroria.mvp.contract.GVShangMoreContract;
import com.torvenix.braroria.mvp.model.GVShangMoreModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVShangMorePresenter implements GVShangMoreContract.Presenter {

    private GVShangMoreContract.Model model;
    private GVShangMoreContract.View view;
    private Context context;

    public GVShangMorePresenter(Context context, GVShangMoreContract.View view) {
        this.view = view;
        this.context = context;

        model = new GVShangMoreModel();
    }

    @Override
    public void getShangMore(String foreignId, String reward_type, String rewardUserId, int pageStart,
                             int pageMax) {
        // Starts from the shared public parameters and adds five entries; paging ints are sent as
        // decimal strings, e.g. pageStart 2 becomes "2".
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("foreign_id", foreignId);
        params.put("reward_type", reward_type);
        params.put("reward_user_id", rewardUserId);
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        model.getShangMore(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVShangMoreBean>>>() {

                    @Override
                    public void onNext(GVDataObject<List<GVShangMoreBean>> dataObject) {
                        // A null response is swapped for a fresh object carrying the localized
                        // failure text before the state is read.
                        if (dataObject == null) {
                            dataObject = new GVDataObject<>();
                            dataObject.setMsg(context.getString(R.string.operation_failed));
                        }
                        if (dataObject.getState().equals(String.valueOf(1))) {
                            List<GVShangMoreBean> list = dataObject.getData();
                            view.refreshView(list);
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
}
