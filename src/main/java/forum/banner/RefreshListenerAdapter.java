/*
 * Gives empty bodies to the header, footer, refresh and load-more callbacks of
 * SmartRefreshLayout's multi-purpose listener, so a subclass overrides only the events it reacts
 * to.
 */
package forum.banner;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Abstract so it is only used through a subclass; any interface method not given a body here still
 * has to be written there.
 */
public abstract class RefreshListenerAdapter implements OnMultiPurposeListener {

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int max) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int max) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int max) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int max) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Empty: nothing ends the refresh here, so an overriding subclass decides when the passed
     * layout stops refreshing.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }


}
