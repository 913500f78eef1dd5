/*
 * Mirrors the purchased contract with sold records: an InAuditBean list and a
 * RecoveryRecordStatisticsBean come back wrapped in AtDataObject inside a Flowable, and the View
 * gets them unwrapped. Every Model and Presenter method takes a Context, and statistics use
 * pageNum and pageSize rather than a map.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 已售出
 */
public interface AlreadySoldContract {
    interface View {

        void alreadySold(List<InAuditBean> inSaleList);

        void alreadySoldStatistics(RecoveryRecordStatisticsBean recoveryRecordStatisticsBean);
    }

    interface Model {
       Flowable<AtDataObject<List<InAuditBean>>> alreadySold(Context context, Map<String, Object> bmBody);

       Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(Context context, int pageNum, int pageSize);
    }

    interface Presenter {

        void alreadySold(Context context, Map<String, Object> bmBody);

        void alreadySoldStatistics(Context context, int pageNum, int pageSize);
    }
}
