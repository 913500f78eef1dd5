/*
 * Declares an activity on the shared base activity that uses the activity_qq_mini_game layout
 * through its generated view binding.
 */
package com.torvenix.pellanix.basecommons.ui

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.databinding.ActivityQqMiniGameBinding

class QQMiniGameActivity : BmBaseActivity<ActivityQqMiniGameBinding>()  {

    override fun getClassName(): String? {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int = R.layout.activity_qq_mini_game

    override fun initView() {
        TODO("Not yet implemented")
    }

    override fun loadData() {
        TODO("Not yet implemented")
    }
}
