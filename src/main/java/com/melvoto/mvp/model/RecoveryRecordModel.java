/*
 * Backs the recovery record view. The statistics call and the record list call each forward to the
 * BmAccountTransactionModule singleton and return its Flowable unchanged, with no state held
 * between them.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class RecoveryRecordModel implements RecoveryRecordContract.Model {
	
	@Override
	public Flowable<AtDataObject<RecoveryRecordStatisticsBean>>
	recordStatistics(Context context, int userId, int careerNum) {
		// The Context, user id and careerNum go through as given, matching the statistics calls in
		// the purchased and sold models.
		return BmAccountTransactionModule.getInstance().recordStatistics(context, userId, careerNum);
	}

	@Override
	public Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(Context context, Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().recoveryRecord(context, map);
	}
}
