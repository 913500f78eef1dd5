/*
 * Parcelable creator that rebuilds a ConfigItem through its Parcel constructor and allocates
 * ConfigItem arrays of the requested size.
 */
package com.cmcm.cmgame.cloudconfig.store;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigItemCreator implements Parcelable.Creator {
    @Override
    public ConfigItem createFromParcel(Parcel source) {
        return new ConfigItem(source);
    }

    @Override
    public ConfigItem[] newArray(int size) {
        return new ConfigItem[size];
    }
}
