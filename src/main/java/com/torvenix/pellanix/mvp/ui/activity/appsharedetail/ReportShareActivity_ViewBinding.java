/*
 * Connects ReportShareActivity's annotated fields to the views in its layout by id, and routes
 * taps on the customer-service view to customerService. The constructor must run before the
 * activity reads any of these fields. unbind reverses it: it clears every field, detaches the
 * click listener and drops the reference to the activity. After that the binding cannot be used
 * again.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportShareActivity_ViewBinding implements Unbinder {
    private ReportShareActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View viewCustomerService;

    @UiThread
    public ReportShareActivity_ViewBinding(ReportShareActivity target) {
        // Uses the window's decor view as the root, so each id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportShareActivity_ViewBinding(final ReportShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a mismatch shows up as soon as binding runs.
        target.reportUserIcon = (CircleImageView) Utils.findRequiredViewAsType(source, R.id.report_user_icon, "field 'reportUserIcon'", CircleImageView.class);
        target.reportUserName = (TextView) Utils.findRequiredViewAsType(source, R.id.report_user_name, "field 'reportUserName'", TextView.class);
        target.reportGameIcon = (ImageView) Utils.findRequiredViewAsType(source, R.id.report_game_icon, "field 'reportGameIcon'", ImageView.class);
        target.reportGameName = (TextView) Utils.findRequiredViewAsType(source, R.id.report_game_name, "field 'reportGameName'", TextView.class);
        target.reportGameDownloads = (TextView) Utils.findRequiredViewAsType(source, R.id.report_game_downloads, "field 'reportGameDownloads'", TextView.class);
        target.reportRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.report_recyclerView, "field 'reportRecyclerView'", RecyclerView.class);
        target.reportEt = (EditText) Utils.findRequiredViewAsType(source, R.id.report_et, "field 'reportEt'", EditText.class);
        target.reportGameSize = Utils.findRequiredViewAsType(source, R.id.report_game_size, "field 'reportGameSize'", TextView.class);
        target.linearComefrom = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.linear_comefrom, "field 'linearComefrom'", LinearLayout.class);
        // The actionBar id comes from the basecommonres R class and the other ids from the help
        // module's R class, matching the activity's annotations.
        target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.basecommonres.R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.etReportPhone = (EditText) Utils.findRequiredViewAsType(source, R.id.et_report_phone, "field 'etReportPhone'", EditText.class);
        target.mTvContactEmail = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'mTvContactEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.report_customer_service, "method 'customerService'");
        viewCustomerService = view;
        // The debouncing listener drops taps that follow each other too quickly, so a burst of
        // taps calls customerService once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.customerService(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportShareActivity target = this.target;
        // A second call to unbind is refused with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views after unbind.
        target.reportUserIcon = null;
        target.reportUserName = null;
        target.reportGameIcon = null;
        target.reportGameName = null;
        target.reportGameDownloads = null;
        target.reportRecyclerView = null;
        target.reportEt = null;
        target.reportGameSize = null;
        target.linearComefrom = null;
        target.actionBar = null;
        target.etReportPhone = null;
        target.mTvContactEmail = null;

        // The listener is removed before the view reference is dropped.
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
    }
}
