/*
 * Shows a dialog listing rebate gift codes, where each row's copy action puts that row's card
 * number on the clipboard. The private constructor, reached through createNewDialog, inflates the
 * layout and sets it as content before initView binds the views and data and setListener wires the
 * buttons, so both steps depend on the content view already being in place. The confirm button
 * only closes the dialog, while the record button opens RebateActivity from the stored context and
 * then closes.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.adapter.NoticeRebateAdapter;

import java.util.List;

public class AppNoticeDialog extends Dialog implements OnItemChildClickListener {
    private RecyclerView recyclerView;
    private TextView tvConfirm;
    private TextView tvRequestRecord;
    private NoticeRebateAdapter adapter;
    private Context mContext;

    public static AppNoticeDialog createNewDialog(Context mContext, List<RebateGiftCodeBean> cdksBeans) {
        return new AppNoticeDialog(mContext, cdksBeans);
    }

    private AppNoticeDialog(Context mContext, List<RebateGiftCodeBean> cdksBeans) {
        super(mContext);
        this.mContext = mContext;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(mContext, R.layout.dialog_app_notice, null);
        setContentView(contentView);
        initView(cdksBeans);
        setListener();
    }

    private void initView(List<RebateGiftCodeBean> cdksBeans) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvConfirm = (TextView) findViewById(com.torvenix.forum.R.id.tv_confirm);
        tvRequestRecord = (TextView) findViewById(R.id.tv_request_record);

        adapter = new NoticeRebateAdapter(null);
        // The adapter starts with no data and gets cdksBeans through setNewData below; tv_copy is
        // the only registered child-click view, so taps on other parts of a row never reach
        // onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_copy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setNewData(cdksBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private void setListener() {
        tvConfirm.setOnClickListener(v -> {
            dismiss();
        });
        tvRequestRecord.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, RebateActivity.class));
            dismiss();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data, which is the list passed in at
        // construction, so the bean matches the tapped row; any view id other than tv_copy falls
        // through to default and does nothing.
        RebateGiftCodeBean bean = (RebateGiftCodeBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed and only the card number string is copied; the toast
                // then confirms the copy.
                ClipData clip = ClipData.newPlainText("text", bean.getCardNo());
                clipboard.setPrimaryClip(clip);
                BMToast.show(mContext, "复制成功~");
                break;
            default:
                break;
        }
    }
}
