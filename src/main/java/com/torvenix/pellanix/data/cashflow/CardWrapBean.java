package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * Wraps the card and voucher lists from one response together with a local flag saying whether the
 * request succeeded.
 */
public class CardWrapBean {
    /**
     * {
     *      "status": 0, // 0:正常数据 -1:网络异常 -2:空数据
     *      "bmbCardTotal": 1, // 爆米花卡总数
     *      "voucherTotal": 0, // 代金券总数
     *      "bmbCards": [ //爆米花卡列表
     *          {
     *              "id": 2, // 爆米花卡ID
     *              "icon": "?", //图标
     *              "instructions": "?", //使用说明
     *              "actualAmount": 68, //面值
     *              "vipId": 4, // vipId
     *              "relationId": 2, // relationId
     *              "suitScope": 2, // 1:BMB游戏 2:VIP游戏
     *              "totalNum": 30, // 累计总赠送爆米花(单位:爆米花)
     *              "sourceGroupType": 4, // 渠道(1-官网 2-游戏 3-追玩 4-解析 5-助手 6-安米 7-作弊大师)
     *              "sourceGroupName": "", // 渠道名称
     *              "purchaseTime": "2018-07-05 17:45:15", // 激活日期
     *              "buttonShowFlag": 1, // 按钮标识(1购买 2未激活 3已激活)
     *              "rebateStr": "累计总返利30爆米花，每月9号赠送一次", // 返利描述
     *              "refAppList": "1,2", // 有权享受平台返利的appid(逗号分隔，适配手机可配置)
     *              "check": true, // 筛选的过程中的一个状态（true为选中，false为不选中
     *              "newCard": true //是否新增爆米花卡(true是,false否)用于界面显示,之后恢复false
     *          }
     *      ],
     *      "vouchers": [ // 代金券列表
     *      {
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
     *      }
     *]
     *}
     */

    private int bmbCardTotal;
    /**
     * A count reported by the response; it is not computed from the vouchers list, so the two can
     * differ.
     */
    private int voucherTotal;
    /**
     * Stays null until it is set, so callers should guard against null as well as an empty list.
     */
    private List<BmCardBean> bmbCards;
    private List<CashCouponBean> vouchers;
    /**
     * Status is kept as text, although the sample shows it as a number (0 normal, -1 network
     * error, -2 empty).
     */
    private String status;
    /**
     * 请求是否成功
     */
    private boolean requestStatus;

    /**
     * Lists and totals start null or zero, so a bean built for a failed request carries only this
     * flag.
     */
    public CardWrapBean(boolean requestStatus) {
        this.requestStatus = requestStatus;
    }


    public boolean isRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int getBmbCardTotal() {
        return bmbCardTotal;
    }

    public void setBmbCardTotal(int bmbCardTotal) {
        this.bmbCardTotal = bmbCardTotal;
    }

    public int getVoucherTotal() {
        return voucherTotal;
    }

    public void setVoucherTotal(int voucherTotal) {
        this.voucherTotal = voucherTotal;
    }

    public List<BmCardBean> getBmbCards() {
        return bmbCards;
    }

    public void setBmbCards(List<BmCardBean> bmbCards) {
        this.bmbCards = bmbCards;
    }

    public List<CashCouponBean> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<CashCouponBean> vouchers) {
        this.vouchers = vouchers;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
