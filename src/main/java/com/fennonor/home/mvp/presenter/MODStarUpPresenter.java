/*
 * Presenter that runs the start-up screen's server requests through a MODStartUpModel it creates
 * itself, and turns each reply into one call on the contract's View. Most methods run the request
 * on the io scheduler and handle the reply on the main thread. A reply counts as a success only
 * when its status is 1; otherwise the view gets null or false. getAppPackageInfo works
 * differently: it stays on the io thread and parses a map of package keys to update entries.
 * getUpdateList and setInfo then write that update data into AppCache and the download manager's
 * list. callBack posts sticky EventBus events and notifies the view on the UI thread. The
 * constructor sets mView, mModel and mContext, and every request path reads them.
 */
package com.fennonor.home.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melvoto.mvp.presenter.BasePresenter;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.gf.p.bean.UserCloudArchiveBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.home.mvp.contract.MODStarUpContract;
import com.fennonor.home.mvp.model.MODStartUpModel;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.utils.RandomCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each contract method runs one request. mContext matters in several places: the request
 * parameters, the download manager lookup, and whether callBack can reach the UI thread.
 */
public class MODStarUpPresenter extends BasePresenter implements MODStarUpContract.Presenter {
    /**
     * Some handlers check this for null before use and others call it directly, so a null view is
     * tolerated only on the checked paths.
     */
    private MODStarUpContract.View mView;
    private MODStarUpContract.Model mModel;
    /**
     * Used for MD5Util public parameters, for BMDownloadService.getDownloadManager, and in
     * callBack's instanceof test against ShaheAppStartActivity.
     */
    private Context mContext;

    public MODStarUpPresenter(MODStarUpContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = new MODStartUpModel();
    }

