package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.R;

import java.util.HashMap;
import java.util.Map;

import forum.presenter2.DressUpPresenter;

/**
 * The head frames the user owns (HeadFragment's upper grid): the one in use comes checked; tapping
 * one checks it alone, clears the other grid through the listener and has the server put it on.
 */
public class HeadAdapter extends BMBaseAdapter<DressUpInfo> {
    public Context context;
    public DressUpPresenter presenter;
    public Map<Integer, CheckBox> checkBoxes = new HashMap<>();
    public Map<Integer, CheckBox> otherBoxes;
    public OnHeadCheckListener listener;

    public interface OnHeadCheckListener {
        void onCheckCleared(Map<Integer, CheckBox> map);

        void onHeadChecked(Map<Integer, CheckBox> keys, String style);
    }

    public HeadAdapter(Context context, DressUpPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setOnHeadCheckListener(OnHeadCheckListener listener) {
        this.listener = listener;
    }

    /** The other grid's boxes, cleared when a frame of this grid is checked. */
    public void applyCheckState(Map<Integer, CheckBox> map) {
        otherBoxes = map;
    }

    /** A frame of the other grid was checked: none of this grid stays checked. */
    public void clearCheckState(Map<Integer, CheckBox> keys) {
        otherBoxes = keys;
        for (CheckBox box : checkBoxes.values()) {
            box.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.dz_item_head_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HeadViewHolder row = (HeadViewHolder) holder;
        final DressUpInfo item = dataSet.get(position);
        Glide.with(context).load(item.url).placeholder(R.drawable.dz_touxian_empty).into(row.ivPortrait);
        row.tvName.setText(item.head_name);
        bindCheck(row.cbImage, item);
        checkBoxes.put(position, row.cbImage);
        row.itemView.setOnClickListener(v -> {
            for (Map.Entry<Integer, CheckBox> box : checkBoxes.entrySet()) {
                box.getValue().setChecked(box.getValue() == row.cbImage);
            }
            if (listener != null) {
                listener.onHeadChecked(checkBoxes, item.url);
            }
            onFrameChosen(item);
        });
    }

    /** An owned frame's box starts checked where the frame is in use. */
    protected void bindCheck(CheckBox box, DressUpInfo item) {
        box.setChecked("1".equals(item.is_use));
    }

    /** A tapped owned frame is put on by the server. */
    protected void onFrameChosen(DressUpInfo item) {
        presenter.applyDressUp("1", String.valueOf(item.id), item.url);
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPortrait;
        public CheckBox cbImage;
        public TextView tvName;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.iv_head_item_portrait);
            cbImage = itemView.findViewById(R.id.cb_head_item_image);
            tvName = itemView.findViewById(R.id.tv_head_item_name);
        }
    }
}
