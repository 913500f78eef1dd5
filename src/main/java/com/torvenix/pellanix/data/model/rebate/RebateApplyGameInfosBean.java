/*
 * Models the data for applying a rebate in one game: whether contact is required, a rebate day
 * count, the app's details, and a list of rebate records grouped by child user. Each group pairs a
 * child user with that user's applications (date, amount, server name, role name) and supplies its
 * nickname as picker text, so the groups can be listed in a picker. None of these classes is
 * Parcelable or Serializable, so they cannot be put into a Parcel or Java serialization as they
 * stand.
 */
package com.torvenix.pellanix.data.model.rebate;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class RebateApplyGameInfosBean  {

    /**
     * Null until set, so every path through getContent must handle a missing payload.
     */
    private ContentBean content;


    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private boolean contactRequired;
        /**
         * Kept as a plain int count; nothing here checks that it is positive.
         */
        private int rebateDays;
        private AppDetailBean appDetail;
        private List<RebateInfosBean> rebateInfos;

        public boolean isContactRequired() {
            return contactRequired;
        }

        public void setContactRequired(boolean contactRequired) {
            this.contactRequired = contactRequired;
        }

        public int getRebateDays() {
            return rebateDays;
        }

        public void setRebateDays(int rebateDays) {
            this.rebateDays = rebateDays;
        }

        public AppDetailBean getAppDetail() {
            return appDetail;
        }

        public void setAppDetail(AppDetailBean appDetail) {
            this.appDetail = appDetail;
        }

        public List<RebateInfosBean> getRebateInfos() {
            return rebateInfos;
        }

        public void setRebateInfos(List<RebateInfosBean> rebateInfos) {
            this.rebateInfos = rebateInfos;
        }

        public static class AppDetailBean {

            private int appId;
            /**
             * An int, not a boolean, so callers choose how to read its values.
             */
            private int needRoleId;

            public int getAppId() {
                return appId;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public int getNeedRoleId() {
                return needRoleId;
            }

            public void setNeedRoleId(int needRoleId) {
                this.needRoleId = needRoleId;
            }
        }

        /**
         * One picker row per child user; the nested applications list is what a row expands into.
         */
        public static class RebateInfosBean  implements IPickerViewData {

            private ChildUserInfoBean childUserInfo;
            /**
             * May be null or empty; nothing here guarantees each child user has applications.
             */
            private List<RebateApplicationsBean> rebateApplications;

            public ChildUserInfoBean getChildUserInfo() {
                return childUserInfo;
            }

            public void setChildUserInfo(ChildUserInfoBean childUserInfo) {
                this.childUserInfo = childUserInfo;
            }

            public List<RebateApplicationsBean> getRebateApplications() {
                return rebateApplications;
            }

            public void setRebateApplications(List<RebateApplicationsBean> rebateApplications) {
                this.rebateApplications = rebateApplications;
            }

            @Override
            public String getPickerViewText() {
                // Returns the child user's nickname, or an empty string when no child user is set;
                // a set user with a null nickname still returns null.
                if(this.childUserInfo!=null){
                    return this.childUserInfo.getNickname();
                }
                return "";
            }

            public static class ChildUserInfoBean {

                private int childUserId;

                private String nickname;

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
            }

            /**
             * One rebate record; the date is kept as an unparsed string and the amount as a
             * whole-number int.
             */
            public static class RebateApplicationsBean {

                private String rebateDate;
                private int rebateAmount;
                private String gameServiceName;
                private String gameRoleName;

                public String getRebateDate() {
                    return rebateDate;
                }

                public void setRebateDate(String rebateDate) {
                    this.rebateDate = rebateDate;
                }

                public int getRebateAmount() {
                    return rebateAmount;
                }

                public void setRebateAmount(int rebateAmount) {
                    this.rebateAmount = rebateAmount;
                }

                public String getGameServiceName() {
                    return gameServiceName;
                }

                public void setGameServiceName(String gameServiceName) {
                    this.gameServiceName = gameServiceName;
                }

                public String getGameRoleName() {
                    return gameRoleName;
                }

                public void setGameRoleName(String gameRoleName) {
                    this.gameRoleName = gameRoleName;
                }
            }
        }
    }
}
