/*
 * Connects each field of a user search row holder to its view in the row layout, and later
 * releases those references. The constructor looks up seven views by id in the source view and
 * casts each to its declared type. unbind nulls the same seven fields and may run only once per
 * binding.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;


public class SearchUserAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public SearchUserAdapter.ItemViewHolder target;

  @UiThread
  public SearchUserAdapter$ItemViewHolder_ViewBinding(SearchUserAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view has another
    // class, so the row layout must contain all seven ids with these widget types.
    target.layoutSearchUser = Utils.findRequiredViewAsType(source, R.id.layout_search_user, "field 'layoutSearchUser'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.hv_item_boradinfos_headphoto, "field 'ivUserHead'", CircleImageView.class);
    target.ivUserHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'ivUserHeadFrame'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_item_boradinfos_adminname, "field 'tvUserName'", TextView.class);
    target.slScrollTitle = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'slScrollTitle'", HorizontalScrollView.class);
    target.layoutUserTitle = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'layoutUserTitle'", LinearLayout.class);
    target.tvUserPostNum = Utils.findRequiredViewAsType(source, R.id.tv_item_boradinfos_postnumb, "field 'tvUserPostNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw instead of running again
    // on a holder that is already cleared.
    this.target = null;

    target.layoutSearchUser = null;
    target.ivUserHead = null;
    target.ivUserHeadFrame = null;
    target.tvUserName = null;
    target.slScrollTitle = null;
    target.layoutUserTitle = null;
    target.tvUserPostNum = null;
  }
}
