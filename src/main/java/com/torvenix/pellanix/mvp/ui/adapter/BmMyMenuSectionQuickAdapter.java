/*
 * Binds the sectioned menu list. Headers show a title and a more marker, and each item row shows
 * an icon, a name and a red point. Item binds also maintain two pieces of state that are read from
 * outside. First, hasRedPoint makes the first red point shown write unReadReply into
 * SystemUserCache and post one RedPointEvent, until setRedPoint clears the flag and rebinds every
 * row. Second, mHeightViewList collects the item views whose names contain one of three fragments,
 * and callers fetch it through getHeightViewList. Icons come from the item's icon value when it
 * has one, otherwise from a name-to-drawable table.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem;
import com.torvenix.pellanix.data.model.mine.MyMenuSection;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Description: 我的菜单
 */
public class BmMyMenuSectionQuickAdapter extends BaseSectionQuickAdapter<MyMenuSection, BaseViewHolder> implements LoadMoreModule {

    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 是否有红点
     */
    private boolean hasRedPoint = false;
    /**
     * 需要高亮的菜单视图集合
     */
    private List<View> mHeightViewList;

    /**
     * Passes headerResId to the base class for section headers and registers layoutResId as the
     * layout for ordinary rows. The context is kept for icon loading and for the string lookups in
     * displayIcon.
     */
    public BmMyMenuSectionQuickAdapter(Context context, int layoutResId, int headerResId, List<MyMenuSection> data) {
        super(headerResId, data);
        setNormalLayout(layoutResId);
        this.mContext = context;
    }

    /**
     * Shows the achievement entrance only on the header at position AtConstants.COMMON_ZERO, and
     * only when the cached discountPlan differs from AtConstants.COMMON_ZERO. Every other header
     * hides it, so a recycled header view never keeps a visible entrance from an earlier bind.
     */
    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull MyMenuSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
        helper.setVisible(R.id.tv_section_header_more, item.isMore());

