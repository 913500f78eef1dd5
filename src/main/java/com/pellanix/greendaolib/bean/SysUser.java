/*
 * Holds one user account record as 24 public fields, grouped into login and account state followed
 * by profile data, and adds a getter and setter for each field. The all-arguments constructor
 * fills every field by position, and the no-argument constructor leaves each at its Java default.
 * The setters check nothing, so any value a caller passes, null included, is stored unchanged.
 * toString builds a one-line text form in which the password and secret key appear as a fixed
 * mask.
 */
package com.pellanix.greendaolib.bean;

public class SysUser extends AbstractEntity{
        /**
         * Fields are public, so code can read or write them directly or through the accessors
         * below; both paths reach the same storage.
         */
        public String userName;
        public String password;
        public String tel;
        public String email;
        public int platformid;//所属的渠道
        public String boxchannel;//所属的渠道
        /**
         * updPassword and updUsername are plain ints rather than booleans, and nothing here limits
         * them to particular values.
         */
        public int updPassword;
        public int updUsername;
        /**
         * Times and dates in this class are kept as raw Strings and are never parsed, so their
         * format is whatever the caller supplies.
         */
        public String lastLoginTime;
        public int isEnabled;
        public int isLocked;
        /**
         * No method here increments this count or links it to isLocked or lockedDate; callers keep
         * those fields consistent.
         */
        public int loginFailureCount;
        public String lockedDate;
        /**
         * toString prints this field and password only as *** and never shows their values.
         */
        public String secretKey;
        public int isPersonal;

        public String nikeName;
        public String sex;
        public String sexName;
        public String birthday;
        public String headPortrait;
        public int money;//零钱
        public String headUrl;//图像路径
        public int realNameAuthentication;//是否实名认证：0-否，1-是。 默认为0
        public int wechatStatus;//是否绑定微信

        /**
         * Every parameter is assigned by position, and many neighbours share a type (String next
         * to String, int next to int), so swapping two of them still compiles and silently stores
         * a value in the wrong field. The order here also differs from the declaration order:
         * boxchannel follows platformid, and money, headUrl, realNameAuthentication and
         * wechatStatus come last.
         */
        public SysUser(String userName, String password, String tel, String email, int platformid,String boxchannel,
                       int updPassword, int updUsername, String lastLoginTime, int isEnabled, int isLocked,
                       int loginFailureCount, String lockedDate, String secretKey, int isPersonal, String nikeName,
                       String sex, String sexName, String birthday, String headPortrait,int money,String headUrl,int realNameAuthentication,int wechatStatus) {
            this.userName = userName;
            this.password = password;
            this.tel = tel;
            this.email = email;
            this.platformid = platformid;
            this.boxchannel=boxchannel;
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
            // money is an int, so any amount is held as a whole number with no fractional part.
            this.money=money;
            this.headUrl=headUrl;
            this.realNameAuthentication=realNameAuthentication;
            this.wechatStatus=wechatStatus;
        }

        /**
         * The accessors return the stored field unchanged; for a String field that was never set,
         * the result is null.
         */
        public String getBirthday() {
            return this.birthday;
        }

        public String getBoxchannel() {
            return this.boxchannel;
        }

        public String getEmail() {
            return this.email;
        }

        public String getHeadPortrait() {
            return this.headPortrait;
        }

        public String getHeadUrl() {
            return this.headUrl;
        }

        /**
         * isEnabled, isLocked and isPersonal come back as raw ints, so callers compare against
         * their own expected values rather than testing a boolean.
         */
        public int getIsEnabled() {
            return this.isEnabled;
        }

        public int getIsLocked() {
            return this.isLocked;
        }

        public int getIsPersonal() {
            return this.isPersonal;
        }

        public String getLastLoginTime() {
            return this.lastLoginTime;
        }

        public String getLockedDate() {
            return this.lockedDate;
        }

        /**
         * A count that was never set reads as 0, the same value a freshly constructed record
         * holds.
         */
        public int getLoginFailureCount() {
            return this.loginFailureCount;
        }

        public int getMoney() {
            return this.money;
        }

        public String getNikeName() {
            return this.nikeName;
        }

        public String getPassword() {
            return this.password;
        }

        public int getPlatformid() {
            return this.platformid;
        }

        public int getRealNameAuthentication() {
            return this.realNameAuthentication;
        }

        public String getSecretKey() {
            return this.secretKey;
        }

        public String getSex() {
            return this.sex;
        }

        public String getSexName() {
            return this.sexName;
        }

        public String getTel() {
            return this.tel;
        }

        public int getUpdPassword() {
            return this.updPassword;
        }

        public int getUpdUsername() {
            return this.updUsername;
        }

        public String getUserName() {
            return this.userName;
        }

        public int getWechatStatus() {
            return this.wechatStatus;
        }

        /**
         * Setters overwrite one field each and leave every related field as it was.
         */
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

        /**
         * Setting this count does not change isLocked or lockedDate; a caller that locks an
         * account sets those fields separately.
         */
        public void setLoginFailureCount(int loginFailureCount) {
            this.loginFailureCount = loginFailureCount;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        /**
         * The value is stored exactly as given; nothing in this class hashes or checks it.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public void setPlatformid(int platformid) {
            this.platformid = platformid;
        }

        public void setRealNameAuthentication(int realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        /**
         * The secret key is kept as a plain String and is masked only in toString.
         */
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
            // String concatenation turns a null field into the text null; for example, a null
            // userName prints as userName='null'. The values of sex, sexName and headUrl are not
            // wrapped in quotes, so a null there prints as null with no quotes around it.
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
                    ", sexName=" + sexName+
                    ", birthday='" + birthday + '\'' +
                    ", headPortrait='" + headPortrait + '\'' +
                    ", money=" + money +
                    ", headUrl=" + headUrl+
                    '}';
        }

        /**
         * Every int field starts at 0 and every String field at null until it is set.
         */
        public SysUser() {
        }
    }
