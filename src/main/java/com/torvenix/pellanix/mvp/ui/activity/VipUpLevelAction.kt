/*
 * Invoking it sends the stored map to reportVipUpLevel on MainActivity's view model, when one
 * exists.
 */
package com.torvenix.pellanix.mvp.ui.activity

class VipUpLevelAction(
    private val activity: MainActivity,
    private val map: MutableMap<String, String>
) : Function0<Unit> {

    override fun invoke() {
        MainActivity.getViewModel(activity)?.reportVipUpLevel(map)
    }
}
