/*
 * Backs the add-game screen. Each call passes its arguments unchanged to the
 * BmAccountTransactionModule singleton and returns that module's Flowable as is. No fields are
 * held, so the calls share no state and can run in any order.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AddGameModel implements AddGameContract.Model {
	@Override
	public Flowable<AtDataObject<List<GameEntity>>> searchGame( boolean isName, Map<String, Object> map) {
		// The isName flag is passed through untouched, and the module decides how it changes the
		// search.
		return BmAccountTransactionModule.getInstance().searchGame(isName,map);
	}
	
	@Override
	public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> map) {
		return BmAccountTransactionModule.getInstance().selectTrumpet(map);
	}

	@Override
	public Flowable<AtDataObject> gameBindChild(String gameId, String accountId) {
		return BmAccountTransactionModule.getInstance().gameBindChild(gameId,accountId);
	}
}
