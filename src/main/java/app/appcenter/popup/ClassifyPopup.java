/*
 * A drop-down panel listing the caller's strings in a vertical RecyclerView. Tapping a row marks
 * it selected in the adapter, passes its position and text to the listener, then closes the panel;
 * tapping the empty area only closes it. The constructor binds views, then builds the list, then
 * wires clicks, because each step reads fields the one before sets.
 */
package app.appcenter.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.adapter.ItemSelectAdapter;

import java.util.List;

public class ClassifyPopup extends PopupWindow implements View.OnClickListener {
    public Context context;
    public ClassifyListener listener;

    public View emptyView;
    public RecyclerView recyclerView;
    public ItemSelectAdapter adapter;

    public List<String> items;

    public ClassifyPopup(Context context, ClassifyListener listener,List<String> items) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.items = items;
        View contentView = View.inflate(context, R.layout.dialog_play_online_classify, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        bindViews(contentView);
        setupRecycler();
        bindClicks();
    }

    private void setupRecycler(){
        adapter = new ItemSelectAdapter(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void bindClicks() {
        emptyView.setOnClickListener((v)->{
            dismiss();
        });
        // The lambda's adapter parameter shadows the field, hence this.adapter for the selection
        // call. A position at or past the data size skips selection and callback but still closes
        // the panel. The listener must be non-null here because it is not checked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(adapter.getData().size()>position){
                this.adapter.setSelectedPosition(position);
                listener.onClassifySelected(position,(String) adapter.getData().get(position));
            }
            dismiss();
        });
    }

    /**
     * Overrides the constructor's WRAP_CONTENT height, then shows the panel below targetView.
     */
    public void showWithHeight(View targetView, int height) {
        setHeight(height);
        showAsDropDown(targetView);
    }


    private void bindViews(View v) {
        emptyView = (View)v.findViewById(R.id.view_empty);
        recyclerView =  v.findViewById(R.id.rv_item_select);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ClassifyListener {
        void onClassifySelected(int index, String name);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
