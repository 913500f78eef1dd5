/*
 * Drives the recovery application. Choosing an entry, assessing its value and applying for
 * recycling each forward to the BmAccountTransactionModule singleton with the map unchanged. No
 * state is kept, so any ordering between the three calls is left to the caller.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TrumpetRecoveryModel implements TrumpetRecoveryContract.Model {

	@Override
	public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().selectTrumpet(map);
	}
	
	@Override
	public Flowable<AtDataObject<AccountValueBean>> assessValue(Map<String, Object> map) {
		// The module returns AccountValueBean inside AtDataObject, and no value is computed here.
		return BmAccountTransactionModule.getInstance().assessValue(map);
	}
	
	@Override
	public Flowable<AtDataObject> applicationForRecycling(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().applicationForRecycling(map);
	}
}
