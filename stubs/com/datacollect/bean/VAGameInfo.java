package com.datacollect.bean;

/** Stand-in for the maker's data-collection SDK (com.datacollect): one game start in the sandbox. */
public class VAGameInfo {
    private String gameName;
    private String packageName;
    private String appId;
    private String gameStatus;

    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getGameStatus() { return gameStatus; }
    public void setGameStatus(String gameStatus) { this.gameStatus = gameStatus; }
}
