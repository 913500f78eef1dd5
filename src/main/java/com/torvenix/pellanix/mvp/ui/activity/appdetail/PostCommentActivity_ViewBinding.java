/*
 * Looks up each view field of PostCommentActivity by id in a root view and assigns it, and clears
 * those fields again on unbind. The one-argument constructor uses the activity's decor view as the
 * root, so it must run after the layout has been set. Every lookup is required: a missing id or a
 * view of the wrong type fails at bind time, with the field name in the message.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.RatingBar;

public class PostCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call can be detected.
   */
  private PostCommentActivity target;

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target, View source) {
    this.target = target;

    target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_mprv_activity_postComment_photoPicker, "field 'photoPickerView'", MultiPickResultView.class);
    // The icon id comes from the forum R class and the action bar id from basecommonres, while the
    // other ids come from the help R class.
    target.appIcon = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.postCommentRating = Utils.findRequiredViewAsType(source, R.id.post_comment_rating, "field 'postCommentRating'", RatingBar.class);
    target.postCommentContent = Utils.findRequiredViewAsType(source, R.id.post_comment_content, "field 'postCommentContent'", EditText.class);
    target.postCommentCommit = Utils.findRequiredViewAsType(source, R.id.post_comment_commit, "field 'postCommentCommit'", Button.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.basecommonres.R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoPickerView = null;
    target.appIcon = null;
    target.postCommentRating = null;
    target.postCommentContent = null;
    target.postCommentCommit = null;
    target.appName = null;
    target.actionBar = null;
  }
}
