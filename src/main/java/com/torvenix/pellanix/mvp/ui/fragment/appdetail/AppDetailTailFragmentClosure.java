/*
 * Clickable text span that opens a two-button dialog in the owning fragment's context and calls
 * the fragment's askUpdate only when the dialog reports button value 3.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;

class AppDetailTailFragmentClosure extends ClickableSpan {
    final AppDetailTailFragment fragment;

    AppDetailTailFragmentClosure(AppDetailTailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        BMDialogUtils.getDialogTwoBtn(fragment.getContext(),"如果该游戏上线了新版本，您可以提交申请，小八会尽快更新版本哦~","取消", "提交申请", (dialog, which) -> {

            if (which == 3){
                fragment.askUpdate();
            }

        }).show();
    }
}
