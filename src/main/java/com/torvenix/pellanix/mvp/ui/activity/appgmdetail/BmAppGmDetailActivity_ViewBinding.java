/*
 * Binds twelve views of BmAppGmDetailActivity onto the activity's fields: the pager and its tab
 * indicator, the app bar and header, the title bar, the collect and share icons, the
 * downloading-mode row and the bottom buttons. The constructor has to run before the activity
 * touches any of these fields. unbind() drops every reference once, so the views are not held
 * after the activity is finished with them.
 */
package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;

public class BmAppGmDetailActivity_ViewBinding implements Unbinder {
    private BmAppGmDetailActivity target;

    @UiThread
    public BmAppGmDetailActivity_ViewBinding(BmAppGmDetailActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity's layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmAppGmDetailActivity_ViewBinding(BmAppGmDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws with the quoted
        // field name, and binding stops at the first failure.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.homeDetailVp = Utils.findRequiredViewAsType(source, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
        target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
        target.homeDetailTitle = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'homeDetailTitle'", SyvimexActionBar.class);
        target.collectView = Utils.findRequiredViewAsType(source, R.id.home_detail_collection, "field 'collectView'", ImageView.class);
        target.linearDownloadingMode = Utils.findRequiredViewAsType(source, R.id.linear_downloading_mode, "field 'linearDownloadingMode'", LinearLayout.class);
        target.detailBottomDown = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressButton.class);
        target.inputJurisdiction = Utils.findRequiredViewAsType(source, R.id.btn_input_jurisdiction, "field 'inputJurisdiction'", Button.class);
        target.bottomComment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
        target.homeDetailShare = Utils.findRequiredViewAsType(source, R.id.home_detail_share, "field 'homeDetailShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmAppGmDetailActivity target = this.target;
        // The target is nulled first, so a repeated call is caught by this check instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is reset here; a field added to one list must also be
        // added to the other, or its view stays referenced.
        target.mRelativeLayout = null;
        target.homeDetailVp = null;
        target.mAppBarLayout = null;
        target.headerView = null;
        target.homeDetailsMagic = null;
        target.homeDetailTitle = null;
        target.collectView = null;
        target.linearDownloadingMode = null;
        target.detailBottomDown = null;
        target.inputJurisdiction = null;
        target.bottomComment = null;
        target.homeDetailShare = null;
    }
}
