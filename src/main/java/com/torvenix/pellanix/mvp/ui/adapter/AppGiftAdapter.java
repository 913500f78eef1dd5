/*
 * Lists an app's gift bags with load-more support, using the `app_gift_item` row layout. `convert`
 * fills the name, description, holiday label, a stock progress bar with percentage and the
 * requirement text. It then sets the receive button, the sold-out image and the code line
 * according to whether the entry has a code (`cdk`) and how much stock remains. A copy button puts
 * the code on the clipboard and shows a confirmation dialog with the bag's remark.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class AppGiftAdapter extends BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * The list may be null and is handed straight to the base adapter.
     */
    public AppGiftAdapter(@Nullable List<GiftBagVoListEntity> data) {
        super(R.layout.app_gift_item, data);
    }


    /**
     * The clipboard service is fetched inside the copy click handler and is shared by all rows.
     */
    private ClipboardManager cm;


    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, GiftBagVoListEntity item) {
        // A null bag leaves the name and description empty.
        BaseViewHolder setText = helper.setText(R.id.item_gift_name,
                item.getGiftBag() == null ? "" : item.getGiftBag().getName());
        BaseViewHolder setText1 = setText.setText(R.id.item_gift_desc,
                item.getGiftBag() == null ? "" : item.getGiftBag().getIntroduction());

        //获取礼包剩余数量
        int remainNum = 0;

        // With a null bag, `remainNum` stays 0 and the holiday, progress and requirement views
        // keep their earlier state, so the row takes the sold-out branches below.
        if (item.getGiftBag() != null) {
            //判断是否有显示假日文案
            String holiday = item.getGiftBag().getHolidayLabel();
            if (!TextUtils.isEmpty(holiday)) {
                // `setGone(id, false)` shows the view and `true` hides it. The same convention
                // holds throughout this method.
                helper.setGone(R.id.tv_gift_holiday_label, false);
                helper.setText(R.id.tv_gift_holiday_label, holiday);

            } else {
                helper.setGone(R.id.tv_gift_holiday_label, true);
            }
            remainNum = item.getGiftBag().getRemainNum();
            /**设置进度条*/

            /**  返回一个子视图指定的 ID  */
            ProgressBar progressBar = helper.getViewOrNull(com.valretix.ads.lib.R.id.progress_bar);

            // Type 1 is treated as unlimited. `remainNum` becomes `Integer.MAX_VALUE`, so the
            // stock checks below always see stock left, and the bar and label read 100%.
            // `progressBar` is looked up by an id from another library's `R` and is dereferenced
            // directly, so the row layout must contain it.
            if (item.getGiftBag().getType() == 1) {
               /* 设置最大值为100
                设置当前任务的进度为100*/
                remainNum = Integer.MAX_VALUE;
                progressBar.setMax(100);
                progressBar.setProgress(100);
                helper.setText(R.id.tv_gift_percentage, "100%");
            } else {
                // The bar's maximum is the total and its progress the remaining count. With total
                // 200 and remaining 50, the percentage is 50 / 200 * 100 = 25, and casting to
                // `int` truncates values such as 33.3 to 33.
                progressBar.setMax(item.getGiftBag().getTotalNum());
                progressBar.setProgress(item.getGiftBag().getRemainNum());
                Double totals = (double) item.getGiftBag().getTotalNum();
                Double remains = (double) remainNum;
                Double percentages = remains / totals * 100;
                helper.setText(R.id.tv_gift_percentage, (int) (double) percentages + "%");
            }
            // Requirement text is shown only when non-empty and hidden otherwise, so a recycled
            // row does not keep another bag's text.
            if (!TextUtils.isEmpty(item.getGiftBag().getRequireStr())) {
                helper.setText(R.id.item_gift_cumulative, item.getGiftBag().getRequireStr());
                helper.setGone(R.id.item_gift_cumulative, false);
            } else {
                helper.setGone(R.id.item_gift_cumulative, true);
            }

            // Only bags whose type equals `AtConstants.COMMON_TWO` show the bar and percentage
            // with the "剩余：" label. Any other type hides both and shows the limited-stock message
            // instead.
            if (item.getGiftBag().getType() == AtConstants.COMMON_TWO) {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar, false);
                helper.setGone(R.id.tv_gift_percentage,false);
                helper.setText(R.id.tv_surplus, "剩余：");
            } else {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar, true);
                helper.setGone(R.id.tv_gift_percentage,true);
                helper.setText(R.id.tv_surplus, "礼包数量有限，先到先得");
            }
        }

        //判断是否领取过

        helper.setGone(com.torvenix.forum.R.id.view_line, true);
        // The divider, code and copy views are hidden first and shown again only in the branch
        // with a code, so a recycled row never shows another entry's code.
        helper.setGone(R.id.tv_app_gift_code, true);
        helper.setGone(R.id.tv_app_gift_copy, true);
        // An empty code means the receive button is styled as active and made clickable when stock
        // remains. With no stock, the sold-out image replaces the button.
        if (TextUtils.isEmpty(item.getCdk())) {
            if (remainNum > 0) {
                helper.setGone(R.id.item_btn_gift_receive, false);
                helper.setGone(R.id.item_iv_gift_nomore, true);
                helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                helper.getViewOrNull(R.id.item_btn_gift_receive).setClickable(true);
                helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));

            } else {
                helper.setGone(R.id.item_btn_gift_receive, true);
                helper.setGone(R.id.item_iv_gift_nomore, false);
            }

        } else {
            // When a code exists, button visibility still follows stock, but the button always
            // gets the received style and text, and the code line with its copy button is shown.
            if (remainNum > 0) {
                helper.setGone(R.id.item_btn_gift_receive, false);
                helper.setGone(R.id.item_iv_gift_nomore, true);
            } else {
                helper.setGone(R.id.item_btn_gift_receive, true);
                helper.setGone(R.id.item_iv_gift_nomore, false);
            }
            helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            // The claimed style also disables clicks; the unclaimed branch re-enables them.
            helper.getViewOrNull(R.id.item_btn_gift_receive).setClickable(false);
            helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.received_gift));
            helper.setGone(com.torvenix.forum.R.id.view_line, false);
            helper.setGone(R.id.tv_app_gift_code, false);
            helper.setGone(R.id.tv_app_gift_copy, false);
            helper.setText(R.id.tv_app_gift_code, "礼包号：" + item.getCdk());

        }

        //礼包号点击复制
        helper.getViewOrNull(R.id.tv_app_gift_copy).setOnClickListener(v -> {
            // The listener is attached on every bind, even when the copy view is hidden. It copies
            // this entry's code and reads `getGiftBag().getRemark()`, so the bag must be non-null
            // when it is clicked.
            cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", item.getCdk()));
            // A one-button dialog opens with the copy-success title, the bag's remark as its
            // message, a "确定" button and a null button listener.
            BMDialogUtils.getDialogOneBtn(getContext(),
                    getContext().getString(R.string.gift_code_copy_success),
                    item.getGiftBag().getRemark(),
                    "确定",
                    null
            ).show();
        });
    }
}
