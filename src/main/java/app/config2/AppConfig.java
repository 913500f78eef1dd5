package app.config2;

/**
 * 应用全局配置常量
 */
public final class AppConfig {

    /** 是否为调试构建 */
    public static final boolean DEBUG = false;

    /**
     * 模块包名
     */
    public static final String PACKAGE_NAME = "com.torvenix.pellanix.basecommons";
    /**
     * 应用包名
     */
    @Deprecated
    public static final String PACKAGE_NAME_LEGACY = "com.torvenix.pellanix.basecommons";

    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    /** 构建渠道 */
    public static final String FLAVOR = "";

    /** 应用版本号（versionCode） */
    public static final int VERSION_CODE = 3902005;
    /** 应用版本名（versionName） */
    public static final String VERSION_NAME = "3.9.2";
}
