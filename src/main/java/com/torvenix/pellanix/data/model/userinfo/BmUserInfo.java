/*
 * Pairs a user token with a user detail object so that both can be passed around as one value.
 * Neither field is checked, so either one can be null until its setter runs.
 */
package com.torvenix.pellanix.data.model.userinfo;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;

import com.pellanix.greendaolib.bean.BmUserToken;

public class BmUserInfo {
    private BmUserToken userToken;
    private BmNewUserInfo userDetail;

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }
}
