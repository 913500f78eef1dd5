/*
 * Shows a report screen that picks one of two fragments from the launching intent's extras. A
 * tip-off source of source_notice shows the message fragment for the target id. Any other source
 * shows the user-info fragment with the target id, nickname and avatar.
 */
package com.torvenix.pellanix.basecommons.ui

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.databinding.ActivityTipOffBinding

class TipOffActivity: BmBaseActivity<ActivityTipOffBinding>() {

    override fun getClassName(): String = getString(R.string.tip_off)

    override fun getLayoutId(): Int = R.layout.activity_tip_off

    override fun initView() {
        // Each extra may be null when the intent lacks it, and the nulls are passed on to the
        // fragment factories.
        val tipOffTargetId = intent?.getStringExtra("extraTipOffTargetId")
        val tipOffNickName = intent?.getStringExtra("extraTipOffNickName")
        val tipOffUserAvatar = intent?.getStringExtra("extraTipOffUserAvatar")
        val tipOffSource = intent?.getStringExtra("extraTipOffSource")
        // Each branch commits its own add into root_container. On a configuration change the
        // system restores the fragment, so nothing is added when one is already there.
        if (supportFragmentManager.findFragmentById(R.id.root_container) != null) return
        val ft = supportFragmentManager.beginTransaction()
        // TextUtils.equals accepts nulls, so a missing source takes the else branch.
        if (TextUtils.equals(tipOffSource, "source_notice")) {
            val tipOffMessageFragment = TipOffMessageFragment.newInstance(tipOffTargetId)
            ft.add(R.id.root_container, tipOffMessageFragment)
            ft.commit()
        }else{
            val tipOffUserInfoFragment = TipOffUserInfoFragment.newInstance(tipOffTargetId, tipOffNickName, tipOffUserAvatar)
            ft.add(R.id.root_container, tipOffUserInfoFragment)
            ft.commit()
        }
    }

    override fun loadData() {

    }
}
