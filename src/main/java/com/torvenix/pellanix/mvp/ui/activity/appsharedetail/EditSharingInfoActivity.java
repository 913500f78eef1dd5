package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.content.Intent;
import android.widget.EditText;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;

/**
 * 编辑分享游戏的更新内容与简介：from the update page (UpdateShareAppActivity) with the package's
 * features and introduction; saving keeps them in the user's local share record of that package
 * and hands them back.
 */
public class EditSharingInfoActivity extends SyvimexActivity {
    private EditText mFeatures;
    private EditText mIntroduction;

    @Override
    public int layoutId() {
        return R.layout.activity_edit_sharing_info;
    }

    @Override
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.actionBar);
        mFeatures = findViewById(R.id.modification_edit);
        mIntroduction = findViewById(R.id.introduction_edit);
        mFeatures.setText(getIntent().getStringExtra("features"));
        mIntroduction.setText(getIntent().getStringExtra("introduction"));
        actionBar.setMiddleTitle(getString(R.string.edit_sharing_info));
        actionBar.setRightTitle(getString(R.string.save));
        actionBar.getRightTitle().setOnClickListener(v -> save());
    }

    private void save() {
        String features = mFeatures.getText().toString();
        String introduction = mIntroduction.getText().toString();
        AppShareInfoDao dao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
        AppShareInfo record = dao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(getIntent().getStringExtra("packageName")),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                .unique();
        if (record != null) {
            record.setFeatures(features);
            record.setIntroduction(introduction);
            dao.update(record);
        }
        Intent data = new Intent();
        data.putExtra("features", features);
        data.putExtra("introduction", introduction);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getClassName() {
        return getString(R.string.edit_sharing_info);
    }
}
