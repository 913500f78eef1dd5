/*
 * Declares the roles for marking a message as read, with the Model's Message result passed to the
 * View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.msgcenter.bean.Message;

import io.reactivex.Observable;

import java.util.Map;

public interface UserMessageReadIdContract {
    interface Model {
        Observable<Message>  setMsgReadIdState(Map<String, Object> requestPathMap);
    }

    interface View{
        void getMsgReadIdState(Message message);
    }

    interface Presenter {
        void setMsgReadIdState(Map<String, Object> requestPathMap);
    }
}
