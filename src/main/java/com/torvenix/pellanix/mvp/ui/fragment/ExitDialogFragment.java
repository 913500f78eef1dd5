/*
 * Exit confirmation dialog that shows support contacts and an optional ad image from the
 * BmHomePeacockData passed under the "exitDialog" argument. onCreateView runs initView to find the
 * views and wire clicks, and onViewCreated then fills the texts, falling back to fixed defaults
 * when fields are empty. Confirming exit clears ACache if more than 15 minutes have passed since
 * the stored exit time, clears the Google apps download list, and finishes a MainActivity or
 * MjbMainActivity host. For MjbMainActivity it also kills the process 500 ms later.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.MjbMainActivity;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * 应用退出弹层
 */

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The host captured in onAttach; its concrete type decides what the exit button does.
     */
    private Context mContext;
    private TextView exitTxt;
    private TextView cancelTxt;
    private TextView helperQQTxt;
    private TextView offcial_user;
    private TextView offcial_weixin;
    private TextView exitTitle;
    private ImageView exitAD;
    /**
     * Stays null when the argument is missing, and the click handlers check for that.
     */
    private BmHomePeacockData info;

    public static ExitDialogFragment newInstance(BmHomePeacockData param1) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("exitDialog", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        info = (BmHomePeacockData) getArguments().getSerializable("exitDialog");
        if (info != null) {
            // The contact line is hidden only when both the enterprise URL and the service number
            // are empty; its text and listener are still set below.
            if (TextUtils.isEmpty(info.getEnterpriseQQUrl()) && TextUtils.isEmpty(info.getServiceQq())) {
                helperQQTxt.setVisibility(View.GONE);
            }
            // A non-empty enterprise URL wins: the enterprise number is shown and a tap opens the
            // URL. Otherwise the service number, or a fixed default, is shown and a tap adds it as
            // a friend.
            if (!TextUtils.isEmpty(info.getEnterpriseQQUrl())) {
                helperQQTxt.setText(String.format("客服QQ：%s", info.getEnterpriseQQ()));
                helperQQTxt.setOnClickListener(view1 -> TecentUtil.QQEnterpriseNumber(mContext, info.getEnterpriseQQUrl()));
            } else {
                helperQQTxt.setText(String.format("客服QQ：%s", TextUtils.isEmpty(info.getServiceQq()) ? "10000001" : info.getServiceQq()));
                helperQQTxt.setOnClickListener(view1 -> {
                    String qq = "10000001";
                    if (info != null && info.getServiceQq() != null) {
                        qq = info.getServiceQq();
                    }
                    TecentUtil.addQQFriend(mContext, qq);
                });
            }
            offcial_user.setText(String.format("官方用户群：%s", TextUtils.isEmpty(info.getOfficialQq()) ? "10000002" : info.getOfficialQq()));
            offcial_weixin.setText(String.format("官方微信号：%s", TextUtils.isEmpty(info.getWebchat()) ? "example_official" : info.getWebchat()));
            // The ad image appears for any non-null URL and is hidden otherwise. When info is
            // null, every view keeps its layout default.
            if (info.getImgUrl() != null) {
                exitAD.setVisibility(View.VISIBLE);
                BmImageLoader.displayImage(getActivity(), info.getImgUrl(), exitAD, -1);
            } else {
                exitAD.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before inflating. Inflating with a null parent means the root's
        // layout params are not resolved against a container.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_exit, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fully transparent background, so only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView(View view) {
        helperQQTxt = (TextView) view.findViewById(R.id.id_tv_application_helper);
        offcial_user = (TextView) view.findViewById(R.id.id_tv_offcial_user);
        offcial_weixin = (TextView) view.findViewById(R.id.id_tv_offcial_weixin);
        exitAD = (ImageView) view.findViewById(R.id.id_iv_application_exitAD);
        exitTxt = (TextView) view.findViewById(R.id.id_tv_application_exit);
        cancelTxt = (TextView) view.findViewById(R.id.id_tv_application_cancel);
        exitTitle = (TextView) view.findViewById(R.id.tv_exit_title);

        offcial_user.setOnClickListener(this);
        offcial_weixin.setOnClickListener(this);
        exitAD.setOnClickListener(this);
        exitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        exitTitle.setText("确定退出" + ChannelUtils.getAppName(getContext()) + "？");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_application_exitAD:
                // The click is logged every time. A page jump happens only when info exists,
                // mjbSwitch is on and the jump URL is non-empty, and the dialog stays open either
                // way.
                TCAgent.onEvent(mContext, "首页-退出广告点击", info != null ? info.getImgUrl() : null);
                if (info != null && SystemUserCache.getSystemUserCache().mjbSwitch && !TextUtils.isEmpty(info.getJumpUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("jumpType", info.getJumpType());
                    bundle.putString("name", info.getName());
                    bundle.putString("title", info.getName());
                    PageJumpUtil.jumpToPage(getContext(), info.getJumpUrl(), bundle);
                }
                break;
            case R.id.id_tv_application_cancel:
                dismiss();
                break;
            case R.id.id_tv_application_exit:
                long preTime = PreferencesUtil.getLong("ACacheTime");
                long currTime = System.currentTimeMillis();
                // 距上次退出超过15分钟则清空缓存
                if (preTime > 0 && (currTime - preTime) > 900000L) {
                    PreferencesUtil.putLong("ACacheTime", currTime);
                    ACache.get(getContext()).clear();
                } else {
                    PreferencesUtil.putLong("ACacheTime", currTime);
                }

                GoogleAppsUtils.clearDownList();

                // For any other host type the exit button does nothing beyond the cache work
                // above, and the dialog is not dismissed.
                if (mContext instanceof MainActivity) {
                    SystemUserCache.clearManagestatus();
                    MainActivity mainActivity = (MainActivity) mContext;
                    mainActivity.finish();
                } else if (mContext instanceof MjbMainActivity) {
                    SystemUserCache.clearManagestatus();
                    MjbMainActivity mainActivity = (MjbMainActivity) mContext;
                    mainActivity.finish();
                    exitTxt.postDelayed(() -> Process.killProcess(Process.myPid()), 500);
                }
                break;
            case R.id.id_tv_offcial_user:
                // Sends the group key, not the official number, when the official number is
                // non-null, otherwise an empty string, and then dismisses.
                String official = "";
                if (info != null && info.getOfficialQq() != null) {
                    official = info.getGroupKey();
                }
                TecentUtil.joinQQGroup(mContext, official);
                dismiss();
                break;
        }
    }
}
