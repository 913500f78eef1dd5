package com.datacollect.bean;

import java.io.Serializable;

/**
 * Stand-in for the maker's data-collection SDK (com.datacollect, not available): the version record that the first
 * generation's update dialog (mvp UpdateInfoDialog) is handed and keeps in its arguments. The app reads no fields of it.
 */
public class MJBDataInfo implements Serializable {
}
