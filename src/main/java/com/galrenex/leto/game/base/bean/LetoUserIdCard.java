/*
 * Holds a name, a member id and a card number as plain strings with unchecked accessors. The class
 * is Serializable with no declared serialVersionUID, so changing its fields changes the computed
 * version, and older serialized copies stop loading.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 实名认证实体类
 */
@Keep
public class LetoUserIdCard implements Serializable {
    public String name;//姓名
    public String memId;//融合SDK用户Id
    public String idCard;//编号

    public String getIdCard() {
        return idCard;
    }

    public String getMemId() {
        return memId;
    }

    public String getName() {
        return name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
