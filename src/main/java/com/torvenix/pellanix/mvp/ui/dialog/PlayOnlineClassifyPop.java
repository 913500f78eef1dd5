/*
 * Shows a full-width popup that lists type strings in a vertical RecyclerView and reports the
 * tapped entry to a TypeSelectListener. The constructor inflates the layout, then finds the views,
 * then builds the adapter over the given list, then wires the clicks. The wiring comes last
 * because it needs both the views and the adapter. Tapping a row or the empty area closes the
 * popup.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.ItemSelectAdapter;

import java.util.List;

public class PlayOnlineClassifyPop extends PopupWindow implements View.OnClickListener {


    private View view_empty;
    private RecyclerView rv_item_select;
    private ItemSelectAdapter itemSelectAdapter;
    private TypeSelectListener listener;
    private Context context;
    private List<String> mText;

    public interface TypeSelectListener {
        void typeSelect(int position, String type);
    }



    public PlayOnlineClassifyPop(Context context, TypeSelectListener listener, List<String> typeList) {

        super(context);
        this.listener = listener;
        this.context = context;
        mText = typeList;
        View contentView = View.inflate(context, R.layout.dialog_play_online_classify, null);
        //设置PopupWindow的视图
        setContentView(contentView);
        //设置PopupWindow的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //如果设置为true，PopupWindow点击外部的时候也是要隐藏的
        setOutsideTouchable(false);
        initView(contentView);
        initData();
        // initEvent must run after initData, because it registers the item listener on
        // itemSelectAdapter, which initData creates.
        initEvent();
    }

    private void initData() {
        itemSelectAdapter = new ItemSelectAdapter(mText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_item_select.setLayoutManager(layoutManager);
        rv_item_select.setAdapter(itemSelectAdapter);
    }

    private void initEvent() {
        view_empty.setOnClickListener(t -> dismiss());
        itemSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position past the current data. For example, with 3 items a click
            // reported at position 3 notifies no listener but still closes the popup.
            if (adapter.getData().size() > position) {
                itemSelectAdapter.setSelectIndex(position);
                listener.typeSelect(position, (String) adapter.getData().get(position));
            }
            // Every item click closes the popup, whether or not the listener was told.
            dismiss();
        });
    }

    private void initView(View view) {
        view_empty = view.findViewById(R.id.view_empty);
        rv_item_select = view.findViewById(R.id.rv_item_select);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    //隐藏PopupWindow
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Replaces the wrap-content height set in the constructor with y before anchoring under v, so
     * y = 600 gives a popup 600 pixels tall.
     */
    public void showAsDropDown (View v, int y) {
        this.setHeight(y);
        super.showAsDropDown(v);
    }
}
