/*
 * Offers a popup of six size filter options; a tap reports a numeric code and the option's visible
 * label to a TypeSelecterListener, closes the popup and moves the highlight to the tapped option.
 * The constructor inflates the layout and sets full-width, wrap-content sizing; initView then
 * caches the views and initEvent attaches this class as their click handler, so initView must run
 * first. Selection styling stays on the instance between showings because every pick restyles all
 * six views. Callers open it through showAsDropDown(view, y), which replaces the height with y.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

public class AppSizeScreenPop extends PopupWindow implements View.OnClickListener {

    /**
     * May be null; in that case picks still dismiss the popup and restyle the options but report
     * nothing.
     */
    private TypeSelecterListener listener;
    private View view_empty;
    private TextView tv_type1, tv_type2, tv_type3, tv_type4, tv_type5, tv_type_all;
    private Context context;

    public AppSizeScreenPop(Context context, TypeSelecterListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        View contentView = View.inflate(context, R.layout.app_size_screen_dialog, null);
        setContentView(contentView);
        this.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(false);
        initView(contentView);
        initEvent();
    }

    private void initEvent() {
        tv_type_all.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_type4.setOnClickListener(this);
        tv_type5.setOnClickListener(this);
        // The empty area closes the popup without going through onClick, so neither the listener
        // nor the highlight changes.
        view_empty.setOnClickListener(v -> {
            dismiss();
        });

    }

    private void initView(View view) {
        tv_type_all = (TextView) view.findViewById(R.id.tv_type_all);
        tv_type1 = (TextView) view.findViewById(R.id.tv_type1);
        tv_type2 = (TextView) view.findViewById(R.id.tv_type2);
        tv_type3 = (TextView) view.findViewById(R.id.tv_type3);
        tv_type4 = (TextView) view.findViewById(R.id.tv_type4);
        tv_type5 = (TextView) view.findViewById(R.id.tv_type5);
        view_empty = view.findViewById(R.id.view_empty);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Codes map as tv_type_all to 0 and tv_typeN to N; for example, tapping tv_type3 calls
        // typeSelect(3, the current text of tv_type3).
        if (listener != null) {
            switch (v.getId()) {
                case R.id.tv_type1:
                    listener.typeSelect(1, tv_type1.getText().toString());
                    break;
                case R.id.tv_type2:
                    listener.typeSelect(2, tv_type2.getText().toString());
                    break;
                case R.id.tv_type3:
                    listener.typeSelect(3, tv_type3.getText().toString());
                    break;
                case R.id.tv_type4:
                    listener.typeSelect(4, tv_type4.getText().toString());
                    break;
                case R.id.tv_type5:
                    listener.typeSelect(5, tv_type5.getText().toString());
                    break;
                case R.id.tv_type_all:
                    listener.typeSelect(0, tv_type_all.getText().toString());
                    break;
            }
        }
        dismiss();
        // Restyling after dismiss still matters because the same instance keeps these colors the
        // next time it is shown.
        resetView(v);
    }

    private void resetView(View v) {
        // Each view is compared by reference with the tapped one, so the tapped option gets
        // main_color text and the selected background, and the other five get color_909090 and the
        // unselected background.
        selectView(v == tv_type_all, tv_type_all);
        selectView(v == tv_type1, tv_type1);
        selectView(v == tv_type2, tv_type2);
        selectView(v == tv_type3, tv_type3);
        selectView(v == tv_type4, tv_type4);
        selectView(v == tv_type5, tv_type5);
    }

    private void selectView(boolean isSelected, TextView tv) {
        if (isSelected) {
            tv.setTextColor(context.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            tv.setBackgroundResource(R.drawable.shap_apk_size_selected);
        } else {
            tv.setTextColor(context.getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            tv.setBackgroundResource(R.drawable.shap_apk_size_unselected);
        }
    }

    public void showAsDropDown(View view, int y) {
        // The given y becomes the popup height in pixels and overrides the WRAP_CONTENT set in the
        // constructor; for example, y of 800 shows an 800-pixel-tall popup below the anchor.
        setHeight(y);
        super.showAsDropDown(view);


    }


    // 回调接口
    public interface TypeSelecterListener {
        /**
         * type is 0 for the all option or 1 to 5 for the others; typeName is the label text
         * currently shown on that option.
         */
        void typeSelect(int type, String typeName);
    }


}
