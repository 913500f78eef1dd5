/*
 * Holds a single open-service date as an unparsed String.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class OpenServiceTimeEntity implements Serializable{
    private String openServiceDate;

    public String getOpenServiceDate() {
        return openServiceDate;
    }

    public void setOpenServiceDate(String openServiceDate) {
        this.openServiceDate = openServiceDate;
    }
}
