/*
 * Shows a notice dialog for one of three flows, buy, recycle or transaction, chosen by the type
 * passed in. The constructor inflates the layout, binds the views and stores the type. It then
 * fills the per-type texts, with bindText calling bindNotes to add note rows from the cached
 * copy-write config, and wires the listeners. Confirming dismisses the dialog and, for recycle and
 * transaction, records through DescriptionRecord that the current user has seen the notice.
 * DescriptionRecord keeps a JSON map in preferences from flow key to a list of user ids, which
 * canShowRecycling and canShowTransaction check. Pressing back also finishes the hosting Activity.
 */
package app.treasure.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.torvenix.accounttransaction.bean.CopyWriteBean;
import com.torvenix.accounttransaction.bean.NotesBean;
import com.torvenix.pellanix.accounttransaction.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.util.GsonUtils;
import app.core.base.config.AppConfig;
import ad.gdt.AdManager;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.util.AppBrand;
import app.util.GsonHolder;
import app.util.PreferenceHelper;

public class TipDialog extends Dialog {
    /**
     * These constants pick the texts, the note list and which record, if any, confirm writes.
     */
    public static final int TYPE_BUY = 1;
    public static final int TYPE_RECYCLE = 2;
    public static final int TYPE_TRANSACTION = 3;

    public Resources resources;
    public TextView titleView;
    public TextView introView;
    public TextView tvOne;
    public TextView tvTwo;
    public TextView tvThree;
    public TextView tvFour;
    public TextView notesView;
    public TextView checkText;
    public Button confirmButton;
    public ImageView selectImage;
    public ImageView imageView;
    public LinearLayout contentLayout;
    public LinearLayout checkLayout;
    public Context context;
    public View contentView;
    public int type;
    /**
     * The checkbox row toggles this flag. After the first tap the confirm button is enabled only
     * while it is true; the starting state of the button comes from the layout.
     */
    public boolean checked = false;

    public TipDialog(Context context, int type) {
        super(context, R.style.Theme_AppCompat_Dialog);

        this.context = context;
        resources = context.getResources();

        contentView = View.inflate(context, R.layout.dialog_show_tip, null);
        setContentView(contentView);

        bindViews();

        // The type is set before bindText and bindListeners because both switch on it. bindViews
        // runs first because bindText writes into the views.
        this.type = type;

        setCancelable(true);
        // The back key can cancel the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);

        bindText();
        bindListeners();
    }

    private void bindViews() {
        titleView = contentView.findViewById(R.id.dialog_title);
        introView = contentView.findViewById(R.id.dialog_intro);
        imageView = contentView.findViewById(R.id.dialog_img);
        tvOne = contentView.findViewById(R.id.dialog_tv_one);
        tvTwo = contentView.findViewById(R.id.dialog_tv_two);
        tvThree = contentView.findViewById(R.id.dialog_tv_three);
        tvFour = contentView.findViewById(R.id.dialog_tv_four);
        notesView = contentView.findViewById(R.id.dialog_notes);
        contentLayout = contentView.findViewById(R.id.contentlayout);
        selectImage = contentView.findViewById(R.id.dialog_select);
        checkText = contentView.findViewById(R.id.dialog_check_tv);
        confirmButton = contentView.findViewById(R.id.dialog_btn);
        checkLayout = contentView.findViewById(R.id.checkboxLayout);
    }

    private void bindListeners() {
        checkLayout.setOnClickListener((View v) -> {
            // Each tap flips the flag and sets the button's enabled state and the check icon to
            // match it.
            checked = !checked;
            if(checked) {
                confirmButton.setEnabled(true);
                selectImage.setImageResource(R.drawable.icon_pay_select);
            } else {
                confirmButton.setEnabled(false);
                selectImage.setImageResource(R.drawable.icon_pay_unselect);
            }
        });

        confirmButton.setOnClickListener(v -> {
            switch(type) {
                case TYPE_BUY:
                    // The buy flow records nothing and only dismisses the dialog.
                    break;
                case TYPE_RECYCLE:
                    DescriptionRecord.markShown(DescriptionRecord.RECYCLING);
                    break;
                case TYPE_TRANSACTION:
                    DescriptionRecord.markShown(DescriptionRecord.TRANSACTION);
                    break;
            }

            dismiss();
        });
    }

