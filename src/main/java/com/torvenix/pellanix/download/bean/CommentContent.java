/*
 * Holds one comment record as plain data: each value sits in a public field with a matching getter
 * and setter, so code can read or write either way with the same effect, and nothing is checked or
 * derived. It nests related records by reference: a list of CommentImgs, a list of
 * ReplyCommentInfo replies and one AppListInfo. It implements Serializable so that a whole comment
 * and its nested objects can be written out as one object graph.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-static, non-transient field, so writing an instance fails
 * with NotSerializableException if any object held in fileList, commentReplys or cmsApp is not
 * serializable.
 */
public class CommentContent implements Serializable {
  public int appId;
  public String author;
  public int commentId;
  public String content;
  /**
   * Times (createTime, timeString, descTime) are kept as strings and never parsed here, so their
   * format is whatever the producer of the data used.
   */
  public String createTime;
  public int creator;
  public int id;
  public int isPraise;
  public String officialReply;
  public int praiseNum;

  /**
   * Both lists start as null and stay null until set, so code that loops over fileList or
   * commentReplys must check for null first.
   */
  public List<CommentImgs> fileList;
  public String headUrl;
  public String portrait;
  public int rewardPoints;

  /**
   * replyNum is stored apart from commentReplys, and nothing here keeps them in step, so replyNum
   * can differ from the size of that list.
   */
  public int replyNum;
  public List<ReplyCommentInfo> commentReplys;
  public int tag;
  public String tagName;
  public int objectType;
  public int targetId;
  public String targetName;
  public String timeString;
  public int score;
  /**
   * sysflag is the only field given a starting value: both constructors leave it at 1, while every
   * other int field starts at 0.
   */
  public int sysflag = 1;
  /**
   * reqResult is false after the no-argument constructor and holds whatever was passed after the
   * boolean constructor; neither constructor sets any other field.
   */
  public boolean reqResult;
  public String descTime;
  public int position;
  public String jumpUrl;
  public String icon;
  public AppListInfo cmsApp;
  public int userId;
  public int where;
  public int whetherBiu;

  public CommentContent() {}

  public CommentContent(boolean reqResult) {
    this.reqResult = reqResult;
  }

  public int getAppId() {
    return appId;
  }

  public String getAuthor() {
    return author;
  }

  public AppListInfo getCmsApp() {
    return this.cmsApp;
  }

  public int getCommentId() {
    return commentId;
  }

  public List<ReplyCommentInfo> getCommentReplys() {
    return commentReplys;
  }

  public String getContent() {
    return content;
  }

  public String getCreateTime() {
    return createTime;
  }

  public int getCreator() {
    return creator;
  }

  public String getDescTime() {
    return descTime;
  }

  public List<CommentImgs> getFileList() {
    return fileList;
  }

  public String getHeadUrl() {
    return headUrl;
  }

  public String getIcon() {
    return icon;
  }

  public int getId() {
    return id;
  }

  public int getIsPraise() {
    return isPraise;
  }

  public String getJumpUrl() {
    return jumpUrl;
  }

  public int getObjectType() {
    return objectType;
  }

  public String getOfficialReply() {
    return officialReply;
  }

  public String getPortrait() {
    return portrait;
  }

  public int getPosition() {
    return position;
  }

  public int getPraiseNum() {
    return praiseNum;
  }

  public int getReplyNum() {
    return replyNum;
  }

  public int getRewardPoints() {
    return rewardPoints;
  }

  public int getScore() {
    return score;
  }

  public int getSysflag() {
    return sysflag;
  }

  public int getTag() {
    return tag;
  }

  public String getTagName() {
    return tagName;
  }

  public int getTargetId() {
    return targetId;
  }

  public String getTargetName() {
    return targetName;
  }

  public String getTimeString() {
    return timeString;
  }

  public int getUserId() {
    return this.userId;
  }

  public int getWhere() {
    return this.where;
  }

  public int getWhetherBiu() {
    return this.whetherBiu;
  }

  public boolean isReqResult() {
    return reqResult;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setCmsApp(AppListInfo cmsApp) {
    this.cmsApp = cmsApp;
  }

  public void setCommentId(int commentId) {
    this.commentId = commentId;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
   * show up through getCommentReplys, and the reverse.
   */
  public void setCommentReplys(List<ReplyCommentInfo> commentReplys) {
    this.commentReplys = commentReplys;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setCreator(int creator) {
    this.creator = creator;
  }

  public void setDescTime(String descTime) {
    this.descTime = descTime;
  }

  /**
   * Like setCommentReplys, this keeps the given list by reference.
   */
  public void setFileList(List<CommentImgs> fileList) {
    this.fileList = fileList;
  }

  public void setHeadUrl(String headUrl) {
    this.headUrl = headUrl;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIsPraise(int isPraise) {
    this.isPraise = isPraise;
  }

  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public void setObjectType(int objectType) {
    this.objectType = objectType;
  }

  public void setOfficialReply(String officialReply) {
    this.officialReply = officialReply;
  }

  public void setPortrait(String portrait) {
    this.portrait = portrait;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setPraiseNum(int praiseNum) {
    this.praiseNum = praiseNum;
  }

  public void setReplyNum(int replyNum) {
    this.replyNum = replyNum;
  }

  public void setReqResult(boolean reqResult) {
    this.reqResult = reqResult;
  }

  public void setRewardPoints(int rewardPoints) {
    this.rewardPoints = rewardPoints;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setSysflag(int sysflag) {
    this.sysflag = sysflag;
  }

  public void setTag(int tag) {
    this.tag = tag;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public void setTargetId(int targetId) {
    this.targetId = targetId;
  }

  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  public void setTimeString(String timeString) {
    this.timeString = timeString;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public void setWhere(int where) {
    this.where = where;
  }

  public void setWhetherBiu(int whetherBiu) {
    this.whetherBiu = whetherBiu;
  }
}
