/*
 * Drives the account-selling screen. It loads init parameters, trumpet entries, transaction
 * details, server names and upload settings through the model. Each request runs on an io thread
 * and its result reaches the view on the main thread. Submitting or resubmitting an application
 * first walks the screenshot list one image at a time: each local path is compressed with Luban,
 * put to Alibaba Cloud OSS, and its object key is appended to imgUploads, while saveUploadMap
 * remembers path-to-key so a later attempt skips files already sent. Once the position held in a
 * FileUploadBean passes the end of the list, the keys replace "screenshots" and apply or
 * restartApply flattens the list fields into indexed keys before posting the form.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.FileUploadBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.WantSellContract;
import com.melvoto.mvp.model.WantSellModel;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.resource.Provider;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;

public class WantSellPersenter extends BasePresenter implements WantSellContract.Presenter {

    private WantSellContract.Model mModel;
    private WantSellContract.View mView;
    private Context context;
    private OSS oss;
    /**
     * Default bucket for uploads. UploadInfo overwrites it when the server answers with status 1,
     * so an upload that starts before that answer arrives uses this value.
     */
    private String bucket = "syvimex-public-prod";
    /**
     * Folder prefix for object keys. A key is built as imagePath + "/" + a random UUID + ".jpg",
     * and UploadInfo can replace this prefix the same way it replaces the bucket.
     */
    private String imagePath = "account-transaction/images";
    /**
     * Object keys of the screenshots sent for the current submission, in list order. It is cleared
     * when applyTransaction or restartTransaction begins, and this same list instance is placed
     * into the form as "screenshots".
     */
    private final List<String> imgUploads = new ArrayList<>();
    /**
     * Maps each picked local path to the object key it was uploaded under, and lives for the whole
     * presenter. A resubmission after a failed upload reuses these keys instead of uploading the
     * file again. onDestroy sets it to null, and upload success checks for that.
     */
    private Map<String, String> saveUploadMap;

    public WantSellPersenter(Context context, WantSellContract.View mView) {
        this.mView = mView;
        this.mModel = new WantSellModel();
        this.context = context;
        // context must already be assigned here because initOSS calls
        // context.getApplicationContext(). UploadInfo only starts an asynchronous request, so
        // bucket and imagePath may still hold their defaults when the first upload begins.
        initOSS();
        UploadInfo();
        saveUploadMap = new HashMap<>();
    }

    @Override
    public void initparameter() {
        // The view receives content only when the status is 1 and the content is non-null. Any
        // other response, and any error, delivers null, so the view's initparameter must accept
        // null.
        mModel.initparameter(CheckVersionUtil.getTjId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<InitParametersBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null)
                            mView.initparameter(null);
                    }

                    @Override
                    public void onNext(AtDataObject<InitParametersBean> object) {
                        super.onNext(object);
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            if (mView != null)
                                mView.initparameter(object.getContent());
                        } else {
                            if (mView != null)
                                mView.initparameter(null);
                        }
                    }
                });
    }

    /**
     * 进入申请流程 提交申请所有订单访问这接口
     *
     * @param objectMap bean 封装成map
     */
    @Override
    public void applyTransaction(Map<String, Object> objectMap) {
        // Screenshots are uploaded only when screenshotsEntrust equals "no". Any other value
        // removes them. When the key is absent the map goes straight to apply, and apply flattens
        // whatever screenshots list it holds.
        if (objectMap.containsKey("screenshotsEntrust")) {
            if ("no".equals(objectMap.get("screenshotsEntrust"))) {
                List<String> images = (List<String>) objectMap.get("screenshots");
                imgUploads.clear();
                if (images != null) {
                    // Starts the upload chain at position 0 with a fresh FileUploadBean, whose
                    // index field carries progress between callbacks. Passing false makes the
                    // chain finish in apply rather than restartApply.
                    uploadImgLuban(images, images.get(0), 0, new FileUploadBean(), objectMap, false);
                } else {
                    apply(objectMap);
                }

            } else {
                objectMap.remove("screenshots");//如果委托 删除对应的key
                apply(objectMap);
            }
        } else {
            apply(objectMap);
        }
    }

    /**
     * Adds the fixed platform, product, statistics and terminal fields, then flattens the
     * screenshot list into indexed keys. For example, ["k1","k2"] becomes "screenshots[0]"="k1"
     * and "screenshots[1]"="k2", and the list key is dropped. A null or empty list is only
     * removed.
     */
    private void apply(Map<String, Object> objectMap) {
        objectMap.put("platformId", 1);
        objectMap.put("productId", 4);
        objectMap.put("statisticsNo", CheckVersionUtil.getTjId(context));
        objectMap.put("terminal", "android");
        if (objectMap.containsKey("screenshots")) {
            List<String> screenshots = (List<String>) objectMap.get("screenshots");
            if (screenshots != null && screenshots.size() > 0) {
                for (int i = 0; i < screenshots.size(); i++) {
                    objectMap.put("screenshots[" + i + "]", screenshots.get(i));
                }
                objectMap.remove("screenshots");//删除对应的key

            } else {
                objectMap.remove("screenshots");//删除对应的key

            }
        }
        mModel.applyTransaction(objectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ApplyBean>>() {
                    @Override
                    public void onNext(AtDataObject<ApplyBean> value) {
                        // The progress dialog is closed only when the context is the activity, and
                        // this happens before any status check, so it closes on every outcome.
                        if (context != null && context instanceof IWantSellActivity)
                            ((IWantSellActivity) context).dismissProgressDialog();

                        // When checkTokenFail reports true for this status and message, handling
                        // stops here and neither the view nor a toast is reached.
                        if (value != null && checkTokenFail(value.getStatus(), value.getMsg())) return;

                        if (value.getStatus() == 1) {
                            // On success the view receives the new transaction's id converted to a
                            // string. Any other status shows the server's message instead.
                            mView.transaction(String.valueOf(value.getContent().getId()));
                        } else {
                            BMToast.show(context, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (context != null && context instanceof IWantSellActivity)
                            ((IWantSellActivity) context).dismissProgressDialog();
                        // A missing network shows the not-connected text; other failures show
                        // the error message.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.net_work_not_connect));
                        } else {
                            BMToast.show(context, e.getMessage());
                        }
                    }
                });
    }


    @Override
    public void restartTransaction(Map<String, Object> objectMap) {
        // Unlike applyTransaction, this does not check containsKey. An absent screenshotsEntrust
        // gives null, which is not "no", so the screenshots are removed and restartApply runs.
        if ("no".equals(objectMap.get("screenshotsEntrust"))) {
            List<String> images = (List<String>) objectMap.get("screenshots");
            imgUploads.clear();
            if (images != null) {
                // Passing true lets the chain skip paths starting with "http" and missing local
                // files, and makes it finish in restartApply.
                uploadImgLuban(images, images.get(0), 0, new FileUploadBean(), objectMap, true);
            } else {
                restartApply(objectMap);
            }
        } else {
            objectMap.remove("screenshots");//如果委托 删除对应的key
            restartApply(objectMap);
        }
    }

    /**
     * Same fixed fields and screenshot flattening as apply. It also flattens deleteScreenshotsIds
     * the same way: [5, 9] becomes "deleteScreenshotsIds[0]"=5 and "deleteScreenshotsIds[1]"=9,
     * and the list key is removed.
     */
    private void restartApply(Map<String, Object> objectMap) {
        objectMap.put("platformId", 1);
        objectMap.put("productId", 4);
        objectMap.put("statisticsNo", CheckVersionUtil.getTjId(context));
        objectMap.put("terminal", "android");
        if (objectMap.containsKey("deleteScreenshotsIds")) {
            List<Integer> deleteScreenshotsIds = (List<Integer>) objectMap.get("deleteScreenshotsIds");
            if (deleteScreenshotsIds != null && deleteScreenshotsIds.size() > 0) {
                for (int i = 0; i < deleteScreenshotsIds.size(); i++) {
                    objectMap.put("deleteScreenshotsIds[" + i + "]", deleteScreenshotsIds.get(i));
                }
                objectMap.remove("deleteScreenshotsIds");//删除对应的key
            } else {
                objectMap.remove("deleteScreenshotsIds");//删除对应的key
            }
        }
        if (objectMap.containsKey("screenshots")) {
            List<String> screenshots = (List<String>) objectMap.get("screenshots");

            if (screenshots != null && screenshots.size() > 0) {
                for (int i = 0; i < screenshots.size(); i++) {
                    objectMap.put("screenshots[" + i + "]", screenshots.get(i));
                }
                objectMap.remove("screenshots");//删除对应的key

            } else {
                objectMap.remove("screenshots");//删除对应的key

            }
        }
        mModel.restartTransaction(objectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject value) {
                        if (context != null && context instanceof IWantSellActivity)
                            ((IWantSellActivity) context).dismissProgressDialog();

                        if (value != null && checkTokenFail(value.getStatus(), value.getMsg())) return;
                        if (value.getStatus() == 1) {
                            // A successful edit passes an empty string to the view instead of an
                            // id, so view code must not expect one here.
                            mView.transaction("");
                        } else {
                            BMToast.show(context, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (context != null && context instanceof IWantSellActivity)
                            ((IWantSellActivity) context).dismissProgressDialog();
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.net_work_not_connect));
                        } else {
                            BMToast.show(context, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void selectTrumpet(String gameId) {

        // The form is built here rather than by the caller. It carries the same fixed fields as
        // apply plus the game id and a token.
        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("platformId", 1);
        objectMap.put("productId", 4);
        objectMap.put("statisticsNo", CheckVersionUtil.getTjId(context));
        objectMap.put("terminal", "android");
        objectMap.put("gameId", gameId);
        String token = "";
        // The token comes from AtConstants.ACCESSTOKEN when that is non-empty. Otherwise it falls
        // back to the cached user's token, and then to "" when that is null.
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            SystemUserCache accountInfo = SystemUserCache.getSystemUserCache();
            token = accountInfo.token == null ? "" : accountInfo.token;

        } else {
            token = AtConstants.ACCESSTOKEN;
        }
        objectMap.put("token", token);
        mModel.selectTrumpet(objectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TrumpetEntity>>>() {
                    @Override
                    public void onNext(AtDataObject<List<TrumpetEntity>> o) {
                        if (o != null && checkTokenFail(o.getStatus(), o.getMsg())) return;

                        // The view is called only for a non-empty response with status 1. There is
                        // no onError override, so failures reach only MySubscriber and the view
                        // hears nothing.
                        if (ObjectUtils.isNotEmpty(o) && o.getStatus() == 1) {
                            mView.selectTrumpet(o.getContent());
                        }
                    }
                });
    }

    @Override
    public void showTransaction(String id, LoadService loadService) {
        // The id string is parsed with CommonUtils.getStringToInt, with 0 passed as the fallback
        // value.
        mModel.showTransaction(CommonUtils.getStringToInt(id, 0), CheckVersionUtil.getTjId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {
                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> o) {
                        if (o != null && checkTokenFail(o.getStatus(), o.getMsg())) return;
                        if (o.getStatus() == 1) {
                            // The load service is switched to its success state before the view
                            // fills in the details. A non-1 status shows the error callback
                            // together with a toast.
                            loadService.showSuccess();
                            mView.showTransaction(o.getContent());
                        } else {
                            loadService.showCallback(ErrorCallback.class);
                            BMToast.show(context, o.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When the network is available the timeout callback is shown; when it is
                        // not, the error callback is shown.
                        if (BmNetWorkUtils.isNetworkAvailable()) {
                            loadService.showCallback(TimeoutCallback.class);
                        } else {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                });
    }

    @Override
    public void UploadInfo() {
        // Asks for upload settings for the cached user id under the ACCOUNT_TRANSACTION module.
        // Only a status-1 answer changes bucket and imagePath, and an error leaves the defaults in
        // place.
        mModel.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id), "ACCOUNT_TRANSACTION")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<UploadInfo>>() {
                    @Override
                    public void onNext(AtDataObject<UploadInfo> uploadInfo) {
                        if (uploadInfo != null && checkTokenFail(uploadInfo.getStatus(), uploadInfo.getMsg())) return;

                        if (uploadInfo.getStatus() == 1) {
                            bucket = uploadInfo.getContent().getImagesBucket();
                            imagePath = uploadInfo.getContent().getImagesUploadPath();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void childCheckSupport(String childId) {

        // The view receives the raw response object whatever its status, or null on error, so any
        // status check is left to the view.
        mModel.childCheckSupport(childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        super.onNext(atDataObject);
                        if (mView != null)
                            mView.childCheckSupport(atDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null)
                            mView.childCheckSupport(null);
                    }
                });

    }

    /**
     * 小号服务器获取
     *
     * @param map
     */
    @Override
    public void childServiceName(Map<String, Object> map) {
        mModel.childServiceName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ServiceNameBean>>() {
                    @Override
                    public void onNext(AtDataObject<ServiceNameBean> serviceName) {
                        // Only a status-1 answer reaches the view. Errors are only logged, so the
                        // view gets no callback when a request fails.
                        if (serviceName != null && 1 == serviceName.getStatus()) {
                            if (mView != null)
                                mView.childServiceName(serviceName.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.eTag("WantSell", e.getMessage());
                    }
                });
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // After this runs, any upload callback still in flight finds saveUploadMap null and stops
        // in onSuccess.
        saveUploadMap.clear();
        saveUploadMap = null;
        imgUploads.clear();
        // Nulling these means a presenter cannot be reused after onDestroy, because initOSS and
        // the requests would read a null context and model.
        mView = null;
        mModel = null;
        context = null;
        oss = null;
    }

    /**
     * 初始化OSS
     */
    public void initOSS() {
        // The STS getter is pointed at the backend's upload-info endpoint for this user and
        // module. The OSS client obtains its credentials from there rather than from keys held in
        // the app.
        STSGetter stsGetter = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info" + "?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=" + "ACCOUNT_TRANSACTION");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Uses the application context, so the client does not keep a reference to the activity.
        // The endpoint region is fixed here, while the bucket comes from the bucket field on each
        // request.
        oss = new OSSClient(context.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf);
    }

    /**
     * 逐张压缩并上传图片，全部完成后提交申请
     */
    public void uploadImgLuban(final List<String> list, String filePath, int index, final FileUploadBean uploadBean, Map<String, Object> objectMap, boolean isRestart) {
        // Handles the image at the current position, and then either continues along the list or
        // finishes through submit. In edit mode there are four cases: a remote URL, a cached path,
        // an existing local file, and a missing file.
        if (isRestart) {
            //修改流程 如果是http开头图片 跳过上传逻辑
            if (filePath.startsWith("http")) {
                // A remote image is skipped without adding any key to imgUploads. Only the
                // position advances before submit moves on.
                uploadBean.setIndex(uploadBean.getIndex() + 1);
                submit(list, uploadBean, objectMap, isRestart);
            } else {
                // A path uploaded in an earlier attempt reuses its stored key, so the file is
                // neither compressed nor sent again.
                if (saveUploadMap.containsKey(filePath)) {
                    imgUploads.add(saveUploadMap.get(filePath));
                    uploadBean.setIndex(uploadBean.getIndex() + 1);
                    submit(list, uploadBean, objectMap, isRestart);
                } else {
                    // This setter writes back the same value, so the index for onSuccess is
                    // whatever submit has advanced it to.
                    uploadBean.setIndex(uploadBean.getIndex());
                    final File file = new File(filePath);
                    if (file.exists()) {
                        // Compression runs on an io thread. Luban's get returns a list and only
                        // its first file is used. The result comes back on the main thread to
                        // start the OSS put.
                        Flowable.just(file).observeOn(Schedulers.io()).map(new Function<File, File>() {
                            @Override
                            public File apply(@NonNull File file) throws Exception {
                                return Luban.with(context).load(file).get().get(0);
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                            @Override
                            public void accept(@NonNull File file) {
                                String imgPath = file.getPath();
                                // A random UUID name keeps object keys unique, so two uploads of
                                // the same picture never overwrite each other.
                                final String imgName = UUID.randomUUID().toString() + ".jpg";
                                uploadImgOss(imgName, imgPath, uploadBean, list, objectMap, isRestart);
                            }

                        }, new Consumer<Throwable>() {
                            // A compression error stops the chain here. The keys already in
                            // imgUploads and saveUploadMap stay, so a new submission reuses the
                            // files already uploaded.
                            @Override
                            public void accept(@NonNull Throwable throwable) {
                                if (context != null) {
                                    BMToast.show(context, "图片上传错误，请重新申请");
                                    if (context instanceof IWantSellActivity)
                                        ((IWantSellActivity) context).dismissProgressDialog();
                                }
                            }
                        });
                    } else {
                        // A local file that no longer exists is skipped: no key is added and the
                        // chain moves to the next position.
                        uploadBean.setIndex(uploadBean.getIndex() + 1);
                        submit(list, uploadBean, objectMap, isRestart);
                    }
                }


            }
        } else {
            // New applications have no remote-URL or file-exists check. Every path not already
            // cached goes through compression.
            if (saveUploadMap.containsKey(filePath)) {
                imgUploads.add(saveUploadMap.get(filePath));
                uploadBean.setIndex(uploadBean.getIndex() + 1);
                submit(list, uploadBean, objectMap, isRestart);
            } else {
                // Sets the position to the index argument. Every caller passes the bean's own
                // current index, so the two agree.
                uploadBean.setIndex(index);
                Flowable.just(new File(filePath)).observeOn(Schedulers.io()).map(new Function<File, File>() {
                    @Override
                    public File apply(@NonNull File file) throws Exception {
                        return Luban.with(context).load(file).get().get(0);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) {
                        String imgPath = file.getPath();
                        final String imgName = UUID.randomUUID().toString() + ".jpg";
                        uploadImgOss(imgName, imgPath, uploadBean, list, objectMap, isRestart);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        if (context != null) {
                            BMToast.show(context, "图片上传错误，请重新申请");
                            if (context instanceof IWantSellActivity)
                                ((IWantSellActivity) context).dismissProgressDialog();
                        }
                    }
                });
            }

        }
    }

    /**
     * 上传图片到阿里云OSS
     */
    private void uploadImgOss(String imgName, String imgPath, final FileUploadBean uploadBean, final List<String> list, final Map<String, Object> objectMap, final boolean isRestart) {
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest(bucket, imagePath + "/" + imgName, imgPath);
        // 异步上传时可以设置进度回调

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                // Logs the percentage. For example, 512 of 2048 bytes gives 100 * 512 / 2048 = 25;
                // the arithmetic is done in long before the cast.
                BmLogUtils.i("progress" + (int) (100 * currentSize / totalSize));

            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // After onDestroy the map is null, so a put that finishes late stops here without
                // touching state or calling the model.
                if (saveUploadMap == null) return;
                int index = uploadBean.getIndex();
                // The cache key is the path from the original list, not the compressed file's
                // path, so a later attempt with the same picked path finds it.
                saveUploadMap.put(list.get(index), request.getObjectKey());
                index += 1;
                uploadBean.setIndex(index);
                imgUploads.add(request.getObjectKey());
                // For example, with three images, success at position 2 advances the index to 3.
                // Since 3 is not less than the list size, the form is submitted instead of
                // uploading another image.
                if (list.size() > index) {
                    uploadImgLuban(list, list.get(index), index, uploadBean, objectMap, isRestart);
                } else {
                    // The same imgUploads instance goes into the form, and apply or restartApply
                    // then flattens and removes it.
                    objectMap.put("screenshots", imgUploads);
                    if (isRestart) { //修改
                        restartApply(objectMap);
                    } else {
                        apply(objectMap);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed put ends the chain after a toast and closing the dialog. Nothing is
                // added to the cache, so the next attempt uploads this image again.
                if (context != null) {
                    BMToast.show(context, "图片上传错误，请重新申请");
                    if (context instanceof IWantSellActivity)
                        ((IWantSellActivity) context).dismissProgressDialog();
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared step for the skip paths: continue at the bean's current position, or finish once it
     * reaches the list size. For example, a two-image list with the index at 2 puts imgUploads
     * into the form and submits it.
     */
    private void submit(List<String> list, FileUploadBean uploadBean, Map<String, Object> objectMap, boolean isRestart) {
        int index = uploadBean.getIndex();
        if (list.size() > index) {
            uploadImgLuban(list, list.get(uploadBean.getIndex()), uploadBean.getIndex(), uploadBean, objectMap, isRestart);
        } else {
            objectMap.put("screenshots", imgUploads);
            if (isRestart) { //修改
                restartApply(objectMap);
            } else {
                apply(objectMap);
            }
        }
    }


}
