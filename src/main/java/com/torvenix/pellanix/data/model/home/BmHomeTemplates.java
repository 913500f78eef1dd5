/*
 * Generic home-template bean whose data, sort rules and grouped sub-module lists all hold the same
 * element type T, chosen by the caller. Getters return the stored list and map objects as they
 * are, and setters store whatever is passed, including null.
 */
package com.torvenix.pellanix.data.model.home;

import java.util.List;
import java.util.Map;

public class BmHomeTemplates<T>{

    private int id;
    private String code;
    private int headed;
    private int orderStyle;
    private String orderStyleName;
    private List<T> data;
    private List<T> sortRules;
    /**
     * Each key maps to its own List<T>; the map stays null until setDataGroup is called.
     */
    private Map<String,List<T>> dataGroup;//子模块分组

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

    /**
     * Reads the same headed field as getHeaded, and setIsHead writes it, so a value set through
     * either setter is seen by both getters.
     */
    public int getIsHead() {
        return headed;
    }

    public void setIsHead(int isHead) {
        this.headed = isHead;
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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getSortRules() {
        return sortRules;
    }

    public void setSortRules(List<T> sortRules) {
        this.sortRules = sortRules;
    }

    public int getHeaded() {
        return headed;
    }

    public void setHeaded(int headed) {
        this.headed = headed;
    }


    public Map<String, List<T>> getDataGroup() {
        return dataGroup;
    }

    public void setDataGroup(Map<String, List<T>> dataGroup) {
        this.dataGroup = dataGroup;
    }
}
