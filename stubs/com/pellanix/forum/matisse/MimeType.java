// Stand-in for Matisse's MimeType (see Matisse.java): the image types a picker may offer.
package com.pellanix.forum.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
