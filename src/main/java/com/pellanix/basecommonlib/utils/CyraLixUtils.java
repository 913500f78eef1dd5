/*
 * Tracks which onboarding guides have already been shown, keyed by the string constants below. A
 * process-wide map sits in front of a boolean shared preference stored in the file named by
 * PREFERENCE_CYRALIX_NAME. For a new key, the first isShowGuide call reports false and records the
 * key as shown, so every later call returns true.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CyraLixUtils {
    /**
     * In-memory cache of guide keys already checked in this process; every value stored in it is
     * true.
     */
    static Map<String,Boolean> showGuides = new HashMap<>();
    private static String PREFERENCE_CYRALIX_NAME = "modnoviceguide";
    public static String PREFERENCE_NOVICE_GUIDE_MY_PAGE = "key_novice_guide_my_page";
    //首页
    public static String PREFERENCE_NOVICE_GUIDE_HOME_PAGE = "key_novice_guide_home_page";
    //气泡形式展示
    public static String KEY_FRAGMENT_MY_MINNUMBER = "fragment_my_braroria";
    public static String KEY_TAB_ACCOUNT_HOME = "tab_braroria_home";
    //气泡型展示一次两次
    public static String KEY_FRAGMENT_MY_COMMUNITY = "fragment_my_community";

    public static String KEY_ACTIVITY_RECOVERY = "recovery_acount";

    //气泡型引导到mod详情页
    public static String KEY_SHAHE_BTN_STARTUP = "key_shahe_btn_startup";
    //气泡型 安装沙小狐,到本地按钮
    public static String KEY_SHAHE_STARTUP_INSTALLLOCAL = "key_shahe_startup_installlocal";
    //首页到本地游戏页区域
    public static String KEY_SHAHE_HOME_TO_LOCAL = "key_shahe_home_to_local";
    //首页grid项item
    public static String KEY_SHAHE_HOME_GRID_ITEM = "key_shahe_home_grid_item";
    //首页grid项item+ ,启动+,删除
    public static String KEY_SHAHE_HOME_GRID_ITEM_STARTUPANDDEL = "key_shahe_home_grid_item_startupanddel";
    //打开沙小狐
    public static String KEY_SHAHE_RECOMMEND_INSTALL_MOD = "key_shahe_recommend_install_mod";

    /**
     * 判断guide是否显示过,遮罩的大背景全部展示过,气泡引导展示第二次过
     * @param guide 气泡引导
     * @return 是否显示过 first
     */
    public static boolean isShowGuide(Context context, String guide){
        // A cached key always returns true, so the preference is read at most once per key per
        // process.
        if(showGuides.containsKey(guide)){
            return showGuides.get(guide);
        }
        //查询sp
        boolean tags = DataPreferencesUtil.getBooleanSharePreference(context,
                PREFERENCE_CYRALIX_NAME, guide);
        // First sight of the key: it is persisted as true, but the method still returns false so
        // the caller shows the guide this one time.
        if(!tags){
            //没有显示过
            //存sp
            showGuides.put(guide,true);
            DataPreferencesUtil.setBooleanSharePreference(context,PREFERENCE_CYRALIX_NAME,guide,true);
        }else{
            showGuides.put(guide,true);
        }
        return tags;
    }
}
