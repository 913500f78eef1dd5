/*
 * Shows a complaint screen for a post, comment or reply, where the user picks one reason from a
 * list, adds a description and submits. initViews reads the "flag" and "b_id" extras, builds the
 * action bar and presenter, and requests loading. The presenter later calls back showComplaint
 * with the target's author, content, images and available options, or showComplaintResult after a
 * submit. The option list is shared between the adapter and this activity, and tapping a row
 * leaves exactly one option selected. The submit button reads the selection and text, checks each
 * required value, and only then asks the presenter to submit.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.pellanix.forum.ui.adapter.ForumComplaintAdapter;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.dialog.DialogFactory;
import forum.presenter2.ComplaintPresenter;
import forum.view.ComplaintView;

@Route(path = "/forum/ComplaintActivity")
public class ComplaintActivity extends BaseAppCompatActivity implements ComplaintView {
    @BindView(R.id.actionBar)
    public SyvimexActionBar actionBar;
    /**
     * Created in initViews with the flag and id read from the intent, so both may be null when the
     * activity was started without extras.
     */
    public ComplaintPresenter presenter;
    /**
     * 投诉贴的标志
     */
    public String flag;
    /**
     * 投诉ID
     */
    public String bId;
    @BindView(R.id.iv_complaint_portrait)
    public CircleImageView mIvComplaintPortrait;
    @BindView(R.id.tv_complaint_nick)
    public TextView mIvComplaintNick;
    @BindView(R.id.tv_complaint_content)
    public TextView mIvComplaintContent;
    @BindView(R.id.iv_complaint_image)
    public ImageView mIvComplaintImage;
    @BindView(R.id.rv_complaint_list)
    public RecyclerView mRvComplaintList;
    @BindView(R.id.et_complaint_describe)
    public EditText mEtComplaintDescribe;
    @BindView(R.id.layout_complaint_image)
    public LinearLayout mLayoutComplaintImage;
    @BindView(R.id.tv_complaint_explain)
    public TextView mTvComplaintExplain;


    /**
     * Compared against flag in bindComplaintData to pick which content field of the loaded data is
     * displayed.
     */
    public final static String TYPE_POST = "0";
    public final static String TYPE_COMMENT = "1";
    public final static String TYPE_REPLY = "2";

    /**
     * Holds 0 until a selected option is read on submit; submit returns early when there are
     * no options to select.
     */
    public int optionId;
    /**
     * Copied from the first selected option when submit is tapped; if no option is selected, it
     * keeps the value from an earlier tap.
     */
    public String optionContent;
    /**
     * Text of the description box, captured on each submit tap; it may be an empty string.
     */
    public String describeText;

    public ForumComplaintAdapter complaintAdapter;
    /**
     * Starts as the empty list handed to the adapter and is replaced in showComplaint by the
     * loaded options list, which the adapter also receives, so both refer to the same list.
     */
    public List<ComplaintOptionsInfo> complaintOptions;

    /**
     * Null until showComplaint runs; submit returns early while it is null.
     */
    public ComplaintBean complaintBean;

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_complaint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // Extras are read only when present; otherwise flag and bId stay null and the submit
        // checks return early.
        if (getIntent().getExtras() != null){
            flag = getIntent().getStringExtra("flag");
            bId = getIntent().getStringExtra("b_id");
        }

        initActionBar();
        presenter = new ComplaintPresenter(this, this, flag, bId);
        // Loading is requested here, and its result arrives through showComplaint, which relies on
        // the adapter created below.
        presenter.load();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvComplaintList.setLayoutManager(linearLayoutManager);

        complaintOptions = new ArrayList<>();
        complaintAdapter = new ForumComplaintAdapter(complaintOptions);

        mRvComplaintList.setAdapter(complaintAdapter);

        // Single selection: clearing every option before marking the tapped one means that tapping
        // row 2 after row 0 leaves only row 2 selected, and the whole list is redrawn to show it.
        complaintAdapter.setOnItemClickListener((adapter, view, position) -> {
            for(ComplaintOptionsInfo optionsInfo : complaintOptions){
                optionsInfo.setSelected(false);
            }
            complaintOptions.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        // Stops the parent from intercepting touches while the description box is being touched,
        // so drags inside the text go to the box, and hands touches back to the parent on release.
        mEtComplaintDescribe.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking drops the pointer-index bits so the action compares directly with ACTION_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Returning false leaves the event unconsumed, so the EditText still handles focus,
            // cursor and its own scrolling.
            return false;
        });
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_post_complaint);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.showMiddleTitle("投诉", R.color.black_000000);

        actionBar.showRightTitle("提交", R.color.color_505050);
        actionBar.getRightTitle().setOnClickListener(v -> {
            // The first selected option wins because of the break. For example, with options of id
            // 5 and 7 where only 7 is selected, optionId becomes 7 and optionContent takes that
            // option's text.
            if (complaintOptions != null && complaintOptions.size() > 0){
                for (ComplaintOptionsInfo complaintOptionsInfo : complaintOptions){
                    if (complaintOptionsInfo.isSelected()){
                        optionContent = complaintOptionsInfo.option_content;
                        optionId = complaintOptionsInfo.id;
                        break;
                    }
                }
            }
            if (mEtComplaintDescribe.getText() != null)describeText = String.valueOf(mEtComplaintDescribe.getText());

            // Each check below returns silently without a message; the complaint is sent only when
            // all of them pass.
            if (TextUtils.isEmpty(flag)){
                return;
            }

            if (TextUtils.isEmpty(bId)){
                return;
            }

            // The target's user id and nickname come from the loaded data, so a submit needs
            // showComplaint to have run first.
            if (complaintBean == null || TextUtils.isEmpty(complaintBean.data.b_user_id)){
                return;
            }

            if (complaintBean != null && TextUtils.isEmpty(complaintBean.data.user_nick)){
                return;
            }

            if (complaintOptions == null || complaintOptions.isEmpty()){
                return;
            }

            if (TextUtils.isEmpty(optionContent)){
                return;
            }
            // The outcome comes back through showComplaintResult.
            presenter.submitComplaint(flag, bId, complaintBean.data.b_user_id, complaintBean.data.user_nick, optionId, optionContent, describeText);
        });
    }

    @Override
    public void showLoading(String msg) {
        // The presenter's loading signal is passed on to onLoadData; no dialog is shown from here.
        onLoadData();
    }

    @Override
    public void hideLoading() {
        // Likewise, the end of loading is passed on to initExtras.
        initExtras();
    }


    @Override
    public void showComplaintMessage(String data) {
    }

    @Override
    public void showComplaintResult(MsgInfo data) {
        // A state of 1 shows a confirmation dialog, and the activity finishes only when the dialog
        // reports the value 3; any other state shows data.msg as a toast.
        if (data.state == 1){
            DialogFactory.instance.showConfirmDialog(context,
                    getString(R.string.dz_complaint_succeed),
                    getString(R.string.dz_complaint_succeed_context),
                    (dialog, v) -> {
                        if(v == 3){
                            finish();
                        }
                    }).show();
        }else {
            ToastUtils.show(this, data.msg);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showComplaint(ComplaintBean complaintBean) {
        // Stored before binding so that bindComplaintData and later submits can read it.
        this.complaintBean = complaintBean;
        bindComplaintData();
        complaintOptions = complaintBean.data.list_complaint_options;
        // The first option is preselected, so a submit without tapping any row still sends a
        // reason.
        if (complaintOptions != null && complaintOptions.size() > 0){
            complaintBean.data.list_complaint_options.get(0).setSelected(true);
        }
        // The same list object becomes the adapter's data, so selection changes made through
        // complaintOptions show up in the adapter.
        complaintAdapter.setNewData(complaintBean.data.list_complaint_options);
    }

    private void bindComplaintData() {
        if (complaintBean == null)return;
        // The portrait is loaded with a default icon passed as the fallback drawable.
        ImageLoader2.loadImage(this, complaintBean.data.new_head_url, mIvComplaintPortrait, R.drawable.bm_default_icon);
        mIvComplaintNick.setText(complaintBean.data.user_nick);

        mTvComplaintExplain.setText(getResources().getString(R.string.dz_complaint_hint));
//        Formatting complaint content
        switch (flag) {
            case TYPE_POST:         //            Type post-> post content
                if (TextUtils.isEmpty(complaintBean.data.post_content_introduction)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    mIvComplaintContent.setText(Html.fromHtml(complaintBean.data.post_content_introduction));
                }
                break;
            case TYPE_COMMENT:             //            Type comment -> comment content
                if (TextUtils.isEmpty(complaintBean.data.comment_user_content)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    mIvComplaintContent.setText(Html.fromHtml(complaintBean.data.comment_user_content));
                }
                break;
            case TYPE_REPLY:             //            Type reply -> reply content
                if (TextUtils.isEmpty(complaintBean.data.reply_comments_content)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    mIvComplaintContent.setText(Html.fromHtml(complaintBean.data.reply_comments_content));
                }
                break;
            default:
                mIvComplaintContent.setVisibility(View.GONE);
                break;
        }

//        Show complaint content images
        if (complaintBean.data.list_b_img == null || complaintBean.data.list_b_img.isEmpty()){
            mLayoutComplaintImage.setVisibility(View.GONE);
        }else {
            // Only the first image of list_b_img is shown, with a default drawable passed for
            // loading; with no images, the whole image area is hidden instead.
            ImageLoader2.loadImage(this, complaintBean.data.list_b_img.get(0).b_img_url, mIvComplaintImage, R.drawable.default_show);
        }
    }
}
