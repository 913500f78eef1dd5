/*
 * Serializable video record tied to an audited post through auditPostId, holding the video name
 * and URL plus a cover image described by URL, width, height and colour, and an int display order.
 * Unlike the image and app records it carries no reply id, so a video can be linked only to a
 * post. The file also nests SysUser, a static user record extending AbstractEntity that holds
 * account, login-state and profile fields. SysUser is independent of the video fields and is built
 * either through its long constructor or field by field. Its toString masks the password and
 * secret key.
 */
package com.pellanix.greendaolib.bean;

import java.io.Serializable;

public class AuditVideo implements Serializable{
    /**
     * Pins the serialized form so that stored or transmitted AuditVideo objects stay readable when
     * fields are added.
     */
    public static final long serialVersionUID = 7083046240575963798L;
    /**
     * Boxed, so null means no id has been assigned; the no-argument constructor leaves it that
     * way.
     */
    public Long id;

    public Long auditPostId;//记录视频时，文章信息的id


    public String v_video_name;
    public String v_video_url;
    public String v_img_url;
    /**
     * Cover width and height are Strings; a layout that computes an aspect ratio must parse both,
     * e.g. "640" and "360" give 1.78.
     */
    public String v_img_width;
    public String v_img_height;
    public String v_img_color;
    /**
     * Primitive int, 0 when unset, so videos can be sorted numerically without parsing.
     */
    public int v_video_show_order;


    /**
     * Parameters follow declaration order; the cover width, height and colour Strings sit next to
     * each other, so a swap compiles unnoticed.
     */
    public AuditVideo(Long id, Long auditPostId, String v_video_name,
            String v_video_url, String v_img_url, String v_img_width,
            String v_img_height, String v_img_color, int v_video_show_order) {
        this.id = id;
        this.auditPostId = auditPostId;
        this.v_video_name = v_video_name;
        this.v_video_url = v_video_url;
        this.v_img_url = v_img_url;
        this.v_img_width = v_img_width;
        this.v_img_height = v_img_height;
        this.v_img_color = v_img_color;
        this.v_video_show_order = v_video_show_order;
    }

    public AuditVideo() {
    }

    /**
     * Null when the video was never linked to a post; the class does not require a link.
     */
    public Long getAuditPostId() {
        return this.auditPostId;
    }

