/*
 * Holds a received flag and a list of per-user code entries, with a nested bean for each entry.
 * All members are plain fields with getters and setters and no logic.
 */
package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class RechargeGiftDetailsEntity {
    /**
     * 领取状态
     */
    private boolean receive;
    private List<ChildUserCdkListBean> childUserCdkList;

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public List<ChildUserCdkListBean> getChildUserCdkList() {
        return childUserCdkList;
    }

    public void setChildUserCdkList(List<ChildUserCdkListBean> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    /**
     * Distinct from RechargeGiftListBean.ChildUserCdkListBean despite the same name and fields.
     * This one is not Serializable, and a list of one type cannot be assigned to a field of the
     * other.
     */
    public static class ChildUserCdkListBean {
        /**
         * 	用户id
         */
        private int childUserId;
        /**
         * 	用户名
         */
        private String nickname;
        /**
         * 	cdk字符串
         */
        private String cdk;

        public int getChildUserId() {
            return childUserId;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCdk() {
            return cdk;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }
    }
}
