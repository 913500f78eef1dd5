/*
 * Describes one recharge gift entry: state codes, a received flag, two display strings, the gift
 * bag itself, application records and per-user codes. The top class and its three nested classes
 * are plain field holders with getters and setters, and nothing here computes one field from
 * another. Because every class here implements Serializable, an instance can go through Java
 * serialization as long as the lists set into it are serializable list implementations.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are the nested GiftBagBean, ApplicationRecordListBean and ChildUserCdkListBean
 * classes.
 */
public class RechargeGiftListBean implements Serializable {

    /**
     * An integer state code whose values are not interpreted anywhere in this class. It defaults
     * to 0 when never set, so 0 cannot be told apart from an unset value.
     */
    private int applicationAvailableState;
    /**
     * Stored separately from the boolean receive below. Setting one never updates the other, so a
     * caller can see receiveState 1 while receive is still false.
     */
    private int receiveState;
    private GiftBagBean giftBag;
    private boolean receive;
    /**
     * Both strings are kept as ready text; no formatting or parsing happens here.
     */
    private String requireStr;
    private String validityStr;
    /**
     * The two lists have different element types: record beans carry an id, a prompt and a type in
     * addition to the user and code fields that the code beans carry.
     */
    private List<ApplicationRecordListBean> applicationRecordList;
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

    public GiftBagBean getGiftBag() {
        return giftBag;
    }

    public void setGiftBag(GiftBagBean giftBag) {
        this.giftBag = giftBag;
    }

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
     * The recharge validity bounds below are kept as strings, so comparing them as times needs
     * parsing outside this class.
     */
    public static class GiftBagBean implements Serializable {
        /**
         * 	礼包ID
         */
        private int id;


        /**
         * 	礼包名称
         */
        private String name;
        /**
         * 	简介
         */
        private String introduction;

        /**
         * 	备注
         */
        private String remark;

        /**
         * 	节日标签
         */
        private String holidayLabel;
        /**
         * 礼包类型
         */
        private int type;

        /**
         * 	礼包总数量
         */
        private int totalNum;
        /**
         * 	礼包 剩余数量
         */
        private int remainNum;

        /**
         * 	充值有效期开始时间
         */
        private String validRechargeStartTime;
        /**
         * 	充值有效期结束时间
         */
        private String validRechargeEndTime;

        /**
         * 	appId
         */
        private int appId;

        /**
         *充值礼包形式
         */
        private int bagForm;

        /**
         * 	累充金额
         */
        private int rechargeAmount;

        /**
         * type and bagForm are both int codes with no mapping defined in this class, and both
         * default to 0.
         */
        public int getBagForm() {
            return bagForm;
        }

        public void setBagForm(int bagForm) {
            this.bagForm = bagForm;
        }

        /**
         * Held as an int, so values above Integer.MAX_VALUE cannot be stored. Its unit is not
         * stated in this class.
         */
        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getHolidayLabel() {
            return holidayLabel;
        }

        public void setHolidayLabel(String holidayLabel) {
            this.holidayLabel = holidayLabel;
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

        /**
         * remainNum and totalNum are stored independently, so any relation between them, such as
         * remaining not exceeding total, comes only from whoever sets them.
         */
        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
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

        public String getValidRechargeEndTime() {
            return validRechargeEndTime;
        }

        public void setValidRechargeEndTime(String validRechargeEndTime) {
            this.validRechargeEndTime = validRechargeEndTime;
        }

        public String getValidRechargeStartTime() {
            return validRechargeStartTime;
        }

        public void setValidRechargeStartTime(String validRechargeStartTime) {
            this.validRechargeStartTime = validRechargeStartTime;
        }
    }

    /**
     * Shares childUserId and cdk with ChildUserCdkListBean but names its nickname field
     * childUserNick, so code copying between the two must map that field by hand.
     */
    public static class ApplicationRecordListBean implements Serializable {
        /**
         * 	子用户id
         */
        private int childUserId;
        /**
         * 	子用户昵称
         */
        private String childUserNick;
        /**
         * 		记录ID
         */
        private int id;
        /**
         * 提示字段
         */
        private String promptingStr;
        /**
         * 	cdk
         */
        private String cdk;
        /**
         * 类型
         */
        private int type;

        /**
         * Returns the code string exactly as set, or null if it was never set.
         */
        public String getCdk() {
            return cdk;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }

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

    /**
     * Has the same field names as the bean nested in RechargeGiftDetailsEntity but is a separate
     * Serializable type, so the two are not interchangeable in lists.
     */
    public static class ChildUserCdkListBean implements Serializable {
        /**
         * cdk	String	cdk
         * childUserId	int	用户ID
         * nickname	String	用户昵称
         */

        private String cdk;
        private int childUserId;
        private String nickname;

        public String getCdk() {
            return cdk;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }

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
}
