/*
 * Loads and updates data for a commodity screen: details, rating, recommendation state, goods
 * status, a price setting, cancelling a price reminder, and a returned-beans config cached in
 * preferences. Each request runs on an IO thread and is handled on the main thread. Failures show
 * up either as toasts or by switching the optional LoadService to an error or timeout page, and
 * the timeout page is used when no network is available. Every view call checks mView for null
 * first, because onDestroy clears it; responses that arrive after that skip the view.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.model.CommodityModel;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CommodityPersenter extends BasePresenter implements CommodityContract.Presenter {
    private CommodityContract.Model mModel;
    private CommodityContract.View mView;
    private Context context;
    /**
     * May be null. Every use checks it first, so without it, page-state changes are simply
     * skipped.
     */
    private LoadService loadService;

    public CommodityPersenter(Context context, CommodityContract.View mView, LoadService loadService) {
        this.mView = mView;
        this.context = context;
        this.loadService = loadService;
        this.mModel = new CommodityModel();
    }

    /**
     * 请求详情数据
     */
    @Override
    public void getShopDetails(boolean isClinch, String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("platformId", 1);
        param.put("productId", 4);
        param.put("statisticsNo", CheckVersionUtil.getTjId(context));
        param.put("id", id);
        // isClinch chooses the path: true requests "clinch", false requests "sale". The parameters
        // are the same for both.
        String url = !isClinch ? "sale" : "clinch";
        mModel.getShopDetails(url, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<CommodityBean>>() {
                    @Override
                    public void onNext(AtDataObject<CommodityBean> object) {
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            return;
                        }
                        if (object != null && mView != null) {
                            if (object.getStatus() == 1) {
                                // A status-1 response without content or goods details shows the
                                // error page instead of the details.
                                if (object.getContent() != null && object.getContent().getGoodsDetails() != null) {
                                    mView.showShopDetails(object.getContent());
                                } else {
                                    if (loadService != null)
                                        loadService.showCallback(ErrorCallback.class);
                                }
                            } else {
                                // A non-1 status both toasts the server message and shows the
                                // error page.
                                BMToast.show(context, object.getMsg());
                                if (loadService != null)
                                    loadService.showCallback(ErrorCallback.class);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no loadService, a request error leaves the screen unchanged.
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestRating(Map<String, Object> map) {
        mModel.requestRating(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtMessage>() {
                    @Override
                    public void onNext(AtMessage object) {
                        // The AtMessage goes to the view whatever its status. A null body or an
                        // error passes null instead.
                        if (object != null) {
                            if (mView != null) {
                                mView.getRating(object);
                            }
                        } else {
                            if (mView != null) {
                                mView.getRating(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.getRating(null);
                        }
                    }
                });
    }

    @Override
    public void getReturningBeans(Map<String, Object> map) {
        // The result is cached, never sent to the view. The config value is URL-decoded as UTF-8
        // and stored under account_transaction_return_bmd; for example, "a%20b" is stored as "a
        // b". If decoding throws, or the response or its content is empty, the key is stored as
        // null. An error leaves the stored value as it was.
        mModel.getReturningBeans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> commonSingleConfigDataObject) {
                        if (!ObjectUtils.isEmpty(commonSingleConfigDataObject) && !ObjectUtils.isEmpty(commonSingleConfigDataObject.getContent())) {
                            try {
                                DataPreferencesUtil.putString("account_transaction_return_bmd", URLDecoder.decode(commonSingleConfigDataObject.getContent().getValue(), "UTF-8"));
                            } catch (Exception e) {
                                DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                            }
                        } else {
                            DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getRecommendState(Map<String, Object> map) {
        // The recommendation content goes to the view whenever it is non-null, with no status
        // check. Errors are ignored.
        mModel.getRecommendState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<GoodsRecommendBean>>() {
                    @Override
                    public void onNext(AtDataObject<GoodsRecommendBean> object) {
                        if (mView != null) {
                            if (object != null && object.getContent() != null) {
                                mView.getRecommendState(object.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void expectedPrice(Map<String, Object> map) {
        // A success status toasts 设置成功~. A failure toasts only when the server sent a non-empty
        // message. Errors go only to the base subscriber.
        mModel.expectedPrice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject object) {
                        if (object != null) {
                            if (object.getStatus() == 1) {
                                BMToast.show(context, "设置成功~");
                            } else {
                                if (!TextUtils.isEmpty(object.getMsg())) {
                                    BMToast.show(context, object.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void goodsStatus(Map<String, Object> map) {
        // Content with status 1 goes to the view. Any other non-null response shows the error
        // page, and a null body changes nothing.
        mModel.goodsStatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TradingCommodityInfo>>() {
                    @Override
                    public void onNext(AtDataObject<TradingCommodityInfo> object) {
                        if (object != null) {
                            if (object.getContent() != null && object.getStatus() == 1) {
                                if (mView != null) {
                                    mView.goodsStatus(object.getContent());
                                }
                            } else if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });

    }

    @Override
    public void cancelPriceRemind(Map<String, Object> map) {
        // Uses a plain Observer, so errors and completion are ignored. Only a status-1 reply
        // notifies the view through cancelSuccess.
        mModel.cancelPriceRemind(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AtDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.cancelSuccess();
                                }
                            } else {
                                if (!TextUtils.isEmpty(atDataObject.getMsg())) {
                                    BMToast.show(context, atDataObject.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clears the view, model and context so that late callbacks skip the view. The request methods
     * need mModel, so none should be called after this.
     */
    public void onDestroy() {
        this.mView = null;
        this.mModel = null;
        this.context = null;
    }
}
