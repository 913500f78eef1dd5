/*
 * Gathers what is shown about one app in lists and detail screens: the app entity, its packages,
 * counts, tags and screenshots, server-opening (kaifu) data, subscription and online state, and
 * scoring and jump settings. It doubles as a list row through MultiItemEntity, where getItemType
 * picks the row kind from the kaifu field alone. Two transient fields, downloadAppInfo and
 * hasGetReminder, carry screen-side state that Java serialization does not write. The remaining
 * members are plain getters and setters that store and return references without checks.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.AppOnlineEntity;
import com.torvenix.pellanix.basecommons.bean.ColumnsEntity;
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity;
import com.torvenix.pellanix.basecommons.bean.AppSearchWordsEntity;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each referenced entity type must itself
 * be Serializable, or writing fails with NotSerializableException.
 */
public class AppInfoEntity implements MultiItemEntity,Serializable {

    private String subscriptionDate;//预约时间
    /**
     * An int flag that nothing here limits to 0 and 1; it stays 0 when unset.
     */
    private int hotSubscription;//是不是热门预约
    /**
     * Stays 0.0 when the data carries no score, which this class cannot tell apart from a real
     * score of zero.
     */
    private double totalScore;//app的评分
    /**
     * Defaults to 0, so an item that never gets a jump type falls into the first case of the note.
     */
    private int jumpType; //跳转到哪个界面  0：应用详情  1：游戏详情 2: H5
    /**
     * Stays 0 when unset, which by the note means not yet opened.
     */
    private int openServiceStatus; //是否已开服  0：否  1：是，
    /**
     * This opening date and the other date fields (subscriptionDate, date, onShelfTime) are kept
     * as Strings; no parsing or format check happens in this class.
     */
    private String openServiceDate; //开服日期
    private String jumpUrl;
    private AppDetailEntity appDetail;
    private AppEntity app;
    private List<AppCornerMarkEntity> appCornerMarks;
    private AppCountEntity appCount;
    private List<AppKeywordsEntity> appKeywords;
    private AppPackageEntity androidPackage;
    private AppPackageHEntity appPackageH5;
    private UserInfoEntity userDetail;
    private List<TagsEntity> tags;
    private BiuAppEntity biuApp;
    /**
     * Only this single entry, not the kaifus list below, affects getItemType.
     */
    private KaifusEntity kaifu;//这是即将开服的游戏数据
    private List<KaifusEntity> kaifus;
    private List<AppScreenshotsEntity> appScreenshots;
    private List<AppSearchWordsEntity> appSearchWords;
    private List<AppVersionRecordsEntity> appVersionRecords;
    private AppVideoEntity appVideo;
    private CategoryEntity category;
    private SearchInfoEntity searchInfo;
    private DiscountAndAmountInfo discountAndAmountInfo;
    private List<ColumnsEntity> columns;
    /**
     * A long that is only stored and returned; this class never compares or changes it.
     */
    private long resultVersion;//版本号
    private List<AppPromoteImagesEntity> appPromoteImages;
    private String date;
    private String onShelfTime;
    /**
     * Transient: after Java deserialization it is null, so the download binding has to be set
     * again with setDownloadAppInfo before use.
     */
    private transient AppInfo downloadAppInfo;//用于界面和下载状态绑定
    private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;
    private AppOnlineEntity appOnline;//上下线状态
    private NewAppSubscription newAppSubscription;
    /**
     * Transient like downloadAppInfo, so it comes back false after Java deserialization.
     */
    private transient boolean hasGetReminder;//是否满足提醒条件
    /**
     * Stays 0 when the count is absent from the data.
     */
    private int upgradingDemandUsers;//升级该版本的需求人数

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public int getHotSubscription() {
        return hotSubscription;
    }

