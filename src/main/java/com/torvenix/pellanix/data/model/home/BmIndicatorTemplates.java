/*
 * Indicator template bean holding an int id, a text code, an ordering style with its name, and a
 * list of indicator child entries, each behind a plain getter and setter. Unlike the home template
 * beans, it has no header flag and is not Serializable.
 */
package com.torvenix.pellanix.data.model.home;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;

import java.util.List;

public class BmIndicatorTemplates {


    /**
     * id : 14
     * code : 38
     * orderStyle : 11
     * orderStyleName :
     * data : [{"id":"","icon":"","info":"","iconMark":"","urlLink":"","model":"","btnStatus":1}]
     */

    private int id;
    private String code;
    private int orderStyle;
    private String orderStyleName;
    /**
     * Null until set; getData returns this same list, not a copy.
     */
    private List<BmIndicatorChildEntity> data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public String getOrderStyleName() {
        return orderStyleName;
    }

    public void setOrderStyleName(String orderStyleName) {
        this.orderStyleName = orderStyleName;
    }

    public List<BmIndicatorChildEntity> getData() {
        return data;
    }

    public void setData(List<BmIndicatorChildEntity> data) {
        this.data = data;
    }

}
