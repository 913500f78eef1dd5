/*
 * Describes one cloud save file and converts it to and from an Android Parcel. The fields have
 * plain getters and setters. writeToParcel and the Parcel constructor move seven values by
 * position, so both must keep the same order and types: a long, five strings, then an int. A
 * change on only one side makes every later read pick up another field's value.
 */
package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 云存档实体
 */

public class MyCloudFileEntity implements Parcelable {

    /**
     * 存档id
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
     * 云存档链接
     */
    public String cloudArchiveUrl;

    public String getCloudArchiveUrl()
    {
        return cloudArchiveUrl;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl)
    {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    /**
     * 最新修改时间
     */
    public String lastModifiedTime;

    public String getLastModifiedTime()
    {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime)
    {
        this.lastModifiedTime = lastModifiedTime;
    }

    /**
     * 存档的唯一标识
     */
    public String identification;

    public String getIdentification()
    {
        return identification;
    }

    public void setIdentification(String identification)
    {
        this.identification = identification;
    }

    public String uploadDate;

    public String getUploadDate()
    {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate)
    {
        this.uploadDate = uploadDate;
    }

    public String archiveName;

    public String getArchiveName()
    {
        return archiveName;
    }

    public void setArchiveName(String archiveName)
    {
        this.archiveName = archiveName;
    }

    public int archiveNum;

    public int getArchiveNum()
    {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum)
    {
        this.archiveNum = archiveNum;
    }

    /**
     * This is the only constructor, so instances come from a Parcel. Reading a field out of order
     * would put, for example, the cloudArchiveUrl string into lastModifiedTime.
     */
    public MyCloudFileEntity(Parcel in) {
        id = in.readLong();
        cloudArchiveUrl = in.readString();
        lastModifiedTime = in.readString();
        identification = in.readString();
        uploadDate = in.readString();
        archiveName = in.readString();
        archiveNum = in.readInt();
    }

    /**
     * Parcel readers use this to rebuild objects; newArray gives i null slots.
     */
    public static final Creator<MyCloudFileEntity> CREATOR = new Creator<MyCloudFileEntity>() {
        @Override
        public MyCloudFileEntity createFromParcel(Parcel parcel) {
            return new MyCloudFileEntity(parcel);
        }

        @Override
        public MyCloudFileEntity[] newArray(int i) {
            return new MyCloudFileEntity[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This must mirror the constructor's read order exactly.
        parcel.writeLong(id);
        parcel.writeString(cloudArchiveUrl);
        parcel.writeString(lastModifiedTime);
        parcel.writeString(identification);
        parcel.writeString(uploadDate);
        parcel.writeString(archiveName);
        parcel.writeInt(archiveNum);
    }
}
