/*
 * Holds one record of a long appId and seven strings as public fields with plain accessors and no
 * checks. Because it holds only strings and a long, it serializes without depending on any other
 * class of the program.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

public class RecentUpdatesInfo
  implements Serializable

{
  /**
   * appId is a long here, while CommentContent stores its appId as an int, so copying this value
   * into that one needs a narrowing cast that can lose the high bits.
   */
  public long appId;
  public String appMd5;
  public String content;
  public String packageName;
  public String publishTime;
  public String remark;
  public String version;
  public String versionCode;
  
  public long getAppId()
  {
    return this.appId;
  }
  
  public String getAppMd5()
  {
    return this.appMd5;
  }
  
  public String getContent()
  {
    return this.content;
  }
  
  public String getPackageName()
  {
    return this.packageName;
  }
  
  public String getPublishTime()
  {
    return this.publishTime;
  }
  
  public String getRemark()
  {
    return this.remark;
  }
  
  public String getVersion()
  {
    return this.version;
  }
  
  public String getVersionCode()
  {
    return this.versionCode;
  }
  
  public void setAppId(long appId)
  {
    this.appId = appId;
  }
  
  public void setAppMd5(String appMd5)
  {
    this.appMd5 = appMd5;
  }
  
  public void setContent(String content)
  {
    this.content = content;
  }
  
  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }
  
  public void setPublishTime(String publishTime)
  {
    this.publishTime = publishTime;
  }
  
  public void setRemark(String remark)
  {
    this.remark = remark;
  }
  
  public void setVersion(String version)
  {
    this.version = version;
  }
  
  public void setVersionCode(String versionCode)
  {
    this.versionCode = versionCode;
  }
}
