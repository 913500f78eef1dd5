/*
 * Marks one message as read by forwarding params to BmTaskCenterModule. The Observable emits a
 * Message itself, with no DataObject wrapper.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 网络模块
 */

public class UserMessageReadIdModel implements UserMessageReadIdContract.Model {

    /**
     * 设置消息某个消息状态为已读
     */
    @Override
    public Observable<Message> setMsgReadIdState(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().setMsgReadIdState(params);
    }
}
