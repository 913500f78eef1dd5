/*
 * Adds reward-video operations to AdAdapter: loading, showing on an Activity with fallback,
 * Boolean success and fail callbacks, a validity check, release, muting and a source name.
 * AdManager binds one implementation as its reward slot.
 */
package ad.gdt;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface RewardAdProvider extends AdAdapter {

    void loadRewardVideo();

    void showRewardVideo(@NotNull Activity activity, @NotNull Function0<Unit> fallback,
                         @NotNull Function1<? super Boolean, Unit> success,
                         @NotNull Function0<Unit> fail);

    boolean isValid();

    void releaseRewardVideo();

    void setMuted(boolean muted);

    @NotNull
    String getSource();
}
