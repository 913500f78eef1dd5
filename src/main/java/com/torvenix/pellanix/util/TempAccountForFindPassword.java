package com.torvenix.pellanix.util;

import com.torvenix.downframework.utils.PreferencesUtil;

public class TempAccountForFindPassword {

	public long id;
	
	public String username;
	
	private static final String TEMP_KEY_ID = "temp.id";
	
	private static final String TEMP_KEY_USERNAME = "temp.username";

	public static void putTempId(long id){
		PreferencesUtil.putLong(TEMP_KEY_ID, id);
	}
	
	public static long getTempId(){
		return PreferencesUtil.getLong(TEMP_KEY_ID);
	}
	
	public static void putTempUsername(String username){
		PreferencesUtil.putString(TEMP_KEY_USERNAME, username);
	}
	
	public static String getTempUsername(){
		return PreferencesUtil.getString(TEMP_KEY_USERNAME);
	}
}
