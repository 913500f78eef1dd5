/*
 * Shows title items in a RecyclerView and keeps the chosen titles in selectedTitles; each row has
 * a picture, a name, an optional label and two checkboxes. For the first getItemCount binds,
 * checkbox state comes from each item's is_use flag; after that it comes from the ids in
 * selectedTitles. Each bound row's checkboxes are registered by position, so a click can check one
 * image box and clear the rest. A click then sends the list to the presenter, and the presenter's
 * callback reports the new state through the listener.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.forum.R;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback2.ResultListener;
import app.util.StatisticsUtils;
import forum.presenter2.DressUpPresenter;

public class TitleAdapter extends BMBaseAdapter<DressUpInfo> {
    public Context context;
    public boolean multiSelectMode;
    public DressUpPresenter presenter;
    /**
     * Counts every onBindViewHolder call, rebinds of recycled views included; while it is at most
     * getItemCount, binds take the is_use restore path.
     */
    public int bindCount;
    /**
     * Number of is_use rows restored so far; kept at or below countUsedTitles so that a rebind
     * during the first pass adds no extra entry.
     */
    public int usedCount;
    /**
     * Both maps are keyed by adapter position and hold only the boxes of rows bound at the moment,
     * so click handling touches only those rows.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> imageCheckBoxes = new HashMap<>();//存储图片选择框
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> selectedCheckBoxes = new HashMap<>();//存储单选框
    public Map<Integer, CheckBox> extraBoxes;//额外传入的checkbox
    /**
     * Boxes supplied through setSelectionState; every click unchecks all of them before handling
     * its own row.
     */
    public Map<Integer, CheckBox> selectedBoxes;
    public ArrayList<TitleInfo> selectedTitles = new ArrayList<>();//所选中的选项
    public ArrayList<TitleInfo> pendingTitles = new ArrayList<>();
    public SelectionListener listener;
    /**
     * Position of the last clicked row, or -1 before any click; clicking the same row again goes
     * down the toggle branch.
     */
    public int selectedPosition = -1;
    /**
     * When true, the next click drops the last entry of selectedTitles once and then clears the
     * flag.
     */
    public boolean pendingRemoval;
    public interface SelectionListener {
        void onSelectionChanged(Map<Integer, CheckBox> boxes, ArrayList<TitleInfo> titles);
        void onBoxesChanged(Map<Integer, CheckBox> boxes);
    }

    public TitleAdapter(Context context, DressUpPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }


    public void notifyListener() {
        listener.onSelectionChanged(imageCheckBoxes, selectedTitles);
    }



    /**
     * Scans the whole data set on each call and counts items whose is_use is exactly "1"; null or
     * any other value doesn't count, so the flags "1", "0", "1" give 2.
     */
    public int countUsedTitles() {
        int count = 0;
        List<DressUpInfo> data = getDataSet();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).is_use, "1")) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        bindCount++;
        final TitleViewHolder viewHolder = (TitleViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final DressUpInfo item = getDataSet().get(position);
        // A null item returns before its boxes are registered and before a click listener is set,
        // so the view keeps whatever its previous bind left.
        if (item == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(R.drawable.dz_touxian_empty)
                .error(R.drawable.dz_touxian_empty)
                .priority(Priority.HIGH);
        Glide.with(context).load(item.url).apply(options).into(viewHolder.ivTitleItemPortrait);
        viewHolder.tvTitleItemName.setText(item.t_name);
        if (TextUtils.equals(item.source, "0")) {
            viewHolder.layoutTitleItemLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutTitleItemLabel.setVisibility(View.GONE);
        }

        // 首轮绑定时按 is_use 恢复已使用的头衔
        if (bindCount <= getItemCount()) {
            if (TextUtils.equals(item.is_use, "1")) {
                usedCount++;
                // Keeps one row from being counted twice: with used titles at rows 0 and 2,
                // rebinding row 0 inside the first pass makes usedCount 3, which is above 2, so no
                // second TitleInfo is added and the counter resets to 2.
                if (usedCount <= countUsedTitles()) {
                    viewHolder.cbtTitleItemSelected.setChecked(true);
                    selectedTitles.add(new TitleInfo(item.id, item.url));
                } else {
                    usedCount = countUsedTitles();
                }
            } else {
                viewHolder.cbtTitleItemSelected.setChecked(false);
            }
        } else {
            // Later binds read state from selectedTitles by id; the image box stays checked only
            // for a selected row that was also the last one clicked.
            boolean selected = false;
            for (TitleInfo title : selectedTitles) {
                if (title.id == item.id) {
                    selected = true;
                    break;
                }
            }
            viewHolder.cbtTitleItemSelected.setChecked(selected);
            viewHolder.cbTitleItemImage.setChecked(selected && position == selectedPosition);
        }

        // Registration happens on every bind; a recycled view's previous position entry is
        // dropped first, so each view is held under one position only.
        imageCheckBoxes.values().remove(viewHolder.cbTitleItemImage);
        selectedCheckBoxes.values().remove(viewHolder.cbtTitleItemSelected);
        imageCheckBoxes.put(position, viewHolder.cbTitleItemImage);
        selectedCheckBoxes.put(position, viewHolder.cbtTitleItemSelected);

        // The listener captures this bind's position and item, and it is replaced each time the
        // view is bound again.
        viewHolder.layoutTitleItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.onEvent(context, "个性头衔", item.head_name);
                if (selectedBoxes != null) {
                    for (Integer key: selectedBoxes.keySet()) {
                        selectedBoxes.get(key).setChecked(false);
                    }
                    if (pendingRemoval) {
                        selectedTitles.remove(selectedTitles.size() - 1);
                        pendingRemoval = false;
                    }
                }
                // Clicking a row whose selected box is checked makes it the selected position and
                // leaves its image box as the only checked one among registered rows; the branch
                // below then deselects it.
                if (viewHolder.cbtTitleItemSelected.isChecked()) {
                    selectedPosition = position;
                    for (int key : imageCheckBoxes.keySet()) {
                        if (key == position) {
                            imageCheckBoxes.get(key).setChecked(true);
                        } else {
                            imageCheckBoxes.get(key).setChecked(false);
                        }
                    }
                }

                // Taken on a second click of the last clicked row or for a checked row just made
                // current; for example, clicking checked row 3 unchecks both of its boxes and
                // removes every entry with its id.
                if (selectedPosition == position) {
                    if (viewHolder.cbtTitleItemSelected.isChecked()) {
                        viewHolder.cbtTitleItemSelected.setChecked(false);
                        viewHolder.cbTitleItemImage.setChecked(false);
                        // The index steps back after each removal, so the element that shifts
                        // into index i is also checked.
                        for (int i = 0; i < selectedTitles.size(); i++) {
                            if (selectedTitles.get(i).id == item.id) {
                                selectedTitles.remove(selectedTitles.get(i));
                                i--;
                            }
                        }
                    } else {
                        if (!viewHolder.cbTitleItemImage.isChecked()) {
                            viewHolder.cbTitleItemImage.setChecked(true);
                        }
                        viewHolder.cbtTitleItemSelected.setChecked(true);
                        selectedTitles.add(new TitleInfo(item.id, item.url));
                    }
                } else {
                    // Taken for a click on an unchecked row other than the last one: only its
                    // image box stays checked among registered rows, its selected box is checked
                    // and its title is added.
                    for (int key : imageCheckBoxes.keySet()) {
                        if (key == position) {
                            imageCheckBoxes.get(key).setChecked(true);
                        } else {
                            imageCheckBoxes.get(key).setChecked(false);
                        }
                    }
                    for (int key : selectedCheckBoxes.keySet()) {
                        if (key == position) {
                            selectedCheckBoxes.get(key).setChecked(true);
                            selectedTitles.add(new TitleInfo(item.id, item.url));
                        }
                    }
                }
                // The full selection goes to the presenter together with this item's id; the
                // listener learns of the change only when the presenter calls back.
                presenter.purchaseTitle("0", String.valueOf(item.id), selectedTitles, new ResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultState, String message, int type) {
                        listener.onSelectionChanged(imageCheckBoxes, selectedTitles);
                    }
                });
                selectedPosition = position;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_title_layout, parent, false);
        return new TitleViewHolder(view);
    }

    /**
     * 设置选项状态
     */
    public void setSelectionState(Map<Integer, CheckBox> boxes, ArrayList<TitleInfo> titles, boolean pendingRemoval) {
        this.selectedBoxes = boxes;
        this.pendingTitles = titles;
        this.pendingRemoval = pendingRemoval;
    }
    /**
     * 设置外部checkboxes
     */
    public void setExtraBoxes(Map<Integer, CheckBox> boxes) {
        this.extraBoxes = boxes;
    }


    /**
     * Must be set before any click result arrives, because the callback and notifyListener call
     * the listener directly.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills these fields from the row layout, and unbinding sets them back to
     * null.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title_item_portrait)public ImageView ivTitleItemPortrait;
        @BindView(R.id.layout_title_item_image)public LinearLayout layoutTitleItemImage;
        @BindView(R.id.cb_title_item_image)public CheckBox cbTitleItemImage;
        @BindView(R.id.layout_title_item_selected)public LinearLayout layoutHeadItemSelected;
        @BindView(R.id.cb_title_item_selected)public CheckBox cbtTitleItemSelected;
        @BindView(R.id.layout_title_item_label) public LinearLayout layoutTitleItemLabel;
        @BindView(R.id.tv_title_item_label_name) public TextView tvHeadTitleLabelName;
        @BindView(R.id.tv_title_item_name) public TextView tvTitleItemName;
        @BindView(R.id.layout_title_item_exchange) public LinearLayout layoutTitleItemExchange;
        @BindView(R.id.tv_title_item_price) public TextView tvTitleItemPrice;
        @BindView(R.id.tv_title_item_exchange) public TextView tvTitleItemExchange;
        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
