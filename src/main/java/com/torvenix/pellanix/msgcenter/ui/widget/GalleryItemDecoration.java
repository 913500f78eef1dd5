/*
 * Spaces RecyclerView items in a gallery row. The first and last items get a wide outer margin so
 * they can sit near the screen's center, and neighbouring items are separated by itemSpacing dp.
 * The spacing is written into each child's layout margins rather than into outRect.
 */
package com.torvenix.pellanix.msgcenter.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.utils.DensityUtil;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Outer margin in dp for the first and last items. It is computed lazily on the first
     * getItemOffsets call while it is still 0.
     */
    public int sideMargin;
    //间隔
    public int itemSpacing = 0;

    //dp转像素
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 加边距的方法
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (sideMargin == 0) {
            // Screen width minus 110dp, converted to dp and halved. For example, a 1080px screen
            // at density 3 gives (1080 - 330)px = 250dp, so the margin is 125dp, which dpToPx
            // turns back into 375px.
            sideMargin = (DensityUtil.px2dip(view.getContext(), getScreenWidth(view.getContext()) - DensityUtil.dip2px(view.getContext(), 110)) / 2);
        }
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // The first item gets the outer margin on its left and the last item gets it on its right.
        // With a single item, both sides use it.
        int left = position == 0 ? dpToPx(sideMargin) : dpToPx(itemSpacing);
        int right = position == itemCount - 1 ? dpToPx(sideMargin) : dpToPx(itemSpacing);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left, 0, right, 0);
        view.setLayoutParams(layoutParams);

        // outRect is left as the superclass sets it; the visible gap comes only from the margins
        // set above.
        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }
}
