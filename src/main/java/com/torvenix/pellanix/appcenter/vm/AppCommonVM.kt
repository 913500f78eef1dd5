package com.torvenix.pellanix.appcenter.vm

import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * The apps of a home block's list (the MOD category, GameModActivity): the server's common list for
 * the request's parameters (the block's dataId), a page at a time.
 */
class AppCommonVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo by lazy { BmSearchRepo() }

    private var params: MutableMap<String, Any> = HashMap()

    /** Keeps the list's parameters for the pages that follow. */
    fun requestAppList(params: Map<String, Any>) {
        this.params = params.toMutableMap()
    }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        params["pageNum"] = page.toString()
        return repo.getCommonList(params)
    }
}
