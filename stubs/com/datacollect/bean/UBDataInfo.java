package com.datacollect.bean;

/**
 * Stand-in for the maker's data-collection SDK (com.datacollect, not available): the device part of
 * the user-behaviour record kept in ubhdata.txt. The app sets no fields of it.
 */
public class UBDataInfo {
}
