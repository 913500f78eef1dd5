/*
 * Holds one record as a flat, mutable set of values: dozens of public fields, each mirrored by a
 * getter and setter that only read or assign that field, with no checks or side effects. Nothing
 * here computes or cross-checks one field from another. Related values, such as size and sizeName
 * or the several comment counters, agree only if the code that fills them keeps them in step. The
 * class is Serializable, and toString renders a fixed subset of the fields as text for logs.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field or method changes that value, and bytes written before the
 * change then fail to read back with InvalidClassException.
 */
@SuppressWarnings("serial")
public class AppListInfo implements Serializable {

    /**
     * Fields are public and also reachable through accessors, and both routes share the same
     * storage. A value set directly can be read through its getter, and the reverse. An int field
     * that was never set reads as 0, which cannot be told apart from a supplied 0.
     */
    public int appType;
    public int company;
    public int scriptNum;
    public int auxiliaryNum;
    public int creator;
    public int downloadCount;
    /**
     * id is an int, while gameId is a long and targetId a String. The class does not relate these
     * identifiers to one another, so callers must use whichever one their source actually filled.
     */
    public int id;
    public int lastModifier;
    public int modelId;
    public int status;
    /**
     * This field initializer means any instance built through the implicit no-arg constructor
     * starts at 1, while every other int field starts at 0.
     */
    public int sysflag = 1;

    /**
     * gameName, name, appName and title are four independent strings. No accessor falls back from
     * one to another, so a null in one says nothing about the others.
     */
    public String gameName;
    public String appMd5;
    public String content;
    /**
     * Times are kept as raw strings and never parsed here; this holds for createTime,
     * lastModifiedTime, reserveTime, kaifuTime and shareDateStr. Sorting them as strings matches
     * time order only when every value uses one zero-padded, fixed-width format.
     */
    public String createTime;
    public String developer;
    public String downloadUrl;
    public String gameType;
    public String icon;
    public String introduction;
    public String lastModifiedTime;
    public String name;
    public String packageName;
    public String partnerCompany;
    public String qq;
    public String qqGroup;
    public String remark;
    public String reserveTime;
    /**
     * sizeName is set on its own. setSize does not update it and it does not update size, so
     * changing one leaves the other stale.
     */
    public String sizeName;
    public String statusName;
    public String summary;
    public String tagName2;
    public String title;
    public String version;
    /**
     * versionCode is a String, so comparing it directly is lexicographic: "10".compareTo("9") is
     * negative, which ranks 10 below 9. A numeric comparison must parse first, and
     * Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    public String versionCode;
    /**
     * kaifuArea, kaifuName and kaifuTime are single flat strings kept apart from the cmsKaifus
     * list. Filling the list does not set these, and setting these does not change the list.
     */
    public String kaifuArea;
    public String kaifuName;
    public String kaifuTime;

    /**
     * Every list field is null until assigned, not empty, so callers must null-check before
     * iterating. For Java serialization to succeed, the list object and each element it holds must
     * be Serializable; otherwise writeObject throws NotSerializableException.
     */
    public List<AppTag> tagList;
    public List<AppDetailTabInfo> tabList; // appTab
    /**
     * fileList uses the same element type as tagList, so the two lists are told apart only by the
     * field that holds them, not by their contents.
     */
    public List<AppTag> fileList; // 游戏安全检测卡片
    public List<NoticeInfo> announcements; // 最新公告
    public List<KaiFuMsg> cmsKaifus; // 开服列表
    public List<AppDetailVideo> videoList; // 视频列表
    public List<AppKeyWord> keywordList;

    public String recommend;  // 推荐理由
    public String exclusive;  // 唯一性
    /**
     * commenTotal, forumCommenTotal, commentCount and commentSum are separate counters, and none
     * of them is derived from the size of the comments list. Each one holds only what was assigned
     * to it.
     */
    public int commenTotal; //总评论数
    public int forumCommenTotal; // 游戏资讯评论数
    /**
     * videoTotal is not tied to videoList.size(); a list of 3 entries can sit beside any total.
     */
    public int videoTotal;  // 视频总数

    /**
     * A single nested object, null when never set. It is independent of the version and
     * versionCode strings.
     */
    public RecentUpdatesInfo appVersion; // 最近更新使用

    public int gainPoints;
    /**
     * totalScore is a double, so a fraction such as 4.5 survives, while gainPoints is an int.
     */
    public double totalScore;

