/*
 * Chooses which JSON field getMetaInfoByKey or getPhoneInfo returns.
 */
package com.milavia.fix.utils;

public enum MetaDataEnum {
    KEY,
    SDK_VERSION,
    VERSION_CODE,
    VERSION_NAME,
    RELEASE_TIME,
    OAID,
    DEVICE_ID
}
