/*
 * Request body for the real-name check; Gson uses these field names as JSON keys, so renaming a
 * field changes the request.
 */
package com.pelnefen.game.fcm.model;

import androidx.annotation.Keep;

@Keep
public class RealNameBean {
    public String name;
    public String idNum;
    public String mgcu;

    public RealNameBean(String name, String idNumber, String mgcu) {
        this.name = name;
        this.idNum = idNumber;
        this.mgcu = mgcu;
    }
}
