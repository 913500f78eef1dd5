/*
 * Exposes a nullable TakeTreasureBean list through LiveData; setPosition takes a position but
 * changes no state.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import com.torvenix.accounttransaction.bean.TakeTreasureBean

class TreasureGuideViewModel : AtBaseViewModel() {

    val takeTreasureList = MutableLiveData<List<TakeTreasureBean>?>()


    fun setPosition(position: Int){
    }
}
