/*
 * Handles a tap on a clickable text span by showing a two-button dialog. When the listener reports
 * button 3, it asks the owning fragment to submit an update request through askUpdate.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;

/**
     * 申请更新对话框
     *
     */
    class  AppShareDetailHeadFragmentClosure2 extends ClickableSpan {
        final AppShareDetailHeadFragment fragment;
        AppShareDetailHeadFragmentClosure2(AppShareDetailHeadFragment appshareDetailHeadFragment) {
            super();
            fragment = appshareDetailHeadFragment;
        }

        @Override
        public void onClick(@NonNull View view) {
            // The dialog uses the fragment's context. Any button value other than 3 does nothing
            // here.
            BMDialogUtils.getDialogTwoBtn(fragment.getContext(), 
                "如果该游戏上线了新版本，您可以提交申请，小八会尽快更新版本哦~", 
                "取消", 
                "提交申请", 
                (dialog, which) -> {
                    // 3 = the confirm button
                    if (which == 3) {
                        fragment.askUpdate();
                    }
                }).show();
        }
    }
