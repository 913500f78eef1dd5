/*
 * Marks a whole message type as read through BmTaskCenterModule.setMsgReadTypeState. It returns an
 * Observable of Message, the same shape as the single-message read model.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 网络模块
 */

public class UserMessageReadTypeModel implements UserMessageReadTypeContract.Model {
    /**
     * 设置消息类型为已读
     */
    @Override
    public Observable<Message> setMsgReadTypeState(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().setMsgReadTypeState(params);
    }
}
