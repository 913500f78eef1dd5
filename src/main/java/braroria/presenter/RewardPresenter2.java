/*
 * Presenter for a reward flow: selectShang loads reward data for a target, and submitShang sends a
 * reward, both through the ShangService built in the constructor. Each request starts from the
 * authenticated parameter map, runs on a new thread and is observed on the Android main thread.
 * Success means a state of "1", and failures mostly surface as toasts. selectShang reports its
 * data to the view, while submitShang reports success only through the caller's ResultCallback.
 */
package braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShangData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import app.callback4.ResultCallback;
import app.common.util.BaseObserver;
import app.braroria.api2.ShangContract;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import braroria.impl.ShangService;

public class RewardPresenter2 implements ShangContract.ShangPresenter{

    public ShangContract.ShangView view;
    public ShangContract.ShangRemoteSource model;
    public Context context;

    public RewardPresenter2(Context context,ShangContract.ShangView view){
        this.context = context;
        this.view = view;
        model = new ShangService();
    }

    @Override
    public void selectShang(String foreignId, String type) {
        Map<String, String> params = RequestParams.authParams(context);
        params.put("foreign_id", foreignId);
        // foreignId and type identify what is being rewarded. submitShang sends the same two keys
        // again.
        params.put("reward_type", type);
        model.loadShangData(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<GVShangData>>() {
                    @Override
                    public void onNext(GVDataObject<GVShangData> data) {
                        // A null response is replaced by a new object that carries a fallback
                        // message, so a later toast has text to show.
                        if (data == null) {
                            data = new GVDataObject<>();
                            data.setMsg("操作失败");
                        }

                        if (data.getState().equals(String.valueOf(1))) {
                            GVShangData shangData = data.getData();
                            view.showShangData(shangData);
                        } else {
                            ToastUtils.showToast(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error passes null to the view without any toast, the reverse
                        // of the non-success case above.
                        view.showShangData(null);
                    }
                });
    }

    @Override
    public void submitShang(String foreignId, String type, String rewardUserId, String bmCoin, String bmMessage, final ResultCallback<GVDataObject> onResult) {
        Map<String, String> params = RequestParams.authParams(context);
        params.put("foreign_id", foreignId);
        params.put("reward_type", type);
        params.put("reward_user_id", rewardUserId);
        // The coin amount and the message are sent as the strings given. No parsing or range check
        // happens here.
        params.put("syvimex_dou_num", bmCoin);
        params.put("reward_words", bmMessage);
        model.saveShang(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        if (data == null) {
                            data = new GVDataObject();
                            data.setMsg("操作失败");
                        }

                        if (data.getState().equals(String.valueOf(1))) {
                            // onResult is invoked only here, on success. Non-success states and
                            // transport errors reach the user only as toasts, never through the
                            // callback.
                            onResult.onSuccess(data);
                        } else {
                            ToastUtils.showToast(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showToast(context,context.getString(R.string.network_err));
                    }
                });
    }
}
