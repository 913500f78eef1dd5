/*
 * On a click, marks the phone-check red dot as seen, rebuilds a two-entry menu and shows it as a
 * popup whose chosen index opens the recycling records or the account and safety route. The caller
 * owns checkKeys and menuItems, which are changed in place, and activity supplies the key and
 * verification state.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.view.View
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTrumpetRecoveryBinding
import shared.app.common.base.utils.RouterUtils
import shared.app.common.base.utils.TrackUtils
import shared.app.common.core.callback.ResultCallback
import shared.app.common.core.store.PreferenceStore
import shared.app.ui.menu.MenuPopupHelper

class RecoveryMenuClickListener(
    private val binding: ActivityTrumpetRecoveryBinding,
    private val checkKeys: MutableList<Any>,
    private val menuItems: MutableList<MenuItem>,
    private val activity: TrumpetRecoveryActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The key is added and saved only when absent, so only the first click hides the download
        // indicator and writes the store.
        if (!checkKeys.contains(activity.phoneCheckKeyOf())) {
            binding.actionBar.setHasDownload(false)
            checkKeys.add(activity.phoneCheckKeyOf())
            PreferenceStore.redDotKeys.save(checkKeys)
        }
        // Clearing keeps exactly two items, so popup index 0 means records and 1 means
        // verification; this order must match the branches below.
        menuItems.clear()
        menuItems.add(
            MenuItem(
                R.drawable.ic_menu_recycle_record,
                activity.getString(R.string.str_recycling_records)
            )
        )
        menuItems.add(
            MenuItem(
                R.drawable.ic_menu_phone_number_check, if (activity.isVerifyEnabledOf())
                    activity.getString(R.string.str_turn_off_phone_verification)
                else
                    activity.getString(R.string.str_turn_on_phone_verification)
            )
        )
        MenuPopupHelper.show(v, activity, menuItems, object : ResultCallback<Int> {
            override fun onResult(value: Int?) {
                // Index 0 logs a tracking event and opens RecoveryRecordActivity, index 1 only
                // navigates, and null or other values do nothing.
                if (value == 0) {
                    TrackUtils.Companion.onEvent(activity, "小号回收", "回收记录")
                    activity.startActivity(Intent(activity, RecoveryRecordActivity::class.java))
                } else if (value == 1) {
                    RouterUtils.Companion.navigate("/userCenter/AccountAndSafeActivity")
                }
            }
        })
    }
}
