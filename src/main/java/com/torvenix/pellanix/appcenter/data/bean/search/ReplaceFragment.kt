/*
 * Bundles a replace flag, a search key and an integer source, all mutable after construction.
 */
package com.torvenix.pellanix.appcenter.data.bean.search

class ReplaceFragment(var replace: Boolean,var searchKey: String, var source: Int)
