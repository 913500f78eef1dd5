/*
 * Compound view for one forum board group: a title, a two-column grid of entries and two "more"
 * areas. The constructor inflates the layout and builds the adapter, so setAdapterData can be
 * called right after construction. setAdapterData replaces the grid's items with the group's
 * entries and sets the title. It also wires both "more" areas to open SectionListActivity with the
 * group's id and name.
 */
package forum.ui;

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
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class BoardItemView extends LinearLayout {
    public RelativeLayout moreLayout;
    public LinearLayout boardMoreLayout;

    public Context context;
    public BoradAdapter adapter;
    public PageRecyclerView recyclerView;
    public TextView headTitle;

    /**
     * Stores the passed Context in its own field; contextOf reads it back when starting
     * activities.
     */
    public BoardItemView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }
    private void initViews() {
        // Inflates into this view, so the findViewById calls below search the inflated children.
        // initAdapter must run after recyclerView has been found.
        inflate(getContext(), R.layout.dz_layout_board, this);
        headTitle=this.findViewById(R.id.head_title);
        recyclerView=this.findViewById(R.id.recyclerview);
        moreLayout=this.findViewById(R.id.more);
        boardMoreLayout=this.findViewById(R.id.ll_borad_more);
        initAdapter();
    }
    /**
     * Clears before adding, so calling this again shows only the latest item's entries instead of
     * accumulating them. Each call also replaces both click listeners, which then capture the new
     * item.
     */
    public void setAdapterData(BoradItem item){
        if(adapter!=null){
            adapter.getItems().clear();
            adapter.getItems().addAll(item.model_data_list);
            adapter.notifyDataSetChanged();
        }
        headTitle.setText(item.comm_name);
        // Both click areas launch the same screen with identical extras.
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextOf(BoardItemView.this), SectionListActivity.class);
                Bundle bundle = new Bundle();
                // SectionListActivity receives the group id and name under these two keys.
                bundle.putString("b_forum_aggregate_id", item.id);
                bundle.putString("b_forum_aggregate_name", item.comm_name);
                intent.putExtras(bundle);
                contextOf(BoardItemView.this).startActivity(intent);

            }
        });

        boardMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextOf(BoardItemView.this), SectionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_aggregate_id", item.id);
                bundle.putString("b_forum_aggregate_name", item.comm_name);
                intent.putExtras(bundle);
                contextOf(BoardItemView.this).startActivity(intent);

            }
        });
    }


    private void initAdapter() {
        adapter=new BoradAdapter(getContext());
        // A span count of 2 lays the board entries out two per row.
        GridLayoutManager layoutManager= new GridLayoutManager(getContext(), 2);
        recyclerView.setupAdapter(layoutManager,true,adapter);
    }
    /**
     * Returns the Context stored by the constructor from the given view.
     */
    public static Context contextOf(BoardItemView context) {
        return context.context;
    }

}
