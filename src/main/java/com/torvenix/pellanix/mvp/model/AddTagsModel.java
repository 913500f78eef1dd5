/*
 * An add-tags model class that declares no methods of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.mvp.contract.AddTagsContract;

public class AddTagsModel implements AddTagsContract.Model {

}
