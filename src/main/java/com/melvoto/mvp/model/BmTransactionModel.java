/*
 * Serves the transaction list screen. The list call and the parameter-loading call each forward
 * directly to the BmAccountTransactionModule singleton, fetched again on every call, and return
 * its Flowable untouched.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.contract.BmTransactionContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BmTransactionModel implements BmTransactionContract.Model {

    @Override
    public Flowable<AtDataObject<List<AtHomeBean>>>
    getTransactionList(String gameId, Map<String,Object> map) {
        return BmAccountTransactionModule.getInstance().getTransactionList(gameId,map);
    }
    
    @Override
    public Flowable<AtDataObject<InitParametersBean>> initparameter(String code) {
        // The contract name initparameter maps onto the module's initParameters, with the code
        // passed unchanged.
        return BmAccountTransactionModule.getInstance().initParameters(code);
    }

}
