package com.gf.p.bean;

/**
 * Plain holder with no Parcelable support; the string defaults give empty values rather than null
 * when a field is not set.
 */
public class GameOnlineBean {
	public long userId;// 用户ID
	public String identification = "";// 设备唯一标示
	public String packageName = "";//包名
	public String appId ="";//应用Id
	public String appName ="";//应用名称(app_name)
	public String appBit="64";//应用位数=64
	public long totalTime;//游戏在前台运行时长
	public String status ="1";//运行状态
}
