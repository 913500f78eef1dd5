/*
 * Holds the given view together with a new AddTagsModel but issues no requests of its own.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.mvp.contract.AddTagsContract;
import com.torvenix.pellanix.mvp.model.AddTagsModel;

public class AddTagsPresenter implements AddTagsContract.Presenter {
    private AddTagsContract.View mView;
    private AddTagsContract.Model mModel;
    public AddTagsPresenter(AddTagsContract.View mView) {
        this.mView = mView;
        mModel = new AddTagsModel();
    }
}
