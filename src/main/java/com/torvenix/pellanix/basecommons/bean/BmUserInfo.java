/*
 * Plain mutable holder pairing a user's detail record with its token; both fields are public and
 * can also be reached through the getters and setters.
 */
package com.torvenix.pellanix.basecommons.bean;

import com.pellanix.greendaolib.bean.BmUserToken;

public class BmUserInfo {

    public BmNewUserInfo userDetail;

    public BmUserToken userToken;

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }

}
