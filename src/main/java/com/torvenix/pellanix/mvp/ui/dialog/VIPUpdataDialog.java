/*
 * Shows a title-less dialog with a transparent background that announces a VIP level upgrade,
 * filled from a VipUnreadSumBean given at construction. The constructor inflates the layout, then
 * binds views, attaches click handlers and fills text and image, in that order, because the later
 * steps read the view fields that initView sets. The close icon only dismisses. The action button
 * opens the bean's jump URL through PageJumpUtil and then dismisses.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.PageJumpUtil;

/**
 * 升级VIP dialog
 */

public class VIPUpdataDialog extends Dialog {

    private ImageView iv_close;
    private TextView tv_vip_title;
    private TextView tv_vip_content;
    private ImageView iv_vip_upload;
    private TextView tv_vip_record;
    private TextView tv_go_shop;
    private Context mContext;
    public static boolean isCheck = false;
    private VipUnreadSumBean bean;
    private View contentView;

    public VIPUpdataDialog(Context context, VipUnreadSumBean bean) {
        super(context);
        this.mContext = context;
        this.bean = bean;
        // The background and the no-title feature are set before setContentView, because Android
        // requires requestWindowFeature to be called before content is added.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(mContext, R.layout.dialog_vip_updata, null);
        // Full width with wrap-content height lets the inflated root span the dialog's width while
        // sizing to its content.
        LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParamsContent);
        setContentView(contentView);
        initView(contentView);
        initEvent();
        initData();
    }

    private void initData() {

        tv_vip_title.setText(bean.getTopic());
        // %d needs an integer level, so a level of 3 gives a message ending in VIP3.
        tv_vip_content.setText(String.format("恭喜，您已升级至VIP%d", bean.getVipLevel()));
        tv_vip_record.setText(bean.getDescription());
        tv_go_shop.setText(bean.getBtnDesc());
        BmImageLoader.displayImage(mContext, bean.getPicture(), iv_vip_upload, -1);

    }

    private void initEvent() {

        //取消关闭
        iv_close.setOnClickListener(v -> dismiss());
        //立即查看
        tv_go_shop.setOnClickListener(v -> {

            //跳转
            PageJumpUtil.jumpToPage(mContext, bean.getJumpUrl(), null);
            // Dismissing right after the jump call closes the dialog once navigation has been
            // requested.
            dismiss();

        });
    }

    private void initView(View contentView) {

        // A tap outside the dialog does not close it, so the close icon or the action button must
        // be used.
        this.setCanceledOnTouchOutside(false);
        iv_close = contentView.findViewById(com.valretix.ads.lib.R.id.iv_close);
        tv_vip_title = contentView.findViewById(R.id.tv_vip_title);
        tv_vip_content = contentView.findViewById(R.id.tv_vip_content);
        tv_vip_record = contentView.findViewById(R.id.tv_vip_record);
        tv_go_shop = contentView.findViewById(R.id.tv_go_shop);
        iv_vip_upload = contentView.findViewById(R.id.iv_vip_upload);

    }
}
