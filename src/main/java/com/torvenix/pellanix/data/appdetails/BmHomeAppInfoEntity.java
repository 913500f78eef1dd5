/*
 * Holds one feed item as a mutable, serializable record. Flat display values (three header titles,
 * icon, image, background, jump type and URL, score, comment count, speed) sit beside nested app,
 * package, detail, user, keyword, sub-item and share objects. Every accessor is a plain get or set
 * of one private field, with no validation, conversion or derived value. Callers can fill fields
 * in any order, since no setter reads or changes another field. All fields except downloadAppInfo
 * take part in Java serialization; downloadAppInfo is transient and is dropped from the serialized
 * form.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.appcenter.data.bean.home.CategoryRowKeyword;
import com.torvenix.pellanix.appcenter.data.bean.ArchiveShareEntity;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives the stream version from the class structure.
 * Adding, removing or retyping a field therefore makes previously serialized copies unreadable.
 * Each non-transient object field must hold a Serializable value when written, or writing throws
 * NotSerializableException.
 */
public class BmHomeAppInfoEntity implements Serializable{

    /**
     * Primitive fields such as this one start at 0 and cannot be null. A value that was never set
     * reads the same as a real zero.
     */
    private int adHeight;

    private String name;
    private String appName;
    /**
     * id and dataId are separate ints that no method links. Setting one leaves the other at its
     * previous value, 0 by default.
     */
    private int id;
    /**
     * Kept as a float, so a score like 4.7 is stored as the nearest binary value. Round before
     * display or comparison.
     */
    private float totalScore;
    private String leftTitle;//头部title左
    private String middleTitle;//头部title中
    private String rightTitle;//头部title右
    private String describe;
    private int speed;
    private String icon;
    private String filter;
    private String imgUrl;
    private int jumpType;//跳转类型
    /**
     * List getters return the stored list itself rather than a copy. Adding to or removing from
     * the returned list changes this object, and a list never set comes back null.
     */
    private List<TagsEntity> tags;
    private String jumpUrl;
    private String backgroundUrl;
    private AppDetailEntity appDetail;
    private int commentCount;
    private String recommend;
    private UserInfoEntity userDetail;
    private List<AppCornerMarkEntity> appCornerMarks;
    /**
     * app and appInfo are two independent object references of different types. Filling one does
     * not populate the other, so code reading either must handle the case where only one was set.
     */
    private AppEntity app;
    private ArchiveShareEntity archiveShareVo;

    private AppInfoEntity appInfo;

    /**
     * Nested sub-entries, each a BmAppSubInfoEntity. The list is held by reference, so it is null
     * until setSubList is called.
     */
    private List<BmAppSubInfoEntity> subList;

    private AppCountEntity appCount;

    private List<AppKeywordsEntity> appKeywords;
    private BiuAppEntity biuApp;

    private AppPackageEntity androidPackage;//安卓安装包信息实体类

    /**
     * The H5 package and androidPackage are stored separately, and nothing here chooses between
     * them. Both, one or neither may be present.
     */
    private AppPackageHEntity appPackageH5;
    private String content;


    /**
     * dataId is an int, so an unset value reads 0.
     */
    private int dataId;


    /**
     * Row keyword object; null unless setRowKeyword has been called.
     */
    private CategoryRowKeyword rowKeyword;

    public BiuAppEntity getBiuApp() {
        return biuApp;
    }

    public void setBiuApp(BiuAppEntity biuApp) {
        this.biuApp = biuApp;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public AppDetailEntity getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(AppDetailEntity appDetail) {
        this.appDetail = appDetail;
    }

    public UserInfoEntity getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoEntity userDetail) {
        this.userDetail = userDetail;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public List<BmAppSubInfoEntity> getSubList() {
        return subList;
    }

    public void setSubList(List<BmAppSubInfoEntity> subList) {
        this.subList = subList;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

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

    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public void setMiddleTitle(String middleTitle) {
        this.middleTitle = middleTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * transient excludes this field from serialization, so a deserialized instance has it as null.
     * setDownloadAppInfo must be called again after reading back from a stream.
     */
    private transient AppInfo downloadAppInfo;

    public AppInfo getDownloadAppInfo() {
        return downloadAppInfo;
    }

    public void setDownloadAppInfo(AppInfo downloadAppInfo) {
        this.downloadAppInfo = downloadAppInfo;
    }

    public AppPackageHEntity getAppPackageH5() {
        return appPackageH5;
    }

    public void setAppPackageH5(AppPackageHEntity appPackageH5) {
        this.appPackageH5 = appPackageH5;
    }

    public CategoryRowKeyword getRowKeyword() {
        return rowKeyword;
    }

    public void setRowKeyword(CategoryRowKeyword rowKeyword) {
        this.rowKeyword = rowKeyword;
    }

    /**
     * Returns the stored int as is; 0 if never set.
     */
    public int getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArchiveShareEntity getArchiveShareVo() {
        return archiveShareVo;
    }

    /**
     * Stores the share object reference without copying. Later changes made through the caller's
     * reference are visible here.
     */
    public void setArchiveShareVo(ArchiveShareEntity archiveShareVo) {
        this.archiveShareVo = archiveShareVo;
    }
}
