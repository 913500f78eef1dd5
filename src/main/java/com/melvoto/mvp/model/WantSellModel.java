/*
 * Gathers the calls the sell flow needs, each one forwarding its arguments unchanged to a module
 * singleton and returning that module's Flowable as is. The class holds no fields, so results such
 * as upload info or init parameters are not kept for later calls. Any sequence between the calls
 * is left to the presenter.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.AtSyvimexCashFlowModule;
import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InitParametersBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.WantSellContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Model for the sell flow. Most calls go to BmAccountTransactionModule, but childServiceName goes
 * to AtSyvimexCashFlowModule, so the two back ends must both be available.
 */
public class WantSellModel implements WantSellContract.Model {
    @Override
    public Flowable<AtDataObject<ApplyBean>> applyTransaction(Map<String, Object> map) {
        // This returns ApplyBean, the same bean type that BuyNowModel.goodsBuy returns.
        return BmAccountTransactionModule.getInstance().applyTransaction(map);
    }

    @Override
    public Flowable<AtDataObject> restartTransaction(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().restartTransaction(params);
    }
    
    @Override
    public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> map) {
        return BmAccountTransactionModule.getInstance().selectTrumpet(map);
    }
    
    @Override
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String gameId, String accountId) {
        // The gameId and accountId go through as separate strings, in the same order as
        // AddGameModel.gameBindChild.
        return BmAccountTransactionModule.getInstance().getUploadInfo(gameId,accountId);
    }
    
    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> showTransaction(int page, String type) {
        // The page and type are forwarded without checks, so a negative page or null type reaches
        // the module as is.
        return BmAccountTransactionModule.getInstance().showTransaction(page,type);
    }
    
    @Override
    public Flowable<AtDataObject<InitParametersBean>> initparameter(String code) {
        // This is the same forwarding as BmTransactionModel.initparameter, so both screens get
        // their parameters from one module method.
        return BmAccountTransactionModule.getInstance().initParameters(code);
    }
    
    /**
     * Forwards to the module's childCheckSupport.
     */
    @Override
    public Flowable<AtDataObject> childCheckSupport(String gameId) {
        // This takes only the game id, unlike getUploadInfo, which also needs an account id.
        return BmAccountTransactionModule.getInstance().childCheckSupport(gameId);
    }
    
    @Override
    public Flowable<AtDataObject<ServiceNameBean>> childServiceName(Map<String, Object> params) {
        // This returns ServiceNameBean wrapped in AtDataObject, and the params map is passed
        // through as given.
        return AtSyvimexCashFlowModule.getInstance().childServiceName(params);
    }
}
