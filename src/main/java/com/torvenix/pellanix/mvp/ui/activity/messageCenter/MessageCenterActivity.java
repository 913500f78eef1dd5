package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.usercenter.event.MessageCountEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadTypePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.msgcenter.ui.fragment.NoticeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文档描述: 消息中心
 */

@Route(path = "/userCenter/MessageCenterActivity")
public class MessageCenterActivity extends SyvimexActivity implements UserMessageReadTypeContract.View {
    /**
     * Tab positions. They must match the order fragments are added in initViewpager and the order
     * of titles in initIndicator.
     */
    private static final int INDEX_REPLY_LIKE = 0;
    private static final int INDEX_NOTICE = 1;
    private static final int INDEX_SYSTEM = 2;
    @BindView(R.id.message_center_actionbar)
    SyvimexActionBar mActionbar;
    @BindView(R.id.message_center_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.message_center_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_msg_center_hint)
    LinearLayout mMsgHintContainer;
    @BindView(R.id.iv_msg_hint_close)
    ImageView mIvClose;

    private ReplyAndLikeFragment replyAndLikeFragment;
    private SysMessageFragment sysMsgFragment;
    private NoticeFragment noticeFragment;
    List<String> mTaps;

    private List<Fragment> mFragments;
    private SectionsPagerAdapter adapter;

