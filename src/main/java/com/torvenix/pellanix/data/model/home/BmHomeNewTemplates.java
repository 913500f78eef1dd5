/*
 * Models one home-page template module as a Serializable bean: identifiers, a header flag, an
 * ordering style and its name, a statistics type, a list of app entries, a title, data and
 * data-set ids, a fill flag and a sort key. Each field has a plain getter and setter with no
 * checks, so nulls and any int value pass straight through. Java serialization of an instance
 * succeeds only if the list elements and the title object it holds are themselves serializable.
 */
package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;

import java.io.Serializable;
import java.util.List;

public class BmHomeNewTemplates implements Serializable{


    /**
     * id : 14
     * code : 38
     * headed : 1
     * orderStyle : 11
     * orderStyleName :
     * data : [{"id":"","icon":"","info":"","iconMark":"","urlLink":"","model":"","btnStatus":1}]
     */

    private int id;
    /**
     * Held as text, unlike the int id, so compare values with equals rather than ==.
     */
    private String code;
    private int headed;
    private int orderStyle;
    private String orderStyleName;
    private String statisticsType;
    /**
     * Null until setData is called; the getter hands back this same list object, so changes a
     * caller makes to it show up here.
     */
    private List<BmHomeAppInfoEntity> data;
    private BmHomeTitleInfoEntity title;//标题
    private int dataId;
    private int dataSetId;
    /**
     * Nothing limits it to 0 or 1; a template never given a value reads as 0.
     */
    private int hasEndModule;//是否全部填充模块,1:是，0:否


    public int getHasEndModule() {
        return hasEndModule;
    }

    public void setHasEndModule(int hasEndModule) {
        this.hasEndModule = hasEndModule;
    }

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

    public int getHeaded() {
        return headed;
    }

    public void setHeaded(int headed) {
        this.headed = headed;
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

    public List<BmHomeAppInfoEntity> getData() {
        return data;
    }

    public void setData(List<BmHomeAppInfoEntity> data) {
        this.data = data;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    //用于数据排序
    private int randSort;

    /**
     * A template that was never given a value reads 0, so all such templates share one sort key.
     */
    public int getRandSort() {
        return randSort;
    }

    public void setRandSort(int randSort) {
        this.randSort = randSort;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(int dataSetId) {
        this.dataSetId = dataSetId;
    }

    public BmHomeTitleInfoEntity getTitle() {
        return title;
    }

    public void setTitle(BmHomeTitleInfoEntity title) {
        this.title = title;
    }



}
