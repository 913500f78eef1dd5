/*
 * Backs the user's personal page: menu, SyvimexPeas data, task center info, extended user data,
 * batch collect, unread message count, the red point list and its cancel, module authentication
 * and share info. Requests go to three sources: the task center module for most, the cash-flow
 * module for getUserExtendMore and BmCommonModule for authentication. getSyvimexPeas and
 * getUnReadMessageCount return Retrofit Calls that the caller must execute or enqueue, while the
 * rest return Flowables. The class itself keeps no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.http.BmCommonModule;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuBean;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmMyContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmMyModel implements BmMyContract.Model {

    @Override
    public Flowable<MyMenuBean> requestMyMenu(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().requestMyMenu(params);
    }

    @Override
    public Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getSyvimexPeas(params);
    }


    @Override
    public Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> params)  {
        return BmTaskCenterModule.getInstance().taskInfo(params);
    }

    @Override
    public Flowable<DataObject<SyvimexPeas>> getUserExtendMore() {
        // Takes no map, so callers cannot add request fields for this call.
        return SyvimexCashFlowModule.getInstance().getUserExtendMore();
    }

    /**
     * Returns a raw DataObject with no type argument, so any payload comes back untyped;
     * redPointCancel below works the same way.
     */
    @Override
    public Flowable<DataObject> batchCollect(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().batchCollect(params);
    }

    @Override
    public Call<UnReadMessageCountEntity> getUnReadMessageCount(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getUnReadMessageCount(params);
    }

    @Override
    public Flowable<DataObject<List<RedPointInfo>>> getRedPointList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRedPointList(params);
    }

    @Override
    public Flowable<DataObject> redPointCancel(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().redPointCancel(params);
    }

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> getModuleUserAuthentication(Map<String, Object> params) {
        // The names differ here: this forwards to moduleUserAuthentication on BmCommonModule,
        // which comes from the common library rather than the app's http package.
        return BmCommonModule.getInstance().moduleUserAuthentication(params);
    }

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getShareInfo(params);
    }


}
