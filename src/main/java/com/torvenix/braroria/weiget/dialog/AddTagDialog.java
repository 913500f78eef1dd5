/*
 * A dialog that asks for a tag name, checks it, and hands it to a callback supplied by the caller.
 * The constructor inflates the layout and wires the confirm button. A click trims the input and
 * shows a toast if the input is empty or longer than 10 characters. Otherwise it passes the text
 * to Callback.confirmClick and closes the dialog.
 */
package com.torvenix.braroria.weiget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenix.pellanix.braroria.R;

import app.util.ToastUtils;
import app.dialog2.BaseDialog;

public class AddTagDialog extends BaseDialog {
    public Context context;
    public EditText tagEdit;
    public TextView confirm;
    public Callback callback;
    public AddTagDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        View contentView = View.inflate(context, R.layout.gv_dialog_add_tag, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView) {
        tagEdit = contentView.findViewById(R.id.gv_add_tag_edit);
        confirm = contentView.findViewById(R.id.gv_add_tag_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty and keeps surrounding spaces
                // out of the length check.
                String content = tagEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(context, "标签内容不能为空");
                } else if (content.toString().length() > 10) {
                    ToastUtils.show(context, "标签内容过长");
                } else {
                    // The callback runs before dismiss, and it must be non-null or the click
                    // throws.
                    callback.confirmClick(content.toString());
                    dismiss();
                }
            }
        });
    }

    public interface Callback {
        void confirmClick(String name);
    }
}