    public void setAuditPostId(Long auditPostId) {
        this.auditPostId = auditPostId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getV_img_color() {
        return this.v_img_color;
    }

    public void setV_img_color(String v_img_color) {
        this.v_img_color = v_img_color;
    }

    public String getV_img_height() {
        return this.v_img_height;
    }

    public void setV_img_height(String v_img_height) {
        this.v_img_height = v_img_height;
    }

    public String getV_img_url() {
        return this.v_img_url;
    }

    public void setV_img_url(String v_img_url) {
        this.v_img_url = v_img_url;
    }

    public String getV_img_width() {
        return this.v_img_width;
    }

    public void setV_img_width(String v_img_width) {
        this.v_img_width = v_img_width;
    }

    public String getV_video_name() {
        return this.v_video_name;
    }

    public void setV_video_name(String v_video_name) {
        this.v_video_name = v_video_name;
    }

    public int getV_video_show_order() {
        return this.v_video_show_order;
    }

    public void setV_video_show_order(int v_video_show_order) {
        this.v_video_show_order = v_video_show_order;
    }

    public String getV_video_url() {
        return this.v_video_url;
    }

    public void setV_video_url(String v_video_url) {
        this.v_video_url = v_video_url;
    }

    /**
     * Static nested type, so it needs no AuditVideo instance and is created as new
     * AuditVideo.SysUser(); it shares no state with the enclosing record.
     */
    public static class SysUser extends AbstractEntity {
        /**
         * 用户名
         */
        public String userName;
        /**
         * 密码
         */
        public String password;
        /**
         * 手机号
         */
        public String tel;
        /**
         * 邮箱
         */
        public String email;
        /**
         * 用户来源平台id
         */
        public int platformid;

        /**
         * Takes all 24 fields in their declaration order. Several adjacent ints, such as
         * updPassword and updUsername or isEnabled and isLocked, can be swapped without a compile
         * error. Every field is assigned here, including password and secretKey.
         */
        public SysUser(String userName, String password, String tel, String email, int platformid, String boxchannel, int updPassword, int updUsername, String lastLoginTime, int isEnabled, int isLocked, int loginFailureCount, String lockedDate, String secretKey, int isPersonal, String nikeName, String sex, String sexName, String birthday, String headPortrait, int money, String headUrl, int realNameAuthentication, int wechatStatus) {
            this.userName = userName;
            this.password = password;
            this.tel = tel;
            this.email = email;
            this.platformid = platformid;
            this.boxchannel = boxchannel;
            this.updPassword = updPassword;
            this.updUsername = updUsername;
            this.lastLoginTime = lastLoginTime;
            this.isEnabled = isEnabled;
            this.isLocked = isLocked;
            this.loginFailureCount = loginFailureCount;
            this.lockedDate = lockedDate;
            this.secretKey = secretKey;
            this.isPersonal = isPersonal;
            this.nikeName = nikeName;
            this.sex = sex;
            this.sexName = sexName;
            this.birthday = birthday;
            this.headPortrait = headPortrait;
            this.money = money;
            this.headUrl = headUrl;
            this.realNameAuthentication = realNameAuthentication;
            this.wechatStatus = wechatStatus;
        }

        /**
         * Leaves all Strings null and all ints 0, so isEnabled, isLocked and loginFailureCount all
         * read 0 until set.
         */
        public SysUser() {}


        /**
         * 渠道标识
         */
        public String boxchannel;
        /**
         * 密码修改标识
         */
        public int updPassword;
        /**
         * 用户名修改标识
         */
        public int updUsername;
        /**
         * 最后登录时间
         */
        public String lastLoginTime;
        /**
         * 是否可用
         */
        public int isEnabled;
        /**
         * 是否被锁定
         */
        public int isLocked;
        /**
         * 连续登陆失败的次数
         */
        public int loginFailureCount;
        /**
         * 被锁定的日期
         */
        public String lockedDate;
        /**
         * 秘钥
         */
        public String secretKey;
        /**
         * Carries no description; it is stored and returned as a raw int and printed by toString.
         */
        public int isPersonal;
        /**
         * 昵称
         */
        public String nikeName;
        /**
         * 性别
         */
        public String sex;
        /**
         * 性别名称
         **/
        public String sexName;
        /**
         * 出生日期
         */
        public String birthday;
        /**
         * 头像
         */
        public String headPortrait;
        /**
         * 金额
         */
        public int money;
        /**
         * 头像地址
         */
        public String headUrl;
        /**
         * 实名认证
         */
        public int realNameAuthentication;
        /**
         * Set by the long constructor and its setter but not printed by toString, the same as
         * realNameAuthentication.
         */
        public int wechatStatus;



        public String getBirthday() {
            return birthday;
        }

        public String getBoxchannel() {
            return boxchannel;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        /**
         * Returns the raw int; the class attaches no meaning to particular values.
         */
        public int getIsEnabled() {
            return isEnabled;
        }

        public int getIsLocked() {
            return isLocked;
        }

        public int getIsPersonal() {
            return isPersonal;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getLockedDate() {
            return lockedDate;
        }

        public int getLoginFailureCount() {
            return loginFailureCount;
        }

        public int getMoney() {
            return money;
        }

        public String getNikeName() {
            return nikeName;
        }

        /**
         * Unlike toString, returns the stored value unmasked.
         */
        public String getPassword() {
            return password;
        }

        public int getPlatformid() {
            return platformid;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getSex() {
            return sex;
        }

        public String getSexName() {
            return sexName;
        }

        public String getTel() {
            return tel;
        }

        public int getUpdPassword() {
            return updPassword;
        }

        public int getUpdUsername() {
            return updUsername;
        }

        public String getUserName() {
            return userName;
        }

        public int getWechatStatus() {
            return wechatStatus;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBoxchannel(String boxchannel) {
            this.boxchannel = boxchannel;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIsEnabled(int isEnabled) {
            this.isEnabled = isEnabled;
        }

        public void setIsLocked(int isLocked) {
            this.isLocked = isLocked;
        }

        public void setIsPersonal(int isPersonal) {
            this.isPersonal = isPersonal;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setLockedDate(String lockedDate) {
            this.lockedDate = lockedDate;
        }

        public void setLoginFailureCount(int loginFailureCount) {
            this.loginFailureCount = loginFailureCount;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPlatformid(int platformid) {
            this.platformid = platformid;
        }

        public void setRealNameAuthentication(int realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUpdPassword(int updPassword) {
            this.updPassword = updPassword;
        }

        public void setUpdUsername(int updUsername) {
            this.updUsername = updUsername;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWechatStatus(int wechatStatus) {
            this.wechatStatus = wechatStatus;
        }

        @Override
        public String toString() {
            // Replaces password and secretKey with ***, prints sex, sexName and headUrl without
            // quotes, and leaves out realNameAuthentication and wechatStatus. So a null headUrl
            // prints headUrl=null while a null email prints email='null'.
            return "SysUser{" +
                    "userName='" + userName + '\'' +
                    ", password='***'" +
                    ", tel='" + tel + '\'' +
                    ", email='" + email + '\'' +
                    ", platformid=" + platformid +
                    ", boxchannel='" + boxchannel + '\'' +
                    ", updPassword=" + updPassword +
                    ", updUsername=" + updUsername +
                    ", lastLoginTime='" + lastLoginTime + '\'' +
                    ", isEnabled=" + isEnabled +
                    ", isLocked=" + isLocked +
                    ", loginFailureCount=" + loginFailureCount +
                    ", lockedDate='" + lockedDate + '\'' +
                    ", secretKey='***'" +
                    ", isPersonal=" + isPersonal +
                    ", nikeName='" + nikeName + '\'' +
                    ", sex=" + sex +
                    ", sexName=" + sexName +
                    ", birthday='" + birthday + '\'' +
                    ", headPortrait='" + headPortrait + '\'' +
                    ", money=" + money +
                    ", headUrl=" + headUrl +
                    '}';
        }
    }
}
