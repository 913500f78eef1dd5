/*
 * Only a state and msg pair, with no payload.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class Rewardinfo implements Serializable{

    public String state;
    public String msg;
}
