/*
 * State, msg and hints strings together with img_max and gif_max limits held as longs.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class CheckGifInfo implements Serializable {

    public String msg;
    public String state;
    public String hints;
    public long img_max;
    public long gif_max;

}
