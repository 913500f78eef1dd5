/*
 * Serializable holder for one home page entry: its id, name, type, source, data id, an expiry
 * value, image URL, a jump type with a jump URL, several contact fields, a web chat value, a
 * filter and a group key. Ints default to 0 and strings to null until set, and no method checks
 * one field against another.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it, and older serialized copies then fail to deserialize.
 */
public class BmHomePeacockData implements Serializable{
    public int id;
    public String name;
    public int type;
    public int source;
    public int dataId;
    /**
     * An int whose unit this class does not fix.
     */
    public int overTime;
    public String imgUrl;
    /**
     * Stored apart from jumpUrl; pairing the two is left to the code that reads them.
     */
    public int jumpType;
    //公众号
    public String enterpriseQQ;
    //官方群号
    public String officialQq;
    //联系客服
    public String serviceQq;
    //跳转链接
    public String enterpriseQQUrl;
    public String filter;

    public String jumpUrl;

    public String webchat;



    public String getWebchat() {
        return webchat;
    }

    public void setWebchat(String webchat) {
        this.webchat = webchat;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getOfficialQq() {
        return officialQq;
    }

    public void setOfficialQq(String officialQq) {
        this.officialQq = officialQq;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getEnterpriseQQUrl() {
        return enterpriseQQUrl;
    }

    public void setEnterpriseQQUrl(String enterpriseQQUrl) {
        this.enterpriseQQUrl = enterpriseQQUrl;
    }

    public String getEnterpriseQQ() {
        return enterpriseQQ;
    }

    public void setEnterpriseQQ(String enterpriseQQ) {
        this.enterpriseQQ = enterpriseQQ;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary public
     * field whose getter and setter sit at the end of the class.
     */
    public String groupKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
