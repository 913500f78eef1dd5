/*
 * Drives a sell flow: upload info, list entries for a game, check child support, apply for or
 * restart a transaction, show an existing one, look up a service name and read init parameters.
 * Presenter and Model signatures differ in several places. Presenter.selectTrumpet takes a game
 * app key where the Model takes a map, and childCheckSupport takes childno where the Model takes
 * appId. showTransaction takes a LoadService where the Model takes a goodsType int. UploadInfo and
 * initparameter take no arguments although their Model counterparts need a path and token, or a
 * key.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InitParametersBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我要卖接口
 */
public interface WantSellContract {
    interface View {
        void getUploadInfo(UploadInfo uploadInfo);
        //查询小号 回调
        void selectTrumpet(List<TrumpetEntity> trumpets);

        /**
         * Receives a transaction id String; Model.applyTransaction returns an ApplyBean and
         * Model.restartTransaction a bare AtDataObject.
         */
        void transaction(String applicationTransactionId);

        /**
         * Gets the whole AtDataObject, since Model.childCheckSupport carries no typed payload.
         */
        void childCheckSupport(AtDataObject atDataObject);

        void showTransaction(TransactionDetailsBean transactionDetailsBean);

        void childServiceName(ServiceNameBean serviceNameBeans);

        void initparameter(InitParametersBean initParametersBeans);
    }

    interface Model {
        Flowable<AtDataObject<UploadInfo>> getUploadInfo(String path ,String token);
        //查询小号 请求
        Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> upAll);

        Flowable<AtDataObject<ApplyBean>> applyTransaction(Map<String, Object> upAll);

        Flowable<AtDataObject> childCheckSupport(String appId);

        Flowable<AtDataObject<TransactionDetailsBean>> showTransaction(int goodsType, String transactionId);

        Flowable<AtDataObject> restartTransaction(Map<String, Object> upAll);

        Flowable<AtDataObject<ServiceNameBean>> childServiceName(Map<String, Object> upAll);

        Flowable<AtDataObject<InitParametersBean>> initparameter(String key);
    }

    interface Presenter {
        //查询小号 函数
        void selectTrumpet(String gameAppKey);

        void applyTransaction(Map<String, Object> upAll);

        void childCheckSupport(String childno);

        void showTransaction(String transactionId, LoadService loadService);

        void restartTransaction(Map<String, Object> upAll);

        void childServiceName(Map<String, Object> upAll);

        void initparameter();

        void UploadInfo();
    }

}
