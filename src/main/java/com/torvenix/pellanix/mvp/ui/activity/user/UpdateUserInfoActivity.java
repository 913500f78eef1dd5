/*
 * Hosts one user-info editing fragment, chosen by an int flag in the launching intent. initView
 * reads the flag under KEY_FRAGMENT, and loadFragment then replaces the container with the
 * matching fragment in a single transaction. The action bar is exposed through a getter, and its
 * middle title serves as the page name.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateEmailFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateNicknameFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdatePasswordFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateSexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateTelFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateTelTwoFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateUsernameFragment;

public class UpdateUserInfoActivity extends SyvimexActivity {
    @BindView(R.id.id_bab_activity_userInfo_actionBar)
    SyvimexActionBar actionBar;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every loadFragment call; a committed transaction is not reused.
     */
    private FragmentTransaction transaction;
    private int fragmentFlag;

    public int layoutId() {
        return R.layout.activity_update_user_info;
    }

    public void initView() {
        // If the extra is missing, the flag falls back to DEFAULT_VALUE (0), which matches no case
        // below, so the container stays empty.
        fragmentFlag = getIntent().getIntExtra(FragmentFlag.KEY_FRAGMENT, FragmentFlag.DEFAULT_VALUE);
        fragmentManager = getSupportFragmentManager();
        loadFragment(fragmentFlag);
    }

    @Override
    public String getClassName() {
        // Returns whatever title the action bar holds when this is called, so the page name
        // follows the title set at that moment.
        return actionBar.getMiddleTitle().toString();
    }

    /**
     * replace removes any fragment already in the container, so only one editing page is shown at
     * a time. For example, flag 5 (UPDATE_NICKNAME) shows UpdateNicknameFragment.
     */
    private void loadFragment(int fragmentFlag) {
        transaction = fragmentManager.beginTransaction();

        switch (fragmentFlag) {
            // Flag 1 shows UpdateTelTwoFragment and flag 7 shows UpdateTelFragment, so this
            // mapping crosses the names.
            case FragmentFlag.UPDATE_TEL:
//                进入该页面，先进入 修改手机页面
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelTwoFragment.newInstance());

                break;
            case FragmentFlag.UPDATE_TEL_TWO:
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelFragment.newInstance());
                break;
            case FragmentFlag.UPDATE_EMAIL:
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateEmailFragment.newInstance());
                break;
            case FragmentFlag.UPDATE_PASSWORD:
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdatePasswordFragment.newInstance());
                break;
            case FragmentFlag.UPDATE_USERNAME:
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateUsernameFragment.newInstance());
                break;
            case FragmentFlag.UPDATE_NICKNAME:
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateNicknameFragment.newInstance());
                break;
            case FragmentFlag.UPDATE_SEX:
                transaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateSexFragment.newInstance());
                break;

        }
        // commitAllowingStateLoss commits even after the activity has saved its state, accepting
        // that this change may be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * The values are not in order, since 7 belongs to the second phone page. A new flag must avoid
     * 0 through 7.
     */
    public interface FragmentFlag {
        //传递标识位key
        String KEY_FRAGMENT = "fragment_flag";

        int DEFAULT_VALUE = 0;
        int UPDATE_TEL = 1;
        int UPDATE_TEL_TWO = 7;
        int UPDATE_EMAIL = 2;
        int UPDATE_PASSWORD = 3;
        int UPDATE_USERNAME = 4;
        int UPDATE_NICKNAME = 5;
        int UPDATE_SEX = 6;

    }

    public SyvimexActionBar getSyvimexActionBar() {
        return actionBar;
    }
}
