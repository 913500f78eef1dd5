/*
 * Holds int state and speech_state plus a msg String; unlike the other classes here, state is an
 * int.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class MsgInfo implements Serializable {

    /**
     * state : 0
     * msg :
     * speech_state : 0
     */
    public int state;
    public String msg;
    public int speech_state;
}