        if (getItemPosition(item) == AtConstants.COMMON_ZERO) {
            if (SystemUserCache.getSystemUserCache().discountPlan == AtConstants.COMMON_ZERO){
                helper.setGone(R.id.linear_achievement_entrance,true);
            } else {
                helper.setGone(R.id.linear_achievement_entrance,false);
            }
        } else {
            helper.setGone(R.id.linear_achievement_entrance,true);
        }
    }

    /**
     * Binds an item row. A row whose MyMenuItem is null gets no icon, name or red point update,
     * but its view is still dropped from the highlight list first.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyMenuSection item) {
        MyMenuItem myMenuItem = item.getMyMenuItem();
        if (mHeightViewList != null) {
            mHeightViewList.remove(helper.itemView);
        }
        if (myMenuItem != null) {
            displayIcon(mContext, helper, myMenuItem);
            helper.setText(R.id.tv, myMenuItem.getName());
            // The red point is reset before the check because rows are recycled; without the
            // reset, a row could keep the dot of an item bound to it earlier.
            helper.setVisible(R.id.iv_managerHasRedPoint, false);
            // 显示红点
            if (!TextUtils.isEmpty(myMenuItem.getCode()) && BmMyFragment.getRedPointHandle() != null
                    && BmMyFragment.getRedPointHandle().isShowRedPoint(myMenuItem.getCode())) {
                helper.setVisible(R.id.iv_managerHasRedPoint, true);
                // Only the first red point found after construction, or after setRedPoint, updates
                // the cache and posts the event; later rows with a red point just show the dot.
                // For example, three flagged items in one pass give one cache write and one
                // RedPointEvent.
                if (!hasRedPoint) {
                    SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
                    systemUserCache.unReadReply = true;
                    SystemUserCache.putSystemUserCache(systemUserCache);
                    EventBus.getDefault().post(new RedPointEvent(true, -1));
                    hasRedPoint = true;
                }
            }

            String integralMallUrl = myMenuItem.getJumpUrl();
            String textName = myMenuItem.getName();

            // Highlight candidates need both a jump URL and a name. The list is created here on
            // first need, so it exists once such an item is bound even if that item's name matches
            // none of the fragments, and stays null before that.
            if (!TextUtils.isEmpty(integralMallUrl) && !TextUtils.isEmpty(textName)) {
                if (mHeightViewList == null) {
                    mHeightViewList = new ArrayList<>();
                }
                // Matching uses contains, so a name that merely includes one of the three
                // fragments qualifies; each branch adds the same row view.
                if (textName.contains("赚豆中心")) {
                    // The itemView is removed on every bind, so rebinding or recycling keeps it
                    // only while it shows a qualifying item.
                    mHeightViewList.add(helper.itemView);
                } else if (textName.contains("购卡")) {
                    mHeightViewList.add(helper.itemView);
                } else if (textName.contains("周卡月卡")) {
                    mHeightViewList.add(helper.itemView);
                }
            }
        }
    }

    /**
     * Loads the row icon into iv. A non-null getIcon() value goes straight to the loader.
     * Otherwise the name is compared by exact equals against sixteen string resources, and a name
     * that matches none of them gets the shared default_icon. A null context returns before any
     * view is touched.
     */
    private void displayIcon(Context context, BaseViewHolder viewHolder, MyMenuItem item) {
        if (context == null) {
            return;
        }
        if (item.getIcon() == null) {
            // 1.赚豆中心
            if (context.getString(R.string.beans_center).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_bean, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 2.购卡
            } else if (context.getString(R.string.buy_card).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_card, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 3.八门商城
            } else if (context.getString(R.string.syvimex_mall).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_mall, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 4.VIP 特权
            } else if (context.getString(R.string.vip_privilege).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_vip, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 5.充值返利
            } else if (context.getString(R.string.recharge_rebate).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_recharge, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 6.邀请好友
            } else if (context.getString(R.string.invitation).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_friends, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 7.优惠推广
            } else if (context.getString(R.string.promotion).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_promotion, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 8.我的游戏
            } else if (context.getString(R.string.my_game).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_game, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 9.我的账单
            } else if (context.getString(R.string.my_bill).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_bill, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 10.我的论坛
            } else if (context.getString(R.string.my_forum).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_forum, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 11.个性装扮
            } else if (context.getString(R.string.individuality_dress_up).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_dress_up, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 12.分享给朋友
            } else if (context.getString(R.string.share_to_friend).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_share, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 13.联系我们
            } else if (context.getString(R.string.contact_us).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_contact_us, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 14.意见反馈
            } else if (context.getString(R.string.feedback).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_feedback, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 15.好评鼓励
            } else if (context.getString(R.string.praise_encouragement).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_praise, (ImageView) viewHolder.getViewOrNull(R.id.iv));
                // 16.工具切换
            } else if (context.getString(R.string.tool_switch).equals(item.getName())) {
                BmImageLoader.displayImage(context, R.drawable.ic_menu_tools, (ImageView) viewHolder.getViewOrNull(R.id.iv));
            } else {
                // The fallback drawable is taken from the basecommonres module's resources, not
                // from this module's R.
                BmImageLoader.displayImage(context, com.torvenix.basecommonres.R.drawable.default_icon, (ImageView) viewHolder.getViewOrNull(R.id.iv));
            }
        } else {
            BmImageLoader.displayImage(context, item.getIcon(), (ImageView) viewHolder.getViewOrNull(R.id.iv));
        }
    }

    /**
     * 红点
     */
    public void setRedPoint() {
        // Clearing the flag before notifyDataSetChanged lets the full rebind post a fresh
        // RedPointEvent if any row still shows a red point.
        hasRedPoint = false;
        notifyDataSetChanged();
    }


    /**
     * 获取需要高亮的菜单视图集合
     */
    public List<View> getHeightViewList() {
        // Returns the adapter's own list rather than a copy, so its contents change as rows are
        // bound and recycled; it is null until convert first creates it.
        return mHeightViewList;
    }
}
