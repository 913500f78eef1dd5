/*
 * Read interface for status entries, giving a display message and a status string.
 */
package com.valretix.checker.bean;

public interface ICacheBean {
    String getMsg();
    String getStatus();
}
