/*
 * Connects the reply fragment's list field to its layout: the constructor finds rv_personal_offer
 * in the given view and stores it as a RecyclerView, and unbind clears the field so the view can
 * be released.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class PersonalOfferFrament_ViewBinding implements Unbinder {
  private PersonalOfferFrament target;

  @UiThread
  public PersonalOfferFrament_ViewBinding(PersonalOfferFrament target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not a RecyclerView.
    target.mRv_personal_offer = Utils.findRequiredViewAsType(source, R.id.rv_personal_offer, "field 'mRv_personal_offer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOfferFrament target = this.target;
    // Clearing target makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_personal_offer = null;
  }
}
