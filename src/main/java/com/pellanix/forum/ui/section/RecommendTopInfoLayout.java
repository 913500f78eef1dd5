/*
 * Shows recommended top posts in a paged RecyclerView inside a LinearLayout. Every constructor
 * inflates the layout and builds a single adapter, and setAdapterData then replaces that adapter's
 * items wholesale.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.ui.adapter.RecommendTopPostAdapter;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class RecommendTopInfoLayout extends LinearLayout {

    public Context context;
    public RecommendTopPostAdapter adapter;
    public PageRecyclerView recyclerView;

    public RecommendTopInfoLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecommendTopInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecommendTopInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.dz_recommend_topinfo, this);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
        setupRecyclerView();
    }

    /**
     * Built once per view with a LinearLayoutManager, which is vertical by default.
     */
    private void setupRecyclerView() {
        adapter = new RecommendTopPostAdapter(context);
        recyclerView.setupAdapter(new LinearLayoutManager(getContext()), false, adapter);
    }

    /**
     * Null data, or a null data.data list, is ignored and leaves the current items showing, while
     * an empty list clears them. Items are replaced, not appended: binding three posts and then
     * two leaves two rows.
     */
    public void setAdapterData(RecommendNotices data) {
        if (data != null && adapter != null &&  data.data != null) {
            adapter.getItems().clear();
            adapter.getItems().addAll(data.data);
            adapter.notifyDataSetChanged();
        }
    }

}
