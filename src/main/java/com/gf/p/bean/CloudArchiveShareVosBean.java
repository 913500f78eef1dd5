/*
 * Holds one shared game save record and flattens it into an Android Parcel. Each field has a plain
 * getter and setter. The Parcel constructor and writeToParcel must list the fields in the same
 * order and with matching types, because a Parcel stores values by position, not by name. Adding,
 * removing or reordering a field on only one side shifts every later read, so each value after the
 * change lands in the wrong field.
 */
package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的游戏存档实体
 */
public class CloudArchiveShareVosBean implements Parcelable {

    /**
     * 头像
     */
    public String avatar;

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    /**
     * 云存档路径
     */
    public String newCloudArchivePath;

    public String getNewCloudArchivePath()
    {
        return newCloudArchivePath;
    }

    public void setNewCloudArchivePath(String newCloudArchivePath)
    {
        this.newCloudArchivePath = newCloudArchivePath;
    }

    /**
     * 描述
     */
    public String description;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String nickname;

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    /**
     *  标题
     */
    public String title;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     *  用户ID
     */
    public int userId;

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    /**
     *  用户分享天数
     */
    public int shareDays;

    public int getShareDays()
    {
        return shareDays;
    }

    public void setShareDays(int shareDays)
    {
        this.shareDays = shareDays;
    }

    /**
     *  存档ID
     */
    public long id;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    /**
     *  分享日期
     */
    public String shareDate;

    public String getShareDate()
    {
        return shareDate;
    }

    public void setShareDate(String shareDate)
    {
        this.shareDate = shareDate;
    }

    /**
     *  存档热度
     */
    public int archiveHeat;

    public int getArchiveHeat()
    {
        return archiveHeat;
    }

    public void setArchiveHeat(int archiveHeat)
    {
        this.archiveHeat = archiveHeat;
    }

    /**
     *  下载次数
     */
    public int downloadNum;

    public int getDownloadNum()
    {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum)
    {
        this.downloadNum = downloadNum;
    }

    /**
     * 云存档ID
     */
    public long cloudArchiveId;

    /**
     * Boxes the primitive field into a Long, so the result is never null.
     */
    public Long getCloudArchiveId()
    {
        return cloudArchiveId;
    }

    /**
     * The Long is unboxed into the primitive field, so passing null throws NullPointerException;
     * callers must pass a value.
     */
    public void setCloudArchiveId(Long cloudArchiveId)
    {
        this.cloudArchiveId = cloudArchiveId;
    }

    /**
     * 分享照片
     */
    public String archiveShareScreenshotsUrl;

    public String getArchiveShareScreenshotsUrl()
    {
        return archiveShareScreenshotsUrl;
    }

    public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl)
    {
        this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
    }

    /**
     * This is the only constructor, so every instance is built from a Parcel. It reads thirteen
     * values in exactly the order writeToParcel writes them. Strings written as null come back as
     * null, while the numeric fields take whatever ints and longs sit at their positions.
     */
    public CloudArchiveShareVosBean(Parcel in) {
        avatar = in.readString();
        newCloudArchivePath = in.readString();
        description = in.readString();
        nickname = in.readString();
        title = in.readString();
        userId = in.readInt();
        shareDays = in.readInt();
        id = in.readLong();
        shareDate = in.readString();
        archiveHeat = in.readInt();
        downloadNum = in.readInt();
        cloudArchiveId = in.readLong();
        archiveShareScreenshotsUrl = in.readString();
    }

    /**
     * Parcel readers use this to rebuild objects; createFromParcel delegates to the Parcel
     * constructor above.
     */
    public static final Creator<CloudArchiveShareVosBean> CREATOR = new Creator<CloudArchiveShareVosBean>() {
        @Override
        public CloudArchiveShareVosBean createFromParcel(Parcel parcel) {
            return new CloudArchiveShareVosBean(parcel);
        }

        @Override
        public CloudArchiveShareVosBean[] newArray(int i) {
            // Returns an array of i slots, all null, for callers to fill with items read from a
            // Parcel.
            return new CloudArchiveShareVosBean[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format and must match the Parcel constructor's reads one to
        // one.
        parcel.writeString(avatar);
        parcel.writeString(newCloudArchivePath);
        parcel.writeString(description);
        parcel.writeString(nickname);
        parcel.writeString(title);
        parcel.writeInt(userId);
        parcel.writeInt(shareDays);
        parcel.writeLong(id);
        parcel.writeString(shareDate);
        parcel.writeInt(archiveHeat);
        parcel.writeInt(downloadNum);
        parcel.writeLong(cloudArchiveId);
        parcel.writeString(archiveShareScreenshotsUrl);
    }
}
