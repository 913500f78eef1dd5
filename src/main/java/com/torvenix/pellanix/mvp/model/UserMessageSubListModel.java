/*
 * Loads the messages of one type by handing params to BmTaskCenterModule and returning an
 * Observable of a UserMessageEntity list in DataObject. Which type is requested is set only by the
 * caller's map.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 网络模块
 */

public class UserMessageSubListModel implements UserMessageSubListContract.Model {
    /**
     * 根据类型获取消息列表
     */
    @Override
    public Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getUserMessageSubList(params);
    }
}
