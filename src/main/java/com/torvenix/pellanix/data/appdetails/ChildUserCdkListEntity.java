/*
 * Flat record of one child user's cdk: create time, child user id, cdk string and nickname, each
 * with a plain getter and setter. Unlike its sibling classes it does not implement Serializable.
 */
package com.torvenix.pellanix.data.appdetails;

public class ChildUserCdkListEntity {
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

        /**
         * Field declarations may follow the accessors that use them, because Java resolves members
         * regardless of their order in the class.
         */
        private String createTime;
        private int childUserId;
        private String cdk;
        private String nickname;

        public int getChildUserId() {
            return childUserId;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public String getCdk() {
            return cdk;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
