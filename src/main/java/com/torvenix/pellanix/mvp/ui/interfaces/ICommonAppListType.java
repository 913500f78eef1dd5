/*
 * Shared constant keys that name app-list, tab and page kinds, as strings, plus int codes 1 to 6
 * for list screens.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

public interface ICommonAppListType {

    String categoryOrder = "categoryOrder";
    String tabCategory = "tabCategory";
    String tab = "tab";
    String title = "title";
    String details = "details";
    String category = "category";
    String chosen = "chosen";
    String multiTabGameType = "multiTabGameType";
    String menu = "menu";
    String tabGameType = "tabGameType";
    String specialTopic = "specialTopic";
    /**
     * Some names differ from their values: tabKaifu is "kaifu", tabRank is "tabTop" and
     * moreListApp is "listApp", so compare against the values.
     */
    String tabKaifu = "kaifu";    //开服表
    String tabRank = "tabTop";    //榜单
    String tabGm = "tabGm";        //管理器
    String tabShare = "tabShare"; //分享赚
    String banner = "banner";         //进入应用主页下的banner
    String tabSearch = "tabSearch";

    String h5Game = "h5Game";          //平台h5游戏
    String searchH5Game = "searchH5Game";  //平台h5游戏
    String adv = "adv";             //应用主页广告栏
    String gmDetails = "gmDetails";          //应用主页下的管理器
    String moreListApp = "listApp";        //榜单，开服表，管理器更多
    String shareDetails = "shareDetails";        //如何赚钱详情
    String topSelling = "topSelling";
    String share = "share";
    String tagname = "tagname";
    String tool = "tool";

    /**
     * These int codes, one per list screen, form a separate set from the string keys above.
     */
    int gameOpeningTable = 1;
    int rankList = 2;
    int moreAppList = 3;
    int searchResult = 4;
    int homeMenu = 5;
    int appdetail = 6;
}
