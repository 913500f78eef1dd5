/*
 * Pager title for a MagicIndicator navigator that scales while pages swipe. onEnter grows the
 * title from minScale toward full size as enterPercent rises, and onLeave shrinks it back by the
 * same linear rule. Selection only switches between bold and normal typeface, since both states
 * use text size 20.
 */
package app.forum.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 带放大缩小效果的title
 *
 */
public class ScaleTitleView extends SimplePagerTitleView {

    public float minScale = 0.8f; //最小缩放比例

    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        //控件大小的变化
       float scale = minScale + (1 - minScale) * enterPercent;
        // With minScale 0.8 and enterPercent 0.5 the scale is 0.8 + 0.2 * 0.5 = 0.9; at 0 it is
        // 0.8 and at 1 it is 1.0.
        setScaleX(scale);
       setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
       // Mirror of onEnter: leavePercent 0 keeps 1.0, 0.5 gives 0.9 and 1 reaches minScale.
       setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
       setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextSize(20);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextSize(20);

    }
}
