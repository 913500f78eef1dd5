/*
 * Loads recovery records as a list of RecoveryRecordBean and their statistics as a
 * RecoveryRecordStatisticsBean, both wrapped in AtDataObject inside a Flowable. The View receives
 * the bare values. Every Model and Presenter method takes a Context, and statistics use pageNum
 * and pageSize.
 */
package com.melvoto.mvp.contract;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface RecoveryRecordContract {
    interface View {

        void recoveryRecord(List<RecoveryRecordBean> recoveryRecordBeans);

        void recordStatistics(RecoveryRecordStatisticsBean recoveryRecordStatisticsBean);
    }

    interface Model {
       Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(Context context, Map<String, Object> bmBody);

       Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(Context context, int pageNum, int pageSize);
    }

    interface Presenter {

        void recoveryRecord(Context context, Map<String, Object> bmBody);

        void recordStatistics(Context context, int pageNum, int pageSize);
    }
}
