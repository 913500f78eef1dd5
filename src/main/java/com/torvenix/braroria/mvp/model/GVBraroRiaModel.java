/*
 * Forwards the two calls of its screen's contract, a list of home video beans and a like change,
 * to the shared BraroRiaModule singleton, adding nothing and holding no state of its own.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVBraroRiaContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVBraroRiaModel implements GVBraroRiaContract.Model {

    /**
     * The caller's parameter map goes through as is, and the list comes back wrapped in
     * GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().appVideoList(paramete);
    }

    /**
     * Same call as the other alterLike forwarders, so any change in BraroRiaModule reaches all of
     * them.
     */
    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().alterLike(paramete);
    }

}
