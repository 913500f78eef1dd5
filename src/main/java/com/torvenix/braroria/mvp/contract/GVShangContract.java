/*
 * Contract for loading GVShangData for a video and account, and for the videoBDGive call. The
 * Presenter takes separate strings, while the Model receives one map. Loaded data goes to the View
 * unwrapped, while videoBDGive reports only through its HttpBack.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.Map;

public class GVShangContract {

    public interface Presenter {

        void getData(String videoId, String account);

        void videoBDGive(String videoId, String account, String total, String type, String payment,HttpBack<GVDataObject> back);


    }


    public interface View {

        void refreshView(GVShangData object);
    }

    public interface Model {

        Flowable<GVDataObject<GVShangData>> getData(Map<String, String> map);

        Flowable<GVDataObject> videoBDGive(Map<String, String> map);

    }


}
