/*
 * Fetches the fuzzy search list from the BmAccountTransactionModule singleton. The result is a
 * plain List with no AtDataObject wrapper.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.contract.SearchContact;

import io.reactivex.Flowable;

import java.util.List;

public class SearchModel implements SearchContact.Model {

    @Override
    public Flowable<List<AtSearchEntity>> getFuzzySearchList() {
        return BmAccountTransactionModule.getInstance().getFuzzySearchList();
    }
}
