/*
 * Shows a transient popup menu: a RecyclerView list of ModMorePopBean items inside a PopupWindow
 * pinned to the top-right of the anchor's window. The popup reports the tapped row's position to
 * the caller and then closes itself.
 */
package com.fennonor.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean;
import com.torvenix.pellanix.sandbox.adapter.ModPopupAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PopWindowShowUtils {
    /**
     * view serves only as the anchor whose window hosts the popup; the listener may be null, and
     * then a tap just dismisses the popup.
     */
    public static void showpopup(View view, Context context, List<ModMorePopBean> stringList, OnClickResultlistener<Integer> onClickResultlistener){
        View popupView = View.inflate(context, R.layout.mod_popup_list, null);
        RecyclerView recyclerView = popupView.findViewById(com.torvenix.forum.R.id.popup_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        ModPopupAdapter popupAdapter = new ModPopupAdapter(context, stringList);
        recyclerView.setAdapter(popupAdapter);
        final PopupWindow popupwnd = new android.widget.PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable lets a touch outside
        // the list, or the back key, close the popup.
        popupwnd.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        popupwnd.setOutsideTouchable(true); // 设置外部可点击
        popupwnd.setFocusable(true);
        int statusHeight = AutoSizeUtils.dp2px(context,68);
        // Gravity.RIGHT|TOP makes the offsets count from the right and top edges: 3dp in from the
        // right and 68dp down from the top.
        popupwnd.showAtLocation(view, Gravity.RIGHT| Gravity.TOP, AutoSizeUtils.dp2px(context,3), statusHeight);

        popupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (onClickResultlistener!=null){
                    onClickResultlistener.onResult(position);
                }
                popupwnd.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
    }
}
