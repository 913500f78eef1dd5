/*
 * Shows a full-width popup that lists ArchiveBean items in a two-column grid and reports the
 * user's choice through TypeSelectListener. The constructor inflates the layout, finds the views,
 * attaches the adapter and wires the buttons, in that order, because each step uses fields set by
 * the one before. Reset clears the adapter's selection and confirm reads it as two strings; both
 * notify the listener if one is set, then close the popup. setData swaps the list shown without
 * rebuilding the popup.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.ArchiveItemAdapter;
import com.torvenix.pellanix.sandbox.bean.ArchiveBean;

import java.util.List;

public class PlayerArchiveTagPop extends PopupWindow implements View.OnClickListener {

    public TypeSelectListener listener;
    public Context context;
    public RecyclerView rv_item_select;
    public View view_empty;
    public TextView reset;
    public TextView determine_tv;
    public ArchiveItemAdapter adapter;
    public List<ArchiveBean> mText;

    public PlayerArchiveTagPop(Context context,List<ArchiveBean> mText) {
        super(context);
        this.context = context;
        this.mText = mText;
        View view = View.inflate(context, R.layout.dialog_player_archive_tag, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup are not treated as outside touches, so closing happens through
        // the empty view or the buttons.
        setOutsideTouchable(false);
        initView(view);
        initData();
        initEvent();

    }

    private void initData() {
        adapter = new ArchiveItemAdapter(mText);
        rv_item_select.setLayoutManager(new GridLayoutManager(context,2));
        rv_item_select.setAdapter(adapter);
    }

    private void initEvent() {

        // view_empty fills the rest of the layout; a tap there closes the popup without notifying
        // the listener.
        view_empty.setOnClickListener(v -> dismiss());

        reset.setOnClickListener( v -> {
            // Clears the selection before onReset, so a listener that reads the adapter sees it
            // empty.
            adapter.reset();
            if(listener!=null){
                listener.onReset();
            }
            dismiss();

        });

        determine_tv.setOnClickListener(v ->{
            // Reads both selection strings before dismissing so they reflect what the user picked.
            String selectList = adapter.getSelectList();
            String selectListTitle = adapter.getSelectListTitle();
            if (listener != null) {
                listener.onDetermine(selectList,selectListTitle);
            }
            dismiss();

        });

    }

    private void initView(View view) {
        rv_item_select = view.findViewById(R.id.rv_item_select);
        view_empty = view.findViewById(R.id.view_empty);
        reset = view.findViewById(R.id.reset_tv);
        determine_tv = view.findViewById(R.id.determine_tv);

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Overrides the WRAP_CONTENT height set in the constructor with the given pixel height, then
     * anchors below the view.
     */
    public void showAsDropDown(View anchor, int height) {
        setHeight(height);
        super.showAsDropDown(anchor);
    }

    public void setData(List<ArchiveBean> data){
        // adapter is created in the constructor, so this check only guards against a cleared
        // field.
        if(adapter!=null){
            adapter.setNewInstance(data);
            adapter.notifyDataSetChanged();
        }
    }

    public interface TypeSelectListener {
        void onReset();

        void onDetermine(String list,String listTitle);

    }
}
