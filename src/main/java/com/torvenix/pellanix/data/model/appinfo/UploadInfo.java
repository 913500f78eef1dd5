package com.torvenix.pellanix.data.model.appinfo;

/**
 * The upload-info reply of the share screens: the OSS buckets and paths to upload an app's APK and
 * pictures to, in its content. Whether the request succeeded is set by the presenter.
 */
public class UploadInfo {

    private int status;
    private String msg;
    private boolean requestSuccess;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String apkBucket;
        private String apkUploadPath;
        private String imagesBucket;
        private String imagesUploadPath;

        public String getApkBucket() {
            return apkBucket;
        }

        public String getApkUploadPath() {
            return apkUploadPath;
        }

        public String getImagesBucket() {
            return imagesBucket;
        }

        public String getImagesUploadPath() {
            return imagesUploadPath;
        }
    }
}
