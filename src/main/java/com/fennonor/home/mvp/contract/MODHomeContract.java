/*
 * Defines the home screen's MVP contract. The presenter asks for banner and mod data, a framework
 * app list and an unaudited archive count. The model supplies each one as a Retrofit Call or an
 * RxJava Observable, and the results come back through the view callbacks.
 */
package com.fennonor.home.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface MODHomeContract {

    interface View{
        void homeBannerData(List<AdvAndModEntity>advAndModEntities);
        void homeModData(List<AdvAndModEntity>advAndModEntities);
        void homeModDataTitle(String title);
        void homeBannerAndModLoadEnd();
        void googleFrameworkUrl(List<AppInfoEntity> appInfo, int error);
        void getCountUnAuditArchive(int data);
    }
    interface Model{
       /**
        * Returns a Retrofit Call, so the request runs only when the caller executes or enqueues
        * it.
        */
       Call<BaseJsonEntity> getHomeBannerAndModData();
        Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> parms);
        Observable<DataObject<Integer>> getCountUnAuditArchive(Map<String, Object> paraMap);


    }
    interface Presenter{
        void getHomeBannerAndModData();
        void googleFrameworkUrl(Map<String, Object> parms, int enterType);
        void getCountUnAuditArchive(Context context);

    }
}
