/*
 * Fetches the user's message list by passing the request map to the BmTaskCenterModule singleton
 * and returning its Observable. That Observable wraps a single UserMessageListEntity in DataObject
 * rather than a list.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageListContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 网络模块
 */

public class UserMessageListModel implements UserMessageListContract.Model {
    /**
     * 获取消息列表
     */
    @Override
    public Observable<DataObject<UserMessageListEntity>> getUserMessageList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getUserMessageList(params);
    }
}