    public String enterpriseQQ;
    public String enterpriseQQUrl;
    public int speed;
    public String auditReason;
    public String imgUrl;
    public int commentCount;
    public long gameId;
    /**
     * size is a long, so a value beyond int range, for example 3000000000, is stored without
     * overflow.
     */
    public long size;
    public int relAppId;
    /**
     * The comments list and the counters next to it are set separately. Replacing the list leaves
     * commentCount and commentSum unchanged.
     */
    public List<CommentContent> comments;
    public int commentSum;
    public int saleGoodsCount;
    public int jumpType;
    public String jumpUrl;
    public String speedUpUrl;
    public String headUrl;
    public String identification;
    public String headPortrait;
    public String nikeName;
    public String targetId; // 专区id
    public String appName;
    public long userId;
    public int shared; // 是否已经分享过
    public int updateFlag;
    public String promotionalVideo; // 推广视频
    public String promotionalImg; // 推广图片

    public int speedUp;

    public String middleTitle; // 八门福利 中间标题
    public String rightTitle; // 八门福利右标题
    public String leftTitle; // 八门福利左标题

    public String gmAppId;//八门GM的appid
    public String qqGroupKey; // QQ群组标识
    public String rechargeRebate; // 游戏充值返利信息
    public String horizontallyKeyword;
    public String horizontal;

    public String features;
    public int mod;

    public int toped ;  // 置顶标识

    public String shareDateStr;  //  我的tab查询分享历史中的分享时间
    public List<ShareRewardBean> rewardRecordList; // 分享历史的分享返利信息

    /**
     * Nested object, null until assigned. Callers must check it before reading its members.
     */
    public TaskTimeInfo taskTimeLimit ; // 游戏详情中任务在线时间


