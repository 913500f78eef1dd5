package com.datacollect.bean;

/** Stand-in for the maker's data-collection SDK (com.datacollect): the record kept in ubhdata.txt. */
public class UserDataInfo {
    private UBDataInfo ubdata;
    private UBHDataInfo ubhdata;

    public UBDataInfo getUbdata() { return ubdata; }
    public void setUbdata(UBDataInfo ubdata) { this.ubdata = ubdata; }
    public UBHDataInfo getUbhdata() { return ubhdata; }
    public void setUbhdata(UBHDataInfo ubhdata) { this.ubhdata = ubhdata; }
}
