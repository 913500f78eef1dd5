/*
 * Describes one VIP card offer: id, name, price, discounted price, description, a status flag and
 * a corner tag. It is Serializable, as is VipCardResultBean, which lists these offers.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VipCardBean implements Serializable {
    public int id;
    public String name;
    public String cost;
    public String dis_cost;
    public String describe;
    public boolean status;
    public String tag; // 角标

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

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

    /**
     * The accessor names differ from the fields: price maps to cost, discount price to dis_cost
     * and description to describe. Renaming a field therefore does not rename its accessor.
     */
    public String getPrice() {
        return cost;
    }

    public void setPrice(String price) {
        this.cost = price;
    }

    public String getDiscount_price() {
        return dis_cost;
    }

    public void setDiscount_price(String discount_price) {
        this.dis_cost = discount_price;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDescription() {
        return describe;
    }

    public void setDescription(String description) {
        this.describe = description;
    }
}
