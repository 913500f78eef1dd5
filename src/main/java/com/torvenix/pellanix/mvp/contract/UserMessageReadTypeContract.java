/*
 * Contract for setting a message's read state: the presenter passes request parameters to the
 * model, whose Observable Message result reaches the view.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.msgcenter.bean.Message;

import io.reactivex.Observable;

import java.util.Map;

public interface UserMessageReadTypeContract {

    interface View  {
        void getMsgReadTypeState(Message message);

    }

    interface Presenter {
        void setMsgReadTypeState(Map<String,Object> maps);
    }

    interface Model {
        Observable<Message> setMsgReadTypeState(Map<String,Object> maps);
    }
}
