/*
 * Loads rebate applications: the Model returns a Flowable of RebateApplyBean itself, not wrapped
 * in DataObject, and the View receives a list of its nested ContentBean type.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface RebateApplyContract {

    public interface View {

         void showData(List<RebateApplyBean.ContentBean> data);

         void showLoadingView();

         /**
          * Takes no message, so the View cannot show why loading failed.
          */
         void showErrorView();

         void showNoDataView();
    }

    public interface Model {

        Flowable<RebateApplyBean> getRebateApplyData(Map<String,Object> parms);

    }

    public interface Presenter {
        void getRebateApplyData(Map<String,Object> parms);
    }
}
