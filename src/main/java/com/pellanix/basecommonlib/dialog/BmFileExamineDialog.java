/*
 * Shows a review dialog where the user picks agree or disagree, picks a reason from a popup list
 * when disagreeing, and types a short explanation before submitting. The two choice buttons move
 * agreeState between unselected, agree and disagree, and they show or hide the reason picker.
 * showpopup opens a list anchored under the reason view and writes the tapped row back into
 * tv_reason and selectedPosition. The commit handler reads that state, checks the result choice,
 * the reason, the note length and the note characters in that order, then calls
 * ExamineCommitListener.commit and dismisses.
 */
package com.pellanix.basecommonlib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.adapter.commadapter.ListPopupAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BmFileExamineDialog extends Dialog {

  private TextView tv_dialog_commit;
  private ImageView iv_dialog_back;
  private TextView tv_agree;
  private TextView tv_disagree;
  private TextView tv_reason;
  private EditText et_examine_explain;
  private ExamineCommitListener listener;
  private Context mContext;
  private PopupWindow popupWindow;
  /**
   * -1 means no reason has been picked yet. It is handed to the popup adapter so a reopened list
   * can mark the current choice, and it changes only when a row is tapped.
   */
  private int selectedPosition=-1;
  private TextView tv_dialog_reason;
  private List<ReportReasonEntity> reaSonList;
  private final int FLAG_UNSELECT=-1;
  private final int FLAG_AGREE=0;
  private final int FLAG_DISAGREE=1;
  /**
   * Starts as FLAG_UNSELECT, so commit is refused until agree or disagree has been tapped once.
   * After that it only alternates between FLAG_AGREE and FLAG_DISAGREE.
   */
  private int agreeState=FLAG_UNSELECT;


  public interface ExamineCommitListener {
    /**
     * isAgree is true only for FLAG_AGREE. reason is the trimmed text of the reason view, which
     * still holds any earlier choice after switching to agree. explain is the trimmed note that
     * passed validation.
     */
    void commit(boolean isAgree, String reason, String explain);
  }

  public BmFileExamineDialog(Context context, List<ReportReasonEntity> reaSonList,ExamineCommitListener listener) {
    super(context);

    this.mContext = context;
    this.reaSonList = reaSonList;
    this.listener = listener;

    // The title feature is requested before setContentView below. The transparent background lets
    // the layout's own shape show instead of the default dialog frame.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
    View view = View.inflate(context, R.layout.dialog_file_examine, null);
    setContentView(view);
    // initView runs after setContentView because every findViewById call needs the inflated
    // layout.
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
    tv_dialog_reason = findViewById(R.id.tv_dialog_reason);

    // throttleFirst lets only the first tap in each one-second window through, so quick double
    // taps cannot open two popups or submit twice.
    RxView.clicks(iv_dialog_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
      dismiss();
    });

    RxView.clicks(tv_reason).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {
      showpopup(tv_reason, mContext, reaSonList, selectedPosition);
    });

    tv_agree.setOnClickListener(v -> {
      // A repeated tap on the choice that is already active returns here and leaves colours and
      // visibility unchanged.
      if (agreeState!=FLAG_DISAGREE&&agreeState!=FLAG_UNSELECT) {
        return;
      }

      agreeState=FLAG_AGREE;
      // Agreeing needs no reason, so the reason label and picker are hidden. Their text is kept,
      // not cleared.
      tv_dialog_reason.setVisibility(View.GONE);
      tv_reason.setVisibility(View.GONE);

      tv_agree.setTextColor(getContext().getResources().getColor(R.color.white));
      tv_agree.setBackgroundResource(R.drawable.bm_shape_bg_color_5cb4ff_r4);
      tv_disagree.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
      tv_disagree.setBackgroundResource(R.drawable.bm_shape_stroke_bg_color_white_r4);


    });
    tv_disagree.setOnClickListener(v -> {

      if (agreeState!=FLAG_AGREE&&agreeState!=FLAG_UNSELECT) {
        return;
      }
      agreeState=FLAG_DISAGREE;
      // Disagreeing requires a reason, so the picker is shown again before the commit check can
      // demand one.
      tv_dialog_reason.setVisibility(View.VISIBLE);
      tv_reason.setVisibility(View.VISIBLE);

      tv_disagree.setTextColor(getContext().getResources().getColor(R.color.white));
      tv_disagree.setBackgroundResource(R.drawable.bm_shape_bg_color_5cb4ff_r4);
      tv_agree.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
      tv_agree.setBackgroundResource(R.drawable.bm_shape_stroke_bg_color_white_r4);
    });


    RxView.clicks(tv_dialog_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(it -> {

      // With no listener the tap does nothing and the dialog stays open.
      if (listener != null) {


        String reason = tv_reason.getText().toString().trim();
        String explain = et_examine_explain.getText().toString().trim();

        if (agreeState==FLAG_UNSELECT) {
          BMToast.show(mContext,"请选择审核结果");
          return;
        }
        if (agreeState==FLAG_DISAGREE&&TextUtils.isEmpty(reason)) {
          BMToast.show(mContext,"审核不通过时，需要选择原因");
          return;
        }

        // Length is measured after trim. "abc" (3 characters) and a 26-character note are
        // rejected, while 4 to 25 characters pass. An empty note also fails here.
        if (explain.length()<4 || explain.length()>25) {
          BMToast.show(mContext,"请填写审核说明，必填，4~25字");
          return;
        }
        //禁止表情包
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // The pattern is compiled on every commit tap, and find() rejects the note if any part of
        // it matches the listed ranges.
        Matcher matcher = emoji.matcher(explain);
        if(!TextUtils.isEmpty(explain)&&matcher.find()){
          BMToast.show(mContext,"暂不支持表情");
          return;
        }
        listener.commit(agreeState==FLAG_AGREE?true:false, reason, explain);
        // The dialog closes only after every check has passed and the listener has been told.
        dismiss();
      }
    });
  }

  /**
   * 显示popup
   */
  private void showpopup(final View v, Context context, final List<ReportReasonEntity> reaSonList, final int selectedPosition) {

    if (context == null) {
      return;
    }

    // A null or empty list shows an error toast and opens nothing.
    if (reaSonList == null || reaSonList.size() == 0) {
      BMToast.show(context, "数据错误");
      return;
    }

    final View contentView = View.inflate(context, R.layout.popup_list, null);
    RecyclerView feedbackListRv = contentView.findViewById(R.id.popup_recyclerview);

    feedbackListRv.setLayoutManager(new LinearLayoutManager(context));
    feedbackListRv.setHasFixedSize(false);
    ListPopupAdapter adapter = new ListPopupAdapter(context, reaSonList, selectedPosition);
    feedbackListRv.setAdapter(adapter);
    // Each call builds a new PopupWindow as wide as the anchor view and replaces the earlier field
    // value. It drops 3 dp below the anchor.
    popupWindow = new PopupWindow(contentView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    // A background drawable together with outside-touchable and focusable lets a touch outside the
    // popup, or the back key, close it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.showAsDropDown(v, 0, DensityUtil.dp2px(3));
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // The popup is dismissed before the bounds check, so an out-of-range position still closes
        // it without changing the selection.
        popupWindow.dismiss();
        if (reaSonList == null || reaSonList.size() <= position) {
          return;
        }
        // Writes the outer field, not the shadowing parameter, so the next popup opens with this
        // row marked.
        BmFileExamineDialog.this.selectedPosition=position;
        tv_reason.setText(reaSonList.get(position).getContent());
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;

      }

    });
  }
}
