/*
 * Holds a downloaded File, given in the constructor and replaceable by setter. It also holds an
 * int status that starts at zero and changes only through setStatus.
 */
package com.torvenix.pellanix.data.eventbus;

import java.io.File;

public class GoogleCompleteEvent {
    private int status;
    private File downFile;
    public File getDownFile() {
        return downFile;
    }
    public void setDownFile(File downFile) {
        this.downFile = downFile;
    }
    public GoogleCompleteEvent(File downFile) {
        this.downFile = downFile;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
