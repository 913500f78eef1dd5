/*
 * Binds the views of a user-info screen into fields of a UserInfoActivity and sends clicks on six
 * of them to that activity's single onClick method. The constructor finds each view by resource id
 * under a root view and casts it to the field's type. For each clickable view, it also keeps the
 * view in a private field and attaches a debouncing listener. unbind reverses this by nulling
 * every view field on the activity and detaching each stored listener, so the activity must not
 * use those fields afterwards. Binding must run on the UI thread before the fields are read, and
 * unbind may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.UserInfoItem;

/**
 * Keeps the target and each clickable view because unbind needs those exact views again to remove
 * their listeners.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the bindings as cleared.
     */
    private UserInfoActivity target;
    private View view1263;
    private View view1256;
    private View view1218;
    private View view1230;
    private View view555;
    private View view1262;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the given class, and the quoted text only names the field in that
        // message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        // The lookup is split into findRequiredView and castView so the uncast View can be kept
        // for listener removal, and the message names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem' and method 'onClick'");
        target.updateUsernameItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem'", UserInfoItem.class);
        // Stored so unbind can detach this view's listener later.
        this.view1263 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // reset, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view through, so onClick has to tell the six sources apart by
                // that view. This anonymous class also holds a reference to target, which is why
                // unbind removes it.
                target.onClick(clicked);
            }
        });
        // The local variable view is reused for each clickable item, and each one is copied to its
        // own field before being reassigned.
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem' and method 'onClick'");
        target.updateNicknameItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem'", UserInfoItem.class);
        this.view1256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem' and method 'onClick'");
        target.updateSexItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem'", UserInfoItem.class);
        this.view1218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem' and method 'onClick'");
        target.updateBirthdayItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem'", UserInfoItem.class);
        this.view1230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The head icon gets no listener, so it needs no stored view for unbind.
        target.headIconIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_userInfo_headIcon, "field 'headIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer' and method 'onClick'");
        target.userInfoContainer = Utils.castView(view, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer'", LinearLayout.class);
        this.view555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_logout, "field 'logoutBtn' and method 'onClick'");
        target.logoutBtn = Utils.castView(view, R.id.id_tv_activity_setting_logout, "field 'logoutBtn'", LinearLayout.class);
        this.view1262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The eight views from here on are bound only for display: none receives a listener and
        // none is stored in this class.
        target.relativeUserPhone = Utils.findRequiredViewAsType(source, R.id.relative_user_phone, "field 'relativeUserPhone'", RelativeLayout.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.accountSafePoint = Utils.findRequiredViewAsType(source, R.id.account_safe_point, "field 'accountSafePoint'", ImageView.class);
        target.relativeChangePassword = Utils.findRequiredViewAsType(source, R.id.relative_change_password, "field 'relativeChangePassword'", RelativeLayout.class);
        target.relativeWeChat = Utils.findRequiredViewAsType(source, R.id.relative_weChat, "field 'relativeWeChat'", RelativeLayout.class);
        target.tvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_weChat_status, "field 'tvWeChatStatus'", TextView.class);
        target.relativeAuthentication = Utils.findRequiredViewAsType(source, R.id.relative_authentication, "field 'relativeAuthentication'", RelativeLayout.class);
        target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first while the activity stays reachable for
        // resetting its fields.
        UserInfoActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here because the first one set this.target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.actionBar = null;
            target.updateUsernameItem = null;
            target.updateNicknameItem = null;
            target.updateSexItem = null;
            target.updateBirthdayItem = null;
            target.headIconIv = null;
            target.userInfoContainer = null;
            target.logoutBtn = null;

            target.relativeUserPhone = null;
            target.tvUserPhone = null;
            target.accountSafePoint = null;
            target.relativeChangePassword = null;
            target.relativeWeChat = null;
            target.tvWeChatStatus = null;
            target.relativeAuthentication = null;
            target.tvAuthenticationStatus = null;
            // Removing each listener drops the captured reference to the activity from views that
            // may outlive it, and nulling the stored view releases it from this object.
            this.view1263.setOnClickListener(null);
            this.view1263 = null;
            this.view1256.setOnClickListener(null);
            this.view1256 = null;
            this.view1218.setOnClickListener(null);
            this.view1218 = null;
            this.view1230.setOnClickListener(null);
            this.view1230 = null;
            this.view555.setOnClickListener(null);
            this.view555 = null;
            this.view1262.setOnClickListener(null);
            this.view1262 = null;
        }
    }
}
