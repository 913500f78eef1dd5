/*
 * Row view that inflates a name/value layout into itself and binds its two text views, which the
 * setItem overloads fill from strings or string resources.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.help.R;

public class UserInfoItem extends LinearLayout {
    @BindView(R.id.id_item_userInfo_name)
    TextView nameTv;
    @BindView(R.id.id_item_userInfo_value)
    TextView valueTv;

    public UserInfoItem(Context context) {
        super(context);
        initView(context);
    }

    public UserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public UserInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated layout as children of this LinearLayout;
        // every constructor runs this, so the bound fields are set before any setItem call.
        View view = inflate(context, R.layout.item_user_info, this);

        ButterKnife.bind(this, view);
    }

    public void setItem(String name, String value) {
        nameTv.setText(name);
        valueTv.setText(value);
    }

    /**
     * The ids are resolved through TextView.setText(int), so they must be string resource ids.
     */
    public void setItem(@StringRes int name, @StringRes int value) {
        nameTv.setText(name);
        valueTv.setText(value);
    }

    /**
     * Removes all compound drawables from the value text and zeroes their padding, so the value
     * shows as plain text.
     */
    public void hideGo() {
        valueTv.setCompoundDrawablePadding(0);
        valueTv.setCompoundDrawables(null, null, null, null);
    }
}
