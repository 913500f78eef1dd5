/*
 * Holds four home-screen lists in static fields, so they live as long as the class stays loaded;
 * each list has a matching string key constant. The instance getters and setters on INSTANCE read
 * and write those same static fields, so direct field access and accessor calls share one state. A
 * null field means nothing has been stored yet.
 */
package app.appcenter.cache;

import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeListCache {

    /**
     * Public and mutable, so it can be replaced directly as well as through setModChooseGames;
     * both paths change the same value.
     */
    @Nullable
    public static List<HomeMultipleTypeModel> modChooseGames;

    @NotNull
    public static final String MOD_CHOOSE_GAME_KEY = "modChooseGame";

    @Nullable
    public static List<AppInfoEntity> collectCouponApps;

    @NotNull
    public static final String COLLECT_COUPONS_KEY = "collectCoupons";

    @Nullable
    public static List<AppInfoEntity> countingCouponApps;

    @NotNull
    public static final String COUNTING_COUPONS_KEY = "countingCoupons";

    @Nullable
    public static List<AppInfoEntity> oneYuanApps;

    @NotNull
    public static final String ONE_YUAN_KEY = "oneYuan";

    @Nullable
    public final List<AppInfoEntity> getCountingCouponApps() {
        return countingCouponApps;
    }

    @Nullable
    public final List<AppInfoEntity> getCollectCouponApps() {
        return collectCouponApps;
    }

    @Nullable
    public final List<HomeMultipleTypeModel> getModChooseGames() {
        return modChooseGames;
    }

    @Nullable
    public final List<AppInfoEntity> getOneYuanApps() {
        return oneYuanApps;
    }

    /**
     * Stores the passed reference, not a copy, so later changes to that list are visible to every
     * reader of the cache.
     */
    public final void setCountingCouponApps(@Nullable List<AppInfoEntity> countingCouponApps) {
        HomeListCache.countingCouponApps = countingCouponApps;
    }

    public final void setCollectCouponApps(@Nullable List<AppInfoEntity> collectCouponApps) {
        HomeListCache.collectCouponApps = collectCouponApps;
    }

    public final void setModChooseGames(@Nullable List<HomeMultipleTypeModel> modChooseGames) {
        HomeListCache.modChooseGames = modChooseGames;
    }

    public final void setOneYuanApps(@Nullable List<AppInfoEntity> oneYuanApps) {
        HomeListCache.oneYuanApps = oneYuanApps;
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private HomeListCache() {}

    @NotNull
    public static final HomeListCache INSTANCE = new HomeListCache();
}
