package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;

import java.util.Map;

import retrofit2.Call;

public interface MyAssetsContract {
    public interface View {

        void syvimexPeas(SyvimexPeasBean syvimexPeasBean);
    }

    public interface Model {

        /**
         * currentTime is passed alongside the params map, not inside it. The view's syvimexPeas
         * callback receives the bare SyvimexPeasBean.
         */
        Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long currentTime, Map<String, Object> params);
    }

    public interface Presenter {
        void getSyvimexPeas(long currentTime, Map<String, Object> params);

    }
}
