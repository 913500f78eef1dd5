/*
 * Binds each recharge gift row: the bag's name, description, holiday or limited-time badge, a
 * remaining-stock bar and the receive button, plus the row's personal codes or application
 * records. convert drives all of it. For bag type 3 it calls initRecyclerView, which fills a
 * nested list of application records with its own click routing, and then setTieGiftData-free path
 * setTypeGiftData, which sets the final button look from the item's application state. Other types
 * instead build one code row per child code into a LinearLayout, each with a copy button that
 * writes that code to the clipboard.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.mvp.ui.viewholder.PackageNumberViewHolder;
import com.torvenix.pellanix.util.PageJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class AppRechargeGiftAdapter extends BaseQuickAdapter<RechargeGiftListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Assigned again inside every copy click and holds the last clipboard service looked up; it is
     * not read anywhere else.
     */
    private ClipboardManager cm;

    public AppRechargeGiftAdapter(@Nullable List<RechargeGiftListBean> data) {
        super(R.layout.recharge_gift_item, data);
    }

    /**
     * Every view is set on each branch because rows are recycled. remainNum stays
     * Integer.MAX_VALUE unless type 3 or the stock branch reads it, so for type 1 the later
     * remainNum <= 0 test never swaps the button for the sold-out image.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, RechargeGiftListBean item) {
        RechargeGiftListBean.GiftBagBean giftBag = item.getGiftBag();
        int remainNum = Integer.MAX_VALUE;
        if (!ObjectUtils.isEmpty(giftBag)) {
            helper.setText(R.id.item_gift_name, giftBag.getName());
            // A holiday label takes priority and always hides the limited-time icon.
            if (!TextUtils.isEmpty(giftBag.getHolidayLabel())) {
                helper.setGone(R.id.tv_gift_holiday_label, false);
                helper.setText(R.id.tv_gift_holiday_label, giftBag.getHolidayLabel());
                helper.setGone(R.id.iv_gift_limited_time, true);
            } else {
                helper.setGone(R.id.tv_gift_holiday_label, true);
                // The icon is hidden only when both recharge times equal these exact strings. Any
                // other pair, including a null time, shows it.
                if (TextUtils.equals("2000-01-01", giftBag.getValidRechargeStartTime()) && TextUtils.equals("2099-01-01", giftBag.getValidRechargeEndTime())) {
                    helper.setGone(R.id.iv_gift_limited_time, true);
                } else {
                    helper.setGone(R.id.iv_gift_limited_time, false);
                }
            }
            helper.setText(R.id.item_gift_desc, giftBag.getIntroduction());
            ProgressBar progressBar = helper.getViewOrNull(com.valretix.ads.lib.R.id.progress_bar);
            // Types 1 and 3 draw a full bar at 100%, but type 3 still copies the real remaining
            // count into remainNum.
            if (giftBag.getType() == 3) {
                remainNum = giftBag.getRemainNum();
                progressBar.setMax(100);
                progressBar.setProgress(100);
                helper.setText(R.id.tv_gift_percentage, 100 + "%");
            } else if (giftBag.getType() == 1) {
                progressBar.setMax(100);
                progressBar.setProgress(100);
                helper.setText(R.id.tv_gift_percentage, 100 + "%");
            } else {
                // Stock case: the bar's max is the total and its progress is what remains.
                remainNum = giftBag.getRemainNum();
                progressBar.setMax(giftBag.getTotalNum());
                progressBar.setProgress(giftBag.getRemainNum());
                double totalNum = giftBag.getTotalNum();
                double remainNum1 = remainNum;
                // The int cast truncates. For example, remain 30 of total 120 gives 0.25 * 100,
                // shown as "25%", and 2 of 3 gives 66.67, shown as "66%".
                helper.setText(R.id.tv_gift_percentage, (int) ((remainNum1 / totalNum) * 100) + "%");
            }
            LinearLayout packageLayout = helper.getViewOrNull(R.id.linear_package_number);
            // Cleared first so code rows from a previous bind of this recycled view do not pile
            // up.
            packageLayout.removeAllViews();
            if (giftBag.getType() == 3) {
                helper.setGone(R.id.item_btn_gift_receive, false);
                helper.setGone(R.id.item_iv_gift_nomore, true);
                // setTypeGiftData below replaces this background and label according to the item's
                // application state.
                helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift_kefu));
                initRecyclerView(helper, item);
                setTypeGiftData(helper, item);
                helper.setGone(R.id.linear_package_number, true);
                // Runs after initRecyclerView, so the divider ends up hidden for type 3 even when
                // that method showed it.
                helper.setGone(com.torvenix.forum.R.id.view_line, true);
            } else {
                // receiveState 1 shows a receive button while stock remains and the sold-out image
                // at zero. 3 shows the received style. Any other value shows the received
                // background with the receive label.
                if (1 == item.getReceiveState()) {
                    if (remainNum <= 0) {
                        helper.setGone(R.id.item_btn_gift_receive, true);
                        helper.setGone(R.id.item_iv_gift_nomore, false);
                    } else {
                        helper.setGone(R.id.item_btn_gift_receive, false);
                        helper.setGone(R.id.item_iv_gift_nomore, true);
                        helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                        helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));
                    }
                } else if (3 == item.getReceiveState()) {
                    helper.setGone(R.id.item_btn_gift_receive, false);
                    helper.setGone(R.id.item_iv_gift_nomore, true);
                    helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
                    helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.received_gift));
                } else {
                    helper.setGone(R.id.item_btn_gift_receive, false);
                    helper.setGone(R.id.item_iv_gift_nomore, true);
                    helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
                    helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));
                }
                List<RechargeGiftListBean.ChildUserCdkListBean> childUserCdkList = item.getChildUserCdkList();
                // One PackageNumberViewHolder is added per code, so three codes give three rows.
                if (!ObjectUtils.isEmpty(childUserCdkList) && childUserCdkList.size() > 0) {
                    helper.setGone(R.id.linear_package_number, false);
                    helper.setGone(com.torvenix.forum.R.id.view_line, false);
                    for (int i = 0; i < childUserCdkList.size(); i++) {
                        PackageNumberViewHolder packageNumberViewHolder = new PackageNumberViewHolder(getContext());
                        packageNumberViewHolder.setAppGiftCode(childUserCdkList.get(i).getCdk());
                        packageNumberViewHolder.setAppGiftName(childUserCdkList.get(i).getNickname());
                        // Gives each copy view in this row a distinct id from 1 to n.
                        packageNumberViewHolder.getAppGiftCopy().setId(i + 1);
                        RechargeGiftListBean.ChildUserCdkListBean childUserCdkListBean = childUserCdkList.get(i);
                        // The lambda captures this iteration's bean, so each button copies its own
                        // code. The dialog then shows the bag's remark under the success title.
                        packageNumberViewHolder.getAppGiftCopy().setOnClickListener(v -> {
                            cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("text", childUserCdkListBean.getCdk());
                            cm.setPrimaryClip(mClipData);
                            BMDialogUtils.getDialogOneBtn(getContext(), getContext().getString(R.string.gift_code_copy_success), giftBag.getRemark(), "确定", null).show();
                        });
                        packageLayout.addView(packageNumberViewHolder);
                    }
                    // With more than AtConstants.COMMON_TWO codes, every code row is still added
                    // and a centred "see all" line with the total count follows them. No click
                    // listener is attached to it here.
                    if (childUserCdkList.size() > AtConstants.COMMON_TWO) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_10));
                        TextView textView = new TextView(getContext());
                        textView.setText(String.format(getContext().getString(R.string.see_all_gift_code), childUserCdkList.size()));
                        textView.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(params);
                        packageLayout.addView(textView);
                    }
                } else {
                    helper.setGone(R.id.linear_package_number, true);
                    helper.setGone(com.torvenix.forum.R.id.view_line, true);
                }
                // Hides the nested record list that a previous type-3 bind of this recycled row
                // may have shown.
                helper.setGone(R.id.rv_small_account, true);
            }

            // The bar and percentage show only for the type equal to AtConstants.COMMON_TWO. Other
            // types get a fixed first-come text instead.
            if (giftBag.getType() == AtConstants.COMMON_TWO) {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar, false);
                helper.setGone(R.id.tv_gift_percentage, false);
                helper.setText(R.id.tv_surplus, "剩余：");
            } else {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar, true);
                helper.setGone(R.id.tv_gift_percentage, true);
                helper.setText(R.id.tv_surplus, "礼包数量有限，先到先得");
            }

        }
        // Set even when the gift bag is empty.
        helper.setText(R.id.item_gift_cumulative, item.getRequireStr());
    }

    /**
     * Builds a fresh LinearLayoutManager and GiftListAccountAdapter on every bind. When the record
     * list is null or empty, it only hides the nested list.
     */
    private void initRecyclerView(BaseViewHolder helper, RechargeGiftListBean item) {
        if (item.getApplicationRecordList() != null && item.getApplicationRecordList().size() > 0) {
            {
                RecyclerView mRecyclerView = helper.getViewOrNull(R.id.rv_small_account);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(layoutManager);
                GiftListAccountAdapter mAdapter = new GiftListAccountAdapter(null);
                mAdapter.addChildClickViewIds(R.id.tv_re_edit);
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    int id = view.getId();
                    if (id == R.id.tv_re_edit) {
                        // The instanceof check guards the casts below. The tap is ignored if the
                        // tapped element is not an ApplicationRecordListBean.
                        if (adapter != null && adapter.getData().get(position) instanceof RechargeGiftListBean.ApplicationRecordListBean) {
                            int gameId = ((RechargeGiftListBean.ApplicationRecordListBean) adapter.getData().get(position)).getId();
                            int type = ((RechargeGiftListBean.ApplicationRecordListBean) adapter.getData().get(position)).getType();
                            String cdk = ((RechargeGiftListBean.ApplicationRecordListBean) adapter.getData().get(position)).getCdk();

                            // Record type 4 opens the rebate web page with the record's id and the
                            // bag's appId, and is skipped when the bag is null.
                            if (type == 4) {
                                if (item.getGiftBag() != null) {
                                    int appId = item.getGiftBag().getAppId();
                                    PageJumpUtil.applyRebateWebview(view.getContext(), 2, gameId, appId);
                                }
                            } else if (type == 2 && !TextUtils.isEmpty(cdk)) {
                                List<String> lists = new ArrayList<>();
                                lists.add(cdk);
                                new BmSeeGiftCodesDialog(getContext(), lists).show();
                            }
                        }
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
                // Data is handed over after the adapter is attached, then the list and divider are
                // made visible.
                mAdapter.setNewInstance(item.getApplicationRecordList());
                mRecyclerView.setVisibility(View.VISIBLE);
                helper.setGone(com.torvenix.forum.R.id.view_line, false);
            }
        } else {
            helper.setGone(R.id.rv_small_account, true);
        }
    }

    /**
     * Sets the type-3 button from getApplicationAvailableState: 1 gives the active background with
     * the receive label, 3 gives the received background and label, and any other value gives the
     * received background with the receive label.
     */
    private void setTypeGiftData(BaseViewHolder helper, RechargeGiftListBean item) {
        if (item.getApplicationAvailableState() == 1) {
            helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
            helper.setText(R.id.item_btn_gift_receive, helper.itemView.getResources().getString(R.string.receive_gift_kefu));
        } else if (item.getApplicationAvailableState() == 3) {
            helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            helper.setText(R.id.item_btn_gift_receive, helper.itemView.getResources().getString(R.string.received_gift_kefu));
        } else {
            helper.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            helper.setText(R.id.item_btn_gift_receive, helper.itemView.getResources().getString(R.string.receive_gift_kefu));
        }
    }
}
