/*
 * Hosts one user-profile editing screen, picked by an integer flag in the launching intent.
 * initView reads the flag under FragmentFlags.KEY_FRAGMENT_FLAG, and showFragment puts the
 * matching fragment into the one container, replacing whatever it held, in a transaction committed
 * with state loss allowed. FragmentFlags holds the intent key and the flag values callers use.
 * Other code can reach the action bar through getSyvimexActionBar, and its middle title doubles as
 * this screen's class name.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import androidx.fragment.app.FragmentTransaction
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityUpdateUserInfoBinding
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateContactInfoFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateEmailFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateNicknameFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdatePasswordFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateSexFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelTwoFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateUsernameFragment

class UpdateUserInfoActivity : BmBaseActivity<ActivityUpdateUserInfoBinding>() {
    /**
     * Flag of the fragment being shown; it is written only in initView.
     */
    private var flag: Int = 0

    /**
     * Rebuilt on every showFragment call, so the field only keeps the latest transaction.
     */
    private var fragmentTransaction: FragmentTransaction? = null

    fun getSyvimexActionBar(): SyvimexActionBar? = binding?.actionBar

    /**
     * When the binding or action bar is null, the chain yields null and Kotlin's nullable toString
     * turns it into the text "null" rather than throwing.
     */
    override fun getClassName(): String = binding?.actionBar?.middleTitle.toString()

    override fun getLayoutId(): Int {
        return R.layout.activity_update_user_info
    }

    override fun loadData() {

    }

    override fun initView() {
        // A missing extra gives FLAG_DEFAULT (0), which matches no branch below. An empty
        // transaction is then committed and the container stays blank, and the same happens for
        // any value outside 1 to 8.
        flag = intent.getIntExtra(FragmentFlags.KEY_FRAGMENT_FLAG, FragmentFlags.FLAG_DEFAULT)
        showFragment(flag)
    }

    private fun showFragment(itemViewFlag: Int) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Each branch uses replace, so the container ends up holding only the chosen fragment;
        // FLAG_TEL (7) and FLAG_TEL_TWO (1) load different fragments.
        when (itemViewFlag) {
            FragmentFlags.FLAG_TEL_TWO -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateTelTwoFragment.createFragment()
                )
            }

            FragmentFlags.FLAG_TEL -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateTelFragment.newInstance()
                )
            }

            FragmentFlags.FLAG_PASSWORD -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdatePasswordFragment.newInstance()
                )
            }

            FragmentFlags.FLAG_NICKNAME -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateNicknameFragment.newInstance()
                )
            }

            //用户名
            FragmentFlags.FLAG_USERNAME -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateUsernameFragment.newInstance()
                )
            }

            FragmentFlags.FLAG_EMAIL -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateEmailFragment.newInstance()
                )
            }

            FragmentFlags.FLAG_SEX -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateSexFragment.newInstance()
                )
            }

            FragmentFlags.FLAG_CONTACT_INFO -> {
                fragmentTransaction?.replace(
                    R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                    UpdateContactInfoFragment.newInstance()
                )
            }
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved, at the cost that the change can be lost if the activity is later restored.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    /**
     * Intent contract for this screen: put an Int under KEY_FRAGMENT_FLAG using one of the values
     * below. The values are distinct, so each picks at most one branch of showFragment.
     */
    interface FragmentFlags {
        companion object FragmentFlagHolder {
            const val KEY_FRAGMENT_FLAG = "fragment_flag"
            //标志位 0：默认 1：修改手机号
            const val FLAG_DEFAULT = 0
            const val FLAG_TEL_TWO = 1
            const val FLAG_EMAIL = 2
            const val FLAG_PASSWORD = 3
            const val FLAG_USERNAME = 4
            const val FLAG_NICKNAME = 5
            const val FLAG_SEX = 6
            const val FLAG_TEL = 7
            const val FLAG_CONTACT_INFO = 8
        }
    }
}
