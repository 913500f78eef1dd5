package com.torvenix.pellanix.data.model;

import java.util.List;

/**
 * A list reply of the task-centre service (status, msg and a list as content), the form of the
 * fuzzy-search suggestions and the phone-model list.
 */
public class DataSet<T> {

    private int status;
    private String msg;
    private List<T> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getContent() {
        return content;
    }
}