    @Override
    public void reaSonList(Map<String, Object> map) {
        mModel.reaSonList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {
                    @Override
                    public void onNext(DataObject<List<ReportReasonEntity>> listDataObject) {
                        // The view is notified only for a non-empty list; a null reply, null
                        // content or an empty list produces no view call at all.
                        if (listDataObject != null && listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                            if (mView != null) {
                                mView.reaSonList(listDataObject.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to MySubscriber's own handling and never reach the view.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void listRewardRecord(Map<String, Object> map) {
        // Uses a Retrofit Call on its own callback thread instead of the Rx chain used elsewhere.
        mModel.listRewardRecord(map).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                CommonSuccessBean body = response.body();
                if (body != null) {
                    // Status 1 is mapped to reqResult true and any other status to false, so the
                    // view reads one boolean instead of the raw status.
                    if (body.getStatus() == 1) {
                        body.setReqResult(true);
                    } else {
                        body.setReqResult(false);
                    }
                    // A null body skips this call, so the view hears nothing when the body cannot
                    // be read.
                    mView.rewardRecord(body);
                }
            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                // A transport failure is reported as a fresh CommonSuccessBean built with false.
                mView.rewardRecord(new CommonSuccessBean(false));
            }
        });
    }

    @Override
    public void advAndModTypeData(String appId, Context context) {
        // Starts from the shared public parameters built from the given context, not mContext.
        Map<String, Object> map = MD5Util.getPublicParams(context);
        map.put("appId", appId);
        // Set to the current time in milliseconds, so this value differs on every call.
        map.put("resultVersion", System.currentTimeMillis());
        map.put("includes", "android");
        mModel.advAndModTypeData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AppInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<AppInfoEntity> listDataObject) {
                        if (listDataObject != null && listDataObject.getContent() != null) {
                            // Content alone is not enough; the status must also be 1, otherwise
                            // the view receives null just as on a null reply or an error.
                            if (listDataObject.getStatus() == 1) {
                                mView.modTypeData(listDataObject.getContent());
                            } else {
                                mView.modTypeData(null);
                            }
                        } else {
                            mView.modTypeData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.modTypeData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void advOpen() {
        mModel.advOpen().enqueue(new Callback<DataObject<AdvContentData>>() {
            @Override
            public void onResponse(Call<DataObject<AdvContentData>> call, Response<DataObject<AdvContentData>> response) {
                DataObject<AdvContentData> body = response.body();
                // When checkTokenFail returns true the handler stops here, before the status-1
                // check.
                if (body != null && checkTokenFail(body.getStatus(), body.getMsg())) {return;}
                // Only a status-1 reply reaches the view; other statuses and failures leave the
                // view without a call.
                if (body != null && body.getStatus() == 1) {
                    mView.advScreenOpen(body.getContent());
                }
            }

            @Override
            public void onFailure(Call<DataObject<AdvContentData>> call, Throwable t) {

            }
        });
    }

    @Override
    public void getDownloadReport(Map<String, Object> map) {
        // The outcome is recorded on the response body itself; no view method is called from this
        // request.
        mModel.getDownloadReport(map).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                // token 失效时直接返回
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {return;}
                if (response.body() != null) {
                    // Marks the parsed body as a successful request.
                    response.body().setRequestSuccess(true);
                } else {
                    new DownloadReportEntity(false);
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
            }
        });
    }

    @Override
    public void getAppPackageInfo(String packageName, String appMd5) {
        // Without a context the public parameters cannot be built, so the request is not sent.
        if (mContext == null) {return;}
        Map<String, Object> map = MD5Util.getPublicParams(mContext);
        // Uses indexed form keys for a one-element list holding this package name and its MD5.
        map.put("appPackageNameDtoList[0].packageName", packageName);
        map.put("appPackageNameDtoList[0].appMD5", appMd5);
        mModel.getAppPackageInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody == null) {return;}
                        //需要重新解析下数据
                        try {

                            // The body stream is read once into a string; all later checks use
                            // this copy.
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                // A body with both msg and status keys is taken as a status
                                // envelope, not the expected map. Such a body, or a literal {} or
                                // [], is turned into an empty map, and getUpdateList returns at
                                // once.
                                if ((string.contains("\"msg\":") && string.contains("\"status\":")) || string.equals("{}") || string.equals("[]")) {
                                    getUpdateList(new HashMap<String, List<AppListInfo>>());
                                    return;
                                }
                                // Expected shape is a JSON object whose keys map to lists of
                                // AppListInfo, such as {"key":[first,second]}, where the list
                                // position selects the kind of update in getUpdateList.
                                HashMap<String, List<AppListInfo>> appListInfos = new Gson().fromJson(string, new TypeToken<HashMap<String, List<AppListInfo>>>() {}.getType());
                                getUpdateList(appListInfos);
                            }
                        } catch (Exception e) {
                            // A parse or read failure is printed and swallowed; nothing is sent to
                            // the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    public void googleFrameworkUrl(Map<String, Object> map, int type) {
        mModel.googleFrameworkUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getContent() != null) {
                            // A reply counts only with content present and status 1; everything
                            // else, errors included, gives the view null with the same type.
                            if (listDataObject.getStatus() == 1)
                                mView.googleFrameworkUrl(listDataObject.getContent(), type);
                            else
                                mView.googleFrameworkUrl(null, type);
                        } else {
                            mView.googleFrameworkUrl(null, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.googleFrameworkUrl(null, type);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void queryDowloadCloudInfo(Map<String, Object> map) {
        mModel.queryDowloadCloudInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {
                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> object) {
                        super.onNext(object);
                        // Checked after super.onNext so the base subscriber still sees the reply
                        // when the view is gone.
                        if (mView == null) {return;}
                        if (object != null) {
                            if (object.getStatus() == 1 && object.getContent() != null) {
                                // Passes only the inner archive list from the content, not the
                                // whole bean.
                                mView.queryDowloadCloudInfo(object.getContent().getUserCloudArchiveVos());
                            } else {
                                mView.queryDowloadCloudInfo(null);
                            }

                        } else {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Errors are reported to the view as null, the same as a non-success
                            // reply.
                            mView.queryDowloadCloudInfo(null);
                        }
                    }
                });
    }

    @Override
    public void saveCloudInfo(Map<String, Object> map) {
        // Returns before touching the map when there is no context.
        if (mContext == null) {return;}
        try {
            // A new 32-character random string is generated on every save, so two saves of the
            // same data carry different identifications.
            String identification = RandomCode.getRandomString(32);
            map.put("identification", identification);//唯一标识
            // The version code comes from the application instance, not mContext.
            map.put("version", com.pellanix.basecommonlib.utils.MD5Util.getVersionCode(SyvimexApplication.getInstance()));//版本号
            Log.i("lxy", identification);
        } catch (Exception e) {
            // A failure while adding these fields is printed and the request still goes out with
            // whatever the map holds.
            e.printStackTrace();
        }
        mModel.saveCloudInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject object) {
                        super.onNext(object);
                        if (mView == null) {return;}
                        if (object != null) {
                            // Success passes a null message. A non-1 status passes the server's
                            // msg. A null reply or an error passes a fixed upload-failure text.
                            if (object.getStatus() == 1) {
                                mView.saveCloudInfo(true, null);
                            } else {

                                mView.saveCloudInfo(false, object.getMsg());
                            }
                        } else {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }
                });
    }

    @Override
    public void getCloudInfo(Map<String, Object> map) {
        mModel.getCloudInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudEntity>>() {
                    @Override
                    public void onNext(DataObject<CloudEntity> object) {
                        super.onNext(object);
                        if (mView == null) {return;}
                        if (object != null) {
                            // With status 1 the content is passed as is, even when it is null.
                            if (object.getStatus() == 1) {
                                mView.getCloudInfo(object.getContent());
                            } else {
                                mView.getCloudInfo(null);
                            }

                        } else {
                            mView.getCloudInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.getCloudInfo(null);
                        }
                    }
                });
    }

    @Override
    public void cloudFeedBack(Map<String, Object> map, OnClickResultlistener<String> clickResultlistener) {
        mModel.cloudFeedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject object) {
                        super.onNext(object);
                        // The listener gets one of three texts: a fixed success text, a fixed
                        // failure text for a null reply, or the server's msg for any other status.
                        if (object != null && object.getStatus() == 1) {
                            BmLogUtils.i("lxy", "云存档反馈成功");
                            if (clickResultlistener != null) {clickResultlistener.onResult("恭喜您许愿成功,我们会尽快处理...");}
                        } else if (object == null) {
                            if (clickResultlistener != null) {clickResultlistener.onResult("许愿失败,请稍后再试");}
                        } else {
                            if (clickResultlistener != null) {clickResultlistener.onResult(object.getMsg());}
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors give the listener the same fixed failure text as a null reply.
                        if (clickResultlistener != null) {clickResultlistener.onResult("许愿失败,请稍后再试");}
                        BmLogUtils.i("lxy", "云存档反馈失败");
                    }
                });
    }

    /**
     * 根据服务端返回的更新数据，为本地对应的应用设置更新信息
     */
    private void getUpdateList(HashMap<String, List<AppListInfo>> updateObject) {
        // An empty map, as produced for envelope or empty bodies, does nothing.
        if (updateObject.size() == 0) {return;}
        Iterator iter = updateObject.entrySet().iterator();
        while (iter.hasNext()) {
            // Reset for each package entry; once set, the remaining list positions of that entry
            // are skipped.
            boolean isClickTwo = false;
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            Object valObject = entry.getValue();
            List<AppListInfo> val = (List<AppListInfo>) valObject;
            // Keys are looked up in GetAppListUtils.packageMd5; a key with no local AppInfo is
            // ignored.
            AppInfo appInfo = GetAppListUtils.packageMd5.get(key);
            if (appInfo == null) {continue;}
            // Only positions 0 and 1 have cases, so entries past the second never act.
            for (int i = 0, size = val.size(); i < size; i++) {
                if (!isClickTwo) {
                    AppListInfo updateInfo = null;
                    switch (i) {
                        // Position 0 applies with list id 1 only when its version code is newer,
                        // and only then does it block position 1. Example: local code 10 and
                        // remote "12" gives setInfo with 1. Remote "9" falls through to position
                        // 1.
                        case 0://0:直接是普通修改器
                            updateInfo = val.get(i);
                            if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getPackageName())) {
                                // An unparsable or missing remote version code becomes 0, which is
                                // never greater than a non-negative local code.
                                int version = CommonUtils.getStringToInt(updateInfo.getVersionCode(), 0);
                                int versionCode = appInfo.getVersioncode();
                                if (version > versionCode) {
                                    isClickTwo = true;
                                    setInfo(appInfo, updateInfo, 1);
                                }
                            }
                            break;
                        case 1://1 进阶版MOD
                            // Position 1 ends the loop whether or not it applies. It uses list id
                            // 2 when its version code is newer, whether or not the local MD5 is
                            // set. Example: local 10, position 0 "9", position 1 "15" gives
                            // setInfo with 2.
                            isClickTwo = true;
                            updateInfo = val.get(i);
                            if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getPackageName())) {
                                int version = CommonUtils.getStringToInt(updateInfo.getVersionCode(), 0);
                                String appMd5 = appInfo.getAppMd5();
                                int versionCode = appInfo.getVersioncode();
                                if (!TextUtils.isEmpty(appMd5)) {
                                    if (version > versionCode) {
                                        setInfo(appInfo, updateInfo, 2);
                                    }
                                } else {
                                    if (version > versionCode) {
                                        setInfo(appInfo, updateInfo, 2);
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Tries three targets in order: an AppCache entry with the update's id, then a download-list
     * record with the same package name, then the local info itself added as a new entry. listId
     * records which list position supplied the update.
     */
    private void setInfo(AppInfo info, AppListInfo update, int listId) {
        // An entry cached under the update id is updated in place.
        if (AppCache.isContainId(update.getId())) {//的确实存在
            AppInfo cache = AppCache.getAppInfoById(update.getId());
            cache.setAutoResume(true);
            // The label is only rewritten when it lacks the "版本:" prefix, so a label already built
            // keeps its original old and new versions. Example: local "1.0" and update "1.2" give
            // "版本:1.0->1.2".
            if (!TextUtils.isEmpty(cache.getVersion())) {
                if (!cache.getVersion().contains("版本:")) {
                    cache.setVersion("版本:" + info.getVersion() + "->" + update.getVersion());
                }
            } else {
                cache.setVersion("版本:" + info.getVersion() + "->" + update.getVersion());
            }
            cache.setAppMd5(update.getAppMd5());
            // Entries not yet at status 3 are moved to status 3 with state 7 and progress 0.
            // Entries already at status 3 keep their state and progress.
            if (cache.getAppstatus() != 3) {
                cache.setAppstatus(3);
                cache.setState(7);
                cache.setProgress(0);
            }
            cache.setVersioncode(CommonUtils.getStringToInt(update.getVersionCode(), 0));//VC
            cache.setIcon(update.getIcon());
            cache.setDownloadUrl(update.getDownloadUrl());
            cache.setModDetailsId(update.getId());
            cache.setModListId(listId);//remote just has 1 2
            // A size of 1 is replaced by the update's size; any other size is kept.
            if (cache.getGameSize() == 1) {
                cache.setGameSize(update.getSize());
            }
            // Stored before callBack so listeners and the view see the updated entry.
            AppCache.updateAppStatus(cache);
            callBack(cache);
        } else {
            List<AppInfo> downlist = null;
            if (mContext != null) {
                // The download list is only read when a context exists; otherwise this search is
                // skipped.
                downlist = BMDownloadService.getDownloadManager(mContext).getDownloadInfoList();
            }
            if (downlist != null && downlist.size() != 0) {//匹配 包名
                for (AppInfo d : downlist) {
                    // Matching is by package name; the cache entry is then fetched by that
                    // download record's app id.
                    if (TextUtils.equals(update.getPackageName(), d.getApppackagename())) {//新增修改器数据
                        AppInfo cache = AppCache.getAppInfoById(d.getAppid());
                        if (cache == null){
                            // A matched record with no cache entry ends setInfo here, without
                            // updating anything and without adding a new entry.
                            return;
                        }
                        cache.setAutoResume(true);
                        if (!TextUtils.isEmpty(cache.getVersion())) {
                            if (!cache.getVersion().contains("版本:")) {
                                cache.setVersion("版本:" + info.getVersion() + "->" + update.getVersion());
                            }
                        } else {
                            cache.setVersion("版本:" + info.getVersion() + "->" + update.getVersion());
                        }
                        cache.setAppMd5(update.getAppMd5());
                        if (cache.getAppstatus() != 3) {
                            cache.setAppstatus(3);
                            cache.setState(7);
                            cache.setProgress(0);
                        }
                        // A save path is built from the cached app name and the update id only
                        // when none is set, so an existing path is kept.
                        if (TextUtils.isEmpty(cache.getApksavedpath())) {
                            String apkPath = FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(cache.getAppname(), update.getId()) + ".apk";
                            cache.setApksavedpath(apkPath);
                        }
                        if (cache.getGameSize() == 1) {
                            cache.setGameSize(update.getSize());
                        }
                        cache.setVersioncode(CommonUtils.getStringToInt(update.getVersionCode(), 0));
                        cache.setApppackagename(update.getPackageName());
                        cache.setIcon(update.getIcon());
                        cache.setDownloadUrl(update.getDownloadUrl());
                        cache.setModListId(listId);
                        cache.setModDetailsId(update.getId());
                        AppCache.updateAppStatus(cache);
                        callBack(cache);
                        // Only the first matching download record is updated.
                        return;
                    }
                }
            }
            //不在下载列表之中,作为新的数据添加
            if (!TextUtils.isEmpty(info.getVersion())) {
                if (!info.getVersion().contains("版本:")) {
                    info.setVersion("版本:" + info.getVersion() + "->" + update.getVersion());
                }
            } else {
                info.setVersion("版本:" + info.getVersion() + "->" + update.getVersion());
            }
            info.setAutoResume(true);
            info.setAppMd5(update.getAppMd5());
            info.setAppstatus(3);
            info.setVersioncode(CommonUtils.getStringToInt(update.getVersionCode(), 0));//VC
            info.setState(7);
            info.setProgress(0);
            // The app id becomes the update's id, the same id that AppCache.isContainId checks at
            // the top of this method.
            info.setAppid(update.getId());
            String apkPath = FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(update.getName(), update.getId()) + ".apk";
            info.setApksavedpath(apkPath);
            info.setAppname(update.getName());
            info.setApppackagename(update.getPackageName());
            info.setIcon(update.getIcon());
            info.setDownloadUrl(update.getDownloadUrl());
            info.setModListId(listId);
            info.setGameSize(update.getSize());
            info.setModDetailsId(update.getId());
            BuildAppInfoBiz.isAppMOD(update, info);
            if (mContext != null) {
                BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(mContext);
                if (downloadManager != null) {
                    boolean isin = false;
                    List<AppInfo> appInfoList = downloadManager.getDownloadInfoList();
                    // The info is added to the manager's list only if no record there already has
                    // its app id.
                    for (int k = 0, size = appInfoList.size(); k < size; k++) {// 重复判断
                        if (appInfoList.get(k).getAppid() == info.getAppid()) {
                            isin = true;
                            break;
                        }
                    }
                    if (!isin) {downloadManager.getDownloadInfoList().add(info);}
                }
            }
            // The info is pushed into AppCache and then stored with updateAppStatus before the
            // notification.
            AppCache.pushAppInfo(info);
            AppCache.updateAppStatus(info);
            callBack(info);
        }
    }

    private void callBack(final AppInfo info) {
        // Nothing is posted unless the context is a ShaheAppStartActivity, since its runOnUiThread
        // is what moves this work off the io thread.
        if (mContext != null && mContext instanceof ShaheAppStartActivity) {
            ((ShaheAppStartActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both events are sticky and carry the same AppInfo, so subscribers that
                    // register later still receive the latest one of each type.
                    EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(info));
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(info));
                    if (mView != null) {
                        mView.setAppPackageInfo(info);
                    }
                }
            });
        }
    }

    @Override public void getShareInfo(Map<String, Object> map) {
        mModel.getShareInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {
                    @Override
                    public void onNext(DataObject<BmShareInfo> dataObject) {
                        // Content must be non-null and the status 1. Any other reply, and any
                        // error, gives the view null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.getShareInfo(dataObject.getContent());
                        } else {
                            mView.getShareInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getShareInfo(null);
                    }
                });
    }
}
