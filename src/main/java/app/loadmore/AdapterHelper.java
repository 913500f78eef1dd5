/*
 * Contract for binding BaseQuickAdapter instances, optionally under a string tag, waiting on a tag
 * by a call that can throw InterruptedException, and releasing.
 */
package app.loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public interface AdapterHelper {

    void bindAdapterWithTag(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull String string);

    void bindAdapter(@NotNull BaseQuickAdapter<?, ?> adapter);

    void waitFor(@NotNull String string) throws InterruptedException;

    void release();
}
