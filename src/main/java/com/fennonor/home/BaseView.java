/*
 * View contract that takes a presenter of type T and exposes its Context and Activity.
 */
package com.fennonor.home;

import android.app.Activity;
import android.content.Context;

public interface BaseView<T> {

    void setPresenter(T presenter);

    Context getContext();

    Activity getActivity();

}
