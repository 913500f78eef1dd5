/*
 * Shows a vertical list of gift code strings in a dialog that closes when the sure button or the
 * area outside it is tapped. The list given to the constructor is stored and then handed to
 * GiftCodeListAdapter in initView, which runs after setContentView so that its lookups find the
 * views in dialog_see_gift_codes.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.basecommons.view.adapter.GiftCodeListAdapter;

import java.util.List;

public class BmSeeGiftCodesDialog extends Dialog {
    private TextView tv_title;
    private RecyclerView rv_gift_codes;
    private TextView tv_sure;
    private List<String> cdksBeans;
    private Context mContext;
    private GiftCodeListAdapter adapter;
    private View contentView;

    public BmSeeGiftCodesDialog(Context mContext, List<String> cdksBeans) {
        super(mContext);
        this.mContext = mContext;
        this.cdksBeans=cdksBeans;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(mContext,R.layout.dialog_see_gift_codes,null);
        setContentView(contentView);
        initView();
    }
    private void initView(){
        // Unlike the download dialog, a touch outside this one cancels it.
        setCanceledOnTouchOutside(true);
        tv_title = (TextView) findViewById(com.torvenix.forum.R.id.tv_title);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        rv_gift_codes=findViewById(R.id.rv_gift_codes);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_gift_codes.setLayoutManager(linearLayoutManager);
        // The adapter receives the same list reference stored in cdksBeans; nothing here copies
        // it.
        adapter=new GiftCodeListAdapter(cdksBeans);
        rv_gift_codes.setAdapter(adapter);
        tv_sure.setOnClickListener(v -> BmSeeGiftCodesDialog.this.dismiss());
    }

}
