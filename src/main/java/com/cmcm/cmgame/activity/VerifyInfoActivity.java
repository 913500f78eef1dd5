/*
 * Full-screen form that collects a name and an identity number before a game may go on. Callers
 * open it through start, which stores the callback and game info in static fields that the
 * activity and its listener classes read later. Submitting checks the network and validates the
 * input locally. Any rejection shows a timed popup; otherwise the name, number, app id, game id
 * and account token are posted as JSON. fetchVerifyInfo sends the same kind of request, without
 * name and number, to a different URL.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.NetworkUtil;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyInfoActivity extends BaseGameActivity {
    public TextView submitButton;
    public ImageView closeButton;
    
    public EditText nameInput;
    public EditText idInput;

    /**
     * These are static so start can hand them over before the activity exists. A later start
     * replaces them for any running instance.
     */
    public static VerifyCallback callback;
    public static GameInfo gameInfo;

    @Override
    public int getContentViewRsId() {
        return R.layout.cmgame_sdk_activity_verify_info;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        submitButton = findViewById(R.id.cmgame_sdk_submit_verify_info_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        nameInput = findViewById(R.id.editTextTextPersonName);
        idInput = findViewById(R.id.editTextTextPersonNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before bindListeners runs, because it dereferences
        // submitButton and closeButton.
        initView();
        bindListeners();
        setTitle(null);
    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(new SubmitClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Returning true swallows the back key, so pressing back does not leave the form. Other
        // keys get the default handling.
        if( keyCode== KeyEvent.KEYCODE_BACK ){
            return true;
        }
        return super.onKeyDown(keyCode, event); 
    }
    
    /**
     * Returns the callback it stored, so callers can keep or chain it.
     */
    public static VerifyCallback setCallback(VerifyCallback callback) {
        VerifyInfoActivity.callback = callback;
        return callback;
    }

    public static VerifyCallback getCallback() {
        return callback;
    }

    public static void start(Context context, VerifyCallback callback, GameInfo gameInfo) {
        try {
            VerifyInfoActivity.callback = callback;
            VerifyInfoActivity.gameInfo = gameInfo;

            Intent intent = new Intent(context, VerifyInfoActivity.class);
            // A non-activity context has no task to join, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("TAG", "start ", e);
        }
    }

    private void fetchVerifyInfo() {
        Log.i("post", "getVerifyInfo");
        //封装请求数据体
        JSONObject json = new JSONObject();
        try {
            com.cmcm.cmgame.account.params.CommonParams p = new com.cmcm.cmgame.account.params.CommonParams();
            json.put("common", p.toJson());
            json.put("app_id", com.cmcm.cmgame.utils.SdkContext.getAppId());
            // Requires gameInfo to have been set by start. A null value throws out of this method,
            // because only JSONException is caught.
            json.put("game_id", gameInfo.getGameId());
            json.put("token", com.cmcm.cmgame.account.AccountManager.getInstance().getToken());
        } catch (JSONException e) {
            Log.e("TAG", "context", e);
        }

        String jsonData = json.toString();
        Log.i(TAG, "handleVerifyInfo jsonData: " + jsonData);

        RequestBody body = RequestBody.create(com.cmcm.cmgame.utils.HttpRequestUtil.MEDIA_TYPE_JSON , jsonData);
        Headers headers = com.cmcm.cmgame.utils.HttpRequestUtil.buildHeaders(jsonData);
        String url = com.cmcm.cmgame.account.AccountApi.getVerifyInfoUrl();
        com.cmcm.cmgame.utils.HttpRequestUtil.post(url, headers, body, new VerifyInfoCallback(this));
    }
    
    private void submitVerifyInfo() {
        // Offline submissions stop here with a toast, before any validation or request.
        if (!NetworkUtil.isNetworkActive(com.cmcm.cmgame.utils.SdkContext.getContext())) {
            Toast.makeText(VerifyInfoActivity.this, getText(R.string.cmgame_sdk_fail_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is checked twice: once by the static isValid and once by the error code of an
        // instance built on the same text. The name must also be non-blank after trimming.
        com.cmcm.cmgame.utils.IdCardValidator verification = 
            new com.cmcm.cmgame.utils.IdCardValidator(idInput.getText().toString());
        // 验证失败，姓名为空或身份证信息不合法
        if (!com.cmcm.cmgame.utils.IdCardValidator.isValid(idInput.getText().toString())
            || verification.getErrorCode() != 0
            || nameInput.getText().toString().trim().length() <= 0) {

            View popView = LayoutInflater.from(this).inflate(R.layout.cmgame_sdk_poptips, null);
            final PopupWindow popWindow = new PopupWindow(popView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            TextView promptInfo = (TextView)popView.findViewById(R.id.popTips);
            Log.d("cmgamesdk_testActivity"," error:" + verification.getErrorCode());
            String name = nameInput.getText().toString();
            // When both fields are wrong, the blank-name message wins over the number's error
            // message.
            if (name == null || name.trim().length() <= 0) {
                promptInfo.setText("姓名不能为空");
            }
            else {
                promptInfo.setText(verification.getErrorMessage());
            }
            // The popup sits at the top of verify_panel, 470 pixels down. The handler posts the
            // task to run 2000 ms later on this thread's looper.
            popWindow.showAtLocation(findViewById(R.id.verify_panel), Gravity.TOP, 0, 470);
            Handler handler = new Handler();
            DismissErrorTask task = new DismissErrorTask(VerifyInfoActivity.this, popWindow);
            handler.postDelayed(task, 2000);
            return;
        }
        else {
            // Only masked placeholders are logged, so the entered name and number do not reach the
            // log.
            Log.d("cmgamesdk_testActivity"," username:***");
            Log.d("cmgamesdk_testActivity"," usernumber:***");
            Toast.makeText(VerifyInfoActivity.this, "实名认证中", Toast.LENGTH_SHORT).show();
            //呼出验证方法
            JSONObject json = new JSONObject();
            String name = nameInput.getText().toString();
            String idCard = idInput.getText().toString();
            try {
                // 判断是否满足验证要求
                if (!com.cmcm.cmgame.utils.IdCardValidator.isAdult(idInput.getText().toString())) {
                    View popView = LayoutInflater.from(this).inflate(R.layout.cmgame_sdk_poptips, null);
                    final PopupWindow popWindow = new PopupWindow(popView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true);
                    TextView promptInfo = (TextView)popView.findViewById(R.id.popTips);
                    promptInfo.setText("未满18岁，无法进入游戏体验");
                    popWindow.showAtLocation(findViewById(R.id.verify_panel), Gravity.TOP, 0, 470);
                    Handler handler = new Handler();
                    DismissPopupTask task = new DismissPopupTask(VerifyInfoActivity.this, popWindow);
                    handler.postDelayed(task, 2000);
                    return;
                }
            } catch (Exception e) {
                Log.e("TAG", "context", e);
            }
            //封装请求数据体
            try {
                com.cmcm.cmgame.account.params.CommonParams p = new com.cmcm.cmgame.account.params.CommonParams();
                json.put("common", p.toJson());
                json.put("name", name);
                json.put("id_card", idCard);
                json.put("app_id", com.cmcm.cmgame.utils.SdkContext.getAppId());
                json.put("game_id", gameInfo.getGameId());
                json.put("token", com.cmcm.cmgame.account.AccountManager.getInstance().getToken());
            } catch (JSONException e) {
                Log.e("TAG", "context", e);
            }
            String jsonData = json.toString();
            RequestBody body = RequestBody.create(com.cmcm.cmgame.utils.HttpRequestUtil.MEDIA_TYPE_JSON, jsonData);
            Headers headers = com.cmcm.cmgame.utils.HttpRequestUtil.buildHeaders(jsonData);
            String url = com.cmcm.cmgame.account.AccountApi.getSubmitVerifyUrl();
            // The server response goes to SubmitNameCallback, which is given this activity.
            com.cmcm.cmgame.utils.HttpRequestUtil.post(url, headers, body, new SubmitNameCallback(this));
        }
    }

    /**
     * These static accessors let the listener and callback classes reach this activity's private
     * submit and fetch steps and its number field.
     */
    public static void triggerSubmit(VerifyInfoActivity activity) {
        activity.submitVerifyInfo();
    }

    public static EditText getIdInput(VerifyInfoActivity activity) {
        return activity.idInput;
    }

    public static void triggerFetch(VerifyInfoActivity activity) {
        activity.fetchVerifyInfo();
    }

    /**
     * 接受验证结果的回调
     */
    public interface VerifyCallback {
        void onVerified();
    }
}
