/*
 * A drop-down panel of six size filters, an all option plus five others, shown below an anchor
 * view. A tap on any tab reports its index to the listener, 0 for all and 1 to 5 for the rest,
 * together with the tab's current text. It then closes the panel and restyles the tabs so only the
 * tapped one is highlighted. A tap on the empty area just closes it. The same instance keeps its
 * views between showings, so the highlight is still there the next time it opens.
 */
package app.appcenter.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

public class AppSizePopup extends PopupWindow implements View.OnClickListener {
    public Context context;
    public SizeSelectListener listener;

    public TextView allTab;
    public TextView tab1;
    public TextView tab2;
    public TextView tab3;
    public TextView tab4;
    public TextView tab5;

    public View emptyView;

    public AppSizePopup(Context context, SizeSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        View contentView = View.inflate(context, R.layout.app_size_screen_dialog, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // Views must be bound before clicks are wired, since bindClicks dereferences the tab
        // fields, which stay null until bindViews fills them.
        bindViews(contentView);
        bindClicks();
    }

    private void bindClicks() {
        allTab.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
        tab5.setOnClickListener(this);
        // The empty area closes the panel without calling the listener, so the current filter
        // stays as it was.
        emptyView.setOnClickListener((v)->{
            dismiss();
        });
    }

    /**
     * Replaces the WRAP_CONTENT height from the constructor, letting the caller size the panel,
     * for example to the space left below the anchor.
     */
    public void showWithHeight(View targetView, int height) {
        setHeight(height);
        showAsDropDown(targetView);
    }


    private void bindViews(View v) {
        allTab = (TextView)v.findViewById(R.id.tv_type_all);
        tab1 = (TextView)v.findViewById(R.id.tv_type1);
        tab2 = (TextView)v.findViewById(R.id.tv_type2);
        tab3 = (TextView)v.findViewById(R.id.tv_type3);
        tab4 = (TextView)v.findViewById(R.id.tv_type4);
        tab5 = (TextView)v.findViewById(R.id.tv_type5);
        emptyView = (View)v.findViewById(R.id.view_empty);
    }

    /**
     * Compares by reference, so exactly one tab is highlighted when view is one of the six;
     * onClick is registered only on these six.
     */
    private void refreshSelection(View view){
        applyTabStyle(view == allTab,allTab);
        applyTabStyle(view == tab1,tab1);
        applyTabStyle(view == tab2,tab2);
        applyTabStyle(view == tab3,tab3);
        applyTabStyle(view == tab4,tab4);
        applyTabStyle(view == tab5,tab5);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface SizeSelectListener {
        void onSizeSelected(int index, String name);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to a fixed index, e.g. tv_type3 reports 3 with that tab's label. With no
        // listener, the tap still closes the panel and moves the highlight.
        if (listener != null) {
            if (v.getId() == R.id.tv_type_all) {
                listener.onSizeSelected(0, allTab.getText().toString());
            } else if (v.getId() == R.id.tv_type1) {
                listener.onSizeSelected(1, tab1.getText().toString());
            } else if (v.getId() == R.id.tv_type2) {
                listener.onSizeSelected(2, tab2.getText().toString());
            } else if (v.getId() == R.id.tv_type3) {
                listener.onSizeSelected(3, tab3.getText().toString());
            } else if (v.getId() == R.id.tv_type4) {
                listener.onSizeSelected(4, tab4.getText().toString());
            }  else if (v.getId() == R.id.tv_type5) {
                listener.onSizeSelected(5, tab5.getText().toString());
            }
        }
        dismiss();
        refreshSelection(v);
    }

    private void applyTabStyle(boolean selected,TextView tab){
        if(selected){
            tab.setTextColor(context.getResources().getColor(R.color.main_color));
            tab.setBackgroundResource(R.drawable.shap_apk_size_selected);
        }else {
            tab.setTextColor(context.getResources().getColor(R.color.color_909090));
            tab.setBackgroundResource(R.drawable.shap_apk_size_unselected);
        }
    }

}
