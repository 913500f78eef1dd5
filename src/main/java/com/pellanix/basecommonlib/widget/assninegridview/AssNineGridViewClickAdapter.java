/*
 * On an image click, stores in each AssImageInfo the size and window position of the grid cell
 * showing it, with y shifted up by the status bar height. The status bar height is read once in
 * the constructor.
 */
package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.view.View;

import java.util.List;

public class AssNineGridViewClickAdapter extends AssNineGridViewAdapter {

    private int statusHeight;

    public AssNineGridViewClickAdapter(Context context, List<AssImageInfo> imageInfo) {
        super(context, imageInfo);
        statusHeight = getStatusHeight(context);
    }

    @Override
    public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, final List<AssImageInfo> imageInfo) {
       for (int i = 0; i < imageInfo.size(); i++) {
           AssImageInfo infoAdapter = imageInfo.get(i);
           View view;
           // Images past the grid's max size are shown by no cell of their own, so they take the
           // bounds of the last cell. For example, with a max of 9 and 12 images, indices 9 to 11
           // all copy cell 8.
           if (i < nineGridView.getMaxSize()) {
               view = nineGridView.getChildAt(i);
           } else {
               view = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
           }

           infoAdapter.imageViewWidth = view.getWidth();
           infoAdapter.imageViewHeight = view.getHeight();

           int[] point = new int[2];
           view.getLocationInWindow(point);
           infoAdapter.imageViewX = point[0];
           // getLocationInWindow includes the status bar area, so subtracting its height gives y
           // below it.
           infoAdapter.imageViewY = point[1] - statusHeight;
       }

    }

    /**
     * Reads the status bar height resource id by reflection on the platform's internal dimen
     * class, then turns it into pixels. If any step throws, the result stays -1.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources()
                    .getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
