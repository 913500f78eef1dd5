/*
 * Lets the user change their nickname. A text watcher strips spaces while the user types. The
 * action bar's right title runs save(), which checks the text and passes the cleaned name to
 * UpdateUserInfoPresenter, and the result comes back in updateUserInfo. The cleaned name waits in
 * the name field between save() and that callback, so the callback caches exactly what was sent.
 * The action bar, including the save button, is set up only when the host is an
 * UpdateUserInfoActivity; the watcher is attached in every host. The other contract callbacks are
 * empty because this screen issues only the nickname update.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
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
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class UpdateNicknameFragment extends SyvimexFragment implements UpdateUserInfoContract.View {

    @BindView(R.id.id_et_fragment_updateNickname_inputNickname)
    TextInputEditText inputNicknameEt;
    @BindView(R.id.id_tv_fragment_updateNickname_showNicknameErr)
    TextView showNicknameErrTv;
    private SyvimexActionBar actionBar;
/**
 * save() calls find() on this pattern, so a single character from any of these ranges, anywhere in
 * the text, rejects the whole nickname.
 */
Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


    private String nickname;
    /**
     * Holds the nickname as sent to the presenter. updateUserInfo writes it to SystemUserCache on
     * success, so save() must set it before the request goes out.
     */
    private String name;
    private UpdateUserInfoContract.Presenter presenter;
    public static UpdateNicknameFragment newInstance() {
        Bundle args = new Bundle();
        UpdateNicknameFragment fragment = new UpdateNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_nickname;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created once the view exists; save() and the callbacks depend on it
        // being set here.
        presenter = new UpdateUserInfoPresenter(this);
        initView();
    }

    private void initView() {
        // 添加昵称过滤
        inputNicknameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Every edit hides the previous error, so the empty-name message from save()
                // disappears as soon as the user types.
                showNicknameErrTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Spaces are removed at once: "a b " splits into ["a", "b"] and becomes "ab". The
                // setText call fires this watcher again, but the new text has no space, so the
                // second pass does nothing and the loop stops.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    inputNicknameEt.setText(str1);
                    inputNicknameEt.setSelection(start);
                }

            }
        });


        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getSyvimexActionBar();
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_nickname, "#000000");
            actionBar.setRightTitle(com.torvenix.forum.R.string.save, "#000000");
            actionBar.getBackBtn().setOnClickListener(v -> {
                activity.finish();
            });
            actionBar.getRightTitle().setOnClickListener(v -> {
                save();

            });
        }
    }

    /**
     * Checks run in order: empty text shows the inline error, then the pattern check, then the '&'
     * check. Only text that passes all three is sent; each failure shows a message and sends
     * nothing.
     */
    private void save() {
        nickname = inputNicknameEt.getText().toString();

        if (TextUtils.isEmpty(nickname)) {
            showNicknameErrTv.setText(R.string.empty_nickname);
            showNicknameErrTv.setVisibility(View.VISIBLE);
        }else if(emoji.matcher(nickname).find()){
            BMToast.show(activity, R.string.not_support_emoji);
        }else if (nickname.contains("&")){
            BMToast.show(activity, "昵称暂不支持&符号，请重新输入~");
        } else {
            // Spaces are removed once more before sending, and StringUtils.replaceBlanks is
            // applied to the joined string. The result is what the presenter receives and what the
            // cache later stores.
            String str1 = "";
            String[] str = nickname.split(" ");
            for (int i = 0; i < str.length; i++) {
                str1 += str[i];
            }
            name = StringUtils.replaceBlanks(str1);
            Map<String, String> map = new HashMap<>();
            map.put("nikeName", name);
            // The loading dialog is shown after the request starts, and updateUserInfo dismisses
            // it first thing.
            presenter.updateUserInfo(1, name);
            showLoadDialog(resources.getString(R.string.loading));

        }
    }


    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {
        dismissLoadingDialog();
        // Status -1 and 2 show the generic network error, and 0 shows the server's own message.
        // Status 1 marks the nickname task, caches the new name and closes the screen. Any other
        // value only closes the dialog.
        switch (event.status) {
            case -1:
            case 2:
                BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
                break;
            case 0:
                BMToast.show(activity, event.msg);
                break;
            case 1:
                TaskCurrency.updateTaskState(getContext(), "task_user_setting_nickname");
                SystemUserCache.putNickname(name);
                activity.finish();
                break;
        }
    }

    @Override
    public void updatePassword(DataObjectEvent event) {
    }

    @Override
    public void getUserInfoByNameOrTel(SysUserEvent event) {
    }

    @Override
    public void newLogin(BmUserInfo data) {

    }
}
