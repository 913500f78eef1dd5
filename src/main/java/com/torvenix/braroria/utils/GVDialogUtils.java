/*
 * Shows a full-width popup at the bottom of the screen that lists strings and reports which row
 * was tapped. showpopup inflates the layout, binds a RecyclerView to ReleasePopAdapter, shows the
 * PopupWindow at once, and then registers a child-click listener. The listener closes the popup
 * and passes the tapped position to the caller's callback. The window is returned so the caller
 * can also dismiss it.
 */
package com.torvenix.braroria.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.braroria.R;
import com.torvenix.braroria.mvp.view.adapter.ReleasePopAdapter;

import java.util.List;

/**
 * describe: 弹窗类
 */
public class GVDialogUtils {


    /**
     * view is used only as the anchor for showAtLocation. resultlistener may be null, in which
     * case a tap only closes the popup.
     */
    public static PopupWindow showpopup(View view, Context context , List<String> list, OnClickResultlistener<Integer> resultlistener) {

        View popupView = View.inflate(context, R.layout.popup_list, null);

        final RecyclerView popupList = popupView.findViewById(R.id.popup_recyclerview );
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        popupList.setLayoutManager(layoutManager);
        // The RecyclerView's own size is declared independent of adapter content changes, so item
        // updates do not trigger a relayout of the list.
        popupList.setHasFixedSize(true);

        final ReleasePopAdapter adapter = new ReleasePopAdapter(list);
        // Only clicks on child views with id gv_popup_prent are routed to the child-click listener
        // registered below.
        adapter.addChildClickViewIds(R.id.gv_popup_prent);
        popupList.setAdapter(adapter);


        // 创建弹窗管理器
        final PopupWindow popupWindow = new PopupWindow(popupView , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗之外可点击
        popupWindow.setOutsideTouchable(true);
        // 设置弹窗可获取焦点
        popupWindow.setFocusable(true);
        // 在屏幕底部展示弹窗
        popupWindow.showAtLocation(view , Gravity.BOTTOM, 0, 0);

        //在适配器中监听点击事件
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // The popup is dismissed before the id check, so any routed child click closes it.
                popupWindow.dismiss();
                if(view.getId() == R.id.gv_popup_prent){
                    if(resultlistener != null){
                        // i is the adapter position and therefore an index into list, e.g. tapping
                        // the third row reports 2.
                        resultlistener.onResult(i);
                    }
                }
            }
        });


        return popupWindow;
    }
}