    public void setHotSubscription(int hotSubscription) {
        this.hotSubscription = hotSubscription;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public AppDetailEntity getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(AppDetailEntity appDetail) {
        this.appDetail = appDetail;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    /**
     * Like the other list getters here, this returns the stored list itself, not a copy, so a
     * caller that edits it changes this entity.
     */
    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public List<AppKeywordsEntity> getAppKeywords() {
        return appKeywords;
    }

    public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
        this.appKeywords = appKeywords;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public AppPackageHEntity getAppPackageH5() {
        return appPackageH5;
    }

    public void setAppPackageH5(AppPackageHEntity appPackageH5) {
        this.appPackageH5 = appPackageH5;
    }

    public UserInfoEntity getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoEntity userDetail) {
        this.userDetail = userDetail;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public BiuAppEntity getBiuApp() {
        return biuApp;
    }

    public void setBiuApp(BiuAppEntity biuApp) {
        this.biuApp = biuApp;
    }

    public KaifusEntity getKaifu() {
        return kaifu;
    }

    public void setKaifu(KaifusEntity kaifu) {
        this.kaifu = kaifu;
    }

    public List<KaifusEntity> getKaifus() {
        return kaifus;
    }

    public void setKaifus(List<KaifusEntity> kaifus) {
        this.kaifus = kaifus;
    }

    public List<AppScreenshotsEntity> getAppScreenshots() {
        return appScreenshots;
    }

    public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
        this.appScreenshots = appScreenshots;
    }

    public List<AppSearchWordsEntity> getAppSearchWords() {
        return appSearchWords;
    }

    public void setAppSearchWords(List<AppSearchWordsEntity> appSearchWords) {
        this.appSearchWords = appSearchWords;
    }

    public List<AppVersionRecordsEntity> getAppVersionRecords() {
        return appVersionRecords;
    }

    public void setAppVersionRecords(List<AppVersionRecordsEntity> appVersionRecords) {
        this.appVersionRecords = appVersionRecords;
    }

    public AppVideoEntity getAppVideo() {
        return appVideo;
    }

    public void setAppVideo(AppVideoEntity appVideo) {
        this.appVideo = appVideo;
    }

    public CategoryEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    public SearchInfoEntity getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInfoEntity searchInfo) {
        this.searchInfo = searchInfo;
    }

    public DiscountAndAmountInfo getDiscountAndAmountInfo() {
        return discountAndAmountInfo;
    }

    public void setDiscountAndAmountInfo(DiscountAndAmountInfo discountAndAmountInfo) {
        this.discountAndAmountInfo = discountAndAmountInfo;
    }

    public List<ColumnsEntity> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsEntity> columns) {
        this.columns = columns;
    }

    public long getResultVersion() {
        return resultVersion;
    }

    public void setResultVersion(long resultVersion) {
        this.resultVersion = resultVersion;
    }

    public List<AppPromoteImagesEntity> getAppPromoteImages() {
        return appPromoteImages;
    }

    public void setAppPromoteImages(List<AppPromoteImagesEntity> appPromoteImages) {
        this.appPromoteImages = appPromoteImages;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    /**
     * Returns null on a new or deserialized instance until setDownloadAppInfo is called.
     */
    public AppInfo getDownloadAppInfo() {
        return downloadAppInfo;
    }

    public void setDownloadAppInfo(AppInfo downloadAppInfo) {
        this.downloadAppInfo = downloadAppInfo;
    }

    /**
     * Row type for a multi-type list adapter: 2 when ObjectUtils.isNotEmpty(kaifu) holds,
     * otherwise 0, and 1 is never returned. No other field is consulted, and the value is worked
     * out on each call, so a later setKaifu changes the type the adapter sees. Any added row kind
     * has to be handled both here and in the adapter's mapping.
     */
    @Override
    public int getItemType() {
        if (ObjectUtils.isNotEmpty(kaifu)) {
            return 2;
        } else {
            return 0;
        }
    }

    public List<BiuAppUpgradeRecordEntity> getBiuAppUpgradeRecords() {
        return biuAppUpgradeRecords;
    }

    public void setBiuAppUpgradeRecords(List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords) {
        this.biuAppUpgradeRecords = biuAppUpgradeRecords;
    }

    public AppOnlineEntity getAppOnline() {
        return appOnline;
    }

    public void setAppOnline(AppOnlineEntity appOnline) {
        this.appOnline = appOnline;
    }

    public NewAppSubscription getNewAppSubscription() {
        return newAppSubscription;
    }

    public void setNewAppSubscription(NewAppSubscription newAppSubscription) {
        this.newAppSubscription = newAppSubscription;
    }

    public String getOpenServiceDate() {
        return openServiceDate;
    }

    public void setOpenServiceDate(String openServiceDate) {
        this.openServiceDate = openServiceDate;
    }

    public int getOpenServiceStatus() {
        return openServiceStatus;
    }

    public void setOpenServiceStatus(int openServiceStatus) {
        this.openServiceStatus = openServiceStatus;
    }

    /**
     * Returns the transient flag, which reads false on a new or deserialized instance until
     * setHasGetReminder(true) is called.
     */
    public boolean hasGetReminder() {
        return hasGetReminder;
    }

    public void setHasGetReminder(boolean hasGetReminder) {
        this.hasGetReminder = hasGetReminder;
    }

    public int getUpgradingDemandUsers() {
        return upgradingDemandUsers;
    }

    public void setUpgradingDemandUsers(int upgradingDemandUsers) {
        this.upgradingDemandUsers = upgradingDemandUsers;
    }
}
