/*
 * Serves the user info contract for profile and avatar changes. Images go to
 * SyvimexApiModule.uploadImg as a RequestBody, and field updates, avatar changes included, go
 * through SyvimexNewLoginModule.updateUserInfo. The default avatar list is the only Flowable; the
 * other three methods return Retrofit Call objects.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 修改头像网络模块
 */

public class UserInfoModel implements UserInfoContract.Model {
    /**
     * 修改用户信息
     */
    @Override
    public Call<DataObject> updateUserInfo(int type, String value) {
        return SyvimexNewLoginModule.getInstance().updateUserInfo(type, value);
    }

    /**
     * 上传图片
     */
    @Override
    public Call<DataObject<FileUpload>> uploadImg(String platformType, String tempDir, String tableName, String tableField, RequestBody body) {
        return SyvimexApiModule.getInstance().uploadImg(platformType, tempDir, tableName, tableField, body);
    }

    /**
     * 修改头像
     *
     * @param avatar 头像地址
     */
    @Override
    public Call<DataObject> modifyAvatar(String avatar) {
        // This is a shortcut over updateUserInfo with the type fixed at 4, so modifyAvatar(a)
        // sends the same request as updateUserInfo(4, a).
        return SyvimexNewLoginModule.getInstance().updateUserInfo(4, avatar);
    }

    @Override
    public Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(Map<String, Object> map) {
        return SyvimexNewLoginModule.getInstance().getDefaultAvatars(map);
    }
}