    /**
     * 按类型设置标题、流程和勾选文案
     */
    private void bindText() {
        confirmButton.setText("我记住了");
        // Notes are loaded before the switch, so they are added even for an unknown type. Such a
        // type leaves the titles and step texts at their layout defaults.
        bindNotes();
        switch(type) {
            case TYPE_BUY:
                titleView.setText("买家须知");
                introView.setText("购买流程");
                imageView.setImageResource(R.drawable.icon_buy_notes);
                tvOne.setText("选择商品");
                tvTwo.setText("购买商品");
                tvThree.setText("登录游戏");
                tvFour.setText("接收角色");
                notesView.setText("买家须知");
                checkText.setText("我已阅读买家须知");
                break;
            case TYPE_RECYCLE:
                titleView.setText("回收须知");
                introView.setText("回收流程");
                imageView.setImageResource(R.drawable.icon_re_notes);
                tvOne.setText("选择小号");
                tvTwo.setText("查看金额");
                tvThree.setText("申请回收");
                tvFour.setText("获得八门币");
                notesView.setText("回收须知");
                checkText.setText("我已阅读回收须知");
                break;
            case TYPE_TRANSACTION:
                titleView.setText("交易细则");
                introView.setText("出售流程");
                imageView.setImageResource(R.drawable.icon_account_notes);
                tvOne.setText("提交商品");
                tvTwo.setText("审核冻结");
                tvThree.setText("买家购买");
                tvFour.setText("获得八门币");
                notesView.setText("卖家须知");
                checkText.setText("我已阅读交易细则");
                break;
        }
    }

    /**
     * 返回时同时结束所在的Activity
     */

    @Override
    public void onBackPressed() {
        // The cast requires the dialog to have been built with an Activity context. The dialog is
        // cancelled first, then the Activity is finished.
        super.onBackPressed();
        if (context != null) {
            ((Activity) context).finish();
        }
    }

    /**
     * 按类型加载须知条目
     */
    private void bindNotes() {

        // The copy-write config is read from preferences by key. setDefaultData also receives the
        // app name, and a null result means no note rows are added.
        String copyWrite = AdManager.PrefHelper.getInstance(context).getString("copyWrite");

        CopyWriteBean entity = CopyWriteBean.setDefaultData(copyWrite, AppBrand.getAppName(context));

        if (entity == null) {
            return;
        }

        List<NotesBean> data = new ArrayList<>();

        switch(type) {
            case TYPE_BUY:
                data.addAll(entity.getPurchaseNotes());
                break;
            case TYPE_RECYCLE:
                data.addAll(entity.getRecoveryNotes());
                break;
            case TYPE_TRANSACTION:
                data.addAll(entity.getTransactionNotes());
                break;
        }

        // Each note gets its own inflated row, with its content parsed as HTML. The image URL uses
        // the 1-based position, so the third note loads the base URL followed by "3.png".
        for (int i = 0, size = data.size(); i < size; i++) {

            View view = View.inflate(context, R.layout.dialog_notes, null);
            TextView notesTv = view.findViewById(R.id.notes_tv);
            notesTv.setText(Html.fromHtml(data.get(i).getContent()));
            ImageView notesImg = view.findViewById(R.id.notes_img);
            Glide.with(context).load(AppConfig.wenanImagesH5Url + (i + 1) + ".png").into(notesImg);
            // Rows are appended below any existing children in list order; calling bindNotes again
            // would add a second set.
            contentLayout.addView(view);
        }
    }

    /**
     * 按用户记录已确认过的回收/交易说明
     */
    public static class DescriptionRecord {
        /**
         * These strings are the map keys used both when writing and when checking records.
         */
        public static final String RECYCLING = "recycling";
        public static final String TRANSACTION = "transaction";

        public static void markShown(String type) {
            // The record is read, the list for the given key gets the current user's id as a
            // string, and the whole map is saved back as JSON. Repeated calls append the same id
            // again, and contains still finds it.
            Map<String, List<String>> record = loadRecord();
            List<String> list = loadRecord().get(type);

            list.add(String.valueOf(SystemUserCache.loadUserCache().userId));
            record.put(type, list);

            PreferenceHelper.INSTANCE.putString("is_show_recycling_transaction_description", GsonHolder.Companion.toJson(record));
        }

        public static boolean canShowRecycling() {
            // Returns true while the current user's id is not in the recycling list.
            return !loadRecord().get(RECYCLING).contains(String.valueOf(SystemUserCache.loadUserCache().userId));
        }

        public static boolean canShowTransaction() {
            return !loadRecord().get(TRANSACTION).contains(String.valueOf(SystemUserCache.loadUserCache().userId));
        }

        public static Map<String, List<String>> loadRecord() {
            String recordStr = PreferenceHelper.getString("is_show_recycling_transaction_description");
            Map<String, List<String>> record;

            // With no saved string, a fresh map with both keys mapped to empty lists is returned,
            // so every user can be shown both notices.
            if (TextUtils.isEmpty(recordStr)) {
                record = new HashMap<>();
                record.put(RECYCLING, new ArrayList<>());
                record.put(TRANSACTION, new ArrayList<>());
            } else {
                // A TypeToken is used because Gson needs the full generic type to rebuild a map of
                // string lists.
                record = (Map<String, List<String>>) GsonUtils.fromJson(recordStr, new TypeToken<Map<String, List<String>>>() {}.getType());
            }


            return record;
        }
    }
}
