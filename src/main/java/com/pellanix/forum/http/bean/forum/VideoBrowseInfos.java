/*
 * Holds only state and msg Strings, with no methods or nested data.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class VideoBrowseInfos implements Serializable {

    /**
     * state":"0",
     * "msg":""
     */
    public String state;
    public String msg;
}
