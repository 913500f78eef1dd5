package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit anywhere inside it (in rows, grids, ...): checking one
 * unchecks the one checked before, and the listener is told the new id.
 */
public class XRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean changing;
    private OnCheckedChangeListener listener;

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hook(child);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked && !changing) {
                    check(button.getId());
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        changing = true;
        View previous = checkedId == View.NO_ID ? null : findViewById(checkedId);
        if (previous instanceof RadioButton) {
            ((RadioButton) previous).setChecked(false);
        }
        View next = id == View.NO_ID ? null : findViewById(id);
        if (next instanceof RadioButton) {
            ((RadioButton) next).setChecked(true);
        }
        changing = false;
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
