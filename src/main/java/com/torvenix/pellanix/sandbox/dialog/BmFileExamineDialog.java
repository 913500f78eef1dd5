/*
 * Collects an examine result in a dialog: the user picks agree or disagree, chooses a reason from
 * a popup list when disagreeing, writes a 4 to 25 character comment and ticks tags in a two-column
 * grid. initView wires the views, and agreeState moves from unselected to agree or disagree, which
 * decides whether the reason views show. The commit click checks these inputs in a fixed order,
 * then hands them to ExamineCommitListener and dismisses. showpopup builds a new list popup under
 * tv_reason on each tap and writes the picked reason back to tv_reason and selectedPosition.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.ArchiveItemAdapter;
import com.torvenix.pellanix.sandbox.adapter.ListPopupAdapter;
import com.torvenix.pellanix.sandbox.bean.ArchiveBean;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.jakewharton.rxbinding2.view.RxView;
import app.util.ToastUtils;
import app.util.DisplayUtils;

public class BmFileExamineDialog extends Dialog {

    public ImageView iv_dialog_back;
    public TextView tv_dialog_commit;
    public EditText et_examine_explain;
    public View contentView;
    public RecyclerView rvTag;
    public ExamineCommitListener listener;
    public Context mContext;
    public List<ArchiveBean> datas;
    public PopupWindow popupWindow;

    public TextView tv_agree;
    public TextView tv_disagree;
    public TextView tv_reason;
    public TextView tv_dialog_reason;
    /**
     * Stays -1 until a reason is picked; passed to the popup adapter each time the popup opens.
     */
    public int selectedPosition = -1;
    public List<ReportReasonEntity> reaSonList;
    public final int FLAG_UNSELECT = -1;
    public final int FLAG_AGREE = 0;
    public final int FLAG_DISAGREE = 1;
    /**
     * Starts unselected, so commit is rejected until the user taps agree or disagree.
     */
    public int agreeState = FLAG_UNSELECT;

    public BmFileExamineDialog(Context context, List<ReportReasonEntity> reaSonList, List<ArchiveBean> datas, ExamineCommitListener listener) {
        super(context);
        this.mContext = context;
        this.reaSonList = reaSonList;
        this.listener = listener;
        this.datas = datas;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        contentView = View.inflate(context, R.layout.dialog_file_examine,null);
        setContentView(contentView);
        // Runs after setContentView so that findViewById finds the inflated views.
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        tv_dialog_commit = findViewById(R.id.tv_dialog_commit);
        iv_dialog_back = findViewById(R.id.iv_dialog_back);
        tv_agree = findViewById(R.id.tv_agree);
        tv_disagree = findViewById(R.id.tv_disagree);
        tv_reason = findViewById(R.id.tv_reason);
        et_examine_explain = findViewById(R.id.et_examine_explain);
        tv_dialog_reason= findViewById(R.id.tv_dialog_reason);

        rvTag = findViewById(R.id.rv_tag);
        // Two columns, so the tags in datas fill the grid in pairs per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvTag.setHasFixedSize(true);
        rvTag.setLayoutManager(layoutManager);
        ArchiveItemAdapter adapter = new ArchiveItemAdapter(datas);
        rvTag.setAdapter(adapter);
        //关闭事件
        RxView.clicks(iv_dialog_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> BmFileExamineDialog.this.dismiss());
        // selectedPosition is read when the click arrives, so reopening the popup passes the
        // latest pick.
        RxView.clicks(tv_reason).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> showpopup(tv_reason, mContext, reaSonList, selectedPosition));

        tv_agree.setOnClickListener(v -> {
            // Repeated taps on agree do nothing. Hiding the reason views keeps any chosen text in
            // tv_reason, and commit still receives that text.
            if (agreeState == FLAG_DISAGREE || agreeState == FLAG_UNSELECT) {
                agreeState = FLAG_AGREE;
                tv_dialog_reason.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                tv_agree.setTextColor(getContext().getResources().getColor(R.color.color_white));
                tv_agree.setBackgroundResource(R.drawable.bm_shape_bg_color_5cb4ff_r4);
                tv_disagree.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                tv_disagree.setBackgroundResource(R.drawable.bm_shape_stroke_bg_color_white_r4);
            }
        });

        tv_disagree.setOnClickListener(v -> {
            if (agreeState == FLAG_AGREE || agreeState == FLAG_UNSELECT) {
                agreeState = FLAG_DISAGREE;
                // Disagree shows the reason label and picker, since a reason becomes required at
                // commit.
                tv_dialog_reason.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);
                tv_disagree.setTextColor(getContext().getResources().getColor(R.color.color_white));
                tv_disagree.setBackgroundResource(R.drawable.bm_shape_bg_color_5cb4ff_r4);
                tv_agree.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                tv_agree.setBackgroundResource(R.drawable.bm_shape_stroke_bg_color_white_r4);
            }
        });

        //点击提交事件
        RxView.clicks(tv_dialog_commit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With a null listener the commit click does nothing at all: no checks, no
                    // toast and no dismiss.
                    if(null != listener){
                        String reason_post = tv_reason.getText().toString().trim();
                        String comment_post = et_examine_explain.getText().toString().trim();
                        // Checks run in order: result chosen, reason present when disagreeing,
                        // comment length, then the emoji ranges; the first failure shows a toast
                        // and returns, leaving the dialog open.
                        if (agreeState == FLAG_UNSELECT) {
                            ToastUtils.show(mContext, "请选择审核结果");
                            return;
                        }
                        if (agreeState == FLAG_DISAGREE && TextUtils.isEmpty(reason_post)) {
                            ToastUtils.show(mContext, "审核不通过时，需要选择原因");
                            return;
                        }
                        // Length is measured after trimming: "  abc  " becomes "abc" with length 3
                        // and is rejected, as is any 26-character comment.
                        if(comment_post.length() < 4 || comment_post.length() > 25){
                            ToastUtils.show(mContext,"请填写审核说明，必填，4~25字");
                            return;
                        }
                        // Rejects a comment that contains any character in these ranges; the
                        // pattern is compiled again on every commit click.
                        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                        if(!TextUtils.isEmpty(comment_post) && emoji.matcher(comment_post).find()){
                            ToastUtils.show(mContext,"暂不支持表情");
                            return;
                        }
                        // Passes the agree flag, the trimmed reason text, the trimmed comment and
                        // the adapter's selected tags, then closes the dialog.
                        listener.commit(agreeState == FLAG_AGREE, reason_post, comment_post, adapter.getSelectList());
                        dismiss();
                    }
                });
    }

    private void showpopup(View view, Context context, List<ReportReasonEntity> datas, int position) {
        ListPopupAdapter mListPopupAdapter;
        // A null context opens nothing; an empty or null reason list shows a toast instead of an
        // empty popup.
        if (context == null) {
            return;
        }
        if (datas == null || datas.size() == 0) {
            ToastUtils.show(context, "数据错误");
            return;
        }
        View rvContentView = View.inflate(context, R.layout.popup_list, null);
        RecyclerView recyclerView = rvContentView.findViewById(R.id.popup_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        mListPopupAdapter = new ListPopupAdapter(datas, position);
        recyclerView.setAdapter(mListPopupAdapter);
        // The popup takes the anchor's current width so it lines up under tv_reason, and wraps its
        // height; each call replaces the previous popupWindow.
        popupWindow = new PopupWindow(rvContentView, view.getWidth(), ConstraintSet.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside close the
        // popup, and focusable lets it take input first.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A 3 dp gap below the anchor converted to pixels; at a density of 2.0 it becomes 6 px.
        int yOffset= DisplayUtils.INSTANCE.dpToPx(BaseApplication.baseApplication,3f);
        popupWindow.showAsDropDown(view,0,yOffset);
        // Registered after the popup is shown, which still catches every later item tap.
        mListPopupAdapter.setOnItemClickListener((adapter, view1, position1) -> {
            popupWindow.dismiss();
            // The bounds check means an out-of-range index only closes the popup and changes
            // nothing.
            if (datas != null && datas.size() > position1) {
                selectedPosition = position1;
                tv_reason.setText(datas.get(position1).getContent());
            }

        });
    }

    /**
     * Receives, in order, the agree flag, the reason text, the comment and the adapter's selected
     * tags, as passed by the commit click.
     */
    public interface ExamineCommitListener {
        void commit(boolean agree,String reason, String profound, String label);
    }
}
