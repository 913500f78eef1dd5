/*
 * A one-button dialog that shows a formatted install reminder and a don't-show-again checkbox. The
 * constructor inflates the layout and wires the views but attaches no click handlers, so callers
 * use getNoMoreCheckBox and getConfirmButton to read the choice and close the dialog.
 */
package app.util2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downloadframework.R;

import app.dialog2.BaseDialog;

public class InstallTipsDialog extends BaseDialog {
    public TextView tipsView;
    public DialogBottomView bottomView;
    public CheckBox noMoreCheckBox;
    /**
     * Rendered through Html.fromHtml, so the br and font tags produce a line break and a colored
     * span.
     */
    public String tipsText = "亲爱的小主，安装到本地后记得回到八门点击启动，不来的话会错过不少<br><font color='#0089FF'>八门豆</font>的奖励哦";

    public InstallTipsDialog(Context context) {
        super(context);
        View v = View.inflate(context, R.layout.dialog_install_app_tips, null);
        setContentView(v);
        initView(v);
    }

    private void initView(View view) {
        tipsView = (TextView) view.findViewById(R.id.id_tv_dialog_installAppTips_showTips);
        bottomView = (DialogBottomView) view.findViewById(R.id.id_dbv_dialog_installAppTips_bottomView);
        noMoreCheckBox = (CheckBox) view.findViewById(R.id.id_cb_dialog_installAppTips_noMore);
        tipsView.setText(Html.fromHtml(tipsText));
        // Only the right button stays visible, labelled with the is_know string.
        bottomView.hideBtn(DialogBottomView.LEFT_BTN);
        bottomView.getRightBtn().setText(R.string.is_know);
    }

    public CheckBox getNoMoreCheckBox() {
        return noMoreCheckBox;
    }

    public TextView getConfirmButton() {
        return bottomView.getRightBtn();
    }
}
