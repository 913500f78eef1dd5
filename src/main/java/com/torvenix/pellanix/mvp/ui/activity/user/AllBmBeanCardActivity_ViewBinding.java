/*
 * ButterKnife binding for AllBmBeanCardActivity. The constructor looks up each annotated view by
 * id inside the given root and assigns it to the activity's field, and unbind clears those fields
 * again. Each lookup uses findRequiredViewAsType, which throws an exception naming the field when
 * a view is missing or has another type.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllBmBeanCardActivity_ViewBinding implements Unbinder {

    private AllBmBeanCardActivity target;

    @UiThread
    public AllBmBeanCardActivity_ViewBinding(AllBmBeanCardActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllBmBeanCardActivity_ViewBinding(AllBmBeanCardActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.hexagramDescription = Utils.findRequiredViewAsType(source, R.id.hexagram_description, "field 'hexagramDescription'", TextView.class);
        target.linearSubmit = Utils.findRequiredViewAsType(source, R.id.linear_submit, "field 'linearSubmit'", LinearLayout.class);
        target.cardMoney = Utils.findRequiredViewAsType(source, R.id.card_money, "field 'cardMoney'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBmBeanCardActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code that runs later must not touch
        // them.
        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.hexagramDescription = null;
        target.linearSubmit = null;
        target.cardMoney = null;
        target.btnSubmit = null;
    }
}
