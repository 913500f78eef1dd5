/*
 * Contract for a paged GVShangMoreBean list. The Presenter takes ids, a flag and int paging
 * values, the Model receives them as a string map, and the View gets the list without its
 * GVDataObject wrapper.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVShangMoreContract {

    public interface Presenter {

        void getShangMore(String videoId, String account, String flag,int startPage, int pageSize);

    }


    public interface View {

        void refreshView(List<GVShangMoreBean> list);

    }

    public interface Model {

        Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> map);

    }

}
