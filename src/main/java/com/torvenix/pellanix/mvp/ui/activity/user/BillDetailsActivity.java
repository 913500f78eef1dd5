/*
 * Fills a bill detail screen entirely from intent extras, with no network request. The header
 * texts come from fixed extras and go blank when the extra is missing or empty. The payment rows
 * depend on payprocess and combination: payprocess "3" shows a single row with the order amount,
 * and otherwise each comma-separated code picks which amount extra fills a row. initData stores
 * the split codes in split, which setDataone and setDatatwo then read.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;

public class BillDetailsActivity extends SyvimexActivity {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.txt_bill_title)
    TextView mTxtBillTitle;
    @BindView(R.id.txt_bill_creattime)
    TextView mTxtBillCreattime;
    @BindView(R.id.txt_bill_number)
    TextView mTxtBillNumber;
    @BindView(R.id.txt_bill_money)
    TextView mTxtBillMoney;
    @BindView(R.id.txt_bill_coupon)
    TextView mTxtBillCoupon;
    @BindView(R.id.txt_bill_bmbean)
    TextView mTxtBillBmbean;
    @BindView(R.id.txt_status1)
    TextView txtStatus1;
    @BindView(R.id.txt_status2)
    TextView txtStatus2;
    @BindView(com.torvenix.forum.R.id.view)
    View view;
    @BindView(R.id.linear_mode)
    LinearLayout linearMode;
    /**
     * Payment method codes parsed from the combination extra. They are set only in initData,
     * before setDataone or setDatatwo run.
     */
    private String[] split;

    @Override
    public int layoutId() {
        return R.layout.activity_billdetails;
    }

    @Override
    public void initView() {
        initActionBar();
        initData();
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.bill_details, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    public void initData() {
        // Each header row prefixes its label only when the value is present, so a missing value
        // leaves the row fully blank rather than a bare label.
        mTxtBillTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("transname")) ? "" : getIntent().getStringExtra("transname"));
        mTxtBillCreattime.setText(TextUtils.isEmpty(getIntent().getStringExtra("createtime")) ? "" : "创建时间：" + getIntent().getStringExtra("createtime"));
        mTxtBillNumber.setText(TextUtils.isEmpty(getIntent().getStringExtra("orderno")) ? "" : "订单编号：" + getIntent().getStringExtra("orderno"));
        mTxtBillMoney.setText(TextUtils.isEmpty(getIntent().getStringExtra("transamountstr")) ? "" : "订单金额：" + getIntent().getStringExtra("transamountstr"));
        String combination = getIntent().getStringExtra("combination");
        // When payprocess is "3", the order amount is shown as the single payment row and
        // combination is ignored. When payprocess is not "3" and combination is empty, neither
        // payment row is set and the second row keeps its layout default visibility.
        if (TextUtils.equals("3", getIntent().getStringExtra("payprocess"))) {
            txtStatus1.setText("人民币：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("transamountstr")) ? "" : "-" + getIntent().getStringExtra("transamountstr"));
            view.setVisibility(View.GONE);
            linearMode.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(combination)) {
            // For example, "1,3" fills the first row from bmbamountstr and the second from
            // voucheramountstr, then shows the divider and second row. "2" fills only the first
            // row and hides both. Codes after the second are not read.
            split = combination.split(",");
            if (split.length == 1) {
                setDataone();
                view.setVisibility(View.GONE);
                linearMode.setVisibility(View.GONE);
            } else {
                setDataone();
                setDatatwo();
                view.setVisibility(View.VISIBLE);
                linearMode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the first code to a label and amount extra: 1 to bmbamountstr, 2 to bmbcardamountstr, 3
     * to voucheramountstr. Any other code leaves the row untouched. A present amount is prefixed
     * with "-".
     */
    public void setDataone() {
        if (split[0].equals("1")) {
            txtStatus1.setText("八门币：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbamountstr"));
        } else if (split[0].equals("2")) {
            txtStatus1.setText("八门币卡：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbcardamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbcardamountstr"));
        } else if (split[0].equals("3")) {
            txtStatus1.setText("代金券：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("voucheramountstr")) ? "" : "-" + getIntent().getStringExtra("voucheramountstr"));
        }
    }

    /**
     * Same mapping as setDataone, but for the second code and second row. It reads split[1], so it
     * is called only when split has at least two entries.
     */
    public void setDatatwo() {
        if (split[1].equals("1")) {
            txtStatus2.setText("八门币：");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbamountstr"));
        } else if (split[1].equals("2")) {
            txtStatus2.setText("八门币卡：");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbcardamountstr")) ? "" : "-" + getIntent().getStringExtra("bmbcardamountstr"));
        } else if (split[1].equals("3")) {
            txtStatus2.setText("代金券：");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("voucheramountstr")) ? "" : "-" + getIntent().getStringExtra("voucheramountstr"));
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bill_details);
    }
}
