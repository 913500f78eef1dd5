package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我的账单: one page of the user's bills for MyBillActivity.
 */
class MyBillVM : BaseViewModel() {
    private val repo by lazy {
        AppRepo()
    }

    /**
     * Each call returns a new LiveData with the page asked for; a failed request posts null.
     */
    fun getBillList(map: Map<String, Any?>): MutableLiveData<ModelPageInfo<BillBean>?> {
        val livData = MutableLiveData<ModelPageInfo<BillBean>?>()
        viewModelScope.launch {
            repo.billList(map)
                .catch {
                    it.printStackTrace()
                    livData.postValue(null)
                }.collect {
                    livData.postValue(it)
                }
        }
        return livData
    }
}
