/*
 * Read-only accessors for a color string and an image URL string.
 */
package com.pellanix.basecommonlib.interfaces;

public interface PatternEntity {
     String getPatterColor();

     String getImage_url();

}
