/*
 * Describes one gift's detail state for the current user. It holds availability and receive state
 * codes, a cdk, the gift bag itself, and display strings for requirements and validity. It also
 * holds two per-child-user lists: application records with their prompting entries, and issued
 * cdks with create times. The nested classes are static, so they carry no reference to an
 * enclosing instance and can be built, stored and serialized on their own. All accessors are plain
 * field reads and writes with no checks.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and so do its nested Bean classes.
 */
public class GiftDetailsBean implements Serializable{

    /**
     * Integer state code kept as received. The class assigns no meaning to particular values, and
     * an unset field reads 0.
     */
    private int applicationAvailableState;
    /**
     * receiveState (an int) and receive (a boolean) are stored independently. Setting one never
     * updates the other, so they can disagree.
     */
    private int receiveState;
    /**
     * Top-level cdk, distinct from the cdk fields in CdkListBean and PromptingListBean. Each copy
     * is set separately.
     */
    private String cdk;
    private GiftBagBean giftBag;
    private boolean receive;
    private String requireStr;
    private String validityStr;
    /**
     * One entry per child user. Each record nests its own promptingList, so entries reach two
     * levels deep.
     */
    private List<ApplicationRecordListBean> applicationRecordList;
    /**
     * Per-child-user list of issued cdks. It uses the nested ChildUserCdkListBean with a cdkList,
     * not the flat ChildUserCdkListEntity.
     */
    private List<ChildUserCdkListBean> childUserCdkList;

    public int getApplicationAvailableState() {
        return applicationAvailableState;
    }

    public void setApplicationAvailableState(int applicationAvailableState) {
        this.applicationAvailableState = applicationAvailableState;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public GiftBagBean getGiftBag() {
        return giftBag;
    }

    public void setGiftBag(GiftBagBean giftBag) {
        this.giftBag = giftBag;
    }

    /**
     * Named isReceive, so bean introspection exposes the boolean property as receive.
     */
    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public String getRequireStr() {
        return requireStr;
    }

    public void setRequireStr(String requireStr) {
        this.requireStr = requireStr;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    public List<ApplicationRecordListBean> getApplicationRecordList() {
        return applicationRecordList;
    }

    public void setApplicationRecordList(List<ApplicationRecordListBean> applicationRecordList) {
        this.applicationRecordList = applicationRecordList;
    }

    public List<ChildUserCdkListBean> getChildUserCdkList() {
        return childUserCdkList;
    }

    public void setChildUserCdkList(List<ChildUserCdkListBean> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    /**
     * A nested static class. It is Serializable, and it shadows no outer field.
     */
    public static class GiftBagBean implements Serializable{

        private int appId;
        private int id;
        private String introduction;
        private String name;
        /**
         * rechargeAmount and remainNum are ints that read 0 when unset. A real 0 remaining count
         * cannot be told apart from a missing one.
         */
        private int rechargeAmount;
        private int remainNum;
        private String remark;
        /**
         * type and bagForm are separate int codes. The class gives them no fixed set of values.
         */
        private int type;
        private int bagForm;

        public int getBagForm() {
            return bagForm;
        }

        public void setBagForm(int bagForm) {
            this.bagForm = bagForm;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One child user's application record: id, nickname and a list of prompting entries. Outside
     * this class it is referenced as GiftDetailsBean.ApplicationRecordListBean.
     */
    public static class ApplicationRecordListBean implements Serializable {

        private int childUserId;
        private String childUserNick;
        private List<PromptingListBean> promptingList;

        public int getChildUserId() {
            return childUserId;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public String getChildUserNick() {
            return childUserNick;
        }

        public void setChildUserNick(String childUserNick) {
            this.childUserNick = childUserNick;
        }

        public List<PromptingListBean> getPromptingList() {
            return promptingList;
        }

        public void setPromptingList(List<PromptingListBean> promptingList) {
            this.promptingList = promptingList;
        }

        /**
         * Nested two levels deep, so outside code names it
         * GiftDetailsBean.ApplicationRecordListBean.PromptingListBean. Each entry keeps its own
         * cdk, create time, prompt text, type and id.
         */
        public static class PromptingListBean implements Serializable {

            private String cdk;
            /**
             * The time is held as a String with no parsing. Its format is whatever the caller
             * stored.
             */
            private String createTime;
            private String promptingStr;
            private int type;
            private int id;

            public String getCdk() {
                return cdk;
            }

            public void setCdk(String cdk) {
                this.cdk = cdk;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPromptingStr() {
                return promptingStr;
            }

            public void setPromptingStr(String promptingStr) {
                this.promptingStr = promptingStr;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Groups the cdks issued to one child user under that user's id and nickname.
     */
    public static class ChildUserCdkListBean implements Serializable {

        private int childUserId;
        private String nickname;
        private List<CdkListBean> cdkList;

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

        public List<CdkListBean> getCdkList() {
            return cdkList;
        }

        public void setCdkList(List<CdkListBean> cdkList) {
            this.cdkList = cdkList;
        }

        /**
         * Single cdk with its create-time string. Both are null until set.
         */
        public static class CdkListBean implements Serializable {

            private String cdk;
            private String createTime;

            public String getCdk() {
                return cdk;
            }

            public void setCdk(String cdk) {
                this.cdk = cdk;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }

}
