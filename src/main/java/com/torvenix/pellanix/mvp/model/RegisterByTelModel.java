/*
 * Phone registration and password model whose methods each forward to one of three modules:
 * BmTaskCenterModule for sending SMS and checking codes, SyvimexApiModule for the existence check,
 * and SyvimexNewLoginModule for registration, binding and password changes. Only resetPassword has
 * logic of its own; it picks the password request from the type string.
 */
package com.torvenix.pellanix.mvp.model;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class RegisterByTelModel implements RegisterByTelContract.Model{
    @Override
    public retrofit2.Call<DataObject> checkIdentifyingCode(String phoneNumber, String sms_code) {
        // Returns an unexecuted retrofit2 Call; nothing is sent until the caller executes or
        // enqueues it.
        return BmTaskCenterModule.getInstance().checkIdentifyingCode(phoneNumber,sms_code);
    }

    @Override
    public retrofit2.Call<DataObject> checkUsernameOrTelIsExist(String phoneNumber, String type) {
        return SyvimexApiModule.getInstance().checkUsernameOrTelIsExist(phoneNumber,type);
    }

    @Override
    public retrofit2.Call<DataObject> send2Mobile(Map<String,Object> params) {
        return BmTaskCenterModule.getInstance().send2Mobile(params);
    }

    @Override
    public retrofit2.Call<DataObject> resetPassword(String code, String newPassword, String phoneNumber, String type) {
        // TextUtils.equals is null-safe and exact, so only the string "reset" matches; this path
        // reorders the arguments to (phoneNumber, code, newPassword) to fit the module method.
        if(TextUtils.equals("reset",type)){
            return SyvimexNewLoginModule.getInstance().resetPasswordByPhoneWithSmsCaptcha(phoneNumber,code,newPassword);
        }else if(TextUtils.equals("modify",type)){
            // The modify path drops phoneNumber, so only code and newPassword reach the module.
            return SyvimexNewLoginModule.getInstance().modifyPasswordBySmsCaptcha(code,newPassword);
        }
        // Any other type, including null or "Reset" with a capital letter, falls back to the same
        // reset request as the first branch.
        return SyvimexNewLoginModule.getInstance().resetPasswordByPhoneWithSmsCaptcha(phoneNumber,code,newPassword);
    }

    @Override
    public Flowable<DataObject> registerPhone(Map<String,Object> params) {
        return SyvimexNewLoginModule.getInstance().registerPhone(params);
    }

    @Override
    public Flowable<DataObject> registerName(Map<String,Object> params) {
        return SyvimexNewLoginModule.getInstance().registerName(params);
    }

    @Override
    public Flowable<DataObject> moreBinding(Map<String,Object> params) {
        return SyvimexNewLoginModule.getInstance().moreBinding(params);
    }

    @Override
    public Call<DataObject> bindPhone(String phoneNumber, String code) {
        return SyvimexNewLoginModule.getInstance().bindPhone(phoneNumber,code);
    }


}
