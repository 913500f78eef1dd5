/*
 * Uploads a comment's images to object storage one at a time, then submits the comment.
 * Construction builds the OSS client with an STS credential URL for the current user and asks the
 * server for the bucket and upload path, which replace the defaults when that request succeeds.
 * uploadImg starts a chain: uploadImgLuban compresses an image with Luban and uploadImgOss stores
 * it under a random name. Each success advances the index held in FileUploadBean and moves to the
 * next image until the list ends, and then the collected keys go to the view. saveUploadMap
 * remembers each local path's key for the presenter's lifetime, so a retried batch skips images
 * already uploaded; any failure clears the collected keys and notifies the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.FileUploadBean;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.presenter.BasePresenter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.model.PostCommentModel;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;

public class PostCommentPresenter extends BasePresenter implements PostCommentContract.Presenter {

    /**
     * Used by initOSS to build the client and by Luban to compress images.
     */
    private Context mContext;

    /**
     * 评论
     */
    private PostCommentContract.Model mModel;

    private PostCommentContract.View mView;

    /**
     * 文件上传
     */
    private OSS oss;

    /**
     * 存储桶空间
     */
    private String bucket = "syvimex-public-prod";

    /**
     * 文件路径
     */
    private String imagePath = "app/comment";

    /**
     * Maps a local image path to the object key it was stored under. It is never cleared, so a
     * later batch containing the same path reuses that key instead of uploading again.
     */
    private Map<String, String> saveUploadMap;

    /**
     * 上传的文件key
     */
    private final List<String> imgUploads = new ArrayList<>();

    public PostCommentPresenter(Context context, PostCommentContract.View view) {
        mView = view;
        mContext = context;
        mModel = new PostCommentModel();
        // initOSS reads mContext, so mContext must be assigned first. UploadInfo is asynchronous,
        // so uploads that start before its response arrives use the default bucket and path.
        initOSS();
        UploadInfo();
        saveUploadMap = new HashMap<>();
    }


    /**
     * 图片批量上传
     *
     * @param imgs  评论图片
     * @param index 批量上传的起始位置
     */
    @Override
    public void uploadImg(List<String> imgs, String imageUrl, int index, FileUploadBean fileUploadBean) {
        // imageUrl is taken as the image at index, so callers pass imgs.get(index), usually with
        // index 0 to start a batch.
        uploadImgLuban(imgs, imageUrl, index, fileUploadBean);
    }

    /**
     * sts服务获取
     */
    public void initOSS() {
        // The credential URL carries the cached user id and the COMMENT module, so the client is
        // tied to the user who was cached when the presenter was built.
        String imagesUploadUrl = Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=COMMENT";
        STSGetter stsGetter = new STSGetter(imagesUploadUrl);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        // These settings apply to every request the client makes, including each image put.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
        oss = new OSSClient(mContext.getApplicationContext(), endpoint, stsGetter, conf);
    }

    /**
     * 获取文件上传信息
     */
    @Override
    public void UploadInfo() {
        mModel.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id), "COMMENT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<UploadInfo>>() {
                    @Override
                    public void onNext(AtDataObject<UploadInfo> dataObject) {
                        // checkTokenFail gets the first look at the response. When it returns
                        // true, the response is dropped and the bucket and path stay unchanged.
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(),
                                dataObject.getMsg())) {
                            return;
                        }
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            // A success replaces the bucket and path used by every later
                            // uploadImgOss call. Uploads that have already been issued keep the
                            // old values.
                            bucket = dataObject.getContent().getImagesBucket();
                            imagePath = dataObject.getContent().getImagesUploadPath();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 评论图片批量上传
     */
    private void uploadImgOss(String urlName, String url, FileUploadBean fileUploadBean, List<String> imgs) {
        // The object key is imagePath + "/" + urlName. With the default path and a generated name
        // this gives "app/comment/<uuid>.jpg".
        PutObjectRequest put = new PutObjectRequest(bucket, imagePath + "/" + urlName, url);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Computes a whole percentage with long arithmetic before the cast. For example, 512
            // of 2048 bytes gives 100*512/2048 = 25. The value is only logged.
            int progress = (int) (100 * currentSize / totalSize);
            BmLogUtils.i("progress" + progress);
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The bean's index is the position of the image that just finished. The key is
                // recorded under that image's path before the index is advanced.
                int index = fileUploadBean.getIndex();
                saveUploadMap.put(imgs.get(index), request.getObjectKey());
                index++;
                fileUploadBean.setIndex(index);
                imgUploads.add(request.getObjectKey());
                // With three images, finishing the third raises the index to 3, which equals the
                // size, so the keys are delivered instead of recursing.
                if (imgs.size() > index) {//上传文件不为空
                    uploadImgLuban(imgs, imgs.get(index), index, fileUploadBean);
                } else {
                    // The view receives the imgUploads list itself, and the list is cleared right
                    // after, so the view must copy what it needs during the call.
                    mView.uploadImg(imgUploads);
                    imgUploads.clear();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                // Keys gathered so far are dropped from this batch but stay in saveUploadMap, so
                // resending the same list skips the images that were already stored.
                imgUploads.clear();
                if (mView != null) {
                    mView.onUploadImgFailure();
                }
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * 压缩上传
     *
     * @param imgs  上传文件集合
     * @param index 当前上传文件的位置
     */
    @SuppressLint("CheckResult")
    public void uploadImgLuban(List<String> imgs, String imageUrl, int index, FileUploadBean fileUploadBean) {
        // An already uploaded path reuses its key and advances with no compression or network
        // work. This branch advances from the index stored in the bean rather than the index
        // argument.
        if (saveUploadMap.containsKey(imageUrl)) {
            imgUploads.add(saveUploadMap.get(imageUrl));
            fileUploadBean.setIndex(fileUploadBean.getIndex() + 1);
            int currentIndex = fileUploadBean.getIndex();
            if (imgs.size() > currentIndex) {//上传文件不为空
                uploadImgLuban(imgs, imgs.get(fileUploadBean.getIndex()), fileUploadBean.getIndex(), fileUploadBean);
            } else {
                // Reached when the remaining images were all cached. Delivery and clearing then
                // happen synchronously within this call.
                mView.uploadImg(imgUploads);
                imgUploads.clear();
            }
        } else {
            // The position is stored before the asynchronous work so the success callback in
            // uploadImgOss knows which image it finished.
            fileUploadBean.setIndex(index);
            // Luban compresses the file on an IO thread. The result switches back to the main
            // thread before the upload is started.
            Flowable.just(new File(imageUrl))
                    .observeOn(Schedulers.io())
                    .map(file -> Luban.with(mContext).load(file).get(file.getAbsolutePath()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        String path = file.getPath();
                        // Each upload gets a fresh UUID name, so the same image sent from two
                        // presenters ends up under two different keys.
                        uploadImgOss(UUID.randomUUID().toString() + ".jpg", path, fileUploadBean, imgs);
                    }, throwable -> {
                        // A compression failure ends the batch the same way as an upload failure:
                        // collected keys are cleared and the view is told.
                        imgUploads.clear();
                        if (mView != null) {
                            mView.onUploadImgFailure();
                        }
                        throwable.printStackTrace();
                    });
        }

    }

    @Override
    public void addSpecialComment(Map<String, Object> conditions) {
        // Status 1 calls addSuccess, and any other status passes the server message to addFail. A
        // null response calls neither, and a request error shows a fixed message.
        mModel.addSpecialComment(conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1 && mView != null) {
                                mView.addSuccess();
                            } else if (mView != null){
                                mView.addFail(dataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.addFail("评论失败，请稍后再试~");
                        }
                    }
                });
    }

    @Override
    public void addAppComment(Map<String, Object> conditions) {
        // Handles results exactly like addSpecialComment, but calls the model's app comment
        // endpoint.
        mModel.addAppComment(conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1 && mView != null) {
                                mView.addSuccess();
                            } else if (mView != null){
                                mView.addFail(dataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.addFail("评论失败，请稍后再试~");
                        }
                    }
                });
    }

}
