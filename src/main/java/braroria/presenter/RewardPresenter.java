/*
 * Requests one page of reward records for an item and shows the list, or toasts the message when
 * the state is not "1". The parameters are the authentication map plus the item id, reward type,
 * rewarding user and paging values. A stream error passes null to the view.
 */
package braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShangMoreBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.util.ToastUtils;
import app.common.util.BaseObserver;
import app.braroria.api2.ShangMoreContract;
import braroria.impl.ShangMoreService;
import app.braroria.feed.RequestParams;

public class RewardPresenter implements ShangMoreContract.ShangMorePresenter{


    public ShangMoreContract.ShangMoreView view;
    public Context context;
    public ShangMoreContract.ShangMoreRemoteSource model;

    public RewardPresenter(Context context,ShangMoreContract.ShangMoreView view) {
        this.view = view;
        this.context=context;
        this.model = new ShangMoreService();
    }

    @Override
    public void loadShangMore(String foreign_id,String reward_type,String reward_user_id,int page_start,int page_max) {

        Map<String, String> map = RequestParams.authParams(context);
        map.put("foreign_id", foreign_id);
        map.put("reward_type", reward_type);
        map.put("reward_user_id", reward_user_id);
        // The paging ints are sent as strings, so page_start 0 and page_max 20 become "0" and
        // "20".
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        model.loadShangMoreRemote(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVShangMoreBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVShangMoreBean>> listGVDataObject) {
                // A null response is replaced by a new object whose message is the localized
                // operation_failed text, so the code below reads it like a server reply and the
                // toast branch has a message to show.
                if (listGVDataObject == null) {
                    listGVDataObject = new GVDataObject<>();
                    listGVDataObject.setMsg(context.getString(R.string.operation_failed));
                }
                if (listGVDataObject.getState().equals(String.valueOf(1))) {

                    List<GVShangMoreBean> data = listGVDataObject.getData();
                    view.showShangMore(data);


                } else {
                    // A rejected request only shows a toast; showShangMore is not called in this
                    // branch.
                    ToastUtils.show(context, listGVDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showShangMore(null);
            }

        });

    }
}
