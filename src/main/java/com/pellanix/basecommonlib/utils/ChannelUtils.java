/*
 * Picks per-build URLs and drawable resources so one shared library can serve several branded app
 * variants. Every public picker first asks CheckVersionUtil.getChannel for the install channel and
 * returns the generic resource when it is "ts360". Otherwise it reads the app's own app_name
 * string through getAppName and compares it with the fixed variant names held in the constants
 * below. A name that matches none of them, or an empty name, gets the same generic resource, so a
 * new variant only gets its own assets once a constant and a branch are added to each picker.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.R;

/**
 * 适配不同的渠道,使用对应的 参数
 */
public class ChannelUtils {

    /**
     * Only returned by getAppName when there is no Context. It matches none of the variant
     * branches, so a null context always leads to the generic resource.
     */
    private static final String appName = "八门神器";
    /**
     * Compared with the app_name string resource, so each value must equal that resource text
     * exactly for its variant to be recognised.
     */
    private static final String appNamePRO = "八门神器pro";
    private static final String appNameXD = "小滴游戏";
    private static final String appNameSY = "八门神器手游";
    private static final String appNameSQ = "八门神器社区";
    private static final String appNameJSB = "八门神器极速版";
    private static final String appNameZS = "八门助手";

    /**
     * 用户协议
     */
    public static String getUserAgreement(Context context) {
        // The channel check comes first, so a "ts360" build gets help/yonghu.html even when its
        // app_name matches a variant. For example, a build named appNamePRO on channel "ts360"
        // still gets help/yonghu.html rather than agreement/proyonghu.html.
        String channel = CheckVersionUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return BmConstants.BMBEAN_SHOPPING_URL + "help/yonghu.html";
        }
        String app_name = getAppName(context);
        if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(appNameZS, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/zsyonghu.html";
            } else if (TextUtils.equals(appNameXD, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "help/xdyonghu.html";
            } else if (TextUtils.equals(appNamePRO, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/proyonghu.html";
            } else if (TextUtils.equals(appNameSY, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/syyonghu.html";
            } else if (TextUtils.equals(appNameSQ, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/sqyonghu.html";
            } else if (TextUtils.equals(appNameJSB, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/jsbyonghu.html";
            }
            // A non-empty name that matches no constant falls through to the generic page, the
            // same result as the empty-name branch below.
            return BmConstants.BMBEAN_SHOPPING_URL + "help/yonghu.html";
        } else {
            return BmConstants.BMBEAN_SHOPPING_URL + "help/yonghu.html";
        }

    }

    // 隐私政策
    public static String getPrivacyAgreement(Context context) {
        // Mirrors getUserAgreement branch for branch with the policy pages, so a variant added to
        // one must also be added to the other to keep the two documents in step.
        String channel = CheckVersionUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return BmConstants.BMBEAN_SHOPPING_URL + "help/policy.html";
        }
        String app_name = getAppName(context);
        if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(appNameZS, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/zspolicy.html";
            } else if (TextUtils.equals(appNameXD, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "help/xdpolicy.html";
            } else if (TextUtils.equals(appNamePRO, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/propolicy.html";
            } else if (TextUtils.equals(appNameSY, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/sypolicy.html";
            } else if (TextUtils.equals(appNameSQ, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/sqpolicy.html";
            } else if (TextUtils.equals(appNameJSB, app_name)) {
                return BmConstants.BMBEAN_SHOPPING_URL + "agreement/jsbpolicy.html";
            }
            return BmConstants.BMBEAN_SHOPPING_URL + "help/policy.html";
        } else {
            return BmConstants.BMBEAN_SHOPPING_URL + "help/policy.html";
        }
    }


    /**
     * 加载默认页
     */
    public static int getLoadDefault(Context context) {
        // Returns a drawable resource id, not a Drawable, so every id named in these branches must
        // exist in this library's resources.
        String channel = CheckVersionUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return R.drawable.load_default_page;
        }
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(ChannelUtils.appNameZS, appName)) {
                return R.drawable.load_default_page_zs;
            } else if (TextUtils.equals(ChannelUtils.appNameXD, appName)) {
                return R.drawable.load_default_page_xd;
            } else if (TextUtils.equals(ChannelUtils.appNamePRO, appName)) {
                return R.drawable.load_default_page_pro;
            } else if (TextUtils.equals(ChannelUtils.appNameSY, appName)) {
                return R.drawable.load_default_page_sy;
            } else if (TextUtils.equals(ChannelUtils.appNameSQ, appName)) {
                return R.drawable.load_default_page_sq;
            } else if (TextUtils.equals(ChannelUtils.appNameJSB, appName)) {
                return R.drawable.load_default_page_jsb;
            }
            return R.drawable.load_default_page;
        } else {
            return R.drawable.load_default_page;
        }
    }


    /**
     * loading 页的logo
     */
    public static int getLoadingLogo(Context context) {
        // There is no branch for appNameXD here, so that variant gets the generic
        // loading_logo_blue even though the other pickers give it its own asset.
        String channel = CheckVersionUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return R.drawable.loading_logo_blue;
        }
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(ChannelUtils.appNameZS, appName)) {
                return R.drawable.loading_logo_blue_zs;
            } else if (TextUtils.equals(ChannelUtils.appNamePRO, appName)) {
                return R.drawable.loading_logo_blue_pro;
            } else if (TextUtils.equals(ChannelUtils.appNameSY, appName)) {
                return R.drawable.loading_logo_blue_sy;
            } else if (TextUtils.equals(ChannelUtils.appNameSQ, appName)) {
                return R.drawable.loading_logo_blue_sq;
            } else if (TextUtils.equals(ChannelUtils.appNameJSB, appName)) {
                return R.drawable.loading_logo_blue_jsb;
            }
            return R.drawable.loading_logo_blue;
        } else {
            return R.drawable.loading_logo_blue;
        }
    }

    /**
     * loading 页的修改应用/助手 icon
     */
    public static int getLogoIcon(Context context) {
        // getDrawableLogoIcon resolves the id returned here, so a branch added here changes both
        // methods.
        String channel = CheckVersionUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return R.drawable.logo_icon;
        }
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(ChannelUtils.appNameZS, appName)) {
                return R.drawable.logo_icon_zs;
            } else if (TextUtils.equals(ChannelUtils.appNamePRO, appName)) {
                return R.drawable.logo_icon_pro;
            } else if (TextUtils.equals(ChannelUtils.appNameXD, appName)) {
                return R.drawable.logo_icon_xd;
            } else if (TextUtils.equals(ChannelUtils.appNameSY, appName)) {
                return R.drawable.logo_icon_sy;
            } else if (TextUtils.equals(ChannelUtils.appNameSQ, appName)) {
                return R.drawable.logo_icon_sq;
            } else if (TextUtils.equals(ChannelUtils.appNameJSB, appName)) {
                return R.drawable.logo_icon_jsb;
            }
            return R.drawable.logo_icon;
        } else {
            return R.drawable.logo_icon;
        }
    }

    /**
     * loading 页的修改应用/助手 icon
     */
    public static Drawable getDrawableLogoIcon(Context context) {
        Drawable drawable = null;
        if (context != null) {
            // The context's theme is passed so theme attributes referenced by the drawable
            // resolve. With a null context nothing is loaded and null is returned, so callers must
            // handle a missing icon.
            drawable = ResourcesCompat.getDrawable(context.getResources(), getLogoIcon(context), context.getTheme());
        }
        return drawable;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        if (context != null) {
            // Reads the app_name resource of the app that includes this library, so each variant's
            // own value decides which branch the pickers take.
            return context.getString(R.string.app_name);
        }
        return ChannelUtils.appName;
    }
}
