/*
 * Declares the roles for editing a user profile: avatar upload and change, field updates and a
 * list of default avatars. Upload and avatar calls are Retrofit Calls, and default avatars arrive
 * on a Flowable.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public interface UserInfoContract {

    interface Model {

        Call<DataObject> modifyAvatar(String avatar);

        Call<DataObject> updateUserInfo(int type, String value);


        /**
         * The Model upload needs a prepared okhttp RequestBody, while the Presenter's uploadImg
         * takes a Context and no body.
         */
        Call<DataObject<FileUpload>> uploadImg(String fileType, String filePath, String fileName, String introduce, RequestBody body);

        Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(Map<String, Object> requestPathMap);

    }

    interface View {

        void uploadImg(FileUpload fileUpLoad);

        /**
         * Takes an icon string, with no Model method of the same name.
         */
        void success(String icon);

        void updateUserInfo(SimpleSysUserEvent event);

        void getDefaultAvatars(List<DefaultHeadInfo> data);

    }

    interface Presenter {

        void getDefaultAvatars(Map<String, Object> requestPathMap);

        void updateUserInfo(int type, String value);

        void uploadImg(Context context,String fileType,String filePath,String fileName,String introduce);

        /**
         * Takes a Context alongside the URL, while the Model's modifyAvatar takes only the avatar
         * string.
         */
        void modifyAvatar(Context context,String avatarUrl);

    }
}
