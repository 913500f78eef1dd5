/*
 * Event that carries two facts about how a game is started. Both are set by the constructor and
 * can still be read or changed afterward.
 */
package com.torvenix.pellanix.sandbox.bean.event;

public class CheckGameStyleEvent {
    /**
     * isAccelerator: 1代表开启加速器 2 代表未开启加速器
     * */
    public int isAccelerator;
    /**
     * is64Apk: true 代表64位apk false 32位apk
     * */
    public boolean is64Apk;

    /**
     * Takes both values at once with no range check, so isAccelerator can hold values other than
     * the documented 1 and 2.
     */
    public CheckGameStyleEvent(int isAccelerator, boolean is64Apk) {
        this.isAccelerator = isAccelerator;
        this.is64Apk = is64Apk;
    }

    public int getIsAccelerator() {
        return isAccelerator;
    }

    public void setIsAccelerator(int isAccelerator) {
        this.isAccelerator = isAccelerator;
    }

    /**
     * The getter name doubles the is-prefix because the field name already starts with is.
     */
    public boolean isIs64Apk() {
        return is64Apk;
    }

    public void setIs64Apk(boolean is64Apk) {
        this.is64Apk = is64Apk;
    }
}
