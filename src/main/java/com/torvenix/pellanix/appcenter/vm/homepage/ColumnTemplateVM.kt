/*
 * Loads pages of app entries by writing the current page into params and asking the repository for
 * a common list.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow

class ColumnTemplateVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo by lazy { BmSearchRepo() }

    /** 传到接口的参数 */
    var params: MutableMap<String, Any> = HashMap()

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        // Saved as a string and overwrites the previous page's value, while other keys in params
        // carry over to every request.
        params["pageNum"] = page.toString()

        return repo.getCommonList(params)
    }


}
