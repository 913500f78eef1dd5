package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One game of a game-centre list, as the game-centre data describes it. Gson fills it by field
 * name; classify 50 marks an apk game, open_type 2 a sandbox game, game_type the task/challenge
 * kinds. An H5 game has its page at packageurl.
 */
public class GameCenterData_Game implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String pic;
    private String deviceOrientation;
    private String version;
    private int play_num;
    private String publicity;
    private String backgroundcolor;
    private List<String> tags;
    private String packageurl;
    private String packagename;
    private int classify;
    private int coins;
    private boolean high_coin;
    private String textcolor;
    private String title;
    private int is_showdetail;
    private String coins_icon;
    private int star_cnt;
    private String marker;
    private String videoUrl;
    private int is_hot;
    private int game_type;
    private int open_type;
    private String yw_task_id;
    private int is_pay_sdk;
    private boolean cpl;
    private String downloadTimes;
    private int rank;
    private String date;
    private String game_date;
    private int classify_game_id;
    private String amount;
    private String coin_name;
    private int add_coins;
    private String splash_pic;
    private int game_reward_type;
    private boolean selected;

    /** The game id as the launch and report calls take it. */
    public String getGameId() {
        return String.valueOf(id);
    }

    public boolean isHighCoin() {
        return high_coin;
    }

    public int isPaySdk() {
        return is_pay_sdk;
    }

    public void setPaySdk(int paySdk) {
        this.is_pay_sdk = paySdk;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDeviceOrientation() {
        return deviceOrientation;
    }

    public void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getPublicity() {
        return publicity;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getCoins() {
        return coins;
    }

    public String getCoins_icon() {
        return coins_icon;
    }

    public int getStar_cnt() {
        return star_cnt;
    }

    public String getMarker() {
        return marker;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getYw_task_id() {
        return yw_task_id;
    }

    public void setYw_task_id(String yw_task_id) {
        this.yw_task_id = yw_task_id;
    }

    public boolean isCpl() {
        return cpl;
    }

    public void setCpl(boolean cpl) {
        this.cpl = cpl;
    }

    public String getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(String downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getGame_date() {
        return game_date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getClassify_game_id() {
        return classify_game_id;
    }

    public void setClassify_game_id(int classify_game_id) {
        this.classify_game_id = classify_game_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public int getAdd_coins() {
        return add_coins;
    }

    public String getSplash_pic() {
        return splash_pic;
    }

    public void setSplash_pic(String splash_pic) {
        this.splash_pic = splash_pic;
    }

    public int getGame_reward_type() {
        return game_reward_type;
    }

    public void setGame_reward_type(int game_reward_type) {
        this.game_reward_type = game_reward_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public String getTextcolor() {
        return textcolor;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_showdetail() {
        return is_showdetail;
    }

    public void setIs_showdetail(int is_showdetail) {
        this.is_showdetail = is_showdetail;
    }
}
