/*
 * Shows a single-choice list as a drop-down PopupWindow under an anchor view and reports the
 * tapped index. The titles go into a HomePopupAdapter together with checkPosition, the popup is
 * shown full width just below the anchor, and an item click passes its position to the listener
 * and then closes the popup.
 */
package com.melvoto.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.HomePopupAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.DensityUtil;

import java.util.Arrays;

/**
 * description：弹窗工具类
 */
public class AtDialogUtils {
    /**
     * 在指定View下方显示弹出列表
     * @param context
     * @param listener
     */
    public static void showpopup(View v, Context context, String[]listTitle, int checkPosition, OnClickResultlistener<Integer> listener) {
        View popupView = View.inflate(context, R.layout.popup_list, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.popup_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        // Arrays.asList wraps listTitle without copying, so the array must be non-null;
        // checkPosition goes to the adapter as the marked row.
        HomePopupAdapter adapter = new HomePopupAdapter(context,Arrays.asList(listTitle), checkPosition);
        recyclerView.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it; focusable lets the popup take key events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Places the popup at v's left edge, 3dp (converted to pixels) below its bottom.
        popupWindow.showAsDropDown(v, 0, DensityUtil.dp2px(3f));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A null listener is allowed; the popup still closes on tap.
                if (listener != null) listener.onResult(position);
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }
}