    private CommonNavigator commonNavigator;

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_message_center_page);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_message_center;
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mPresenter = new UserMessageReadTypePresenter(this, this);
        mActionbar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);

        mActionbar.getBackBtn().setOnClickListener(v -> onBackPressed());
        mActionbar.setRightTitle("全部已读");
        mActionbar.getRightTitle().setOnClickListener(v -> {
            // Maps the current tab (0, 1, 2) to the server message type (1, 2, 3); for example the
            // notice tab at index 1 sends type 2.
            switch (mViewpager.getCurrentItem()) {
                case INDEX_REPLY_LIKE:
                    messagePageType = 1;
                    TCAgent.onEvent(this, "管理-消息", "点击回复/赞状态下的全部已读");
                    break;
                case INDEX_NOTICE:
                    messagePageType = 2;
                    TCAgent.onEvent(this, "管理-消息", "点击通知状态下的全部已读");
                    break;
                case INDEX_SYSTEM:
                    messagePageType = 3;
                    TCAgent.onEvent(this, "管理-消息", "点击系统消息状态下的全部已读");
                    break;
                default:
                    break;
            }
            // The confirmation text uses the current tab's title, so mTaps must be filled before
            // the right title can be clicked.
            BMDialogUtils.getDialogTwoBtn(this, "您确定要将当前页面“" + mTaps.get(MessageCenterActivity.this.mViewpager.getCurrentItem()) + "”内所有未读消息标为已读？", (dialog, which) -> {
                // The dialog reports 3 for the confirming button; any other value leaves every
                // message unread.
                if (which == 3) {
                    Map<String, Object> params = MD5Util.getPublicParams(this);
                    params.put("subType", 0);
                    switch (messagePageType) {
                        case 1:
                            params.put("type", 1);
                            // Red points and the local count are cleared right away, without
                            // waiting for the server reply, which getMsgReadTypeState ignores.
                            mPresenter.setMsgReadTypeState(params);
                            //清除回复和赞页面的红点
                            if (replyAndLikeFragment != null) {
                                replyAndLikeFragment.clearAllRedPoint();
                            }
                            MessageCountEntity.getInstance().setReplyPraiseTotalNum(0);
                            // Called directly to redraw the tab badges from the zeroed shared
                            // counts.
                            updateMessageCount(MessageCountEntity.getInstance());
                            break;
                        case 2:
                            params.put("type", 2);
                            mPresenter.setMsgReadTypeState(params);
                            //清除通知页面的红点
                            if (noticeFragment != null) {
                                noticeFragment.markAllRead();
                            }
                            MessageCountEntity.getInstance().setNoticeNum(0);
                            updateMessageCount(MessageCountEntity.getInstance());
                            break;
                        case 3:
                            params.put("type", 3);
                            mPresenter.setMsgReadTypeState(params);
                            //清除系统页面的红点
                            if (sysMsgFragment != null) {
                                sysMsgFragment.clearAllRedPoint();
                            }
                            MessageCountEntity.getInstance().setSystemNum(0);
                            updateMessageCount(MessageCountEntity.getInstance());
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        });
        mActionbar.setActionBarBackgroundColor("#ffffff");
        mActionbar.setMiddleTitle("消息中心", com.torvenix.braroria.R.color.black_000000);
    }


    /**
     * Assigned in initView and used only inside the confirm dialog handler.
     */
    private UserMessageReadTypeContract.Presenter mPresenter;
    private int messagePageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default type 1 matches the first tab, which is shown on open.
        messagePageType = 1;
        // The ViewPager must have its adapter before initIndicator binds the indicator to it.
        initViewpager();
        initIndicator();
        //检查通知权限
        checkNotificationEnabled(this);
    }

    private void initViewpager() {
        mFragments = new ArrayList<>();
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        //回复和赞
        replyAndLikeFragment = ReplyAndLikeFragment.newInstance();
        //通知
        noticeFragment = NoticeFragment.newInstance();
        //系统消息
        sysMsgFragment = SysMessageFragment.newInstance();

        mFragments.add(replyAndLikeFragment);
        mFragments.add(noticeFragment);
        mFragments.add(sysMsgFragment);
        adapter.setFragmentList(mFragments);
        // A limit of 2 keeps all three fragments alive, so the clearAllRedPoint calls reach live
        // pages whichever tab is open.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(adapter);
    }

    /**
     * The hint bar appears only when notifications are off; the close icon only hides it for this
     * screen.
     */
    private void checkNotificationEnabled(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!isOpened) {
                mMsgHintContainer.setVisibility(View.VISIBLE);
                mMsgHintContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSetting();
                    }
                });
            } else {
                mMsgHintContainer.setVisibility(View.GONE);
            }
        } else {
            mMsgHintContainer.setVisibility(View.GONE);
        }

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMsgHintContainer.setVisibility(View.GONE);
            }
        });

    }

    private void goSetting() {
        Intent intent = new Intent();
        // API 26 and later read the package from the EXTRA_APP_PACKAGE key. API 21 to 25 read
        // "app_package" and "app_uid". Earlier versions fall back to the app details screen.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK opens the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void initIndicator() {
        mTaps = new ArrayList<>();
        mTaps.add("回复·赞");
        mTaps.add("通知");
        mTaps.add("系统消息");
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows mTaps, so the titles list must stay the same length as the
                // fragment list.
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTaps.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MessageCenterActivity.this, com.torvenix.basecommonres.R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MessageCenterActivity.this, com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewpager.setCurrentItem(index);
                    // Indexes other than 0 and 1 are all reported as the system message tab.
                    if (index == INDEX_REPLY_LIKE) {
                        TCAgent.onEvent(MessageCenterActivity.this, "管理-消息", "回复/赞");
                    } else if (index == INDEX_NOTICE) {
                        TCAgent.onEvent(MessageCenterActivity.this, "管理-消息", "通知");
                    } else {
                        TCAgent.onEvent(MessageCenterActivity.this, "管理-消息", "系统消息");
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Each title is rebuilt from the shared MessageCountEntity, so redrawing the
                // navigator refreshes every badge.
                long messageNum = 0L;
                switch (index) {
                    case INDEX_REPLY_LIKE:
                        messageNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum();
                        break;
                    case INDEX_NOTICE:
                        messageNum = MessageCountEntity.getInstance().getNoticeNum();
                        break;
                    case INDEX_SYSTEM:
                        messageNum = MessageCountEntity.getInstance().getSystemNum();
                        break;
                }
                // Zero or a negative count adds no badge.
                if(messageNum > 0){
                    TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null);
                    // Counts above 99 are capped in the text; for example 150 is shown as "99+".
                    badgeView.setText(messageNum > 99 ? "99+" : messageNum + "");
                    badgePagerTitleView.setBadgeView(badgeView);
                    badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT,UIUtil.dip2px(context, 4)));
                    badgePagerTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 1)));
                    // The badge stays when its tab is selected; it goes away only when its count
                    // reaches 0 and the titles are rebuilt.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(14);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(context, com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }

        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    /**
     * Receives count updates from EventBus and is also called directly after "mark all read".
     */
    @Subscribe
    public void updateMessageCount(MessageCountEntity messageCountEntity) {
        BmLogUtils.iTag("updateMsg", "update on MessageCenterActivity");
        // Events that arrive before initIndicator has created commonNavigator are skipped.
        if(messageCountEntity != null && commonNavigator != null) {
            commonNavigator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            commonNavigator.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, pairing the register() call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getMsgReadTypeState(Message data) {

    }
}
