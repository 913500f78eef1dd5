package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.fragment.TitleFragment;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The titles the user does not own yet (TitleFragment's lower grid): tapping one previews it after
 * the owned titles chosen so far (once the owned grid has chosen, it drops the preview again on its
 * next tap); nothing is sent.
 */
public class TitleNewAdapter extends BMBaseAdapter<DressUpInfo> {
    public Context context;
    public TitleFragment fragment;
    public Map<Integer, CheckBox> checkBoxes = new HashMap<>();
    public Map<Integer, CheckBox> otherBoxes;
    public ArrayList<TitleInfo> titles = new ArrayList<>();
    public boolean previewing;
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(Map<Integer, CheckBox> boxes, ArrayList<TitleInfo> titles, boolean isUninstall);

        void onBoxesChanged(Map<Integer, CheckBox> boxes);
    }

    public TitleNewAdapter(Context context, TitleFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /** The owned grid chose: its titles replace the preview, none of this grid stays checked. */
    public void syncSelection(Map<Integer, CheckBox> boxes, ArrayList<TitleInfo> titles) {
        otherBoxes = boxes;
        this.titles = titles;
        previewing = false;
        for (CheckBox box : checkBoxes.values()) {
            box.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_title_layout, parent, false);
        return new TitleRow(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TitleRow row = (TitleRow) holder;
        final DressUpInfo item = dataSet.get(position);
        Glide.with(context).load(item.url).placeholder(R.drawable.dz_touxian_empty).into(row.portrait);
        checkBoxes.values().remove(row.image);
        checkBoxes.put(position, row.image);
        row.image.setChecked(previewing && !titles.isEmpty() && titles.get(titles.size() - 1).id == item.id);
        row.itemView.setOnClickListener(v -> {
            for (Map.Entry<Integer, CheckBox> box : checkBoxes.entrySet()) {
                box.getValue().setChecked(box.getKey() == position);
            }
            if (previewing && !titles.isEmpty()) {
                titles.remove(titles.size() - 1);
            }
            titles.add(new TitleInfo(item.id, item.url));
            previewing = true;
            if (listener != null) {
                listener.onSelectionChanged(checkBoxes, titles, otherBoxes != null);
            }
        });
    }

    static class TitleRow extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final CheckBox image;

        TitleRow(View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.iv_title_item_portrait);
            image = itemView.findViewById(R.id.cb_title_item_image);
        }
    }
}
