/*
 * Binds the views of BmTransactionFragment: the constructor looks up each view by id under the
 * given root and stores it in a field of the fragment, and unbind() clears those fields again. The
 * tvNewSell and tvPrice fields set here are the ones the fragment's choice and sort listeners
 * write to, so those listeners depend on this binding having run.
 */
package com.torvenix.accounttransaction.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class BmTransactionFragment_ViewBinding implements Unbinder {
  private BmTransactionFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing or the view has another type, and the quoted
   * field name is used in that failure message; statusBarFix is looked up without a type check and
   * stored as a plain View.
   */
  @UiThread
  public BmTransactionFragment_ViewBinding(BmTransactionFragment target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.at_user_icon, "field 'userIcon'", CircleImageView.class);
    target.fragmentRedPoint = Utils.findRequiredViewAsType(source, R.id.at_fragment_redPoint, "field 'fragmentRedPoint'", ImageView.class);
    target.choiceGameClose = Utils.findRequiredViewAsType(source, R.id.choice_game_img, "field 'choiceGameClose'", ImageView.class);
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.atTransactionDetails = Utils.findRequiredViewAsType(source, R.id.at_transaction_details, "field 'atTransactionDetails'", TextView.class);
    target.tvTrumpetRecovery = Utils.findRequiredViewAsType(source, R.id.trumpet_recovery, "field 'tvTrumpetRecovery'", TextView.class);
    target.recoveryLayout = Utils.findRequiredViewAsType(source, R.id.recoveryLayout, "field 'recoveryLayout'", FrameLayout.class);
    target.tvMySellaccout = Utils.findRequiredViewAsType(source, R.id.my_sellaccout, "field 'tvMySellaccout'", TextView.class);
    target.tvMyMinaccout = Utils.findRequiredViewAsType(source, R.id.my_minaccout, "field 'tvMyMinaccout'", TextView.class);
    target.tvTransactionRecord = Utils.findRequiredViewAsType(source, R.id.transaction_record, "field 'tvTransactionRecord'", TextView.class);
    target.tvContactCustomer = Utils.findRequiredViewAsType(source, R.id.contact_customer, "field 'tvContactCustomer'", TextView.class);
    target.tvNewSell = Utils.findRequiredViewAsType(source, R.id.tv_new_sell, "field 'tvNewSell'", TextView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.lineLayout, "field 'lineLayout'", LinearLayout.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds it null and throws
   * IllegalStateException instead of clearing twice; subclasses that override this must call it
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    BmTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment no longer holds its views, and any code that reads these
    // fields sees null.
    target.userIcon = null;
    target.fragmentRedPoint = null;
    target.choiceGameClose = null;
    target.statusBarFix = null;
    target.atTransactionDetails = null;
    target.tvTrumpetRecovery = null;
    target.recoveryLayout = null;
    target.tvMySellaccout = null;
    target.tvMyMinaccout = null;
    target.tvTransactionRecord = null;
    target.tvContactCustomer = null;
    target.tvNewSell = null;
    target.tvChoice = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.lineLayout = null;
  }
}
