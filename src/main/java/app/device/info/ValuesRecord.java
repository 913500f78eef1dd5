/*
 * Plain data holder pairing a ContentValues map with a key and a count.
 */
package app.device.info;

import android.content.ContentValues;

public final class ValuesRecord {

    public ContentValues values;


    public String key;


    public int count;

}
