/*
 * Books and cancels a new-game appointment; both Model calls return an Observable of Message
 * itself, not wrapped in DataObject, and each View callback receives that Message.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.msgcenter.bean.Message;

import io.reactivex.Observable;

import java.util.Map;

public interface NewGameAppointmentContract {

    public interface View {

        void getNewGameAppointment(Message data);

        void cancelNewGameAppointment(Message data);
    }

    public interface Model {

        Observable<Message> getNewGameAppointment(Map<String, Object> params);

        Observable<Message> cancelNewGameAppointment(Map<String, Object> params);

    }

    public interface Presenter {

        void getNewGameAppointment(Map<String, Object> params);

        void cancelNewGameAppointment(Map<String, Object> params);

    }
}
