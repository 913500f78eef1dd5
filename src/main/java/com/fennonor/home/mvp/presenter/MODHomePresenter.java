/*
 * Loads the home screen's data for an MVP view: the banner and category templates through a
 * Retrofit callback, an app list tied to a list position, and a count of unaudited archives. The
 * app list and the count are fetched through RxJava on the IO scheduler and delivered on the
 * Android main thread. Each method sends a success payload to the matching view method. On a
 * rejected response or an error it sends null instead, or -1 for the count.
 */
package com.fennonor.home.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.fennonor.home.mvp.contract.MODHomeContract;
import com.fennonor.home.mvp.model.MODHomeModel;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MODHomePresenter extends BasePresenter implements
        MODHomeContract.Presenter {

    private MODHomeContract.Model mModel;
    private MODHomeContract.View mView;

    /**
     * Builds its own MODHomeModel, so every request in this presenter goes through that model
     * instance.
     */
    public MODHomePresenter(MODHomeContract.View mView) {
        this.mView = mView;
        this.mModel = new MODHomeModel();
    }

    @Override
    public void getHomeBannerAndModData() {
        // Retrofit runs the request asynchronously and later calls onResponse or onFailure; on
        // Android those callbacks run on the main thread by default.
        mModel.getHomeBannerAndModData().enqueue(new Callback<BaseJsonEntity>() {
            @Override
            public void onResponse(Call<BaseJsonEntity> call, Response<BaseJsonEntity> response) {
                BaseJsonEntity obj = response.body();
                // Load-end is signalled first on every response, before the body is checked, so
                // the view can end its loading state even when the data below is rejected.
                mView.homeBannerAndModLoadEnd();
                if (null == obj) {
                    mView.homeBannerData(null);
                    mView.homeModData(null);
                    return;
                }
                // Status 1 is the success code throughout this presenter; any other status clears
                // both the banner and module lists.
                if (obj.getStatus() != 1) {
                    mView.homeBannerData(null);
                    mView.homeModData(null);
                    return; // 必须得到content
                }

                // If the status is good but there is no content or template list, neither list
                // method is called; the view has only received the load-end signal.
                if (null == obj.getContent() || null == obj.getContent().getTemplates()) {
                    return;
                }
                List<BaseJsonEntity.ContentBean.TemplatesBean> templatesList = obj.getContent().getTemplates();
                // 按模板代码分发轮播图和分类数据
                for (int i = 0; i < templatesList.size(); i++) {
                    BaseJsonEntity.ContentBean.TemplatesBean templates = templatesList.get(i);
                    // Templates are matched by code and unknown codes are skipped; a code that
                    // appears twice calls its view method once for each occurrence.
                    switch (templates.getCode()) {

                        case "banner":
                            List<AdvAndModEntity> bannerList = templates.getData();
                            mView.homeBannerData(bannerList);
                            break;

                        case "category":
                            List<AdvAndModEntity> modList = templates.getData();
                            mView.homeModData(modList);
                            // The title is only sent when a title list with at least one entry
                            // exists; for example, a category template with an empty title list
                            // still delivers its modules but no title.
                            if (null != templates.getTitle() && null != templates.getTitle().getData() && templates.getTitle().getData().size() > 0) {
                                // 取第一条标题数据的左标题
                                mView.homeModDataTitle(((BmHomeTitleInfoEntity.DataBean) templates.getTitle().getData().get(0)).getLeftTitle());
                            }
                            break;


                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseJsonEntity> call, Throwable t) {
                // On a transport failure only load-end and a null module list are sent;
                // homeBannerData is not called on this path.
                mView.homeBannerAndModLoadEnd();
                mView.homeModData(null);
            }
        });
    }

    @Override
    public void googleFrameworkUrl(Map<String, Object> param, int position) {
        // Subscribes on the IO scheduler and observes on the main thread, so the view callbacks
        // below run on the UI thread.
        mModel.googleFrameworkUrl(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> value) {
                        // Position is passed back unchanged so the view can match the reply to the
                        // item that asked; a request for position 3 answers with position 3
                        // whether it succeeds or not.
                        if (null != value && null != value.getContent() && value.getStatus()==1) {
                            mView.googleFrameworkUrl(value.getContent(), position);
                        } else {
                            mView.googleFrameworkUrl(null, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.googleFrameworkUrl(null, position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCountUnAuditArchive(Context context) {
        // Request parameters come only from MD5Util.getPublicParams for this context; nothing else
        // is added.
        Map<String, Object> param = MD5Util.getPublicParams(context);
        mModel.getCountUnAuditArchive(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<Integer> value) {
                        if (null != value && null != value.getContent() && value.getStatus()==1) {
                            mView.getCountUnAuditArchive(value.getContent());
                        } else {
                            // -1 marks a failed or rejected count, so it stays distinct from a
                            // real count of 0.
                            mView.getCountUnAuditArchive(-1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getCountUnAuditArchive(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
