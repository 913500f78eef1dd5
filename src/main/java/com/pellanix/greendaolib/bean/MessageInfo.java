package com.pellanix.greendaolib.bean;

/**
 * A message from the message centre.
 */
public class MessageInfo {

    private int appId;
    private int categoryId;
    private long id;
    private int creator;
    private int targetContentId;
    private int jumpKind;
    private int sysFlag;
    private int pushFlag;
    private int targetPlatform;
    private int targetUser;
    private int type;
    private int readed;
    private int btnFlag;
    private String content;
    private String createTime;
    private String introduction;
    private String lastModifiedTime;
    private String lastModifier;
    private String linkUrl;
    private String remark;
    private String title;

    public MessageInfo() {
    }

    public MessageInfo(int appId, int categoryId, long id, int creator, int targetContentId, int jumpKind, int sysFlag, int pushFlag, int targetPlatform, int targetUser, int type, int readed, int btnFlag, String content, String createTime, String introduction, String lastModifiedTime, String lastModifier, String linkUrl, String remark, String title) {
        this.appId = appId;
        this.categoryId = categoryId;
        this.id = id;
        this.creator = creator;
        this.targetContentId = targetContentId;
        this.jumpKind = jumpKind;
        this.sysFlag = sysFlag;
        this.pushFlag = pushFlag;
        this.targetPlatform = targetPlatform;
        this.targetUser = targetUser;
        this.type = type;
        this.readed = readed;
        this.btnFlag = btnFlag;
        this.content = content;
        this.createTime = createTime;
        this.introduction = introduction;
        this.lastModifiedTime = lastModifiedTime;
        this.lastModifier = lastModifier;
        this.linkUrl = linkUrl;
        this.remark = remark;
        this.title = title;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getTargetContentId() {
        return targetContentId;
    }

    public void setTargetContentId(int targetContentId) {
        this.targetContentId = targetContentId;
    }

    public int getJumpKind() {
        return jumpKind;
    }

    public void setJumpKind(int jumpKind) {
        this.jumpKind = jumpKind;
    }

    public int getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(int sysFlag) {
        this.sysFlag = sysFlag;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public int getTargetPlatform() {
        return targetPlatform;
    }

    public void setTargetPlatform(int targetPlatform) {
        this.targetPlatform = targetPlatform;
    }

    public int getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(int targetUser) {
        this.targetUser = targetUser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    public int getBtnFlag() {
        return btnFlag;
    }

    public void setBtnFlag(int btnFlag) {
        this.btnFlag = btnFlag;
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

    public String getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(String lastModifier) {
        this.lastModifier = lastModifier;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
