package com.torvenix.braroria.mvp.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.braroria.R;

import java.util.List;

import app.braroria.api2.ShareReportContract;
import braroria.presenter.ReportSharePresenter;

/**
 * The report page of a video, opened from the share panel and the post menus with "video_id" (and
 * "state"): it lists the server's report reasons, and sends the chosen one (its place in the list,
 * from 1, as dictionary_id) with the user's words through ReportSharePresenter.
 */
@Route(path = "/braroRia/VideoReportingActivity")
public class VideoReportingActivity extends BaseBraroRiaActivity implements ShareReportContract.ShareReportView {

    public RadioGroup reasonGroup;
    public EditText contentEdit;
    public Button submitButton;
    public List<ReportShareBean> reasons;
    public ReportSharePresenter presenter;

    @Override
    public String getClassName() {
        return "VideoReportingActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_video_reporting;
    }

    @Override
    public void initView() {
        reasonGroup = findViewById(R.id.gv_report_reasons);
        contentEdit = findViewById(R.id.gv_report_content);
        submitButton = findViewById(R.id.gv_report_submit);
        submitButton.setOnClickListener(v -> {
            int checked = reasonGroup.getCheckedRadioButtonId();
            if (checked < 1) {
                BMToast.show(this, "请选择举报理由");
                return;
            }
            String state = getIntent().getStringExtra("state");
            presenter.submitReport(getIntent().getStringExtra("video_id"), contentEdit.getText().toString().trim(),
                    String.valueOf(checked), state == null ? "" : state);
        });
    }

    @Override
    public void initData() {
        presenter = new ReportSharePresenter(this, this);
        presenter.requestReportReasons();
    }

    @Override
    public void showReportReasons(List<ReportShareBean> object) {
        if (object == null) {
            return;
        }
        reasons = object;
        reasonGroup.removeAllViews();
        for (int i = 0; i < object.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(object.get(i).getContent());
            reasonGroup.addView(button);
        }
    }

    @Override
    public void showReportResult(GVDataObject object) {
        if (object != null) {
            BMToast.show(this, "举报成功");
            finish();
        }
    }
}
