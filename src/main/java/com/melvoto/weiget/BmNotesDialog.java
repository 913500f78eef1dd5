/*
 * Builds a notice dialog for one of three trading flows, chosen by the status constant passed in.
 * It fills fixed titles and four step labels, then appends one row per cached note for that flow.
 * The reader taps the check row to toggle the confirm button, and the button dismisses the dialog.
 * Note text comes from a cached string under a fixed key, parsed together with the app name, and
 * Glide loads each row's image from a URL built from the note's position. Backing out also
 * finishes the hosting Activity.
 */
package com.melvoto.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.torvenix.accounttransaction.bean.NotesBean;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:交易相关须知弹窗
 */
public class BmNotesDialog extends Dialog {
    /**
     * Values of the status argument. getJson matches the same numbers 1, 2 and 3 literally, so the
     * two must stay in step.
     */
    public static final int PURCHASENOTES = 1;
    public static final int RECOVERYNOTES = 2;
    public static final int TRANSACTIONNOTES = 3;

    protected Resources mResource;
    protected Context mContext;
    protected View contentView;

    TextView dialogTitle;
    TextView dialogIntro;
    ImageView dialogImg;//圆圈中的图片
    TextView dialogTvOne;//上部四个字
    TextView dialogTvTwo;
    TextView dialogTvThree;
    TextView dialogTvFour;

    ImageView dialogSelect;//公告选中带框的图片
    TextView dialogCheckTv;//公告选中说明
    Button dialogBtn;
    LinearLayout checkboxLayout; //点击勾选的layout
    LinearLayout contentlayout; //展示内容的布局

    TextView dialogNotes;

    private int status;
    private boolean isChecked = false;

    /**
     * The context is cast to Activity in onBackPressed, so it must be an Activity.
     */
    public BmNotesDialog(Context context, int status) {
        super(context, R.style.Theme_AppCompat_Dialog);
        mContext = context;
        mResource = context.getResources();
        contentView = View.inflate(mContext, R.layout.dialog_show_tip, null);
        setContentView(contentView);
        // init only binds views from contentView, so it can run before status is known. initView
        // must run after the assignment below, because both its switch and getJson read status.
        init();

        this.status = status;

        // The back key still cancels the dialog but taps outside it do not, so the reader leaves
        // through the button or the back key.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();

        onClick();

    }

    private void init() {
        dialogTitle = contentView.findViewById(R.id.dialog_title);
        dialogIntro = contentView.findViewById(R.id.dialog_intro);
        dialogImg = contentView.findViewById(R.id.dialog_img);
        dialogTvOne = contentView.findViewById(R.id.dialog_tv_one);
        dialogTvTwo = contentView.findViewById(R.id.dialog_tv_two);
        dialogTvThree = contentView.findViewById(R.id.dialog_tv_three);
        dialogTvFour = contentView.findViewById(R.id.dialog_tv_four);
        dialogNotes = (TextView) contentView.findViewById(R.id.dialog_notes);
        contentlayout = contentView.findViewById(R.id.contentlayout);
        dialogSelect = contentView.findViewById(R.id.dialog_select);
        dialogCheckTv = contentView.findViewById(R.id.dialog_check_tv);
        dialogBtn = contentView.findViewById(R.id.dialog_btn);
        checkboxLayout = contentView.findViewById(R.id.checkboxLayout);
    }


    private void initView() {
        //按钮初始化
        dialogBtn.setText("我记住了");

        //从缓存读取须知内容
        getJson();


        //根据状态显示不同布局
        switch (status) {
            // Every case sets the same group of views. An unknown status leaves the layout's
            // default texts and adds no note rows.
            case PURCHASENOTES:
                //购买须知
                dialogTitle.setText("买家须知");
                dialogIntro.setText("购买流程");
                dialogImg.setImageResource(R.drawable.icon_buy_notes);
                dialogTvOne.setText("选择商品");
                dialogTvTwo.setText("购买商品");
                dialogTvThree.setText("登录游戏");
                dialogTvFour.setText("接收角色");
                dialogNotes.setText("买家须知");
                dialogCheckTv.setText("我已阅读买家须知");

                break;
            case RECOVERYNOTES:
                //回收须知
                dialogTitle.setText("回收须知");
                dialogIntro.setText("回收流程");
                dialogImg.setImageResource(R.drawable.icon_re_notes);
                dialogTvOne.setText("选择小号");
                dialogTvTwo.setText("查看金额");
                dialogTvThree.setText("申请回收");
                dialogTvFour.setText("获得八门币");
                dialogNotes.setText("回收须知");
                dialogCheckTv.setText("我已阅读回收须知");

                break;
            case TRANSACTIONNOTES:
                //交易细则
                dialogTitle.setText("交易细则");
                dialogIntro.setText("出售流程");
                dialogImg.setImageResource(R.drawable.icon_account_notes);
                dialogTvOne.setText("提交商品");
                dialogTvTwo.setText("审核冻结");
                dialogTvThree.setText("买家购买");
                dialogTvFour.setText("获得八门币");
                dialogNotes.setText("卖家须知");
                dialogCheckTv.setText("我已阅读交易细则");
                break;

            default:
                break;
        }
    }

    private void onClick() {
        // 勾选已阅读
        checkboxLayout.setOnClickListener((View v) -> {
            // Each tap flips the flag, so the button is enabled after odd taps and disabled after
            // even ones, and the tick image follows.
            isChecked = !isChecked;
            if (isChecked) {
                dialogBtn.setEnabled(true);
                dialogSelect.setImageResource(R.drawable.icon_pay_select);
            } else {
                dialogBtn.setEnabled(false);
                dialogSelect.setImageResource(R.drawable.icon_pay_unselect);
            }
        });

        // 确定按钮
        dialogBtn.setOnClickListener((View v) -> {
            dismiss();
        });
    }

    //读取缓存的须知内容（按当前应用名生成）
    private void getJson() {
        String key = "copyWrite";
        // If the parsed bean is null, nothing is added and contentlayout keeps only the children
        // from its layout.
        CopyWriteBean data = CopyWriteBean.setDefaultData(ACache.get(mContext).getAsString(key), ChannelUtils.getAppName(mContext));
        if(data==null){
            return;
        }
        // Copies the list for the current flow. A status other than 1, 2 or 3 leaves it empty, so
        // the loop adds nothing.
        List<NotesBean> list = new ArrayList<>();
        switch (status) {
            case 1:
                list.addAll(data.getPurchaseNotes());
                break;
            case 2:
                list.addAll(data.getRecoveryNotes());
                break;
            case 3:
                list.addAll(data.getTransactionNotes());
                break;
        }

        for (int i = 0, size = list.size(); i < size; i++) {
            // One row is inflated for each note and appended in list order, with the note content
            // rendered from HTML.
            View item = View.inflate(mContext, R.layout.dialog_notes, null);
            ((TextView)item.findViewById(R.id.notes_tv)).setText(Html.fromHtml(list.get(i).getContent()));
            ImageView notesImgIv = item.findViewById(R.id.notes_img);
            // The image URL is the base constant plus the one-based position, so the third note
            // loads the base followed by "3.png".
            Glide.with(mContext).load(BmConstants.TRANSACTION_DETAILS + (i + 1) + ".png").into(notesImgIv);
            contentlayout.addView(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog when it is cancelable, and the host Activity is
        // then finished too, so backing out leaves the whole screen.
        super.onBackPressed();
        if (mContext != null) {
            ((Activity) mContext).finish();
        }
    }
}
