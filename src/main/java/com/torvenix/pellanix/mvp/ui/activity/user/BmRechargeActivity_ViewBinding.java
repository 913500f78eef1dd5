package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.torvenix.pellanix.help.R;

/**
 * Binds the views of BmRechargeActivity (its @BindView fields) and its two @OnClick methods: the
 * hint contacts the service, the activity image opens the activity page.
 */
public class BmRechargeActivity_ViewBinding implements Unbinder {
    private BmRechargeActivity target;

    private View bmHintView;
    private View imgRechargeUrlView;

    @UiThread
    public BmRechargeActivity_ViewBinding(BmRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmRechargeActivity_ViewBinding(final BmRechargeActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mBmAppPayNum = Utils.findRequiredViewAsType(source, R.id.bm_app_pay_num, "field 'mBmAppPayNum'", XRadioGroup.class);
        target.mBmAppInput = Utils.findRequiredViewAsType(source, R.id.bm_app_input, "field 'mBmAppInput'", EditText.class);
        target.payPay = Utils.findRequiredViewAsType(source, R.id.pay_pay, "field 'payPay'", Button.class);
        view = Utils.findRequiredView(source, R.id.bm_hint, "field 'bmHint' and method 'contactService'");
        target.bmHint = Utils.castView(view, R.id.bm_hint, "field 'bmHint'", TextView.class);
        bmHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactService(p0);
            }
        });
        target.selectMoney = Utils.findRequiredViewAsType(source, R.id.bm_app_pay_select_money, "field 'selectMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_recharge_url, "field 'imgRechargeUrl' and method 'imgactiveUrl'");
        target.imgRechargeUrl = Utils.castView(view, R.id.img_recharge_url, "field 'imgRechargeUrl'", ImageView.class);
        imgRechargeUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgactiveUrl(p0);
            }
        });
        target.rbDefaut = Utils.findRequiredViewAsType(source, R.id.rb_defaut, "field 'rbDefaut'", RadioButton.class);
        target.payRecycleView = Utils.findRequiredViewAsType(source, R.id.pay_recycleView, "field 'payRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBar = null;
        target.mBmAppPayNum = null;
        target.mBmAppInput = null;
        target.payPay = null;
        target.bmHint = null;
        target.selectMoney = null;
        target.imgRechargeUrl = null;
        target.rbDefaut = null;
        target.payRecycleView = null;

        bmHintView.setOnClickListener(null);
        bmHintView = null;
        imgRechargeUrlView.setOnClickListener(null);
        imgRechargeUrlView = null;
    }
}
