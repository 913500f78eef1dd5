package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;

/**
 * The disclaimer page (免责声明): the base library's DISCLAIMER_URL in a web view, or its offline
 * view when there is no network. Its view binding
 * (DisclaimerActivity_ViewBinding: the action bar, the web view and the offline view of
 * activity_forum) sets its views.
 */
public class DisclaimerActivity extends SyvimexActivity {

    SyvimexActionBar actionBar;
    WebView mWebView;
    LinearLayout offline;

    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public String getClassName() {
        return getString(R.string.mvp_disclaimer);
    }

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.mvp_disclaimer), com.torvenix.braroria.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        if (BmNetWorkUtils.isConnected()) {
            offline.setVisibility(View.GONE);
            mWebView.loadUrl(BmConstants.DISCLAIMER_URL);
        } else {
            offline.setVisibility(View.VISIBLE);
        }
    }
}
