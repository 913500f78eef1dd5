package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.ClassListInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A board's post classes (the tabs above its posts).
 */
public class ClassListBean implements Serializable {
    public String state;
    public String msg;
    public ArrayList<ClassListInfo> data;
}
