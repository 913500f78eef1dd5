/*
 * Lets the user pick male or female and sends the choice to the server through
 * UpdateUserInfoPresenter. initView marks the cached sex with a check drawable and moves that
 * drawable to whichever radio button is checked. It also wires the host activity's action bar so
 * that its right title calls save. save maps the checked button to "1" or "0", keeps it in the sex
 * field, calls the presenter and shows a loading dialog. The presenter later answers through
 * updateUserInfo, which on success writes that same field into SystemUserCache and closes the
 * activity.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.task.TaskCurrency;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

import java.util.HashMap;
import java.util.Map;

public class UpdateSexFragment extends SyvimexFragment implements UpdateUserInfoContract.View {
    @BindView(R.id.id_rg_fragment_updateSex_selector)
    RadioGroup sexSelectorRg;
    @BindView(R.id.id_rb_fragment_updateSex_male)
    AppCompatRadioButton maleRb;
    @BindView(R.id.id_rb_fragment_updateSex_female)
    AppCompatRadioButton femaleRb;

    private SyvimexActionBar actionBar;
    private UpdateUserInfoContract.Presenter presenter;
    /**
     * Holds the code sent by the last save, and updateUserInfo reads it again to update the cache.
     * It stays null until save finds a checked button.
     */
    String sex;

    public static UpdateSexFragment newInstance() {
        Bundle args = new Bundle();
        UpdateSexFragment fragment = new UpdateSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_sex;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here, after the view exists, because it reports back to this
        // fragment as its contract view.
        presenter = new UpdateUserInfoPresenter(this);
        initView();
    }

    private void initView() {
        // The two buttons share one drawable instance, and each branch below clears the other
        // button, so only one of them shows it at a time.
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.correct);
        // setCompoundDrawables draws nothing for a drawable without bounds, so a 50 by 50 pixel
        // box is set here.
        drawable.setBounds(0, 0, 50, 50);

        // "1" is male, "0" is female
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // If the cached sex matches neither code, for example when it is null, no button starts
        // checked and no drawable is shown.
        if ("1".equals(systemUserCache.sex)) {
            maleRb.setCompoundDrawables(null, null, drawable, null);
            maleRb.setChecked(true);
            femaleRb.setCompoundDrawables(null, null, null, null);
        } else if ("0".equals(systemUserCache.sex)) {
            femaleRb.setCompoundDrawables(null, null, drawable, null);
            femaleRb.setChecked(true);
            maleRb.setCompoundDrawables(null, null, null, null);
        }

        // The listener is attached after the initial setChecked calls, so restoring the cached
        // value does not pass through it. That is why the drawable is placed by hand above.
        sexSelectorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.id_rb_fragment_updateSex_male:
                        maleRb.setCompoundDrawables(null, null, drawable, null);
                        femaleRb.setCompoundDrawables(null, null, null, null);
                        break;
                    case R.id.id_rb_fragment_updateSex_female:
                        femaleRb.setCompoundDrawables(null, null, drawable, null);
                        maleRb.setCompoundDrawables(null, null, null, null);
                        break;
                    default:
                        break;
                }
            }
        });

        // The action bar is set up only when the host is UpdateUserInfoActivity. In any other host
        // nothing here calls save.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_sex, "#000000");
            actionBar.setRightTitle(com.torvenix.forum.R.string.save, "#000000");

            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }
    }

    /**
     * If neither button is checked, nothing is sent.
     */
    private void save() {
        if (maleRb.isChecked()) {
            sex = "1";
        } else if (femaleRb.isChecked()) {
            sex = "0";
        } else {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        // The reply comes back later through updateUserInfo, which dismisses the loading dialog
        // shown next.
        presenter.updateUserInfo(3, sex);
        showLoadDialog(resources.getString(R.string.loading));

    }

    /**
     * UpdateUserInfoContract.View requires these callbacks, but this screen leaves them empty.
     */
    @Override
    public void newLogin(BmUserInfo userInfo) {
    }

    @Override
    public void getUserInfoByNameOrTel(SysUserEvent event) {
    }

    @Override
    public void updatePassword(DataObjectEvent event) {
    }

    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {
        dismissLoadingDialog();
        // Statuses -1 and 2 show a generic network error, 0 shows the server's message and 1 is
        // success. Any other status only closes the dialog.
        switch (event.status) {
            case -1:
            case 2:
                BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
                break;
            case 0:
                BMToast.show(activity, event.msg);
                break;
            case 1:
                //任务判断逻辑
                BmConstants.TASK_SEX = true;
                // The profile task update runs only when both the sex and the birthday flags in
                // BmConstants are true. The birthday flag is not set in this file.
                if(BmConstants.TASK_SEX && BmConstants.TASK_BIRTHDAY){
                    TaskCurrency.updateTaskState(getContext(),"task_user_perfecting_personal");
                }
                // The cache changes only after the server confirms, and it uses the code stored by
                // save, not a fresh read of the buttons.
                SystemUserCache.putSex(sex);
                activity.finish();

                break;
            default:
                break;
        }

    }
}
