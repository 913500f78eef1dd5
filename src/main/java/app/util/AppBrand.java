/*
 * Maps the app name read from the app_name string resource to brand-specific drawable ids, and
 * builds the policy and user-agreement page URLs. getAppName is the one source of the name: each
 * resource lookup compares its result against the brand name constants and falls back to a generic
 * drawable when nothing matches. getAppIconDrawable goes through the singleton INSTANCE to
 * getLogoIconRes. The URL builders append the channel type from ChannelUtils to
 * AppConfig.h5BaseUrl as a statisticsNo query parameter.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.torvenix.pellanix.basecommons.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.base.config.AppConfig;

/**
 * 应用品牌相关资源
 */
public final class AppBrand {

    /**
     * Returned by getAppName when there is no context; the resource lookups treat it like any
     * unmatched name and pick the generic drawable.
     */
    @NotNull
    public static final String DEFAULT_APP_NAME = "八门神器";
    @NotNull
    public static final String ASSISTANT_NAME = "八门助手";
    @NotNull
    public static final String MINI_GAME_NAME = "小滴游戏";
    @NotNull
    public static final String PRO_NAME = "八门神器pro";
    @NotNull
    public static final String MOBILE_GAME_NAME = "八门神器手游";
    @NotNull
    public static final String COMMUNITY_NAME = "八门神器社区";
    @NotNull
    public static final String FAST_VERSION_NAME = "八门神器极速版";
    /**
     * Shared instance that lets the static getAppIconDrawable reach the instance method
     * getLogoIconRes.
     */
    @NotNull
    public static final AppBrand INSTANCE = new AppBrand();

    @NotNull
    @JvmStatic
    public static final String getAppName(@Nullable Context context) {

        String name;
        // A null context has no resources to read, so the default name is used instead of
        // throwing.
        if (context == null) {
            name = null;
        } else {
            name = context.getString(R.string.app_name);
        }
        return name == null ? DEFAULT_APP_NAME:name;
    }

    @Nullable
    @JvmStatic
    public static final Drawable getAppIconDrawable(@Nullable Context context) {
        // A null context yields null; otherwise the branded logo id is loaded with the context's
        // theme, so theme attributes inside the drawable resolve.
        return context != null ? ResourcesCompat.getDrawable(context.getResources(), INSTANCE.getLogoIconRes(context), context.getTheme()) : null;
    }


    @NotNull
    @JvmStatic
    public static final String getPolicyUrl(@Nullable Context context) {
        // No separator is inserted, so a valid URL relies on h5BaseUrl ending in a slash; a null
        // context is passed straight on to ChannelUtils.getChannelType.
        return AppConfig.h5BaseUrl + "agreement/all-policy.html" + "?" + "statisticsNo=" + ChannelUtils.getChannelType(context);
    }


    /**用户协议*/
    @NotNull
    @JvmStatic
    public static final String getUserAgreementUrl(@Nullable Context context) {
        // Built the same way as getPolicyUrl, but points at the user-agreement page.
        return AppConfig.h5BaseUrl + "agreement/all-yonghu.html" + "?" + "statisticsNo=" + ChannelUtils.getChannelType(context);
    }

   
    /**
     * Picks the placeholder page drawable for the current brand; an empty name or one matching no
     * constant gives load_default_page. getAppName never returns null, so the empty check only
     * guards an empty app_name string.
     */
    public final int getDefaultPageDrawable(@Nullable Context context) {
        String appName = getAppName(context);
        return !TextUtils.isEmpty((CharSequence) appName) ?
                (TextUtils.equals((CharSequence) ASSISTANT_NAME, (CharSequence) appName) ? R.drawable.load_default_page_zs :
                        (TextUtils.equals((CharSequence) MINI_GAME_NAME, (CharSequence) appName) ? R.drawable.load_default_page_xd :
                                (TextUtils.equals((CharSequence) PRO_NAME, (CharSequence) appName) ? R.drawable.load_default_page_pro :
                                        (TextUtils.equals((CharSequence) MOBILE_GAME_NAME, (CharSequence) appName) ? R.drawable.load_default_page_sy :
                                                (TextUtils.equals((CharSequence) COMMUNITY_NAME, (CharSequence) appName) ? R.drawable.load_default_page_sq :
                                                        (TextUtils.equals((CharSequence) FAST_VERSION_NAME, (CharSequence) appName) ? R.drawable.load_default_page_jsb :
                                                                R.drawable.load_default_page))))))
                : R.drawable.load_default_page;
    }

    
    /**
     * Unlike the other two lookups, the mini-game name has no entry here, so that brand falls
     * through to loading_logo_blue.
     */
    public final int getLoadingLogoRes(@Nullable Context context) {
        String appName = getAppName(context);
        return !TextUtils.isEmpty((CharSequence) appName) ?
                (TextUtils.equals((CharSequence) ASSISTANT_NAME, (CharSequence) appName) ? R.drawable.loading_logo_blue_zs :
                        (TextUtils.equals((CharSequence) PRO_NAME, (CharSequence) appName) ? R.drawable.loading_logo_blue_pro :
                                (TextUtils.equals((CharSequence) MOBILE_GAME_NAME, (CharSequence) appName) ? R.drawable.loading_logo_blue_sy :
                                        (TextUtils.equals((CharSequence) COMMUNITY_NAME, (CharSequence) appName) ? R.drawable.loading_logo_blue_sq :
                                                (TextUtils.equals((CharSequence) FAST_VERSION_NAME, (CharSequence) appName) ? R.drawable.loading_logo_blue_jsb :
                                                        R.drawable.loading_logo_blue)))))
                : R.drawable.loading_logo_blue;
    }

    /**
     * Six brand names map to their own logo_icon variants, and anything else, including the
     * default name, gets logo_icon. Every branch yields a drawable id, which getAppIconDrawable
     * relies on.
     */
    public final int getLogoIconRes(@Nullable Context context) {
        String appName = getAppName(context);
        return !TextUtils.isEmpty((CharSequence) appName) ?
                (TextUtils.equals((CharSequence) ASSISTANT_NAME, (CharSequence) appName) ? R.drawable.logo_icon_zs :
                        (TextUtils.equals((CharSequence) PRO_NAME, (CharSequence) appName) ? R.drawable.logo_icon_pro :
                                (TextUtils.equals((CharSequence) MINI_GAME_NAME, (CharSequence) appName) ? R.drawable.logo_icon_xd :
                                        (TextUtils.equals((CharSequence) MOBILE_GAME_NAME, (CharSequence) appName) ? R.drawable.logo_icon_sy :
                                                (TextUtils.equals((CharSequence) COMMUNITY_NAME, (CharSequence) appName) ? R.drawable.logo_icon_sq :
                                                        (TextUtils.equals((CharSequence) FAST_VERSION_NAME, (CharSequence) appName) ? R.drawable.logo_icon_jsb :
                                                                R.drawable.logo_icon))))))
                : R.drawable.logo_icon;
    }
}
