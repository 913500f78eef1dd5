/*
 * Lets the user rate and write a comment on either an app or a special topic, and sends it through
 * PostCommentContract.Presenter. The boolean "type" extra chooses which of the two is commented
 * on. initView reads the extras, fills the header and wires a throttled submit button. With photos
 * selected, the submit only hands the paths to the presenter, and the comment is posted from
 * uploadImg, which receives the file URLs; without photos the text is checked and posted at once.
 * addSuccess, addFail and onUploadImgFailure each close the progress dialog that the submit
 * opened.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.melvoto.mvp.bean.FileUploadBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.presenter.PostCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.widget.RatingBar;
import com.torvenix.basecommonres.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc   :发表评论Activity
 */
public class PostCommentActivity extends SyvimexActivity implements PostCommentContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(com.torvenix.pellanix.help.R.id.id_mprv_activity_postComment_photoPicker)
    MultiPickResultView photoPickerView;
    @BindView(com.torvenix.pellanix.help.R.id.post_comment_rating)
    RatingBar postCommentRating;
    @BindView(com.torvenix.pellanix.help.R.id.post_comment_content)
    EditText postCommentContent;
    @BindView(com.torvenix.pellanix.help.R.id.post_comment_commit)
    Button postCommentCommit;
    @BindView(com.torvenix.forum.R.id.app_icon)
    ImageView appIcon;
    @BindView(com.torvenix.pellanix.help.R.id.app_name)
    TextView appName;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    /**
     * Created at the start of initView, so the click handler and every callback below depend on
     * initView having run first.
     */
    private PostCommentContract.Presenter presenter;
    /**
     * Reassigned from the picker on each submit; its first entry is also passed on its own when
     * the upload is started.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Sent as the value of each commentFileList[i].type entry for an uploaded image URL.
     */
    private final int IMG = 1;
    private final int VIDEO = 2;
    private int appId;
    private int specialId;
    private String icon;
    private String name;
    /**
     * True for a special-topic comment (uses specialId and specialName), false for an app comment
     * (uses appId, icon and name).
     */
    private boolean mType;
    private String specialName;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        this.presenter = new PostCommentPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        // Without extras every target field keeps its default, so mType stays false and the
        // comment is sent as an app comment with targetId 0.
        if (null != bundle) {
            mType = bundle.getBoolean("type", false);
            if (mType) {
                specialId = bundle.getInt("specialId");
                specialName = bundle.getString("specialName");
                appName.setText(specialName);
                // A topic has no icon, so the icon view is hidden and only the topic name is
                // shown.
                appIcon.setVisibility(View.GONE);
                postCommentContent.setHint(getString(com.torvenix.pellanix.help.R.string.app_special_comment));
            } else {
                appId = bundle.getInt("appId");
                icon = bundle.getString("icon");
                name = bundle.getString("name");
                BmImageLoader.displayImage(this, icon, appIcon);
                appName.setText(name);
                postCommentContent.setHint(getString(com.torvenix.pellanix.help.R.string.app_game_comment));
            }
        }
        initActionBar();
        initPhotoPicker();
        RxView.clicks(postCommentCommit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    pathList = getCheckedPhotoPathList();
                    // When photos exist, no text check is done here; uploadImg checks the text
                    // when it builds the request.
                    if (pathList != null && pathList.size() > 0) {
                        showProgressDialog(getString(com.torvenix.pellanix.help.R.string.bm_detail_comment_uploadImge));
                        // The comment is not posted on this path; the presenter gets the full
                        // list, the first path, index 0 and a fresh FileUploadBean.
                        presenter.uploadImg(pathList, pathList.get(0), 0, new FileUploadBean());
                    } else {
                        String content = postCommentContent.getText().toString();
                        // Removing every space rejects input that is only whitespace, e.g. "   "
                        // becomes "" and shows the empty-content toast.
                        if (TextUtils.isEmpty(content.trim().replace(" ", ""))) {
                            BMToast.show(PostCommentActivity.this, com.torvenix.pellanix.help.R.string.comment_content_null);
                            return;
                        }
                        content = StringUtils.replaceLineBlanks(content);
                        content = StringUtils.stringTokenizer(content);
                        // The digits-only check runs on the text after both cleanups above, which
                        // is also the text that gets sent.
                        if (StringUtils.isNumeric(content)) {
                            BMToast.show(PostCommentActivity.this, "评论不能为纯数字");
                            return;
                        }
                        if (!BmNetWorkUtils.isConnected()) {
                            BMToast.show(PostCommentActivity.this, "断网了，请检查网络");
                            return;
                        }
                        showProgressDialog(getString(com.torvenix.pellanix.help.R.string.sending));
                        // The cast to int drops the fraction, so a rating of 3.5 is sent as score
                        // 3.
                        float score = postCommentRating.getStarStep();
                        // Shared request params from MD5Util, to which content, score and targetId
                        // are added.
                        Map<String, Object> params = MD5Util.getPublicParams(PostCommentActivity.this);
                        params.put("content", content);
                        params.put("score", (int) score);
                        if (mType) {//专题评论
                            params.put("targetId", specialId);
                            presenter.addSpecialComment(params);
                        } else {//应用评论
                            params.put("targetId", appId);
                            presenter.addAppComment(params);
                        }
                    }
                });
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("发表评论", com.torvenix.braroria.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * 初始化图片选择器
     */
    private void initPhotoPicker() {
        photoPickerView.init(this, 1, null, 9);
    }

    /**
     * 获取已选择的图片地址
     */
    private List<String> getCheckedPhotoPathList() {
        return photoPickerView.getPhotos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPickerView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        photoPickerView.getPhotoAdapter().reTry();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
    }

    @Override
    public void uploadImg(List<String> fileUrls) {
        String content = postCommentContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content.replace(" ", ""))) {
            content = StringUtils.replaceLineBlanks(content);
            content = StringUtils.stringTokenizer(content);
            if (StringUtils.isNumeric(content)) {
                BMToast.show(this, "评论不能为纯数字");
                // No request follows a digits-only comment, so the progress dialog opened by the
                // submit is closed here.
                dismissProgressDialog();
                return;
            }
        }
        float score = postCommentRating.getStarStep();
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("content", content);
        params.put("score", (int) score);
        // Each URL becomes an indexed pair. For example, two URLs give commentFileList[0].type=1
        // and commentFileList[0].url=first, then commentFileList[1].type=1 and
        // commentFileList[1].url=second.
        if (fileUrls != null && fileUrls.size() > 0) {
            for (int i = 0; i < fileUrls.size(); i++) {
                params.put("commentFileList[" + i + "].type", IMG);
                params.put("commentFileList[" + i + "].url", fileUrls.get(i));
            }
        }
        if (mType) {//专题评论
            params.put("targetId", specialId);
            presenter.addSpecialComment(params);
        } else {//应用评论
            params.put("targetId", appId);
            presenter.addAppComment(params);
        }
    }

    @Override
    public void onUploadImgFailure() {
        // The toast and the dialog call are posted to the main thread, so this callback may run on
        // any thread. addSuccess and addFail do no such switch and must be called on the main
        // thread.
        runOnUiThread(() -> {
            BMToast.show(PostCommentActivity.this, "图片上传错误，请重新申请");
            dismissProgressDialog();
        });
    }

    @Override
    public void addSuccess() {
        dismissProgressDialog();
        // Result code 3003 is handed back to the opening screen before finish.
        setResult(3003);
        BMToast.show(this, com.torvenix.pellanix.help.R.string.comment_success);
        finish();
    }

    @Override
    public void addFail(String errMsg) {
        dismissProgressDialog();
        BMToast.show(this, errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard through the decor view's window token, so it does not stay open
        // after the screen is gone.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_comment_post_page);
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_post_comment;
    }

}
