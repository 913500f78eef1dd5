/*
 * One selectable option with an id, option text, a sort key and a mutable isSelected flag.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ComplaintOptionsInfo implements Serializable {

    public int id;
    public String option_content;

    public boolean isSelected = false;//选择项
    public int sort;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The only constructor; sort is left at 0 and the flag is set through setSelected.
     */
    public ComplaintOptionsInfo(int id, String option_content, boolean isSelected){
        this.id = id;
        this.option_content = option_content;
        setSelected(isSelected);
    }
}
