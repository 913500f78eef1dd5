/*
 * A state and msg pair with a total, a list of ModelPageInfo blocks and a PermissionsBean.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelInfo implements Serializable{

    public String state;
    public String msg;
    public int total;
    public ArrayList<ModelPageInfo> show_modelData_list;
    public PermissionsBean show_permissions;

}
