package com.pellanix.greendaolib.bean;

/**
 * An app installed in the sandbox.
 */
public class SandboxAppEntity {

    private String packageName;
    private String name;
    private String apkPath;
    private boolean isRemotApk;
    private long appId;
    private boolean canAccelerate;
    private int accelerateSize;
    private boolean isOpenState;
    private int type;
    private int secondPlay;
    private int neddGooglPlay;
    private int netWork;
    private boolean isTop;
    private long installTime;
    private long openGameTime;
    private long addTopTime;
    private String iconHttp;
    private String iconBase64;

    public SandboxAppEntity() {
    }

    public SandboxAppEntity(String packageName, String name, String apkPath, boolean isRemotApk, long appId, boolean canAccelerate, int accelerateSize, boolean isOpenState, int type, int secondPlay, int neddGooglPlay, int netWork, boolean isTop, long installTime, long openGameTime, long addTopTime, String iconHttp, String iconBase64) {
        this.packageName = packageName;
        this.name = name;
        this.apkPath = apkPath;
        this.isRemotApk = isRemotApk;
        this.appId = appId;
        this.canAccelerate = canAccelerate;
        this.accelerateSize = accelerateSize;
        this.isOpenState = isOpenState;
        this.type = type;
        this.secondPlay = secondPlay;
        this.neddGooglPlay = neddGooglPlay;
        this.netWork = netWork;
        this.isTop = isTop;
        this.installTime = installTime;
        this.openGameTime = openGameTime;
        this.addTopTime = addTopTime;
        this.iconHttp = iconHttp;
        this.iconBase64 = iconBase64;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public boolean getIsRemotApk() {
        return isRemotApk;
    }

    public void setIsRemotApk(boolean isRemotApk) {
        this.isRemotApk = isRemotApk;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public boolean getCanAccelerate() {
        return canAccelerate;
    }

    public void setCanAccelerate(boolean canAccelerate) {
        this.canAccelerate = canAccelerate;
    }

    public int getAccelerateSize() {
        return accelerateSize;
    }

    public void setAccelerateSize(int accelerateSize) {
        this.accelerateSize = accelerateSize;
    }

    public boolean getIsOpenState() {
        return isOpenState;
    }

    public void setIsOpenState(boolean isOpenState) {
        this.isOpenState = isOpenState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSecondPlay() {
        return secondPlay;
    }

    public void setSecondPlay(int secondPlay) {
        this.secondPlay = secondPlay;
    }

    public int getNeddGooglPlay() {
        return neddGooglPlay;
    }

    public void setNeddGooglPlay(int neddGooglPlay) {
        this.neddGooglPlay = neddGooglPlay;
    }

    public int getNetWork() {
        return netWork;
    }

    public void setNetWork(int netWork) {
        this.netWork = netWork;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getOpenGameTime() {
        return openGameTime;
    }

    public void setOpenGameTime(long openGameTime) {
        this.openGameTime = openGameTime;
    }

    public long getAddTopTime() {
        return addTopTime;
    }

    public void setAddTopTime(long addTopTime) {
        this.addTopTime = addTopTime;
    }

    public String getIconHttp() {
        return iconHttp;
    }

    public void setIconHttp(String iconHttp) {
        this.iconHttp = iconHttp;
    }

    public String getIconBase64() {
        return iconBase64;
    }

    public void setIconBase64(String iconBase64) {
        this.iconBase64 = iconBase64;
    }
}
