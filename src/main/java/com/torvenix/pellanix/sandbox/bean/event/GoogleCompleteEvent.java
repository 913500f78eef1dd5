/*
 * Event that reports a finished download by its file. The constructor does not set status, so it
 * stays 0, outside the documented 1 and 2, until setStatus is called.
 */
package com.torvenix.pellanix.sandbox.bean.event;

import java.io.File;

public class GoogleCompleteEvent {
    /**
     * 下载状态
     * 1代表成功
     * 2代表失败
     * */
    public int status;

    public GoogleCompleteEvent(File downFile) {
        this.downFile = downFile;
    }

    public File downFile;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public File getDownFile() {
        return downFile;
    }

    public void setDownFile(File downFile) {
        this.downFile = downFile;
    }
}
