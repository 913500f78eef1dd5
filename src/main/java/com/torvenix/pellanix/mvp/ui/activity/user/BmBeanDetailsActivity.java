package com.torvenix.pellanix.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.usercenter.databinding.ActivityBeanDetailsBinding;

/**
 * The details of one record of the income and expenditure list (RevenueExpenditureActivity hands it on as
 * "flowing"): income or expenditure, the amount, what it was for, the time and the order number, on the bean
 * details layout activity_bean_details (usercenter's ActivityBeanDetailsBinding).
 */
public class BmBeanDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBeanDetailsBinding binding = ActivityBeanDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionBar.showMiddleTitleWithColor(getString(R.string.mvp_bean_details), "#000000");
        binding.actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        binding.actionBar.getBackBtn().setOnClickListener(v -> finish());
        FlowingInfo flowing = (FlowingInfo) getIntent().getSerializableExtra("flowing");
        if (flowing == null) {
            return;
        }
        // the list's signs: flags 1 and 3 are income, 2 is expenditure
        boolean income = flowing.getTransFlag() == 1 || flowing.getTransFlag() == 3;
        binding.detailsTypeText.setText(TextUtils.isEmpty(flowing.getTransFlagStr()) ? (income ? "收入" : "支出") : flowing.getTransFlagStr());
        binding.moneyText.setText((income ? "+" : "-") + flowing.getTransAmountStr());
        binding.tradeNameText.setText(TextUtils.isEmpty(flowing.getTransName()) ? "" : "交易名称：" + flowing.getTransName());
        binding.tradeTimeText.setText(TextUtils.isEmpty(flowing.getCreateTime()) ? "" : "交易时间：" + flowing.getCreateTime());
        binding.tradeNoText.setText(TextUtils.isEmpty(flowing.getOrderNo()) ? "" : "订单编号：" + flowing.getOrderNo());
    }
}
