/*
 * Holds a data type code and a data version that is stored as a string but read back as a long.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class VersionConfig {
    public int data_type;
    public String data_version;

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    /**
     * Parses on every call, so "42" gives 42L; a null, empty or non-numeric value throws
     * NumberFormatException.
     */
    public long getData_version() {
        return Long.parseLong(data_version);
    }

    public void setData_version(String data_version) {
        this.data_version = data_version;
    }
}
