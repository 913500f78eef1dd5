/*
 * Loads the bean card list and the voucher list and merges cards, reporting each result to the
 * view. The two list calls use Retrofit Call.enqueue callbacks, while mergeCard uses an RxJava
 * stream on the io scheduler observed on the main thread. Each list reaches the view as a
 * ModelPageInfo when the body has status 1, and as null otherwise. mergeCard instead hands the
 * whole reply to the view and leaves the status check to it.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;
import com.torvenix.pellanix.mvp.model.AllBmBeanCardModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllBmBeanCardPresenter extends BasePresenter implements AllBmBeanCardContract.Presenter {
    private AllBmBeanCardContract.View mView;
    private AllBmBeanCardContract.Model mModel;

    public AllBmBeanCardPresenter(AllBmBeanCardContract.View mView) {
        this.mView = mView;
        mModel = new AllBmBeanCardModel();
    }

    @Override
    public void bmbCardList(Map<String, String> map) {
        mModel.bmbCardList(map).enqueue(new Callback<DataObject<ModelPageInfo<BmCardBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<BmCardBean>>> call, Response<DataObject<ModelPageInfo<BmCardBean>>> response) {
                // Retrofit's body() is null for non-2xx responses, so HTTP errors fall into the
                // null branch together with a non-1 status. With status 1 the content is passed on
                // even if it is null.
                if (response.body()  != null && response.body().getStatus() == 1) {
                    ModelPageInfo<BmCardBean> modelPageInfo = response.body().getContent();
                    mView.cardList(modelPageInfo);
                }else {
                    mView.cardList(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<BmCardBean>>> call, Throwable t) {
                // Network and conversion failures reach the view the same way as a bad status, as
                // null.
                mView.cardList(null);

            }
        });
    }

    @Override
    public void voucherList(Map<String, String> map) {
        mModel.voucherList(map).enqueue(new Callback<DataObject<ModelPageInfo<CashCouponBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Response<DataObject<ModelPageInfo<CashCouponBean>>> response) {
                if (response.body()  != null && response.body().getStatus() == 1) {
                    ModelPageInfo<CashCouponBean> modelPageInfo = response.body().getContent();
                    // The voucher page goes to the view's cherList callback. Apart from that the
                    // flow mirrors bmbCardList.
                    mView.cherList(modelPageInfo);
                }else {
                    mView.cherList(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Throwable t) {
                mView.cherList(null);

            }
        });
    }

    @Override
    public void mergeCard(Map<String, Object> map) {
        mModel.mergeCard(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.mergeCard(null);
                    }

                    @Override
                    public void onNext(DataObject object) {
                        // The reply is forwarded without a check, so a status other than 1 reaches
                        // the view as a non-null object. Null is used only for a stream error.
                        mView.mergeCard(object);

                    }

                });
    }
}
