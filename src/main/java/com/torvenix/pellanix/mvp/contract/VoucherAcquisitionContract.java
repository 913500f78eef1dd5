/*
 * Contract for fetching the vouchers of one game and claiming them singly or all at once, with the
 * view told of the list and of each claim's success. All requests take a single long id.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;

import io.reactivex.Flowable;

import java.util.List;

public interface VoucherAcquisitionContract {


    interface View  {
        void exclusiveList(List<GameVouchersBean> data);

        void success(boolean succssType);
    }

    interface Presenter {
        void exclusiveList(long gameid);
        void receiveVouchers(long map);
        void receiveWhole(long map);
    }

    interface Model {
        Flowable<DataObject<List<GameVouchersBean>>> exclusiveList(long map);
        Flowable<DataObject> receiveVouchers(long map);
        Flowable<DataObject> receiveWhole(long map);
    }
}
