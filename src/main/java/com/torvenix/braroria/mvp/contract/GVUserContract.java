/*
 * Contract for a user's profile data and attention changes, where both layers take the same
 * Map<String,String>. The View receives GVUserBean unwrapped from GVDataObject, but receives the
 * alterAttention result as the raw GVDataObject.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import io.reactivex.Flowable;

import java.util.Map;

public class GVUserContract {

    public interface Presenter {

        void getUserData(Map<String, String> stringMap);

        void alterAttention(Map<String, String> stringMap);

    }


    public interface View {

        void getUserData(GVUserBean userBean);

        void alterAttention(GVDataObject object);

    }

    public interface Model {

        Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> stringMap);

        Flowable<GVDataObject> alterAttention(Map<String, String> stringMap);
    }
}
