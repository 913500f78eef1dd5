/*
 * Carries one app or game record as plain data: numbers, strings, nested beans and lists sit in
 * public fields. Every field has a getter and a setter that only read or assign that one field, so
 * direct field access and the accessors are interchangeable. No accessor derives one field from
 * another. Instances can go through Java serialization, and toString renders a chosen subset of
 * fields for logging.
 */
package com.torvenix.forum.bean;

import com.torvenix.pellanix.download.bean.AppDetailTabInfo;
import com.torvenix.pellanix.download.bean.AppDetailVideo;
import com.torvenix.pellanix.download.bean.AppKeyWord;
import com.torvenix.pellanix.download.bean.AppTag;
import com.torvenix.pellanix.download.bean.CommentContent;
import com.torvenix.pellanix.download.bean.KaiFuMsg;
import com.torvenix.pellanix.download.bean.NoticeInfo;
import com.torvenix.pellanix.download.bean.RecentUpdatesInfo;
import com.torvenix.pellanix.download.bean.ShareRewardBean;
import com.torvenix.pellanix.download.bean.TaskTimeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the objects held in the list and bean fields, so it fails with
 * NotSerializableException if any of those lists or their elements are not serializable.
 */
public class AppListInfo implements Serializable {
    public int appType;
    public int company;
    public int scriptNum;
    public int auxiliaryNum;//号助
    public int creator;//创建人ID
    public int downloadCount;
    public int id;
    public int lastModifier;//上次修改人ID
    public int modelId;//模型id
    public int status;
    /**
     * Starts at 1 for objects built with new. Java deserialization does not rerun this initializer
     * and restores whatever value was stored, and setSysflag replaces it at any time.
     */
    public int sysflag = 1;

    /**
     * gameName, appName, name, nikeName and title are five separate text fields. None is filled
     * from another, so a caller wanting a display label has to pick one and handle null itself.
     */
    public String gameName;
    public String appName;//游戏名称
    public String appMd5;//APP_MD5值
    public String content;//简介
    public String createTime;
    public String developer;//开发者
    public String downloadUrl;
    public String gameType;
    public String icon;//图标
    public String introduction;
    public String lastModifiedTime;
    public String name;
    public String nikeName;//游戏昵称
    public String packageName;//包名
    public String partnerCompany;//合作公司
    public String qq;//qq号
    public String qqGroup;//qq群号
    public String remark;//审核说明
    public String reserveTime;
    public String sizeName;//大小
    public String speedUpUrl;//加速介绍链接地址
    public String statusName;
    public String summary;
    public String tagName2;
    public String title;//游戏标题
    public String version;//版本号
    public String versionCode;//版本code
    public String kaifuArea;
    public String kaifuName;
    public String kaifuTime;
    public int mod;//模块类型

    public int saleGoodsCount;//销售商品量
    public String targetId;
    public int shared;
    public String shareDateStr;
    /**
     * userId and gameId are long while id and relAppId are int, so an identifier above 2147483647
     * fits only in the long fields.
     */
    public long userId;
    /**
     * List fields start as null, not empty, so code iterating comments, announcements or any other
     * list here needs a null check first.
     */
    public List<CommentContent> comments;
    public List<NoticeInfo> announcements;
    /**
     * Single nested RecentUpdatesInfo object; it is null until setAppVersion is called.
     */
    public RecentUpdatesInfo appVersion;
    public String headPortrait;
    public int gainPoints;

    public String identification;

    public List<ShareRewardBean> rewardRecordList;//奖励记录

    /**
     * commenTotal, forumCommenTotal, commentCount and, further down, commentSum are four
     * independent counters. No method keeps them consistent with each other or with the size of
     * comments.
     */
    public int commenTotal;// 账号评论总数
    public int forumCommenTotal;// 吧数评论总数
    public int commentCount;//评论数（游戏）

    public String gmAppId;//gmappId


