/*
 * Keeps an in-process set of keys marked as installed, held in a lazily created static map that
 * lasts only as long as the process.
 */
package com.pellanix.basecommonlib.utils;

import java.util.HashMap;
import java.util.Map;

public class ModSaveUtils {

    /**
     * Created on first use by any of the three methods; every stored value is true, so only key
     * presence matters.
     */
    private static Map<String,Boolean> modSave;

    public static boolean isAppInstalled(String key) {
        if(modSave == null) modSave = new HashMap<>();

        if(modSave.containsKey(key)){
            return true;
        }
        return false;
    }
    public static void setAppInstalled(String key){
        if(modSave == null) modSave = new HashMap<>();
        modSave.put(key,true);
    }

    public static void remove(String key){
        if(modSave == null) modSave = new HashMap<>();
        if(modSave.containsKey(key)){
            modSave.remove(key);
        }
    }
}
