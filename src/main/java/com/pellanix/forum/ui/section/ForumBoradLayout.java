/*
 * Builds one board section made of a title, a two-column grid of items filled from a BoradItem,
 * and two "more" controls. The constructor inflates R.layout.dz_layout_board and sets up the
 * adapter before any data arrives. setAdapterData can therefore be called later, and again, to
 * replace the grid contents and rebind the title and click handlers. Both "more" controls open
 * SectionListActivity with the item's id and comm_name as extras.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.SectionListActivity;
import com.pellanix.forum.ui.adapter.BoradAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.help.R;

public class ForumBoradLayout extends LinearLayout {

    private BoradAdapter adapter;
    private TextView title;
    private PageRecyclerView recyclerView;
    private RelativeLayout more;
    private LinearLayout mLl_more;
    private Context context;

    public ForumBoradLayout(Context context) {
        super(context);
        // The constructor's context is kept so the click listeners can start activities from it.
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.dz_layout_board, this);
        title = findViewById(R.id.head_title);
        recyclerView = findViewById(R.id.recyclerview);
        more = findViewById(R.id.more);
        mLl_more = findViewById(R.id.ll_borad_more);
        init();
    }

    private void init() {
        adapter = new BoradAdapter(getContext());
        // The grid shows two items per row.
        recyclerView.setupAdapter(new GridLayoutManager(getContext(), 2), true, adapter);
    }

    public void setAdapterData(BoradItem model) {
        if (null != adapter) {
            // The list is cleared and then refilled rather than appended to, so each call shows
            // only the given model's items.
            adapter.getItems().clear();
            adapter.getItems().addAll(model.model_data_list);
            adapter.notifyDataSetChanged();
        }
        title.setText(model.comm_name);
        // The listeners are replaced on every call, so a tap always uses the model from the most
        // recent call.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SectionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_aggregate_id", model.id);
                bundle.putString("b_forum_aggregate_name", model.comm_name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        mLl_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are the same as for the more button, so both controls lead to the
                // same section list.
                Intent intent = new Intent(context, SectionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_aggregate_id", model.id);
                bundle.putString("b_forum_aggregate_name", model.comm_name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

}
