/*
 * Carries an app's package name, display name, path and fastOpen flag across Android components
 * through Parcel. Writing and reading must stay in the same field order, because a Parcel is read
 * back sequentially.
 */
package com.syvimex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoLite implements Parcelable {
    public String packageName;
    public String appName;
    public String path;
    public boolean fastOpen;

    /**
     * Arguments come in the order package, path, name, which is not the field order; callers must
     * pass path before appName.
     */
    public AppInfoLite(String packageName, String path, String appName, boolean fastOpen) {
        this.packageName = packageName;
        this.appName = appName;
        this.path = path;
        this.fastOpen = fastOpen;
    }

    protected AppInfoLite(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        path = in.readString();
        // The boolean travels as one byte; any nonzero byte reads back as true.
        fastOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(path);
        dest.writeByte((byte) (fastOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcel uses this creator to rebuild instances through the Parcel constructor and to allocate
     * typed arrays.
     */
    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
