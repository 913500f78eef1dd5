/*
 * Declares roles for loading InformationBean items from a HashMap of String to String; the Model's
 * Flowable emits the list itself, with no DataObject wrapper.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.information.InformationBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface InformationContract {

    interface Model {

        Flowable<List<InformationBean>> getInformationList(HashMap<String, String> params);

    }

    interface View {

        void getInformationList(List<InformationBean> informationBeanList);

    }

    interface Presenter {

        void getInformationList(HashMap<String, String> params);
    }
}
