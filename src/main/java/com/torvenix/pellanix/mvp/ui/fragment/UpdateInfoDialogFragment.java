/*
 * Shows a version-update dialog built from a VersionInfo passed through the fragment arguments, so
 * the values survive fragment recreation. onCreate reads the arguments back, onCreateView inflates
 * the layout, and initView fills in the version, size and HTML log and chooses between the forced
 * and optional button sets. A button tap swaps the buttons for the progress area and reports to an
 * OnButtonClickListener, which the caller registers and which can drive the download through
 * getPro and getButton. show is overridden so the fragment is added with a commit that tolerates
 * state loss.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.help.R;

import java.lang.reflect.Field;

public class UpdateInfoDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate and may be null; in that case initView leaves the
     * layout's default texts and the button groups at their layout visibility.
     */
    private UpdateVersion.VersionInfo versionInfo;

    private ImageView icon;
    private TextView update,
            contentInfo;//更新内容
    public ProgressBar progressBar;
    private View linearUpdate; // a LinearLayoutCompat in the layout the bound form shares
    private TextView tvNextTime, tvUpdateImmediately, tvStrongerUpdate;
    private RelativeLayout fragmentUpdateRl;
    private TextView appVersionCode;
    private TextView appSize;
    /**
     * The one-argument factory stores an empty string here; only the value "modifier" swaps the
     * update button background and hides the icon.
     */
    private String type;
    /**
     * Package-private and null until setOnButtonClickListener is called, so every click path
     * checks it before use.
     */
    OnButtonClickListener listener;


    /**
     * 通过versionInfo实例化
     */
    public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo) {
        // Both factories store the same two keys and onCreate reads them back, so a renamed key
        // has to be changed in all three places.
        Bundle args = new Bundle();
        args.putSerializable("versionInfo", versionInfo);
        args.putString("type", "");
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static UpdateInfoDialogFragment newInstance(UpdateVersion.VersionInfo versionInfo, String type) {
        Bundle args = new Bundle();
        args.putSerializable("versionInfo", versionInfo);
        args.putString("type", type);
        UpdateInfoDialogFragment fragment = new UpdateInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionInfo = (UpdateVersion.VersionInfo) getArguments().getSerializable("versionInfo");
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_updateinfo, null);
        initView(view);
        // The isEmpty check also guards against a null type, which getString returns when the key
        // is absent.
        if (!TextUtils.isEmpty(type) && type.equals("modifier")) {
            setBtnBG(R.drawable.modifier_update_bt);
            icon.setVisibility(View.GONE);
        }

        //有版本信息时，用户不能取消弹窗
        if (versionInfo != null) {
            // Two equal literals are compared, so the result is true and whenever version info is
            // present setCancelable(false) runs; back press and outside touches then can't close
            // the dialog.
            if (TextUtils.equals("1", "1")) {
                setCancelable(false);
            } else {
                setCancelable(true);
            }
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Reflection resets DialogFragment's private mDismissed and mShownByMe flags to false
        // before the add. If either field is missing or inaccessible, the exception is only
        // printed and the fragment is still added.
        try {
            //通过反射重置 mDismissed 和 mShownByMe 状态
            Class mFragmentManager = DialogFragment.class;
            Object mF = this;
            Field dismiss = mFragmentManager.getDeclaredField("mDismissed");
            dismiss.setAccessible(true);
            dismiss.set(mF, false);
            Field shown = mFragmentManager.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(mF, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where commit would throw; the add may then be lost if the host is restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shapes show instead of the
                // default dialog background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView(View view) {
        contentInfo = (TextView) view.findViewById(R.id.id_tv_fragment_update_updateInfo);
        contentInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        icon = (ImageView) view.findViewById(R.id.id_iv_fragment_update_icon);
        update = (TextView) view.findViewById(R.id.id_bt_fragment_update_update);
        progressBar = (ProgressBar) view.findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        linearUpdate = view.findViewById(R.id.linear_update);
        tvNextTime = (TextView) view.findViewById(R.id.tv_next_time);
        tvUpdateImmediately = (TextView) view.findViewById(R.id.tv_update_immediately);
        tvStrongerUpdate = (TextView) view.findViewById(R.id.tv_stronger_update);
        fragmentUpdateRl = (RelativeLayout) view.findViewById(R.id.id_iv_fragment_update_rl);
        appVersionCode = (TextView) view.findViewById(R.id.tv_app_version_code);
        appSize = (TextView) view.findViewById(R.id.tv_app_size);

        if (!ObjectUtils.isEmpty(versionInfo)) {
            if (!TextUtils.isEmpty(versionInfo.getUpdateLog())) {
                // The log is rendered as HTML, so tags in it become styled text rather than
                // literal markup.
                contentInfo.setText(Html.fromHtml(versionInfo.getUpdateLog()));
            }
            appVersionCode.setText(" V" + versionInfo.getVersionName());
            appSize.setText("更新大小：" + versionInfo.getSize());
            //是否强制更新  0 不强制更新 1 强制更新
            if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState()))) {
                tvStrongerUpdate.setVisibility(View.VISIBLE);
                linearUpdate.setVisibility(View.GONE);
            } else {
                tvStrongerUpdate.setVisibility(View.GONE);
                linearUpdate.setVisibility(View.VISIBLE);
            }
        }
        tvNextTime.setOnClickListener(this);
        tvUpdateImmediately.setOnClickListener(this);
        tvStrongerUpdate.setOnClickListener(this);
    }

    public interface OnButtonClickListener {

        void onNoStronger(View v);

        void onPositiveClick(View v);
    }


    public void setBtnBG(int id) {
        update.setBackgroundResource(id);
    }

    public ProgressBar getPro() {
        return progressBar;
    }

    public TextView getButton() {
        return update;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only notifies the listener; the dialog stays visible unless the listener dismisses it.
        if (id == R.id.tv_next_time) { //下次再说
            if (listener != null) {
                listener.onNoStronger(view);
            }
        } else if (id == R.id.tv_update_immediately) { //立即更新
            // Both update paths hide their buttons and reveal the progress container before
            // notifying, so the listener already sees the progress UI.
            linearUpdate.setVisibility(View.GONE);
            fragmentUpdateRl.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onPositiveClick(view);
            }
        } else if (id == R.id.tv_stronger_update) { //强制更新
            tvStrongerUpdate.setVisibility(View.GONE);
            fragmentUpdateRl.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onPositiveClick(view);
            }
        }
    }
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        // Null is ignored, so a listener that has been set can't be cleared through this method.
        if (listener != null) {
            this.listener = listener;
        }
    }

}
