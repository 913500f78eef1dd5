/*
 * A themed tips dialog that sets its layout in onCreate rather than in the constructor, so its
 * views exist only once the dialog is created. initView makes the button dismiss the dialog and
 * fills the content text, with the app name from AppBrand inserted.
 */
package com.torvenix.braroria.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.pellanix.braroria.R;

import app.util.AppBrand;

public class TipsDialog extends Dialog {
    public Context context;
    public Button bt;
    public TextView content;

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    /**
     * This must run after setContentView, because findViewById returns null before the layout is
     * set.
     */
    private void initView() {
        bt = findViewById(R.id.bt_gv_tips);
        content = findViewById(R.id.tv_gv_tops_content);
        bt.setOnClickListener(v -> {
            dismiss();
        });
        content.setText("1.短视频发布后" + AppBrand.getAppName(context) + "会根据短视频收获的用户互动：点赞、评论、转发、下载游戏等，给视频发布者相应的八门豆补贴；");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_dialog_tips);
        initView();
    }
}
