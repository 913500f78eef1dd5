/*
 * Carries a single flag that says whether a red dot should show.
 */
package com.torvenix.pellanix.data.model.userinfo;

public class RefreshManageRedDot {

    public boolean isReddot;

    //刷新红点
    public RefreshManageRedDot(boolean isReddot) {
        this.isReddot = isReddot;
    }
}
