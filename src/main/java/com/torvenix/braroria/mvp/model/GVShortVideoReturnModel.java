package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVShortVideoReturnContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Profit list model; the map goes to BraroRiaModule unchanged and the typed body comes back as
 * is.
 */
public class GVShortVideoReturnModel implements GVShortVideoReturnContract.Model {

    @Override
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getUserProfitList(paramete);
    }

}
