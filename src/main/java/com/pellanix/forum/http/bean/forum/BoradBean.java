/*
 * Holds a state and msg pair with row, column and total counts and a list of BoradItem entries.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class BoradBean implements Serializable{

    public String state;
    public String msg;
    public int row;
    public int column;
    public int total;
    public ArrayList<BoradItem> show_modelData_list;

}
