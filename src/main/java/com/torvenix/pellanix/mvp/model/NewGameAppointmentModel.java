/*
 * Subscribes to and cancels new-game appointments through one module method; the string passed as
 * its first argument chooses the action.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;

import io.reactivex.Observable;

import java.util.Map;

public class NewGameAppointmentModel implements NewGameAppointmentContract.Model {



    @Override
    public Observable<Message> getNewGameAppointment(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getNewGameAppointment("subscription",maps);
    }

    /**
     * Shares getNewGameAppointment with the subscribe path; only "subscription-cancel" in place of
     * "subscription" sets it apart.
     */
    @Override
    public Observable<Message> cancelNewGameAppointment(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getNewGameAppointment("subscription-cancel",maps);
    }
}
