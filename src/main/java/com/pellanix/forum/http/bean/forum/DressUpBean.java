/*
 * A state and msg pair wrapping one DressUpData.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class DressUpBean implements Serializable {

    public String state;
    public String msg;
    public DressUpData data;

}
