package app.config.view.callback;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 视图状态切换条件的契约。
 */
public interface ViewStateChecker {
    /** 返回当前内容视图引用，可为 null。 */
    @Nullable
    View getContentView();
    /** 返回与加载态绑定的视图实例，可为 null。 */
    @Nullable
    View getLoadingView();

    /** 判断当前是否处于刷新流程中。 */
    boolean isRefreshing();
    /** 判断是否已有数据需要展示。 */
    boolean hasData();

    /**
     * 判断是否可以执行状态切换
     */
    boolean canShow(@NotNull Context context);
}
