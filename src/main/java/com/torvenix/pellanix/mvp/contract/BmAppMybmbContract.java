/*
 * Contract for a screen that loads SyvimexPeas data, card details and a channel list: the Model
 * hands back an RxJava Flowable or Retrofit Calls, and the void Presenter methods mirror it, so
 * each result reaches the View through cardDetails, syvimexPeas or channelSwitch.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmAppMybmbContract {

    interface Model {

        Flowable<DataObject<SyvimexPeas>> getNewSyvimexPeas();

        /**
         * A Retrofit Call sends nothing until it is executed or enqueued, and one Call instance
         * can run only once.
         */
        Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> map);

        Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> map);
    }

    interface View {

        void cardDetails(BmCardBean data);

        void syvimexPeas(SyvimexPeas data);

        void channelSwitch(List<ChannelBean> data);
    }

    interface Presenter {

        void getNewSyvimexPeas();

        void bmbCarddateils(Map<String, String> map);

        void channelSwitch(Map<String, String> map);
    }
}
