/*
 * Declares what the GDT integration expects to find in the app so that a checker can verify it:
 * classes on the classpath, supported ad types, manifest components and R resources. Each method
 * returns a fixed list. getMetaData returns null while getAssets returns an empty list, so the two
 * ways of saying "nothing to check" differ.
 */
package com.valretix.room.gdt.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Checker
public class GDTChecker implements IChecker {

	/**
	 * 三方SDK标记(必须)
	 */
	@Override
	public String getName() {
		return "GDT";
	}

	/**
	 * 类路径检测(可空): 返回路径
	 */
	@Override
	public Collection<String> getClassName() {
		// Fully qualified SDK class names, one for each ad form: interstitial2, reward video,
		// native, express and banner2.
		return Arrays.asList(
				"com.qq.e.ads.interstitial2.UnifiedInterstitialAD",
				"com.qq.e.ads.rewardvideo.RewardVideoAD",
				"com.qq.e.ads.nativ.NativeUnifiedAD",
				"com.qq.e.ads.nativ.NativeExpressAD",
				//Banner2.0接口类
				"com.qq.e.ads.banner2.UnifiedBannerView"
				);
	}

	/**
	 * 支持类型
	 */
	@Override
	public Collection<String> getSupportType() {
		// Type keys as plain strings, matching the type values used in the @IChannel annotations
		// of the GDT platform classes.
		return Arrays.asList("Video", "Splash", "Native",
				"Interstitial", "NativeV2","Template","Banner");
	}

	/**
	 * MetaData约定(可空): 元素值为字符串
	 */
	@Override
	public Collection<String> getMetaData() {
		return null;
	}

	/**
	 * AndroidManifest注册检测(可空): 返回Activity,Service,Receiver,ProcessName
	 */
	@Override
	public Collection<String> getManifestDeclare() {
		return Arrays.asList(
				"com.qq.e.ads.ADActivity", 
				"com.qq.e.comm.DownloadService",
				"com.qq.e.ads.PortraitADActivity",
				"com.qq.e.ads.LandscapeADActivity"
				);
	}

	/**
	 * Assets存放检测(可空): 返回相对路径
	 */
	@Override
	public Collection<String> getAssets() {
		return Arrays.asList();
	}

	/**
	 * 检测Drawable,Layout,... 列表(相对于R文件) 如性化(可空):
	 * 
	 * return { "drawable":["face","digit" ], "layout":[ "face","digit" ] }
	 */
	@Override
	public Map<String, List<String>> getResource() {
		// Keys are R resource types, and each maps to the resource names expected under that type:
		// here one drawable and one xml resource.
		Map<String,List<String>> result = new HashMap<String,List<String>>();
		List<String> drawable=new ArrayList<>();
		drawable.add("gdt_ic_browse");
		List<String> xml=new ArrayList<>();
		xml.add("gdt_file_path");
		result.put("drawable",drawable);
		result.put("xml",xml);
		return result;
	}
}
