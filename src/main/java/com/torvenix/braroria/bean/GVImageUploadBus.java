/*
 * Event object that carries only whether an image upload succeeded, fixed when it is constructed.
 */
package com.torvenix.braroria.bean;

/**
 * Describe: 上传图片eventBus对象
 */

public class GVImageUploadBus {

    public boolean isUploadSuccess;

    public GVImageUploadBus(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }
}
