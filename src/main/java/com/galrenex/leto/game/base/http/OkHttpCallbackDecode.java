/*
 * Turns a JSON envelope of code, msg and data from an OkHttp call into a typed result for
 * subclasses. onResponse sends any code other than 200 to onFailure(String, String). Otherwise
 * data is parsed with Gson, after being decoded with authkey and RSA-verified when authkey is set.
 * The Gson target is _resultType if given, else E from getTClass, and each outcome ends with one
 * onFinish call.
 */
package com.galrenex.leto.game.base.http;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.AuthCodeUtil;
import com.galrenex.leto.game.base.utils.RSAUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public abstract class OkHttpCallbackDecode<E> implements Callback{
    public final static String TAG = "LetoOKHttp";
    /**
     * When non-null, this Type wins over getTClass(), so generic targets can be given explicitly.
     */
    public Type _resultType;
    /**
     * Empty means data is plain JSON; otherwise this is the AuthCodeUtil key for decoding data.
     */
    public String authkey;

    public OkHttpCallbackDecode(){
        this(null,null);
    }

    public OkHttpCallbackDecode(String authkey){
        this(authkey,null);
    }

    public OkHttpCallbackDecode(Type resultType){
        this(null, resultType);
    }


    public OkHttpCallbackDecode(String authkey, Type resultType){
        this.authkey = authkey;
        _resultType = resultType;
    }

    public abstract void onDataSuccess(E decodeData);

    public void onFailure(String code, String msg){
    }

    public void onFinish() {
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    /**
     * Reads E from the subclass's generic superclass, so the concrete class must extend this one
     * with a type argument. A non-Class argument falls back to a reflectively read raw type name,
     * then to Collection.class.
     */
    public Class<E> getTClass(){
        Type  type   = getClass().getGenericSuperclass();
        Type[] trueType = ((ParameterizedType) type).getActualTypeArguments();
        if (trueType[0] instanceof Class) {
            return (Class<E>) trueType[0];
        }else {
            Field _rawTypeName;
            try {
                _rawTypeName = trueType[0].getClass().getDeclaredField("rawTypeName");
                _rawTypeName.setAccessible(true);
                return (Class<E>) Class.forName((String) _rawTypeName.get(trueType[0]));
            } catch (Exception e) {
            }
        }
      return  (Class<E>)Collection.class;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LetoTrace.d(TAG, "IOException =" + e.getLocalizedMessage());
        // Transport errors map to code -1. The finally still runs onFinish if onFailure throws,
        // and errors from onFinish are swallowed.
        try {
            onFailure("-1",e.getMessage());
        } finally {
            try {
                onFinish();
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response == null || response.body() == null) {
                onFailure("-1", "server response is null");
                return;
            }
            // The body text can be read only once, so it is kept here before the body is closed.
            String responseStr  = response.body().string();
            if(TextUtils.isEmpty(responseStr)){
                onFailure("-1", "server response body is null");
                return;
            }
            try {
                if (response.body() != null) {
                    response.body().close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            LetoTrace.d(TAG, "onResponse =" + responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            String responseData = jsonObject.optString("data");
            // optInt gives 0 for a missing code, which also fails; code 500 with msg busy yields
            // onFailure("500", "busy").
            Integer code = jsonObject.optInt("code");
            String message = jsonObject.optString("msg");
            if(code!=200){
                onFailure(code + "", message);
                return;
            }
            // Empty data, or the literal text null, reaches onDataSuccess as null.
            if (TextUtils.isEmpty(responseData) || "null".equals(responseData)) {
                onDataSuccess(null);
                return;
            }
            if (TextUtils.isEmpty(authkey)) {
                Gson gson = new Gson();
                onDataSuccess(_resultType==null?gson.fromJson(responseData, getTClass()):gson.fromJson(responseData,_resultType));
                return;
            }

            // The decoded JSON must hold sign and responcedata; data is parsed only if its bytes
            // verify against the SDK RSA public key.
            String decodeData = AuthCodeUtil.authcodeDecode(responseData,authkey);
            JSONObject decodeObject = new JSONObject(decodeData);
            String sign = decodeObject.optString("sign");
            String data = decodeObject.optString("responcedata");
            LetoTrace.d(TAG, "responcedata=" + data);
            if (RSAUtils.verify(data.getBytes(), SdkConstant.RSA_PUBLIC_KEY, sign)) {
                Gson gson = new Gson();
                onDataSuccess(_resultType==null?gson.fromJson(data, getTClass()):gson.fromJson(data,_resultType));
                LetoTrace.d(TAG, "data verify success");
            } else {
                onFailure("-1", "Data verify failed, please try again later.");
            }
        } catch (JSONException e){
            e.printStackTrace();
            onFailure("-2", "Json exception.");
        } catch (JsonParseException e) {
            e.printStackTrace();
            onFailure("-3", "Json parse exception.");
        } catch (Throwable t) {
            t.printStackTrace();
            onFailure("-10", "Inner error, please try again later.");
        } finally {
            try {
                onFinish();
            } catch (Throwable e) {
            }
        }
    }
}
