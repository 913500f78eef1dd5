package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.fragment.HeadFragment;
import com.torvenix.pellanix.forum.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The head frames the user does not own yet (HeadFragment's lower grid): tapping one checks it
 * alone and shows it on the head as a preview; nothing is sent.
 */
public class HeadNewAdapter extends BMBaseAdapter<DressUpInfo> {
    public Context context;
    public HeadFragment fragment;
    public Map<Integer, CheckBox> checkBoxes = new HashMap<>();
    public Map<Integer, CheckBox> otherBoxes;
    public OnHeadCheckListener listener;

    public interface OnHeadCheckListener {
        void onCheckCleared(Map<Integer, CheckBox> map);

        void onHeadChecked(Map<Integer, CheckBox> keys, String style);
    }

    public HeadNewAdapter(Context context, HeadFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setOnHeadCheckListener(OnHeadCheckListener listener) {
        this.listener = listener;
    }

    public void applyCheckState(Map<Integer, CheckBox> map) {
        otherBoxes = map;
    }

    public void clearCheckState(Map<Integer, CheckBox> keys) {
        otherBoxes = keys;
        for (CheckBox box : checkBoxes.values()) {
            box.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadAdapter.HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.dz_item_head_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HeadAdapter.HeadViewHolder row = (HeadAdapter.HeadViewHolder) holder;
        final DressUpInfo item = dataSet.get(position);
        Glide.with(context).load(item.url).placeholder(R.drawable.dz_touxian_empty).into(row.ivPortrait);
        row.tvName.setText(item.head_name);
        checkBoxes.put(position, row.cbImage);
        row.itemView.setOnClickListener(v -> {
            for (Map.Entry<Integer, CheckBox> box : checkBoxes.entrySet()) {
                box.getValue().setChecked(box.getKey() == position);
            }
            if (listener != null) {
                listener.onHeadChecked(checkBoxes, item.url);
            }
        });
    }
}
