/*
 * Carries the extra content shown alongside one app as a single object: lists of related records,
 * several counters, a favourite flag, and nested objects for rebate, transfer welfare, sharing and
 * statistics. Every member is a private field with a matching getter and setter, and no method
 * derives one field from another. Fields never set keep Java defaults: null for the lists and
 * objects, 0 for the ints, and false for favorite. Readers must therefore check the lists and
 * nested objects before use.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.TargetStatisticsEntity;
import com.torvenix.pellanix.basecommons.bean.ActivityRebateEntity;
import com.torvenix.pellanix.basecommons.bean.TaskInfosEntity;
import com.torvenix.pellanix.basecommons.bean.ShortVideosEntity;
import com.torvenix.pellanix.basecommons.bean.RewardRecirdsEntity;
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.basecommons.bean.AnnouncementsEntity;

import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;

import java.util.List;

public class PeripheralInformationEntity  {

    /**
     * 公告
     */
    private List<AnnouncementsEntity> announcementVos;
    /**
     * A second list of the same KaifusEntity type as kaifus below. The two are separate fields, so
     * setting one leaves the other unchanged.
     */
    private List<KaifusEntity> dynamicKaifus;
    /**
     * 应用id
     */
    private int appId;
    /**
     * 评论
     */
    private List<AppThreeCommentVosEntity> appThreeCommentVos;
    /**
     * 礼包数量
     */
    private int giftBagNum;

    //    收藏
    private boolean favorite;
    /**
     * Held apart from appThreeCommentVos and not computed from that list's size, so it can differ
     * from the number of comments actually held.
     */
    private int commentReplyCount;

    //    开服
    private List<KaifusEntity> kaifus;
    //   奖励记录
    private List<RewardRecirdsEntity> rewardRecordVos;
    //        任务列表
    private List<TaskInfosEntity> taskInfoVos;
    //    交易数量
    private int transactionNum;
    //           视频
    private List<ShortVideosEntity> shortVideoVos;
    /**
     * Not derived from shortVideoVos: if that list holds 3 videos and this field was never set,
     * getVideoTotal still returns 0.
     */
    private int videoTotal;
    //    专属优惠福利值
    private ActivityRebateEntity activityRebate;
    /**
     * Declared in this package, unlike most of the nested objects here. It is Serializable while
     * this class is not, so only this part can go through Java serialization on its own.
     */
    private TransferenceWelfareEntity transferenceWelfare;
    //    分享信息
    private UserArchiveShareVoEntity userArchiveShareVo;
    private List<InterestAppListEntity> interestAppList;
    private TargetStatisticsEntity targetStatistics;
    /**
     * The element type is the nested TagListBean of GameTagsInfo, so a change to that nested class
     * changes what this list holds.
     */
    private List<GameTagsInfo.TagListBean> tagVos;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
     */
    public List<AnnouncementsEntity> getAnnouncementVos() {
        return announcementVos;
    }

    /**
     * Keeps the reference passed in and accepts null; a later change to the caller's list is
     * visible here.
     */
    public void setAnnouncementVos(List<AnnouncementsEntity> announcementVos) {
        this.announcementVos = announcementVos;
    }

    public List<KaifusEntity> getDynamicKaifus() {
        return dynamicKaifus;
    }

    public void setDynamicKaifus(List<KaifusEntity> dynamicKaifus) {
        this.dynamicKaifus = dynamicKaifus;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public List<AppThreeCommentVosEntity> getAppThreeCommentVos() {
        return appThreeCommentVos;
    }

    public void setAppThreeCommentVos(List<AppThreeCommentVosEntity> appThreeCommentVos) {
        this.appThreeCommentVos = appThreeCommentVos;
    }

    public int getGiftBagNum() {
        return giftBagNum;
    }

    public void setGiftBagNum(int giftBagNum) {
        this.giftBagNum = giftBagNum;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public List<KaifusEntity> getKaifus() {
        return kaifus;
    }

    public void setKaifus(List<KaifusEntity> kaifus) {
        this.kaifus = kaifus;
    }

    public List<RewardRecirdsEntity> getRewardRecordVos() {
        return rewardRecordVos;
    }

    public void setRewardRecordVos(List<RewardRecirdsEntity> rewardRecordVos) {
        this.rewardRecordVos = rewardRecordVos;
    }

    public List<TaskInfosEntity> getTaskInfoVos() {
        return taskInfoVos;
    }

    public void setTaskInfoVos(List<TaskInfosEntity> taskInfoVos) {
        this.taskInfoVos = taskInfoVos;
    }

    public int getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(int transactionNum) {
        this.transactionNum = transactionNum;
    }

    public List<ShortVideosEntity> getShortVideoVos() {
        return shortVideoVos;
    }

    public void setShortVideoVos(List<ShortVideosEntity> shortVideoVos) {
        this.shortVideoVos = shortVideoVos;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    /**
     * This boolean getter uses the is-prefix, unlike the other getters here.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public ActivityRebateEntity getActivityRebate() {
        return activityRebate;
    }

    public void setActivityRebate(ActivityRebateEntity activityRebate) {
        this.activityRebate = activityRebate;
    }

    public TransferenceWelfareEntity getTransferenceWelfare() {
        return transferenceWelfare;
    }

    public void setTransferenceWelfare(TransferenceWelfareEntity transferenceWelfare) {
        this.transferenceWelfare = transferenceWelfare;
    }

    public UserArchiveShareVoEntity getUserArchiveShareVo() {
        return userArchiveShareVo;
    }

    public void setUserArchiveShareVo(UserArchiveShareVoEntity userArchiveShareVo) {
        this.userArchiveShareVo = userArchiveShareVo;
    }

    public List<InterestAppListEntity> getInterestAppList() {
        return interestAppList;
    }

    public void setInterestAppList(List<InterestAppListEntity> interestAppList) {
        this.interestAppList = interestAppList;
    }

    public TargetStatisticsEntity getTargetStatistics() {
        return targetStatistics;
    }

    public void setTargetStatistics(TargetStatisticsEntity targetStatistics) {
        this.targetStatistics = targetStatistics;
    }

    public List<GameTagsInfo.TagListBean> getTagVos() {
        return tagVos;
    }

    public void setTagVos(List<GameTagsInfo.TagListBean> tagVos) {
        this.tagVos = tagVos;
    }
}
