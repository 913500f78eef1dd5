package com.valretix;

/**
 * Why an ad failed; its ordinal is the error code the app receives.
 */
public enum ValretixAdsError {
    INTERNAL_ERROR,
    CONFIG_ERROR,
    CONFIG_DATA_ERROR,
    REQUEST_CONFIG_FAILED,
    SPLASH_CONFIG_TIMEOUT,
    INVALID_ARGUMENT,
    ACTIVITY_ERROR,
    BLOCKID_ERROR,
    INITIALIZE_FAILED,
    THIRD_PARTY_ERROR,
    THIRD_INFO_BEAN_ERROR,
    REQUEST_THIRD_PARTY_FAILED,
    SHOW_ERROR,
    ADINFO_ERROR,
    AD_INSTALLED,
    IMAGE_DOWNLOAD_FAILED,
    IMAGE_NAME_ERROR
}
