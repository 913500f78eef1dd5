package com.torvenix.pellanix.util;

/**
 * The one-key login page's other ways to log in (ConfigUtils' custom row), handled by
 * OneKeyLoginUtil.
 */
interface OneKeyClick {
    void userLogin();

    void verificationCodeLogin();

    void wxLogin();

    void qqLogin();

    void wbLogin();
}
