/*
 * Requests the play-app list by passing the given map to getUserPlayAppList on ApiDomainRetrofit's
 * AppCenterApi service. It emits the result of data() once, so a collecting flow sees exactly one
 * list.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoMyPlayListClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<List<AppInfoEntity>>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<List<AppInfoEntity>>) {

  // The map is forwarded as given, and nothing here filters out its null values.
  val  userPlayAppList =
            ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java).getUserPlayAppList(map)

            collector.emit(userPlayAppList.data())

  }
}
