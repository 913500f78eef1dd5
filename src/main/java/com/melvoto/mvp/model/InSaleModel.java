/*
 * Backs the on-sale list. Listing, loading reasons, taking an item off the shelves and changing
 * its price each go straight to the BmAccountTransactionModule singleton, and each returned
 * Flowable is passed back unchanged. No fields are held, so the calls share no state here.
 */
package com.melvoto.mvp.model;

import android.content.Context;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.InSaleContract;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class InSaleModel implements InSaleContract.Model {
    @Override
    public Flowable<AtDataObject<List<InAuditBean>>> inSale(Context context, Map<String, Object> map) {
        return BmAccountTransactionModule.getInstance().inSale(context, map);
    }
    
    @Override
    public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
        return BmAccountTransactionModule.getInstance().reason();
    }
    
    @Override
    public Flowable<AtDataObject> pullOffShelves(Map<String, Object> map) {
        // pullOffShelves and modifyPrice both return an AtDataObject with no declared payload, and
        // all their inputs travel in the map.
        return BmAccountTransactionModule.getInstance().pullOffShelves(map);
    }
    
    @Override
    public Flowable<AtDataObject> modifyPrice(Map<String, Object> map) {
        return BmAccountTransactionModule.getInstance().modifyPrice(map);
    }
}
