/*
 * Loads transaction details for in-audit, in-sale, sold, purchased or closed records, each through
 * its own Model method returning an AtDataObject of TransactionDetailsBean. It then acts on a
 * record by cancelling a sale, modifying its price or pulling it off shelves, and those actions
 * return bare AtDataObject. On the View side, results arrive as parameterless onSuccess and
 * cancelTransactionSuccess, plus reason and goodsStatus.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface TransactionDetailsContract {
    interface View {

        /**
         * The only View method taking a TransactionDetailsBean, though five Model methods produce
         * one.
         */
        void inAuditDetails(TransactionDetailsBean transactionDetailsBeans);

        void onSuccess();

        void reason(List<ReportShareBean> reasonList);

        void cancelTransactionSuccess();

        void goodsStatus(TradingCommodityInfo tradingCommodityInfo);

    }

    interface Model {
       Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(Map<String, Object> bmBody);

       Flowable<AtDataObject> cancelSale(Map<String, Object> bmBody);

       /**
        * Returns a paged wrapper while View.reason takes a plain List.
        */
       Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason();

       Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(Map<String, Object> bmBody);

       Flowable<AtDataObject> modifyPrice(Map<String, Object> bmBody);

       Flowable<AtDataObject> pullOffShelves(Map<String, Object> bmBody);

       Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(Map<String, Object> bmBody);

       Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(Map<String, Object> bmBody);

       /**
        * Its parameter is named params where the other detail loaders use bmBody; the type is the
        * same Map<String, Object>.
        */
       Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(Map<String, Object> params);

       Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params);

    }

    interface Presenter {

        void inAuditDetails(Map<String, Object> bmBody);

        void reason();

        void cancelSale(Map<String, Object> bmBody);

        void InSaleDetails(Map<String, Object> bmBody);

        void closedDetails(Map<String, Object> bmBody);

        void modifyPrice(Map<String, Object> bmBody);

        void pullOffShelves(Map<String, Object> bmBody);

        void alreadySoldDetails(Map<String, Object> bmBody);

        void alreadyPurchasedDetails(Map<String, Object> bmBody);

        void goodsStatus(Map<String, Object> bmBody);

    }
}
