/*
 * Holds one card record for list screens. It combines server data such as amounts, scope, channel
 * and purchase time with two client-side flags, check and newCard, and a requestSuccess flag set
 * through the constructor. Nothing here computes or validates, because each getter and setter
 * reads or writes one private field. Many amounts are kept as text while counts such as rebateNum
 * and totalNum are ints, so callers convert before doing arithmetic.
 */
package com.torvenix.pellanix.data.cashflow;

public class BmCardBean {

    /**
     * {
     *      "status": 0, // 0:正常数据 -1:网络异常 -2:空数据
     *      "id": "2", //爆米花卡id
     *      "icon": "?", //图标
     *      "instructions": "?", //使用说明
     *      "actualAmount": "68", //面值
     *      "vipId": "4", // vipId
     *      "relationId": "2", // relationId
     *      "suitScope": 2, // 1:BMB游戏 2:VIP游戏
     *      "totalNum": 30, // 累计总赠送爆米花(单位:爆米花)
     *      "sourceGroupType": "", // 渠道(1-官网 2-游戏 3-追玩 4-解析 5-助手 6-安米 7-作弊大师)
     *      "sourceGroupName": "", // 渠道名称
     *      "purchaseTime": "2018-07-05 17:45:15", // 激活日期
     *      "buttonShowFlag": 1, // 按钮标识(1购买 2未激活 3已激活)
     *      "rebateStr": "累计总返利30爆米花，每月9号赠送一次", // 返利描述
     *      "refAppList": "1,2", // 有权享受平台返利的appid(逗号分隔，适配手机可配置)
     *      "check": true, // 筛选的过程中的一个状态（true为选中，false为不选中
     *      "newCard": true //是否新增爆米花卡(true是,false否)用于界面显示,之后恢复false
     *      }
     *
     */

    public BmCardBean(boolean requestSuccess) {
        // This is the only declared constructor and it takes just the request outcome, so every
        // card field starts as null, 0 or false until setters fill it.
        this.requestSuccess = requestSuccess;
    }



    /**
     * This flag is not tied to any card field or to the JSON status code. Only the constructor and
     * setRequestSuccess change it.
     */
    private boolean requestSuccess;


    /**
     * The boolean accessors follow JavaBean naming, so bean-based tools see a property named
     * requestSuccess.
     */
    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * id : 1
     * faceValue : 98
     * suitProduct : 1
     * suitScene : 0
     * icon :
     * balance : 0
     * instructions :
     */

    private String id;
    /**
     * faceValue, balance, actualAmount and rebateAmount are Strings, so any sum or comparison must
     * first parse them and handle null or non-numeric text.
     */
    private String faceValue;
    /**
     * suitProduct and suitScene are int codes with no mapping defined in this class, and an absent
     * value reads as 0.
     */
    private int suitProduct;
    private int suitScene;
    private String icon;
    /**
     * 金额
     */
    private String balance;
    /**
     * balanceStr sits next to balance with no link between them, so setting one never updates the
     * other.
     */
    private String balanceStr;
    private String instructions;
    /**
     * introduce is kept apart from instructions, and both are free text stored as given.
     */
    private String introduce;
    /**
     * 按钮标识(1 购买  2 激活中 3 已激活)
     */
    private int buttonShowFlag;
    /**
     * 爆米花卡
     */
    private String cardNo;

    /**
     * 面值
     */
    private String faceValueStr;

    /**
     * 返利金额
     */
    private String rebateAmount;

    /**
     * 返利金额字符串
     */
    private  String rebateAmountStr;
    /**
     * 返利描述
     */
    private  String rebateStr;

    /**
     * vipId
     */
    private String vipId;

    /**
     * vip名称
     */
    private String vipName;

    /**
     * relationId
     */
    private String relationId;

    /**
     * 使用面值
     */
    private String actualAmount;

    /**
     * The timestamp is kept as the text received and never parsed here, so ordering or comparing
     * purchase times needs a parse first.
     */
    private String purchaseTime;

    /**
     * 累计总赠送爆米花(单位:爆米花)
     */
    private int rebateNum;
    /**
     * 爆米花卡渠道名称
     */
    private String sourceGroupName;

    /**
     * 渠道
     */
    private int sourceGroupType;

    /**
     * 1-所有游戏 2-bmb游戏 3-vip游戏 4-不可换游戏外的游戏
     */
    private int suitScope;

    /**
     * 爆米花卡累计赠送爆米花(单位:爆米花)
     */
    private int totalNum;
    /**
     * 游戏的名称(如实物购物卡的有关说明 vip卡 爆米花卡)
     */
    private String suitScopeStr;

    /**
     * This string has no comment or rule in this class, and only getValue and setValue touch it.
     */
    private String value;

    /**
     *  true为选中，false为不选中
     */
    private boolean check;

    /**
     * 新增爆米花卡(true是,false否),用于界面显示
     */
    private boolean newCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public int getSuitProduct() {
        return suitProduct;
    }

    public void setSuitProduct(int suitProduct) {
        this.suitProduct = suitProduct;
    }

    public int getSuitScene() {
        return suitScene;
    }

    public void setSuitScene(int suitScene) {
        this.suitScene = suitScene;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Returns the raw flag without mapping it to a label or action, and returns 0 when the value
     * was never set.
     */
    public int getButtonShowFlag() {
        return buttonShowFlag;
    }

    public void setButtonShowFlag(int buttonShowFlag) {
        this.buttonShowFlag = buttonShowFlag;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFaceValueStr() {
        return faceValueStr;
    }

    public void setFaceValueStr(String faceValueStr) {
        this.faceValueStr = faceValueStr;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public String getRebateAmountStr() {
        return rebateAmountStr;
    }

    public void setRebateAmountStr(String rebateAmountStr) {
        this.rebateAmountStr = rebateAmountStr;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public void setRebateStr(String rebateStr) {
        this.rebateStr = rebateStr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    /**
     * rebateNum and totalNum are separate ints that are both described as accumulated gifted
     * amounts, but they are set independently and never reconciled here.
     */
    public int getRebateNum() {
        return rebateNum;
    }

    public void setRebateNum(int rebateNum) {
        this.rebateNum = rebateNum;
    }

    public String getSourceGroupName() {
        return sourceGroupName;
    }

    public void setSourceGroupName(String sourceGroupName) {
        this.sourceGroupName = sourceGroupName;
    }

    public int getSourceGroupType() {
        return sourceGroupType;
    }

    public void setSourceGroupType(int sourceGroupType) {
        this.sourceGroupType = sourceGroupType;
    }

    /**
     * Returns the int scope code, while suitScopeStr holds display text separately and is not
     * derived from this value.
     */
    public int getSuitScope() {
        return suitScope;
    }

    public void setSuitScope(int suitScope) {
        this.suitScope = suitScope;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public void setSuitScopeStr(String suitScopeStr) {
        this.suitScopeStr = suitScopeStr;
    }

    /**
     * check starts false and changes only through setCheck, so a selection lasts only as long as
     * this object does.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * newCard starts false, and per its field note it goes back to false after display only when
     * someone calls setNewCard(false).
     */
    public boolean isNewCard() {
        return newCard;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }
}