    /**
     * From here on, each accessor pair touches only its own field. No setter validates its
     * argument, so null, negative or out-of-range values are stored exactly as given.
     */
    public int getAuxiliaryNum() {
        return auxiliaryNum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAuxiliaryNum(int auxiliaryNum) {
        this.auxiliaryNum = auxiliaryNum;
    }

    public String getPartnerCompany() {
        return partnerCompany;
    }

    public void setPartnerCompany(String partnerCompany) {
        this.partnerCompany = partnerCompany;
    }

    public String getShareDateStr() {
        return shareDateStr;
    }

    public void setShareDateStr(String shareDateStr) {
        this.shareDateStr = shareDateStr;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    public String getHorizontallyKeyword() {
        return horizontallyKeyword;
    }

    public void setHorizontallyKeyword(String horizontallyKeyword) {
        this.horizontallyKeyword = horizontallyKeyword;
    }

    /**
     * Getters return the stored list reference, and setters keep the caller's list. Adding to or
     * clearing a returned list therefore changes this object's contents too; the same holds for
     * every list accessor below.
     */
    public List<ShareRewardBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public void setRewardRecordList(List<ShareRewardBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
    }

    public int getToped() {
        return toped;
    }

    public void setToped(int toped) {
        this.toped = toped;
    }

    public int getMod() {
        return mod;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public List<AppTag> getFileList() {
        return fileList;
    }

    public void setFileList(List<AppTag> fileList) {
        this.fileList = fileList;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public String getGmAppId() {
        return gmAppId;
    }

    public void setGmAppId(String gmAppId) {
        this.gmAppId = gmAppId;
    }

    public String getRechargeRebate() {
        return rechargeRebate;
    }

    public void setRechargeRebate(String rechargeRebate) {
        this.rechargeRebate = rechargeRebate;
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

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getSpeedUpUrl() {
        return speedUpUrl;
    }

    public void setSpeedUpUrl(String speedUpUrl) {
        this.speedUpUrl = speedUpUrl;
    }

    public int getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(int speedUp) {
        this.speedUp = speedUp;
    }

    public String getPromotionalVideo() {
        return promotionalVideo;
    }

    public void setPromotionalVideo(String promotionalVideo) {
        this.promotionalVideo = promotionalVideo;
    }

    public String getPromotionalImg() {
        return promotionalImg;
    }

    public void setPromotionalImg(String promotionalImg) {
        this.promotionalImg = promotionalImg;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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

    public int getSaleGoodsCount() {
        return saleGoodsCount;
    }

    public void setSaleGoodsCount(int saleGoodsCount) {
        this.saleGoodsCount = saleGoodsCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public int getRelAppId() {
        return relAppId;
    }

    public void setRelAppId(int relAppId) {
        this.relAppId = relAppId;
    }

    public List<CommentContent> getComments() {
        return comments;
    }

    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getEnterpriseQQ() {
        return enterpriseQQ;
    }

    public void setEnterpriseQQ(String enterpriseQQ) {
        this.enterpriseQQ = enterpriseQQ;
    }

    public String getEnterpriseQQUrl() {
        return enterpriseQQUrl;
    }

    public void setEnterpriseQQUrl(String enterpriseQQUrl) {
        this.enterpriseQQUrl = enterpriseQQUrl;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getGainPoints() {
        return gainPoints;
    }

    public void setGainPoints(int gainPoints) {
        this.gainPoints = gainPoints;
    }

    public RecentUpdatesInfo getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(RecentUpdatesInfo appVersion) {
        this.appVersion = appVersion;
    }

    public int getForumCommenTotal() {
        return forumCommenTotal;
    }

    public void setForumCommenTotal(int forumCommenTotal) {
        this.forumCommenTotal = forumCommenTotal;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public int getCommenTotal() {
        return commenTotal;
    }

    public void setCommenTotal(int commenTotal) {
        this.commenTotal = commenTotal;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    public List<AppTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<AppTag> tagList) {
        this.tagList = tagList;
    }

    public List<NoticeInfo> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<NoticeInfo> announcements) {
        this.announcements = announcements;
    }

    public List<KaiFuMsg> getCmsKaifus() {
        return cmsKaifus;
    }

    public void setCmsKaifus(List<KaiFuMsg> cmsKaifus) {
        this.cmsKaifus = cmsKaifus;
    }

    public List<AppDetailVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<AppDetailVideo> videoList) {
        this.videoList = videoList;
    }

    public List<AppKeyWord> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<AppKeyWord> keywordList) {
        this.keywordList = keywordList;
    }

    public String getKaifuArea() {
        return kaifuArea;
    }

    public void setKaifuArea(String kaifuArea) {
        this.kaifuArea = kaifuArea;
    }

    public String getKaifuName() {
        return kaifuName;
    }

    public void setKaifuName(String kaifuName) {
        this.kaifuName = kaifuName;
    }

    public String getKaifuTime() {
        return kaifuTime;
    }

    public void setKaifuTime(String kaifuTime) {
        this.kaifuTime = kaifuTime;
    }

    public String getTagName2() {
        return tagName2;
    }

    public void setTagName2(String tagName2) {
        this.tagName2 = tagName2;
    }

    public List<AppDetailTabInfo> getTabList() {
        return tabList;
    }

    public void setTabList(List<AppDetailTabInfo> tabList) {
        this.tabList = tabList;
    }

    public TaskTimeInfo getTaskTimeLimit() {
        return taskTimeLimit;
    }

    public void setTaskTimeLimit(TaskTimeInfo taskTimeLimit) {
        this.taskTimeLimit = taskTimeLimit;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public int getScriptNum() {
        return scriptNum;
    }

    public void setScriptNum(int scriptNum) {
        this.scriptNum = scriptNum;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(int lastModifier) {
        this.lastModifier = lastModifier;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 1 on a fresh instance until setSysflag or a direct field write changes it.
     */
    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Builds the text by string concatenation. Each string field is wrapped in single quotes, and
     * a null one appears as 'null'. Each list prints through its own toString, so an AppTag
     * element appears as its class name and hash code, because AppTag does not override toString.
     * Fields declared after tagName2's group, apart from kaifu*, the first three lists, recommend,
     * exclusive and commenTotal, are left out, including size, gameId, comments, totalScore and
     * announcements.
     */
    @Override
    public String toString() {
        // The icon value is printed under the label modifiericon, so a log search for "icon=" will
        // not find it.
        return "AppListInfo{" +
                "appType=" + appType +
                ", company=" + company +
                ", scriptNum=" + scriptNum +
                ", auxiliaryNum=" + auxiliaryNum +
                ", creator=" + creator +
                ", downloadCount=" + downloadCount +
                ", id=" + id +
                ", lastModifier=" + lastModifier +
                ", modelId=" + modelId +
                ", status=" + status +
                ", sysflag=" + sysflag +
                ", gameName='" + gameName + '\'' +
                ", appMd5='" + appMd5 + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", developer='" + developer + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", gameType='" + gameType + '\'' +
                ", modifiericon='" + icon + '\'' +
                ", introduction='" + introduction + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", partnerCompany='" + partnerCompany + '\'' +
                ", qq='" + qq + '\'' +
                ", qqGroup='" + qqGroup + '\'' +
                ", remark='" + remark + '\'' +
                ", reserveTime='" + reserveTime + '\'' +
                ", sizeName='" + sizeName + '\'' +
                ", statusName='" + statusName + '\'' +
                ", summary='" + summary + '\'' +
                ", tagName2='" + tagName2 + '\'' +
                ", title='" + title + '\'' +
                ", version='" + version + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", kaifuArea='" + kaifuArea + '\'' +
                ", kaifuName='" + kaifuName + '\'' +
                ", kaifuTime='" + kaifuTime + '\'' +
                ", tagList=" + tagList +
                ", tabList=" + tabList +
                ", fileList=" + fileList +
                ", recommend='" + recommend + '\'' +
                ", exclusive='" + exclusive + '\'' +
                ", commenTotal=" + commenTotal +
                '}';
    }
}
