/*
 * Shared constants for forum categories, review states, flags, levels and request codes, plus a
 * few mutable static settings for platform, version, paging and report source. The string codes
 * are compared as text, and many share the same value. For example, "1" is CATEGORY_TOPIC,
 * CATEGORY_SOURCE, STATUS_ONE, MODE_ONE, FLAG_ONE and KIND_ONE at once, so a value alone cannot
 * tell which constant it came from.
 */
package app.config6;

public class AppConstants {
    final public static String CATEGORY_TOPIC = "1";  //论坛帖子
    final public static String CATEGORY_REPLY = "2";                   //精华回复
    final public static String CATEGORY_ESSENCE = "3";                   //精华主题
    final public static String CATEGORY_ACTIVITY = "101";   //论坛活动

    final public static String CATEGORY_SOURCE = "1";                   //来源
    final public static String STATE_DISABLED = "0";                   //审核不通过
    final public static String STATE_PENDING = "2";                   //待审核

    /**
     * Not final, unlike the codes above, so any code can reassign it and every later reader sees
     * the new value.
     */
    public static String PLATFORM_NAME = "Android";


    public static int SDK_VERSION = 1;
    /**
     * Mutable static page counter that starts at 0 and is shared process-wide.
     */
    public static int PAGE_INDEX = 0;                   //帖子页数
    /**
     * Has no initializer, so it reads 0 until some code assigns it.
     */
    public static int PAGE_SIZE;                   //帖子每页的多少帖子
    public static String SOURCE_TYPE = "1";                   //数据上报来源

    /**
     * Request codes are ints from 1001 to 1005, not strings like the other codes.
     */
    final public static int REQUEST_CODE_1001 = 1001;
    final public static int REQUEST_CODE_1002 = 1002;
    final public static int REQUEST_CODE_1003 = 1003;
    final public static int REQUEST_CODE_1004 = 1004;
    final public static int REQUEST_CODE_1005 = 1005;

    final public static String STATUS_ZERO = "0";
    final public static String STATUS_ONE = "1";
    final public static String MODE_ONE = "1";
    final public static String FLAG_ONE = "1";
    final public static String FLAG_TWO = "2";
    final public static String FLAG_THREE = "3";
    final public static String FLAG_FOUR = "4";
    final public static String FLAG_FIVE = "5";
    final public static String FLAG_SIX = "6";
    final public static String LEVEL_FOUR = "4";
    final public static String LEVEL_FIVE = "5";
    final public static String LEVEL_SIX = "6";
    final public static String LEVEL_SEVEN = "7";
    final public static String LEVEL_EIGHT = "8";
    final public static String KIND_ONE = "1";
    final public static String KIND_TWO = "2";
}
