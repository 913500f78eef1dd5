/*
 * Supplies the ".apk" suffix and two lookups returning fixed strings.
 */
package com.syvimex;

public class FinishInfo {
    public static String apk=".apk";
    public static String getAppnames(int type){
        return "bug";
    }

    public static String getAppname(int app){
            return "app";
    }

}
