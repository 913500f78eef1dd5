/*
 * Holds one trade listing's details: a status code and its label, timestamps, price and fee
 * amounts, game and role info, screenshots, a rating and corner marks. Every field is read and
 * written through plain getters and setters, with no checks and no derived values. getPatterns is
 * the one method that builds something: it copies the screenshot list into a list typed by the
 * PatternEntity interface.
 */
package com.melvoto.mvp.bean;
import com.torvenix.accounttransaction.bean.ImageBean;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.interfaces.PatternEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情
 */

public class TransactionDetailsBean {
    private int appId;
    /**
     * auditStatus and auditStatusName are set separately, and changing the code does not refresh
     * the label, so both must be updated together.
     */
    private int auditStatus;//根据该状态来判断是否是审核中、已上架、下架
    private String auditStatusName;//显示该交易的状态
    private String childName;//小号名
    private String auditReason;
    /**
     * All time fields here are plain strings, kept as given and never parsed or compared.
     */
    private String createTime;//创建时间
    private String shelvesTime;//上架时间
    /**
     * Money fields are whole numbers held in long. This class does no unit conversion or rounding,
     * so any display formatting happens outside it.
     */
    private long price;//价格
    private long amount;//回收金额
    private int downloadCount;//下载量
    private String gameInfo;//游戏信息
    private String gameName;
    private String icon;
    private int id;
    private String tradeTitle;//交易标题
    private String gameServiceInfo;//游戏服务器信息
    private String orderNo;//编号
    private String productDesc;//交易介绍
    private String screenshotsEntrust;//挂号截图
    private String sizeName;//渠道
    /**
     * A day count held as an int; the bean does not compute it from createTime.
     */
    private int childUserCreateDays;
    /**
     * The element type must stay assignable to PatternEntity, because getPatterns adds each
     * element to a PatternEntity list.
     */
    private List<ImageBean> goodsScreenshotsList;
    private String pullOffShelvesReason;//下架原因
    private String userCancelReason;//用户撤单理由
    private String pullOffShelvesTime;//下架时间
    private String userCancelCreateTime;//用户撤单时间
    private long totalRecharge;//游戏角色充值金额
    /**
     * Null until set; the getter returns it as it is.
     */
    private GoodsScoreBean goodsStarVo;//评分 和 评价数
    /**
     * realAmount, serviceCharge and amount are stored independently; nothing here computes one
     * from the others or checks that they agree.
     */
    private long realAmount;//实际收益
    private long serviceCharge;//服务费用
    /**
     * The proportion is text, not a number, so it cannot be used in arithmetic without parsing.
     */
    private String serviceChargeProportion;//服务费比例

    /**
     * recommendCount and priceReductionUserNum stay 0 unless a setter assigns them.
     */
    private int recommendCount; //推荐购买人数
    private long standardRecycleAmount;//回收标准价格
    private int priceReductionUserNum;//降价提醒人数
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<AppCornerMarkEntity> appCornerMarks;//标签

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getScreenshotsEntrust() {
        return screenshotsEntrust;
    }

    public void setScreenshotsEntrust(String screenshotsEntrust) {
        this.screenshotsEntrust = screenshotsEntrust;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    /**
     * price is independent of standardRecycleAmount; neither setter adjusts the other.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGameServiceInfo() {
        return gameServiceInfo;
    }

    public void setGameServiceInfo(String gameServiceInfo) {
        this.gameServiceInfo = gameServiceInfo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPrice() {
        return price;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public int getChildUserCreateDays() {
        return childUserCreateDays;
    }

    public void setChildUserCreateDays(int childUserCreateDays) {
        this.childUserCreateDays = childUserCreateDays;
    }

    public long getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(long totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's edits also change this bean's
     * screenshots.
     */
    public List<ImageBean> getGoodsScreenshotsList() {
        return goodsScreenshotsList;
    }

    public void setGoodsScreenshotsList(List<ImageBean> goodsScreenshotsList) {
        this.goodsScreenshotsList = goodsScreenshotsList;
    }

    /**
     * Builds a new ArrayList<PatternEntity> that holds the same ImageBean objects in the same
     * order. The copy is needed because a List<ImageBean> cannot be passed where an
     * ArrayList<PatternEntity> is required. For three screenshots, size is 3 and the loop adds
     * indexes 0, 1 and 2; an empty list gives an empty result. goodsScreenshotsList must be set
     * first, since size() is called on it directly. Adding to or removing from the result leaves
     * the source list unchanged, though the elements are shared.
     */
    public ArrayList<PatternEntity> getPatterns(){
        int size=goodsScreenshotsList.size();
        ArrayList<PatternEntity> boards=new ArrayList<>();
        for (int i=0;i<size;i++){
            boards.add(goodsScreenshotsList.get(i));
        }
        return boards;
    }

    public String getPullOffShelvesReason() {
        return pullOffShelvesReason;
    }

    public void setPullOffShelvesReason(String pullOffShelvesReason) {
        this.pullOffShelvesReason = pullOffShelvesReason;
    }

    public String getUserCancelReason() {
        return userCancelReason;
    }

    public void setUserCancelReason(String userCancelReason) {
        this.userCancelReason = userCancelReason;
    }

    public String getPullOffShelvesTime() {
        return pullOffShelvesTime;
    }

    public void setPullOffShelvesTime(String pullOffShelvesTime) {
        this.pullOffShelvesTime = pullOffShelvesTime;
    }

    public String getUserCancelCreateTime() {
        return userCancelCreateTime;
    }

    public void setUserCancelCreateTime(String userCancelCreateTime) {
        this.userCancelCreateTime = userCancelCreateTime;
    }

    public long getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(long realAmount) {
        this.realAmount = realAmount;
    }

    public long getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(long serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getServiceChargeProportion() {
        return serviceChargeProportion;
    }

    public void setServiceChargeProportion(String serviceChargeProportion) {
        this.serviceChargeProportion = serviceChargeProportion;
    }

    /**
     * standardRecycleAmount is kept apart from amount; the bean never compares them.
     */
    public long getStandardRecycleAmount() {
        return standardRecycleAmount;
    }

    public void setStandardRecycleAmount(long standardRecycleAmount) {
        this.standardRecycleAmount = standardRecycleAmount;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public GoodsScoreBean getGoodsStarVo() {
        return goodsStarVo;
    }

    public void setGoodsStarVo(GoodsScoreBean goodsStarVo) {
        this.goodsStarVo = goodsStarVo;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    /**
     * Counts are ints with no range check; negative values are stored as given.
     */
    public int getPriceReductionUserNum() {
        return priceReductionUserNum;
    }

    public void setPriceReductionUserNum(int priceReductionUserNum) {
        this.priceReductionUserNum = priceReductionUserNum;
    }
}
