package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the game centre: its style (compact / styleCode), title, "more" flag and the
 * games, categories or rankings it shows. Gson fills it from the game-centre data by field name.
 */
public class GameCenterData implements Serializable {
    private int id;
    private String name;
    private String icon;
    private int compact;
    /** 1: the section shows a "more" link, 2: it doesn't. */
    private int showmore;
    private String styleCode;
    private List<GameCenterData_Game> gameList;
    private List<GameCenterData_Category> categoryList;
    private List<GameCenterData_Rank> rankList;
    /** The coins its games award, with the coin icon; high_coin marks a high-award section. */
    private int coins;
    private String coins_icon;
    private boolean high_coin;
    private String color_start;
    private String color_end;
    private String showtitle;
    /** How many times a high-coin section multiplies its coins. */
    private int rewardcoefficient;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getShowmore() {
        return showmore;
    }

    public void setShowmore(int showmore) {
        this.showmore = showmore;
    }

    public boolean isShowMore() {
        return showmore == 1;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameCenterData_Game> gameList) {
        this.gameList = gameList;
    }

    public List<GameCenterData_Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<GameCenterData_Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<GameCenterData_Rank> getRankList() {
        return rankList;
    }

    public void setRankList(List<GameCenterData_Rank> rankList) {
        this.rankList = rankList;
    }

    public int getCoins() {
        return coins;
    }

    public String getCoins_icon() {
        return coins_icon;
    }

    public boolean isHighCoin() {
        return high_coin;
    }

    public String getColor_start() {
        return color_start;
    }

    public String getColor_end() {
        return color_end;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public int getRewardcoefficient() {
        return rewardcoefficient;
    }
}
