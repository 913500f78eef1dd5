/*
 * Declares empty View, Presenter and Model interfaces with no methods.
 */
package com.torvenix.pellanix.mvp.contract;

public interface AddTagsContract {
    interface View {

    }

    interface Presenter {

    }

    interface Model {

    }
}
