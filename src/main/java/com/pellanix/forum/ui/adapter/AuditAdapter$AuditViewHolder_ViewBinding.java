/*
 * Assigns the five views of an audit row to the matching AuditViewHolder fields through
 * Butterknife lookups, and nulls those fields again in unbind(). Each lookup throws an exception
 * naming the field if the id is missing or the view has another type. A second unbind() throws,
 * because the first one clears the target reference.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class AuditAdapter$AuditViewHolder_ViewBinding implements Unbinder {
  public AuditAdapter.AuditViewHolder target;

  @UiThread
  public AuditAdapter$AuditViewHolder_ViewBinding(AuditAdapter.AuditViewHolder target,
      View source) {
    this.target = target;

    // The avatar id must resolve to a CircleImageView; a view of another class fails this cast
    // check.
    target.mIvAuditItemHead = Utils.findRequiredViewAsType(source, R.id.iv_audit_item_head, "field 'mIvAuditItemHead'", CircleImageView.class);
    target.mTvAuditItemName = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_name, "field 'mTvAuditItemName'", TextView.class);
    target.mTvAuditItemTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_time, "field 'mTvAuditItemTime'", TextView.class);
    target.mIvAuditItemAdmin = Utils.findRequiredViewAsType(source, R.id.iv_audit_item_admin, "field 'mIvAuditItemAdmin'", ImageView.class);
    target.mTvAuditItemContent = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_content, "field 'mTvAuditItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditAdapter.AuditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the view fields means any later unbind() hits the check above.
    this.target = null;

    target.mIvAuditItemHead = null;
    target.mTvAuditItemName = null;
    target.mTvAuditItemTime = null;
    target.mIvAuditItemAdmin = null;
    target.mTvAuditItemContent = null;
  }
}
