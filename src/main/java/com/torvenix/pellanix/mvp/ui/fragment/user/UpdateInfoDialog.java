/*
 * Shows version information in a dialog with an update button and a wait icon, and reports their
 * clicks to a listener the caller sets. The arguments carry a serialized MJBDataInfo and a type
 * string, which onCreate reads. onCreateView inflates and binds the views, uses another button
 * background when the type is "modifier", and sets cancelability and icon visibility when version
 * info is present. onResume makes the window transparent and 300 dp wide. The button reports a
 * positive click and leaves the dialog open, with the button and progress bar exposed through
 * getButton and getPro; the icon reports a negative click and then dismisses the dialog.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.datacollect.bean.MJBDataInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.ConvertUtils;

/**
 * 检测应用升级去更新的弹窗
 */

public class UpdateInfoDialog extends DialogFragment implements View.OnClickListener {

    public static final String FORCE_UPDATE = "1";
    private Activity activity;


    private TextView contentInfo;
    public TextView update;
    private ImageView updateWait;
    private MJBDataInfo versionInfo;
    OnButtonClickListener listener;
    private String type;
    public ProgressBar progressBar;

    public static UpdateInfoDialog newInstance(MJBDataInfo versionInfo) {
        Bundle args = new Bundle();
        args.putSerializable("versionInfo", versionInfo);
        // An empty type skips the modifier styling in onCreateView.
        args.putString("type", "");
        UpdateInfoDialog fragment = new UpdateInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static UpdateInfoDialog newInstance(MJBDataInfo versionInfo, String type) {
        Bundle args = new Bundle();
        args.putSerializable("versionInfo", versionInfo);
        args.putString("type", type);
        UpdateInfoDialog fragment = new UpdateInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public UpdateInfoDialog() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the dialog must be created through one of
        // the newInstance methods.
        versionInfo = (MJBDataInfo) getArguments().getSerializable("versionInfo");
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the window size comes from setLayout in
        // onResume.
        View view = inflater.inflate(R.layout.mjb_dialog_updateinfo, null);
        initView(view);
        if (!TextUtils.isEmpty(type) && type.equals("modifier")) {
            setBtnBG(R.drawable.modifier_update_bt);
        }
        if (versionInfo != null) {
            if (TextUtils.equals(FORCE_UPDATE, "1")) {
                setCancelable(false);
                updateWait.setVisibility(View.VISIBLE);
            } else {
                setCancelable(true);
                updateWait.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the dp-to-pixel conversion in onResume.
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                try {
                    // 300 dp is converted to pixels using the attached activity; an exception here
                    // leaves the window at its default size.
                    int width = ConvertUtils.dip2px(activity, 300);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                }
            }
        }
    }

    private void initView(View view) {
        contentInfo = (TextView) view.findViewById(R.id.id_tv_fragment_update_updateInfo);
        updateWait = (ImageView) view.findViewById(R.id.id_iv_fragment_update_wait);
        update = (TextView) view.findViewById(R.id.id_bt_fragment_update_update);
        // This progress bar ID comes from another module's R class, not the one used for the other
        // views.
        progressBar = (ProgressBar) view.findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        updateWait.setOnClickListener(this);
        update.setOnClickListener(this);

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
    public void onClick(View v) {
        int id = v.getId();
        // The update button only notifies the listener; the dialog stays open so the caller can
        // show progress on it.
        if (id == R.id.id_bt_fragment_update_update) {
            if (listener != null) {
                listener.onPositiveClick(v);
            }
        } else if (id == R.id.id_iv_fragment_update_wait) {
            if (listener != null) {
                listener.onNegativeClick(v);
            }
            // Dismisses even when no listener is set.
            dismiss();
        }
    }

    public interface OnButtonClickListener {
        void onPositiveClick(View v);

        void onNegativeClick(View v);

        void onNoStronger(View v);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        // A null argument keeps any listener set earlier.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
