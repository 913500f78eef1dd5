/*
 * Declares the side menu's requests: mine data, channel switching, points, task-center info, extra
 * user data and batch collecting. The presenter methods mirror the model's, and the view has one
 * callback for each result. batchCollect's outcome reaches the view through collectStatus, and
 * task info arrives through taskInfo.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @Description 侧边栏
 */
public interface BmSlidingContract {
    interface Model {
        /**
         * The first three model requests return retrofit2 Call objects to execute or enqueue, and
         * the last three return RxJava Flowables to subscribe to.
         */
        Call<DataObject<SwitchMineBean>> myMine(Map<String, String> map);
        Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> map);
        Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> map);
        Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> map);
        Flowable<DataObject<SyvimexPeas>> getUserExtendMore();
        /**
         * The result is a DataObject with no type argument, so collectStatus on the view takes it
         * without a declared payload type.
         */
        Flowable<DataObject> batchCollect(Map<String, Object> params);
    }

    interface View {
        void myMine(SwitchMineBean data);
        void channelSwitch(List<ChannelBean> items);
        void getSyvimexPeas(SyvimexPeas syvimexPeas);
        /**
         * Receives points as text, apart from the SyvimexPeas object passed to getSyvimexPeas.
         */
        void getPoints(String points);
        void taskInfo(TaskCenterInfo data);
        void collectStatus(DataObject data);
    }

    interface Presenter {
        void myMine(Map<String, String> map);
        void channelSwitch(Map<String, String> map);
        void getSyvimexPeas(long userId, Map<String, Object> map);
        void taskInfo(Map<String, Object> params);
        void getUserExtendMore();
        void batchCollect(Map<String, Object> params);
    }
}
