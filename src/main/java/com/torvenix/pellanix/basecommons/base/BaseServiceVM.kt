/*
 * ViewModel base that also implements LifecycleObserver, for LifecycleService.getServiceVM().
 */
package com.torvenix.pellanix.basecommons.base

import app.config.view.callback.LifecycleObserver

abstract class BaseServiceVM : BaseViewModel(), LifecycleObserver {

}
