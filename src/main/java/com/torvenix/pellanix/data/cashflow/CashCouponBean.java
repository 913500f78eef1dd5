/*
 * Describes one voucher for display. It holds an int id and type code, text for face amount,
 * requirement, validity and scope, timing strings, and a list of RefAppListEntity rows that tie
 * the voucher to app ids. Every field is public and also has accessors, and no method derives or
 * checks anything. Values therefore stay exactly as the mapper or caller set them.
 */
package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * Amounts appear only as strings here (faceAmountStr, requirementAmountStr), because the sample's
 * integer faceAmount and requirementAmount have no matching field in this class.
 */
public class CashCouponBean {

    /**
     * {
     *          "id": "8", // 代金券ID
     *          "refAppList": [ // 游戏集合
     *              {
     *                  "id": "6", // ID
     *                  "appId": "6", // 游戏ID
     *                  "remark": "1", // 备注
     *                  "createdDate": "2018-20-02 16:08:12", // 创建时间
     *                  "deleteFlag": 0, // 删除标识(默认0未删除1已删除)
     *                  "voucherId": "8" // voucherId
     *              }
     *          ]
     *          "icon": "?", //图标
     *          "name": "代金券三", // 代金券名称
     *          "faceAmountStr": "5.00", // 代金券面值(字符串)
     *          "faceAmount": 500, // 代金券面值(单位爆米花)
     *          "requirementAmountStr": "50.00", // 达到使用条件的金额(字符串)
     *          "requirementAmount": 5000, // 达到使用条件的金额(单位爆米花)
     *          "suitScene": 1, // 适用场景(1-充值 2-发行 3-游戏内)
     *          "suitScope": 1, // 适用范围(游戏范围 0-所有游戏 1-VIP游戏 2-BMB游戏 3-不可换游戏内的游戏)
     *          "type": 3, // 类型(0-实物购物卡 1-券码代金券 2-APP课程代金券 3-VIP游戏专用优惠卡 4-BMB游戏专用优惠卡 5-VIP游戏专用优惠券 6-VIP折扣券)
     *          "validEndTime": "2017-12-19 14:22:09", // 有效截止时间
     *          "validStartTime": "2017-12-19 14:22:06", // 有效起始时间
     *          "validWay": 1, // 有效方式(固定时间段 0-领取起始时间 1-领取后有效时间)
     *          "expireStr": "2017.12.19-2017.12.19", // 有效期(字符串)
     *          "vipName": "一号会员券", // vip名称
     *          "relationId": "6" //relationId
     * }
     */
    public int id;
    /**
     *(0-实物购物卡 1-券码代金券 2-APP课程代金券 3-VIP游戏专用优惠卡 4-BMB游戏专用优惠卡 5-VIP游戏专用优惠券 6-VIP折扣券)
     */
    public int type;
    /**
     * 代金券面值
     */
    public String faceAmountStr;
    /**
     * {
     *                  "id": "6", // ID
     *                  "appId": "6", // 游戏ID
     *                  "remark": "1", // 备注
     *                  "createdDate": "2018-20-02 16:08:12", // 创建时间
     *                  "deleteFlag": 0, // 删除标识(默认0未删除1已删除)
     *                  "voucherId": "8" // voucherId
     *              }
     */
    public List<RefAppListEntity> refAppList;
    /**
     * 有效方式(固定时间段 0-领取起始时间 1-领取后时间)
     */
    public int validWay;

    /**
     * name is plain text with no uniqueness or presence rule; an unset name is null.
     */
    public String name;
    /**
     * getExpireStr and setExpireStr sit above the expireStr field, which has no effect because
     * Java resolves fields regardless of declaration order.
     */
    public String getExpireStr() {
        return expireStr;
    }
    /**
     * preferentialAmount does not appear in the sample JSON, so this int stays 0 unless a source
     * field or setPreferentialAmount supplies it.
     */
    public int preferentialAmount;

    public void setExpireStr(String expireStr) {
        this.expireStr = expireStr;
    }
    /**
     * 有效期字符串
     */
    public String expireStr;

    /**
     * suitScope is the int scope code from the sample's 0 to 3 list, and the suitScopeStr on the
     * next line is independent text, not computed from it.
     */
    public int suitScope;

    public String suitScopeStr;
    /**
     *  适用场景(1-充值 2-发行 3-游戏内)
     */

    public int suitScene;

    /**
     * The threshold is kept only as text, for example "50.00", so comparing it with a payment
     * amount needs parsing first.
     */
    public String requirementAmountStr;
    /**
     * type : 3
     * faceAmount : 600
     * validEndTime : 2017-12-12 22:27:23
     * suitScene : 1
     * validStartTime : 2017-12-11 22:27:23
     * icon : 1
     * name : 3
     * validityStr : 由2017-12-11 22:27:23-2017-12-12 22:27:23
     */

    public String validStartTime;
    /**
     * validStartTime and validEndTime are raw timestamp strings that are never parsed here.
     * validityStr and expireStr are separate preformatted ranges and are not built from them.
     */
    public String validEndTime;

    /**
     * validityStr and expireStr both hold validity text, each with its own accessors, and neither
     * is derived from the other.
     */
    public String validityStr;
    /**
     * relationId(关联id)
     */

    public int relationId;

    /**
     * The icon is stored as given, and the sample shows it as text rather than a number.
     */
    public String icon;

    public int getValidWay() {
        return validWay;
    }

    public void setValidWay(int validWay) {
        this.validWay = validWay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSuitScene() {
        return suitScene;
    }

    public void setSuitScene(int suitScene) {
        this.suitScene = suitScene;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    public String getRequirementAmountStr() {
        return requirementAmountStr;
    }

    public void setRequirementAmountStr(String requirementAmountStr) {
        this.requirementAmountStr = requirementAmountStr;
    }

    public int getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(int preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public int getSuitScope() {
        return suitScope;
    }

    public void setSuitScope(int suitScope) {
        this.suitScope = suitScope;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * bean.
     */
    public List<RefAppListEntity> getRefAppList() {
        return refAppList;
    }

    /**
     * Stores the given reference without copying, so later edits to the caller's list are seen
     * here.
     */
    public void setRefAppList(List<RefAppListEntity> refAppList) {
        this.refAppList = refAppList;
    }

    public String getFaceAmountStr() {
        return faceAmountStr;
    }

    public void setFaceAmountStr(String faceAmountStr) {
        this.faceAmountStr = faceAmountStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public void setSuitScopeStr(String suitScopeStr) {
        this.suitScopeStr = suitScopeStr;
    }

    /**
     * Because this class is static nested, it can be created without a CashCouponBean, and each
     * instance links one voucherId to one appId. The sample's createdDate and deleteFlag have no
     * fields here, so nothing in this class can tell a deleted row from a live one.
     */
    public static class RefAppListEntity {
        /**
         * id : 2
         * appId : 585
         * remark : 3
         * createdDate : 2017-12-11 10:34:24
         * deleteFlag : 0
         * voucherId : 0
         */

        public int id;

        /**
         * appId and voucherId are ints while the sample quotes them as text, so mapping relies on
         * the parser accepting numeric strings.
         */
        public int appId;

        public String remark;

        public int voucherId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(int voucherId) {
            this.voucherId = voucherId;
        }
    }

}