    public String promotionalVideo;//宣传视频
    public String promotionalImg;//宣传图
    public String features;//特色列表
    /**
     * size holds a number while sizeName holds text. setSize and setSizeName each touch only their
     * own field, so a caller changing one must update the other itself.
     */
    public long size;//大小
    /**
     * qqGroupKey is kept apart from qq and qqGroup, and each has its own accessor pair.
     */
    public String qqGroupKey;
    public int updateFlag;
    public String rechargeRebate; // 充值后返利
    public String leftTitle;      // 游戏福利
    public String rightTitle;     // 游戏视频
    public String middleTitle;    // 游戏截图
    public List<AppTag> tagList;// 标签tab
    public List<AppDetailTabInfo> tabList;// 标签tab
    public List<AppDetailVideo> videoList;//游戏视频
    public List<AppTag> fileList;//游戏截图
    public double totalScore;
    /**
     * Not derived from videoList: setting the list leaves this count unchanged. For example, a
     * list of 3 videos still shows videoTotal 0 until setVideoTotal(3) is called.
     */
    public int videoTotal;//游戏视频数量
    public String recommend;//宣传图推荐
    public String exclusive;
    public List<KaiFuMsg> cmsKaifus;
    public String horizontal;
    public String horizontallyKeyword;
    public String auditReason;
    public int commentSum;
    public List<AppKeyWord> keywordList;
    public long gameId;
    public int jumpType;
    public String jumpUrl;
    public int toped;//是否置顶
    public int relAppId;//关联列表id
    public int speed;
    public int speedUp;
    /**
     * Nested TaskTimeInfo that is null until set; serializing this record also serializes it.
     */
    public TaskTimeInfo taskTimeLimit;
    public String enterpriseQQ;
    public String imgUrl;


    /**
     * headUrl is declared after this method, which Java allows because fields are resolved at
     * class level, not in source order.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String headUrl;//游戏游戏圈链接地址


    public String getEnterpriseQQUrl() {
        return enterpriseQQUrl;
    }

    public void setEnterpriseQQUrl(String enterpriseQQUrl) {
        this.enterpriseQQUrl = enterpriseQQUrl;
    }

    /**
     * Separate from enterpriseQQ; setting one does not change the other.
     */
    public String enterpriseQQUrl;

    public String getEnterpriseQQ() {
        return enterpriseQQ;
    }

