/*
 * Handles the profile screen's field updates, avatar upload, avatar choice and default-avatar
 * list, each through UserInfoModel with the result passed to the view. An avatar upload is two
 * steps: uploadImg compresses the picked file off the main thread, then uploadByLubanImg sends the
 * compressed file as a request body and reports a FileUpload whose request-result flag marks
 * success. modifyAvatar stores a new avatar path in both user caches, and only after the server
 * accepts it. Retrofit callbacks go through checkTokenFail except in modifyAvatar, and default
 * avatars come from an RxJava stream on the io scheduler.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;
import com.torvenix.pellanix.mvp.model.UserInfoModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class UserInfoPresenter extends BasePresenter implements UserInfoContract.Presenter {

    private UserInfoContract.View mView;
    private UserInfoContract.Model mModel;

    public UserInfoPresenter(UserInfoContract.View view) {
        this.mView = view;
        mModel = new UserInfoModel();
    }

    @Override
    public void updateUserInfo(int type, String value) {
            Call<DataObject> call = mModel.updateUserInfo(type,value);
            call.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject>
                    response) {
                // A true checkTokenFail result ends the callback with no view event; otherwise the
                // codes are 1 for status 1, 0 with the server message, -1 for an empty body and 2
                // for a transport failure.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {//判断token失效
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        mView.updateUserInfo(new SimpleSysUserEvent(1, null, null));
                    } else {
                        mView.updateUserInfo(new SimpleSysUserEvent(0, null, response.body()
                                .getMsg()));
                    }
                } else {
                    mView.updateUserInfo(new SimpleSysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                mView.updateUserInfo(new SimpleSysUserEvent(2, null, null));
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadImg(Context context, String imgPath, String options, String width, String
            height) {
        // The original path is kept and passed along so the extension sent to the server comes
        // from the picked file rather than from the compressed one.
        final String sourcePath = imgPath;
        // 先在 io 线程用 Luban 压缩图片，再回到主线程上传
        Flowable.just(new File(sourcePath))
                .observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get(file.getAbsolutePath()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> uploadByLubanImg(file, sourcePath, options, width, height),
                        throwable -> {
                            // A compression error lands here and is reported as a failed
                            // FileUpload with the same message as a transport failure.
                            FileUpload fileUpload = new FileUpload(false);
                            fileUpload.setMsg("修改失败!");
                            mView.uploadImg(fileUpload);
                        });
    }

    private void uploadByLubanImg(File file, String sourcePath, String options, String width, String height) {
        // The extension includes the dot, so "/sdcard/a.png" gives ".png"; a path with no dot
        // makes lastIndexOf return -1 and substring throw.
        String extension=sourcePath.substring(sourcePath.lastIndexOf("."));
        //创建RequestBody，其中File是将要上传的图片
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Call<DataObject<FileUpload>> call = mModel.uploadImg(extension, options, width, height, requestBody);
        call.enqueue(new Callback<DataObject<FileUpload>>() {
            @Override
            public void onResponse(Call<DataObject<FileUpload>> call,
                    Response<DataObject<FileUpload>> response) {
                final DataObject<FileUpload> data = response.body();
                if (data != null && checkTokenFail(data.getStatus(), data.getMsg())) {//判断token失效
                    return;
                }
                // Any body with content counts as uploaded, whatever its status; the server's
                // FileUpload is then flagged with setReqResult(true).
                if (data != null && data.getContent() != null) {
                    FileUpload fileUpload = data.getContent();
                    fileUpload.setReqResult(true);
                    mView.uploadImg(fileUpload);
                } else {
                    FileUpload fileUpload = new FileUpload(false);
                    // Without content, the failure carries the server message when a body exists
                    // and no message when the body is null.
                    if (data != null) {
                        fileUpload.setMsg(data.getMsg());
                    }
                    mView.uploadImg(fileUpload);
                }
            }

            @Override
            public void onFailure(Call<DataObject<FileUpload>> call, Throwable t) {
                FileUpload fileUpload = new FileUpload(false);
                fileUpload.setMsg("修改失败!");
                mView.uploadImg(fileUpload);
            }
        });
    }

    @Override
    public void modifyAvatar(Context context,String avatarPath) {
        Call<DataObject> call = mModel.modifyAvatar(avatarPath);
        call.enqueue(new Callback<DataObject   >() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // A missing response or body ends the callback silently, and no token check is
                // made here.
                if(ObjectUtils.isEmpty(response) || response.body() == null)return;
                if (response.body().getStatus() == 1){//更新成功
                    // The caches are written before the view is told, so code run from success
                    // reads the new path.
                    SystemUserCache.putHeadUrl(avatarPath);
                    AtUserCache.putHeadUrl(avatarPath);
                    if(mView != null)
                        mView.success(avatarPath);
                }else {//更新失败
                    // Rejections and transport failures are shown only as toasts through the
                    // passed context; the view itself is not called.
                    BMToast.show(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                BMToast.show(context, "修改失败!");
            }
        });
    }

    @Override
    public void getDefaultAvatars(Map<String, Object> map) {
        mModel.getDefaultAvatars(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<DefaultHeadInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<DefaultHeadInfo>> obj) {
                        // Null content, a status other than 1 or a stream error all give the view
                        // null instead of a list.
                        if (obj != null && obj.getContent() != null && obj.getStatus() == 1) {
                            mView.getDefaultAvatars(obj.getContent());
                        } else {
                            mView.getDefaultAvatars(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getDefaultAvatars(null);
                    }
                });
    }


}
