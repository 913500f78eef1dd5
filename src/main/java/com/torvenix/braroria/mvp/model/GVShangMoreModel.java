/*
 * Returns a list of GVShangMoreBean items for the Shang more-list screen by forwarding the
 * caller's map to BraroRiaModule, and keeps no state.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVShangMoreContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVShangMoreModel implements GVShangMoreContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().getShangMore(parametes);
    }

}
