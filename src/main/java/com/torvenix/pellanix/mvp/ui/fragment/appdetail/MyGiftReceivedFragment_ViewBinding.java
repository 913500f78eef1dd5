/*
 * Binds the six tab views of MyGiftReceivedFragment by id into its fields and sets those fields
 * back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which takes the
 * source view, the id, a field description for its error message, and the class the view must
 * have.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class MyGiftReceivedFragment_ViewBinding implements Unbinder {
  private MyGiftReceivedFragment target;

  @UiThread
  public MyGiftReceivedFragment_ViewBinding(MyGiftReceivedFragment target, View source) {
    this.target = target;

    target.mLinearCollectionRecords = Utils.findRequiredViewAsType(source, R.id.linear_collection_records, "field 'mLinearCollectionRecords'", LinearLayout.class);
    target.mTvCollectionRecords = Utils.findRequiredViewAsType(source, R.id.tv_collection_records, "field 'mTvCollectionRecords'", TextView.class);
    target.mTvCollectionRecordsCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_records_count, "field 'mTvCollectionRecordsCount'", TextView.class);
    target.mLinearApplicationRecord = Utils.findRequiredViewAsType(source, R.id.linear_application_record, "field 'mLinearApplicationRecord'", LinearLayout.class);
    target.mTvApplicationRecord = Utils.findRequiredViewAsType(source, R.id.tv_application_record, "field 'mTvApplicationRecord'", TextView.class);
    target.mTvApplicationRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_application_record_count, "field 'mTvApplicationRecordCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftReceivedFragment target = this.target;
    // target is cleared before the fields, so any later unbind call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds the old view hierarchy after
    // unbind.
    target.mLinearCollectionRecords = null;
    target.mTvCollectionRecords = null;
    target.mTvCollectionRecordsCount = null;
    target.mLinearApplicationRecord = null;
    target.mTvApplicationRecord = null;
    target.mTvApplicationRecordCount = null;
  }
}
