package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ListDataSaveUtils {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * @param mContext
     * @param name 这里保存的是List,用游戏id区分
     */
    public ListDataSaveUtils(Context mContext, String name) {
        preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 存储id
     * @param id id
     * @param packageName packageName
     */
    public void putId(String id, String packageName){
        editor.putString(id, packageName);
        editor.commit();
    }

    /**
     * 根据id获取 packageName
     * @param id id
     * @return packageName
     */
    public String getId(int id){
        return preferences.getString(String.valueOf(id), "-1");
    }

    /**
     * 清空对应的list
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }

    /**
     * 根据id移除一个游戏
     * @param id id
     */
    public void removeId(String id){
        editor.remove(id);
        editor.commit();
    }
}
