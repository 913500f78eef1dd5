/*
 * Wraps a public int id naming a message screen, using the constants 0 to 2; the constructor
 * stores any int without checking it.
 */
package com.torvenix.pellanix.data.model.messageCenter;

public class MessageInfo {

    public static final int ReplyAndLike = 0; // 回复与点赞界面
    public static final int Notice = 1; // 通知界面
    public static final int BmMessage = 2; // 巴门圣器
    public int id;

    public MessageInfo(int id) {
        this.id = id;
    }
}
