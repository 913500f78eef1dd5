/*
 * Empty marker event: its type alone is the signal, and it carries no data.
 */
package com.torvenix.pellanix.sandbox.bean.event;

/**关闭非灵犀游戏引导*/
public class FinishStartActivityEvent {
    public FinishStartActivityEvent() {
    }
}