    public void setEnterpriseQQ(String enterpriseQQ) {
        this.enterpriseQQ = enterpriseQQ;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Getters return the public field as it is, so reading appType directly gives the same value.
     */
    public int getAppType() {
        return appType;
    }

    public int getCompany() {
        return company;
    }

    public int getScriptNum() {
        return scriptNum;
    }

    public int getAuxiliaryNum() {
        return auxiliaryNum;
    }

    public int getCreator() {
        return creator;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public int getId() {
        return id;
    }

    public int getLastModifier() {
        return lastModifier;
    }

    public int getModelId() {
        return modelId;
    }

    public int getStatus() {
        return status;
    }

    public int getSysflag() {
        return sysflag;
    }

    public String getGameName() {
        return gameName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getGameType() {
        return gameType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getName() {
        return name;
    }

    public String getNikeName() {
        return nikeName;
    }

    public int getRelAppId() {
        return relAppId;
    }

    public void setRelAppId(int relAppId) {
        this.relAppId = relAppId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerCompany() {
        return partnerCompany;
    }

    public String getQq() {
        return qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSpeedUpUrl() {
        return speedUpUrl;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTagName2() {
        return tagName2;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * setSpeed and getSpeed are far apart in the file but act on the same speed field, which is
     * distinct from speedUp.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setKaifuArea(String kaifuArea) {
        this.kaifuArea = kaifuArea;
    }

    public void setKaifuName(String kaifuName) {
        this.kaifuName = kaifuName;
    }

    public void setKaifuTime(String kaifuTime) {
        this.kaifuTime = kaifuTime;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setScriptNum(int scriptNum) {
        this.scriptNum = scriptNum;
    }

    public void setAuxiliaryNum(int auxiliaryNum) {
        this.auxiliaryNum = auxiliaryNum;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifier(int lastModifier) {
        this.lastModifier = lastModifier;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Replaces the default of 1 given at the declaration.
     */
    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartnerCompany(String partnerCompany) {
        this.partnerCompany = partnerCompany;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSpeedUpUrl(String speedUpUrl) {
        this.speedUpUrl = speedUpUrl;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTagName2(String tagName2) {
        this.tagName2 = tagName2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getMod() {
        return mod;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public String getShareDateStr() {
        return shareDateStr;
    }

    public void setShareDateStr(String shareDateStr) {
        this.shareDateStr = shareDateStr;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * record's contents.
     */
    public List<CommentContent> getComments() {
        return comments;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show up
     * here; passing null clears the field.
     */
    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
    }

    public List<NoticeInfo> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<NoticeInfo> announcements) {
        this.announcements = announcements;
    }

    public RecentUpdatesInfo getAppVersion() {
        return appVersion;
    }

    /**
     * Stores the given object reference; passing null clears it.
     */
    public void setAppVersion(RecentUpdatesInfo appVersion) {
        this.appVersion = appVersion;
    }


    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getGainPoints() {
        return gainPoints;
    }

    public void setGainPoints(int gainPoints) {
        this.gainPoints = gainPoints;
    }

    /**
     * Builds the text by concatenation. String fields are wrapped in single quotes, so a null
     * title prints as title='null', and list fields print through their own toString. For example,
     * appType 2 with every other field unset gives text that starts AppListInfo{appType=2,
     * company=0 and ends commenTotal=0}, with sysflag=1 in between. Fields such as appName,
     * nikeName and speed, the counters other than commenTotal, and most lists are not included.
     */
    @Override
    public String toString() {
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

    public String getGmAppId() {
        return gmAppId;
    }

    public void setGmAppId(String gmAppId) {
        this.gmAppId = gmAppId;
    }

    /**
     * Stored apart from commenTotal and commentCount; none of these setters updates the others.
     */
    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
    public List<ShareRewardBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public void setRewardRecordList(List<ShareRewardBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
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

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getKaifuArea() {
        return kaifuArea;
    }

    public String getKaifuName() {
        return kaifuName;
    }

    public String getKaifuTime() {
        return kaifuTime;
    }
    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    /**
     * Sets commenTotal only; forumCommenTotal has its own setter just below.
     */
    public void setCommenTotal(int commenTotal) {
        this.commenTotal = commenTotal;
    }

    public int getCommenTotal() {
        return commenTotal;
    }

    public void setForumCommenTotal(int forumCommenTotal) {
        this.forumCommenTotal = forumCommenTotal;
    }

    public int getForumCommenTotal() {
        return forumCommenTotal;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getRechargeRebate() {
        return rechargeRebate;
    }

    public void setRechargeRebate(String rechargeRebate) {
        this.rechargeRebate = rechargeRebate;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public void setMiddleTitle(String middleTitle) {
        this.middleTitle = middleTitle;
    }

    public List<AppDetailVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<AppDetailVideo> videoList) {
        this.videoList = videoList;
    }

    /**
     * tagList and fileList share the element type AppTag but are separate lists, and setting one
     * leaves the other untouched.
     */
    public List<AppTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<AppTag> tagList) {
        this.tagList = tagList;
    }

    /**
     * Holds AppDetailTabInfo elements, a different type from the AppTag elements in tagList.
     */
    public List<AppDetailTabInfo> getTabList() {
        return tabList;

    }

    public void setTabList(List<AppDetailTabInfo> tabList) {
        this.tabList = tabList;

    }

    public List<AppTag> getFileList() { return fileList; }

    public void setFileList(List<AppTag> fileList) { this.fileList = fileList; }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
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
    public int getSaleGoodsCount() {
        return saleGoodsCount;
    }

    public void setSaleGoodsCount(int saleGoodsCount) {
        this.saleGoodsCount = saleGoodsCount;
    }
    /**
     * The cmsKaifus list is separate from kaifuArea, kaifuName and kaifuTime; setting the list
     * does not fill those strings.
     */
    public List<KaiFuMsg> getCmsKaifus() {
        return cmsKaifus;
    }

    public void setCmsKaifus(List<KaiFuMsg> cmsKaifus) {
        this.cmsKaifus = cmsKaifus;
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

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public List<AppKeyWord> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<AppKeyWord> keywordList) {
        this.keywordList = keywordList;
    }
    /**
     * gameId is a long and separate from id and relAppId; no accessor converts between them.
     */
    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }
    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * jumpUrl and jumpType are stored independently; nothing here checks that a URL is present for
     * any jumpType value.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
    public int getToped() {
        return toped;
    }

    public void setToped(int toped) {
        this.toped = toped;
    }
    /**
     * Returns the nested object itself, so edits made through it change this record.
     */
    public TaskTimeInfo getTaskTimeLimit() {
        return taskTimeLimit;
    }

    public void setTaskTimeLimit(TaskTimeInfo taskTimeLimit) {
        this.taskTimeLimit = taskTimeLimit;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * speedUp is stored apart from speed and speedUpUrl, and each has its own setter.
     */
    public int getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(int speedUp) {
        this.speedUp = speedUp;
    }
}
