// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), which no
// registry serves: the project's own copy (com.pellanix.basecommonlib.widget.magicindicator) lays out
// the adapter's titles and indicator; this adds the getters callers read.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        super.setAdjustMode(adjustMode);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** The title view at the index, or null when there is none. */
    public IPagerTitleView getPagerTitleView(int index) {
        View title = getTitleContainer() == null ? null : getTitleContainer().getChildAt(index);
        return title instanceof IPagerTitleView ? (IPagerTitleView) title : null;
    }
}
