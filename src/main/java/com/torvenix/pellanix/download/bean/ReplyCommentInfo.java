/*
 * Holds one reply record as plain data: public fields with matching getters and setters that copy
 * values in and out with no checks and no derived values. It keeps its own list of CommentImgs and
 * is the element type of CommentContent's commentReplys list, so it implements Serializable to let
 * a comment and its replies be serialized together.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes the CommentImgs objects in fileList, so those objects must
 * be serializable too.
 */
public class ReplyCommentInfo
  implements Serializable
{
  public String author;
  public String byReplyAuthor;
  public int byReplyId;
  public List<CommentImgs> fileList;
  public String headUrl;
  /**
   * portrait starts as the string "0" rather than null, so getPortrait returns a non-null value
   * unless setPortrait is given null; CommentContent.portrait has no such default and starts as
   * null.
   */
  public String portrait = "0";
  public int commenTotal;
  public int commentId;
  public String createTime;
  public int creator;
  public int id;
  public int isPraise;
  public String lastModifiedTime;
  public String lastModifier;
  public int level;
  public int objectType;
  public int position;
  public int praiseNum;
  /**
   * relpyType and replyType are two separate fields with their own accessors, and setting one
   * never changes the other, so code must use the one it means.
   */
  public int relpyType;
  public String replyConetent;
  /**
   * replyNum and commenTotal are stored as given; nothing here ties them to each other or to the
   * size of any list.
   */
  public int replyNum;
  public int replyType;
  public boolean reqResult;
  public int sysflag;
  public int targetId;
  public String timeString;

  /**
   * The only constructor takes reqResult, so there is no no-argument constructor and every caller
   * must choose the flag; all other fields keep their defaults of 0, null or false, with "0" for
   * portrait.
   */
  public ReplyCommentInfo(boolean reqResult)
  {
    this.reqResult = reqResult;
  }

  public String getAuthor()
  {
    return this.author;
  }

  public String getByReplyAuthor()
  {
    return this.byReplyAuthor;
  }

  public int getByReplyId()
  {
    return this.byReplyId;
  }

  public int getCommenTotal()
  {
    return this.commenTotal;
  }

  public int getCommentId()
  {
    return this.commentId;
  }

  public String getCreateTime()
  {
    return this.createTime;
  }

  public int getCreator()
  {
    return this.creator;
  }

  public List<CommentImgs> getFileList()
  {
    return this.fileList;
  }

  public String getHeadUrl()
  {
    return this.headUrl;
  }

  public int getId()
  {
    return this.id;
  }

  public int getIsPraise()
  {
    return this.isPraise;
  }

  public String getLastModifiedTime()
  {
    return this.lastModifiedTime;
  }

  public String getLastModifier()
  {
    return this.lastModifier;
  }

  public int getLevel()
  {
    return this.level;
  }

  public int getObjectType()
  {
    return this.objectType;
  }

  public String getPortrait()
  {
    return this.portrait;
  }

  public int getPosition()
  {
    return this.position;
  }

  public int getPraiseNum()
  {
    return this.praiseNum;
  }

  public int getRelpyType()
  {
    return this.relpyType;
  }

  public String getReplyConetent()
  {
    return this.replyConetent;
  }

  public int getReplyNum()
  {
    return this.replyNum;
  }

  public int getReplyType()
  {
    return this.replyType;
  }

  public int getSysflag()
  {
    return this.sysflag;
  }

  public int getTargetId()
  {
    return this.targetId;
  }

  public String getTimeString()
  {
    return this.timeString;
  }

  public boolean isReqResult()
  {
    return this.reqResult;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public void setByReplyAuthor(String byReplyAuthor)
  {
    this.byReplyAuthor = byReplyAuthor;
  }

  public void setByReplyId(int byReplyId)
  {
    this.byReplyId = byReplyId;
  }

  public void setCommenTotal(int commenTotal)
  {
    this.commenTotal = commenTotal;
  }

  public void setCommentId(int commentId)
  {
    this.commentId = commentId;
  }

  public void setCreateTime(String createTime)
  {
    this.createTime = createTime;
  }

  public void setCreator(int creator)
  {
    this.creator = creator;
  }

  /**
   * Keeps the caller's list itself, so later edits to that list are visible through getFileList.
   */
  public void setFileList(List<CommentImgs> fileList)
  {
    this.fileList = fileList;
  }

  public void setHeadUrl(String headUrl)
  {
    this.headUrl = headUrl;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setIsPraise(int isPraise)
  {
    this.isPraise = isPraise;
  }

  public void setLastModifiedTime(String lastModifiedTime)
  {
    this.lastModifiedTime = lastModifiedTime;
  }

  public void setLastModifier(String lastModifier)
  {
    this.lastModifier = lastModifier;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public void setObjectType(int objectType)
  {
    this.objectType = objectType;
  }

  public void setPortrait(String portrait)
  {
    this.portrait = portrait;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  public void setPraiseNum(int praiseNum)
  {
    this.praiseNum = praiseNum;
  }

  public void setRelpyType(int relpyType)
  {
    this.relpyType = relpyType;
  }

  public void setReplyConetent(String replyConetent)
  {
    this.replyConetent = replyConetent;
  }

  public void setReplyNum(int replyNum)
  {
    this.replyNum = replyNum;
  }

  public void setReplyType(int replyType)
  {
    this.replyType = replyType;
  }

  public void setReqResult(boolean reqResult)
  {
    this.reqResult = reqResult;
  }

  public void setSysflag(int sysflag)
  {
    this.sysflag = sysflag;
  }

  public void setTargetId(int targetId)
  {
    this.targetId = targetId;
  }

  public void setTimeString(String timeString)
  {
    this.timeString = timeString;
  }
}
