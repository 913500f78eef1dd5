/*
 * Serializable event holding one int position, fixed when it is constructed.
 */
package com.calsator.libs.event;

import java.io.Serializable;

public class MediaVideoEvent implements Serializable {

    private int position;

    public MediaVideoEvent(int position) {
        this.position = position;
    }
}
