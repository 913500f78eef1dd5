/*
 * Builds the transaction-list query and loads startup parameters, storing those parameters in
 * SystemUserCache before telling the view. getTransactionList assembles a request map from fixed
 * paging and platform values plus optional game and sort filters, then forwards the server
 * content. initparameter fetches settings for the statistics id from CheckVersionUtil, stores the
 * minimum charge, the charge proportion and the switch values, and tells the view whether the
 * switch block was present. Both requests run on an io thread and call the view on the main
 * thread.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.model.BmTransactionModel;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmTransactionPresenter extends BasePresenter implements BmTransactionContract.Presenter {

    private BmTransactionContract.View mView;
    private BmTransactionContract.Model mModel;
    /**
     * Both requests use this to read the statistics id.
     */
    private Context context;
    public BmTransactionPresenter(Context context,BmTransactionContract.View view) {
        this.mView = view;
        this.mModel = new BmTransactionModel();
        this.context = context;
    }


    @Override
    public void getTransactionList(String collectionType,int pageNum,long gameId,String field,String orderBy) {
        Map<String, Object> map= new HashMap<>();
        map.put("pageNum",pageNum);
        // The page size is fixed at 10. pageNum decides which page is fetched.
        map.put("pageSize",10);
        map.put("platformId",1);
        map.put("productId",4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(context));
        // A gameId of 0 means no game filter, so the key is left out.
        if (gameId!=0){
            map.put("gameId",gameId);
        }
        // Only one sort entry, index 0, is ever sent. An empty field or orderBy leaves out just
        // its own key, so either one can be sent alone.
        if (!TextUtils.isEmpty(field)){
            map.put("sortList[0].field",field);
        }
        if (!TextUtils.isEmpty(orderBy)){
            map.put("sortList[0].orderBy",orderBy);
        }
        mModel.getTransactionList(collectionType, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<AtHomeBean>>>() {
                    @Override
                    public void onNext(AtDataObject<List<AtHomeBean>> dataObject) {
                        // The status is not checked here. Whatever content the response holds,
                        // possibly null, goes to the view.
                        if (dataObject != null){
                            mView.getTransactionList(dataObject.getContent());
                        }else {
                            mView.getTransactionList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.getTransactionList(null);
                    }
                });
    }

    @Override
    public void initparameter() {
           mModel.initparameter(CheckVersionUtil.getTjId(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new MySubscriber<AtDataObject<InitParametersBean>>() {
                       @Override
                       public void onNext(AtDataObject<InitParametersBean> dataObject) {
                           // Any status other than 1, or missing content, skips all caching and
                           // reports (false, 0).
                           if (dataObject != null && dataObject.getStatus() == 1 && dataObject.getContent() != null){
                               if (!TextUtils.isEmpty(dataObject.getContent().getChargeMinAmount())) {
                                   // Integer division by 100: "1999" stores 19. Any value that
                                   // getStringToInt turns into 0, its fallback, stores 0. An empty
                                   // amount leaves the cached minimum unchanged.
                                   SystemUserCache.putMinimum_sum(CommonUtils.getStringToInt(dataObject.getContent().getChargeMinAmount(), 0) / 100);
                               }
                               SystemUserCache.putChargeProportion(dataObject.getContent().getChargeProportion());
                               // When the switch block is missing, the cached switch values keep
                               // their old values and the view is told false.
                               if (dataObject.getContent().getSwitchVo() != null){
                                   SystemUserCache.putAccountRecycle(dataObject.getContent().getSwitchVo().getAccountRecycle());
                                   SystemUserCache.putInsteadOfUpload(dataObject.getContent().getSwitchVo().getInsteadOfUpload());
                                   // On success the view gets true and the same accountRecycle
                                   // value that was just cached.
                                   mView.initparameter(true,dataObject.getContent().getSwitchVo().getAccountRecycle());
                               }else {
                                   mView.initparameter(false,0);
                               }

                           }else {
                               mView.initparameter(false,0);
                           }
                       }

                       @Override
                       public void onError(Throwable t) {
                           mView.initparameter(false,0);
                       }
                   });
    }


}
