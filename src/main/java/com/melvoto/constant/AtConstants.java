/*
 * Shared constants for the trading module: intent and switch keys, order status codes, a page size
 * of 10, and the fixed request fields (platform 1, product 4, terminal "android") that
 * BmAccountTransactionModule puts into its requests. ACCESSTOKEN and the COMMON_* numbers are not
 * final, so any assignment to them changes the value for every reader in the process.
 */
package com.melvoto.constant;

import com.pellanix.basecommonlib.BmConstants;

/**
 * 交易模块相关常量
 */
public class AtConstants {
    //http
    private String headHttp = "";
    public static final String CUSTOMER_SERVICE = BmConstants.CUSTOMER_SERVICE;//客服连接

    public static final String PATH_NEW_SELL = "sale";
    public static final String PATH_NEW_CLINCH = "clinch";

    public static final String AT_APP = "account-transaction";

    //key
    public static final String TITLE = "title";
    public static final String KEY_ID = "";//类型id
    public static final String KEY_SHOPID = "id";//商品id
    public static final String KEY_IS_CLINCH = "is_clinch";//是否成交

    //开关
    public static final String KEY_SELECT_TRUMPET = "selectTrumpet";
    public static final String KEY_ADD_GAME = "addGame";

    //订单待审核
    public static final int ORDER_STATE_WSH = 0;
    //订单审核中
    public static final int ORDER_STATE_SHZ = 1;
    //订单审核通过
    public static final int ORDER_STATE_SHTG = 2;
    //订单审核不通过
    public static final int ORDER_STATE_SHBTG = 3;
    //订单寄售中
    public static final int ORDER_STATE_YGB = 4;
    //订单回收中
    public static final int ORDER_STATE_HTGB = 5;

    /**
     * These string statuses are a separate code set from the int ORDER_STATE_* values, and the two
     * sets do not line up: ORDER_STATE_SHZ is 1 while ORDER_SHZ is "3".
     */
    public static final String ORDER_SHZ = "3";
    //订单取消售卖未支付
    public static final String ORDER_CSZ = "2";
    //订单已被出售
    public static final String ORDER_YCS = "4";
    //订单已购买
    public static final String ORDER_YGM = "1";
    //订单已被购买
    public static final String ORDER_YGB = "5";
    //已购买 审核中状态
    public static final String ORDER_SHZ_YGB = "6";

    //一页10条数据
    public static final int PAGE_SIZE = 10;

    //sdk会用到的参数
    public static final int PLATFORM_ID = 1;
    public static final int PRODUCT_ID = 4;
    public static final String TERMINAL = "android";
    public static final String PAY_SUCCESS = "paySuccess";
    public static final String APPLY_SUCCESS = "applySuccess";
    public static final String CANCEL = "cancel";
    public static final String EDITPRICE = "editPrice";//改价过
    public static final String SAVE_COPYWRITE = "copyWrite";//文案 也是通知的通道名
    public static final String SYSTEM = "system";
    /**
     * Matches one character in U+1F000–U+1F7FF or in U+2600–U+27FF. The first two ranges are
     * written as surrogate pairs, which java.util.regex reads as single code points.
     */
    public static final String EMOJI_PATTERN = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
    /**
     * Null until something assigns it. BmAccountTransactionModule.gameBindChild uses it when it is
     * non-empty and otherwise falls back to the cached user token.
     */
    public static String ACCESSTOKEN;
    public static final int REQUEST_SUCCESS = 1;

    //登陆token凭证
    public static final int TOKENFAIL = 40100;
    //通用数字
    public static int COMMON_ZERO = 0;
    public static int COMMON_ONE = 1;
    public static int COMMON_TWO = 2;
    public static int COMMON_THREE = 3;
    public static int COMMON_FOUR = 4;
    public static int COMMON_FIVE = 5;

    public interface AtColor {
        String BLACK_000000 = "#000000";
        String WHITE_FFFFFF = "#FFFFFF";
    }
}
