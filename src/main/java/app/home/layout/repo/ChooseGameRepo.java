/*
 * Loads page content for the fixed page code newModChooseGame by handing the caller's query params
 * to the shared home layout module, which returns a Flow of content beans through the suspend
 * continuation.
 */
package app.home.layout.repo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule;
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选游戏 Repository
 */
public final class ChooseGameRepo extends BaseHttpFlowRepo {
    @Nullable
    public final Object loadChooseGame(@NotNull Map<String, String> params,
            @NotNull Continuation<? super Flow<DataHomeContentBean>> continuation) {
        // Only the params vary per call, since the page code is hard-wired here.
        return HomeLayoutApiModule.Companion.getHomeTabPageData("newModChooseGame", params, continuation);
    }
}
