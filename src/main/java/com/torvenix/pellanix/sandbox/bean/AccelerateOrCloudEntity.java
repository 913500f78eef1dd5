/*
 * Plain holder for an accelerator plug-in name, the game's install position and a
 * startForeignAccelerator int, each with a getter and setter that do no checks.
 */
package com.torvenix.pellanix.sandbox.bean;

public class AccelerateOrCloudEntity {

    /*
     * 加速插件对应的名字
     * */
    public String acceleratorPlugInName;
    /*
     * 该游戏在手机里的安装位置
     * */
    public int installPosition;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning, and it
     * defaults to 0.
     */
    public int startForeignAccelerator;

    public String getAcceleratorPlugInName() {
        return acceleratorPlugInName;
    }

    public void setAcceleratorPlugInName(String acceleratorPlugInName) {
        this.acceleratorPlugInName = acceleratorPlugInName;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public int getStartForeignAccelerator() {
        return startForeignAccelerator;
    }

    public void setStartForeignAccelerator(int startForeignAccelerator) {
        this.startForeignAccelerator = startForeignAccelerator;
    }
}
