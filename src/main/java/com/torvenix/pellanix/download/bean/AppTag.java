/*
 * Holds one small record as public fields with plain accessors that assign and return values
 * unchanged. Every field is a primitive or a String, so Java serialization of an instance needs
 * nothing further.
 */
package com.torvenix.pellanix.download.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the fields alters the computed one and breaks
 * reading previously serialized bytes.
 */
@SuppressWarnings("serial")
public class AppTag implements Serializable {

    public int extAdvType ; // 扩展广告
    /**
     * Starts at 1 through this initializer, while the other int fields start at 0.
     */
    public int fileType = 1;
    public int showLocation;
    /**
     * id is a long; in the other record its id is an int.
     */
    public long id;
    public String startWay;
    public String tagColor;
    public String tagName;
    public String url;

    public int getExtAdvType() {
        return extAdvType;
    }

    public void setExtAdvType(int extAdvType) {
        this.extAdvType = extAdvType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStartWay() {
        return startWay;
    }

    public void setStartWay(String startWay) {
        this.startWay = startWay;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
