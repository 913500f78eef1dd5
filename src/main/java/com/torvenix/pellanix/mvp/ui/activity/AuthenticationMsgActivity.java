/*
 * Shows the signed-in user's real-name verification details. initView looks up the views, then
 * initData sets up the action bar and a notice with a coloured leading asterisk, builds a request
 * map from MD5Util.getPublicParams plus the cached token, and asks AuthenticationMsgPresenter for
 * the user's real-name info. The presenter answers through getUserRealNameInfo, which fills the
 * name and ID-number views.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AuthenticationMsgContract;
import com.torvenix.pellanix.mvp.presenter.AuthenticationMsgPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.MD5Util;

import java.util.Map;

/**
 * 实名认证信息展示
 */
@Route(path = "/userCenter/AuthenticationMsgActivity")
public class AuthenticationMsgActivity extends SyvimexActivity implements AuthenticationMsgContract.View {


    private SyvimexActionBar actionBar;

    private TextView tv_user_name;
    private TextView tv_user_number;
    private TextView iv_authentication_record;

    /**
     * Created in initData with this activity as both constructor arguments; results come back
     * through getUserRealNameInfo.
     */
    private AuthenticationMsgContract.Presenter mPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_authentication_msg;
    }

    @Override
    public void initView() {
        // findView must run first, because initData writes to iv_authentication_record and the
        // presenter callback writes to the other two text views.
        findView();
        initData();
    }

    /**
     * tv_user_name is looked up through the braroria module's R class, and the other views
     * through this module's R.
     */
    private void findView() {
        actionBar = findViewById(R.id.id_bab_activity_actionBar);
        tv_user_name = findViewById(com.torvenix.braroria.R.id.tv_user_name);
        tv_user_number = findViewById(R.id.tv_user_number);
        iv_authentication_record = findViewById(R.id.iv_authentication_record);
    }

    private void initData() {
        initActionBar();
        iv_authentication_record.setText(getRecordSS());
        mPresenter = new AuthenticationMsgPresenter(this, this);
        Map<String, Object> map = MD5Util.getPublicParams(this);
        // The token is read from SystemUserCache at request time and added on top of the shared
        // public parameters.
        map.put("token", SystemUserCache.getSystemUserCache().token);
        mPresenter.getUserRealNameInfo(map);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.real_name_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> AuthenticationMsgActivity.this.finish());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getClassName() {
        // Used as this screen's class name, so it matches the action bar title set in
        // initActionBar.
        return getString(R.string.real_name_title);
    }

    private SpannableString getRecordSS() {
        String str = "* 本次实名配合公安系统联网认证，用户身份信息高度保密不会泄露给任何机构及个人，身份信息仅作为认证用途；";
        SpannableString spannableString = new SpannableString(str);
        // The span runs from index 0 to 1, exclusive at both ends, so only the leading "*" is
        // coloured #FF5343 and the rest keeps the view's default colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5343")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void getUserRealNameInfo(BmUserIDInfo bmUserIDInfo) {
        // An empty bean leaves both views unchanged. Each field is written only when its text is
        // non-empty, so a missing name or ID number keeps whatever the layout already shows.
        if (!ObjectUtils.isEmpty(bmUserIDInfo)) {
            if (!TextUtils.isEmpty(bmUserIDInfo.getRealName())) {
                tv_user_name.setText(bmUserIDInfo.getRealName());
            }
            if (!TextUtils.isEmpty(bmUserIDInfo.getIdCardNumber())) {
                tv_user_number.setText(bmUserIDInfo.getIdCardNumber());
            }
        }
    }
}
