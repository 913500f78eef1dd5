package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.InvitingFriendsContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The first three calls use the task center module and return Flowables wrapped in DataObject,
 * while statiStics goes through SyvimexApiModule and returns a raw Call. Callers have to subscribe
 * to or execute each one themselves.
 */
public class InvitingFriendsModel implements InvitingFriendsContract.Model {

    @Override
    public Flowable<DataObject<FriendBean>> invitingInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().invitingInfo(params);
    }

    @Override
    public Flowable<DataObject<InvitingBean>> invitingShare(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().invitingShare(params);
    }

    @Override
    public Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().inviteFriends(params);
    }

    /**
     * Takes no parameters and returns a raw DataObject Call, so the caller gets no typed payload
     * back.
     */
    @Override
    public Call<DataObject> statiStics() {
        return SyvimexApiModule.getInstance().statiStics();
    }
}
