package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.messageCenter.BmMessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 消息模块接口
 * */
public interface SyvimexMessageService {

    /**
     * 获取消息条数
     * */
    @GET("msg/messageMenu/unreadSum")
    Call<MessageMenuCountEntity> getMenuMsgCount(@Query("userId") long userId);

    /**
     * 获取对应类型消息列表
     * */
    @GET("msg/messageCenter")
    Call<BmMessagePageEntity> getMessageList(@Query("userId") long userId, @Query("messageType") int messageType, @Query("pageNum") int pageNum);

    /**
     * 全部已读
     * */
    @POST("msg/readAll")
    Call<UnReadMessageReadEntity> setAllIsRead(@Query("userId") long userId, @Query("messageType") long messageType);

    /**
     * 设置单条消息是否已读
     * */
    @POST("msg/read")
    Call<UpdateEntity> setMessageIsRead(@Query("userId") long userId, @Query("messageId") long messageId);

    /**
     * 获取未读消息总数
     * */
    @GET("api/new-message/v1/user-message/unread-total-num")
    Call<UnReadMessageCountEntity> getUnReadMessageCount(@Query("userId") long userId);


    /**
     * 获取VIP反馈消息未读数量
     */
    @GET("msg/userVipUpgradeMessage/unreadSum")
    Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum();
}
