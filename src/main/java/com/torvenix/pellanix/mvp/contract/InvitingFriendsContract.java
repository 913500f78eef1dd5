/*
 * Declares roles for inviting friends: an invite query returning IncomeDetailsEntity lists, a
 * share call returning InvitingBean, and a friend info call returning FriendBean. A fourth,
 * statistics call takes no arguments and returns a Retrofit Call rather than a Flowable.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface InvitingFriendsContract {
    interface Model {
        /*
         * 邀请好友
         * */
        Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(Map<String, Object> reqParams);

        Call<DataObject> statiStics();

        Flowable<DataObject<InvitingBean>> invitingShare(Map<String, Object> params);

        Flowable<DataObject<FriendBean>> invitingInfo(Map<String, Object> params);
    }

    interface View {

        void inviteFriends(List<IncomeDetailsEntity> invitingBean);
        void getInvtingUrl(InvitingBean invitingBean);
        void getfriendsCount (FriendBean friendBean);

    }

    interface Presenter {
        void inviteFriends(Map<String, Object> reqParams);
        /**
         * The View declares no callback for statistics.
         */
        void statiStics();
        void invitingShare(Map<String, Object> params);
        /**
         * Pairs with invitingInfo in the Model and getfriendsCount in the View through the
         * FriendBean type.
         */
        void friendsCount(Map<String, Object> params);
    }
}
