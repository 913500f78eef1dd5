/*
 * Carries one string, set once by the constructor, in a public mutable field.
 */
package com.torvenix.pellanix.data.appshare;

public class AppIconUpdateInfo {

    public String uploadImgIcon;

    public AppIconUpdateInfo(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }
}
