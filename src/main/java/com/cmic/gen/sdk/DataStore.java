/*
 * An in-memory store, shared between threads through a ConcurrentHashMap, with typed put and get
 * helpers. Each put method ignores a null key, and the String, byte array and bean setters also
 * ignore null values, because the map rejects nulls. Getters return the given default when a key
 * is missing, while the config and log bean getters return fresh empty instances instead of null.
 */
package com.cmic.gen.sdk;

import com.cmic.gen.sdk.config.UmcConfigBean;
import com.cmic.gen.sdk.log.LogBean;
import com.cmic.gen.sdk.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

// 数据存储类
public class DataStore {
   public ConcurrentHashMap<String, Object> cache;   // 线程安全的缓存
   /**
    * The size is only the map's starting capacity, not a limit.
    */
   public DataStore(int size){
       cache = new ConcurrentHashMap<String, Object>(size);
   }

   // 暂存数据
   public void setCurrentConfig(UmcConfigBean cuc){
       if(cuc != null){
           cache.put("current_config", cuc);
       }
   }   
    public UmcConfigBean getCurrentConfig(){
        UmcConfigBean result = (UmcConfigBean) cache.get("current_config");
        if(result != null){
            return result;
        }else{
        	// The default-built bean is not stored, so every miss logs again and builds a new one.
        	LogUtils.e("UmcConfigBean为空", "请核查");
        	return new UmcConfigBean.Builder().build();
        }
    }

    public LogBean getLogBean(){
        LogBean result = (LogBean) cache.get("logBean");
        if(result != null){
            return result;
        }else{
            // The new LogBean is not cached; changes to it are lost unless it is passed to
            // setLogBean.
            return new LogBean();
        }
    }

    public void setLogBean(LogBean logBean){
        if(logBean != null){
            cache.put("logBean", logBean);
        }
    }

    public void putInt(String key, int value){
        if(key != null){
            cache.put(key, Integer.valueOf(value));
        }
    }

    public void putLong(String key, long value){
        if(key != null){
            cache.put(key, Long.valueOf(value));
        }
    }

    public void putString(String key, String value){
        // A null value is dropped and any existing value stays.
        if(key != null && value != null){
            cache.put(key, value);
        }
    }

    public void putBoolean(String key, boolean value){
        if(key != null){
            cache.put(key, value);
        }
    }

    public void putBytes(String key, byte[] bytes){
        if(key != null && bytes != null){
            cache.put(key, bytes);
        }
    }

    public byte[] getBytes(String key){
        if(key != null){
            // Returns null for a missing key; a non-array value under the key throws
            // ClassCastException.
            return (byte[]) cache.get(key);
        }
        return null;
    }

    public String getString(String key){
        return getStringOrDefault(key, "");
    }

    public int getIntValue(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def){
        if(key != null && cache.containsKey(key)){
            // The cast unboxes an Integer; a value written by putLong under the same key throws
            // ClassCastException.
            return (Integer) cache.get(key);
        }
        return def;
    }

    public long getLong(String key, long def){
        if(key != null && cache.containsKey(key)){
            // Expects a Long; an Integer written by putInt under the same key throws
            // ClassCastException instead of widening.
            return (long) cache.get(key);
        }
        return def;
    }

    public String getStringOrDefault(String key, String def){
        if(key != null && cache.containsKey(key)){
            return (String) cache.get(key);
        }
        return def;
    }

    public boolean getBoolean(String key, boolean def){
        if(key != null && cache.containsKey(key)){
            return (boolean) cache.get(key);
        }
        return def;
    }
}
