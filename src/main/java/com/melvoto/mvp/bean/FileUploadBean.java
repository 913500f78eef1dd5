package com.melvoto.mvp.bean;

/**
 * Progress of a multi-image upload: the index of the next image of the list to upload.
 */
public class FileUploadBean {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
