/*
 * Builds a custom dislike dialog for the ad SDK. The constructor flattens the ad's filter words
 * into one list, and onCreate binds that list to the list view through FilterWordAdapter and sets
 * a FilterItemClickListener built from this dialog as its click handler. The listener given to
 * setSelectListener is kept in a field and exposed through the static getSelectListener; it stays
 * null until set.
 */
package com.cmcm.cmgame.feedad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Built once by the constructor from flattenFilterWords and never null, so the adapter's count
     * and positions refer only to leaf words.
     */
    public final List<FilterWord> filterWords;
    public OnSelectListener selectListener;

    public interface OnSelectListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    /**
     * Serves the flattened words by position, and getItemId is just the position. getView builds a
     * new centered black TextView with 40 px padding for every row, showing the word's name, or a
     * fixed fallback label when the item is null.
     */
    public class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return DislikeDialog.this.filterWords == null ? 0 : DislikeDialog.this.filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return DislikeDialog.this.filterWords == null ? null : DislikeDialog.this.filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(DislikeDialog.this.getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
            textView.setGravity(17);
            FilterWord filterWord = (FilterWord) getItem(position);
            textView.setText(filterWord != null ? filterWord.getName() : "不喜欢");
            return textView;
        }
    }

    public DislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context, R.style.cmgamesdk_dialog_notitle);
        // Flattening happens once, here. For example, input [A, B] where B has options [C, D]
        // gives the rows [A, C, D], and null input gives zero rows.
        this.filterWords = flattenFilterWords(filterWords);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_dialog_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Must name the same list view id that onCreate looks up, so the base class and this
        // dialog work on one list.
        return new int[]{R.id.cmgame_sdk_lv_dislike_custom};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the layout from getLayoutId declares this id as a TTDislikeListView.
        TTDislikeListView listView = (TTDislikeListView) findViewById(R.id.cmgame_sdk_lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    // Replaces every word that has second-level options by those options, recursively.
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> filterWordList = new ArrayList();
        if (filterWords != null) {
            for (FilterWord item : filterWords) {
                if (item.hasSecondOptions()) {
                    filterWordList.addAll(flattenFilterWords(item.getOptions()));
                } else {
                    filterWordList.add(item);
                }
            }
        }
        return filterWordList;
    }

    /**
     * Static accessor for the listener; it returns null if setSelectListener was never called.
     */
    public static OnSelectListener getSelectListener(DislikeDialog dialog) {
        return dialog.selectListener;
    }
}
