/*
 * Binds app rows for several list pages (app lists, a share feed, a server-opening table,
 * rankings, search results and mini-game lists) in a multi-type RecyclerView adapter. For the
 * known page codes given to setCode, getDefItemViewType picks one row type for all positions.
 * convert then hides the second card and hands the row to the binder for that type; the list,
 * share, server and search binders also wire a download button from the row's package data. Each
 * bind records the app id's adapter position in downloadMap, so updateProgress and showException
 * can later refresh one row with an AppInfo payload, which the payload overload of
 * onBindViewHolder applies to the button alone. The tdTitle and tdType strings label the tracking
 * events, and tdTitle also gates the mod sandbox install in choiceModGame.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.LinearLayoutMultiplex;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.DateUtil;
import app.util.JumpRouter;
import app.appcenter.view.TagViewUtils;
import com.torvenix.pellanix.basecommons.weight.FlowLayout;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.SandboxUtils;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing LoadMoreModule lets the base adapter library attach its load-more support to this
 * adapter; this class only binds rows.
 */
public class AppCommonAdapter extends BaseMultiItemQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Maps an app id to the adapter position of the row that last bound it, header rows included.
     * convert writes it and updateProgress and showException read it, so a download event for an
     * app that has not been bound yet finds no entry and is dropped.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();
    /**
     * Page code read by getDefItemViewType: "tabTop", "tabShare", "tabSearch", "h5Game" and
     * "searchH5Game" each select a fixed row type; any other value, null included, leaves the
     * choice to the base adapter.
     */
    private String code;//页面标识
    /**
     * Only checked for emptiness, and only when code is "tabTop": non-empty selects the mini-game
     * ranking row (type 7), empty or null the plain ranking row (type 3).
     */
    private String mPlay;//页面首页标识
    /**
     * Compared with the first tag's id in bindToView; a match gives the type chip the main colour
     * and a light-blue rounded background instead of grey text on the default chip background.
     */
    private final int id = 144;//moD标签类型 id
    boolean isModPage;//是否是mod管理器页面
    /**
     * Second half of the event labels built in gotoDetailActivity and the type passed to gameInfo;
     * it starts as an empty string rather than null.
     */
    private String tdType = "";//TD标识
    /**
     * Prefix of the tracking labels and the switch for choiceModGame: while it is null or empty
     * that method returns at once, and only a value equal to the Select_MOD string resource lets
     * the sandbox install run.
     */
    private String tdTitle;

    /**
     * Registers the eight row types before any binding; isModPage keeps its default false with
     * this constructor.
     */
    public AppCommonAdapter(List<AppInfoEntity> data) {
        super(data);
        addItemView();
    }
    public AppCommonAdapter(List<AppInfoEntity> data, boolean isModPage) {
        super(data);
        addItemView();
        this.isModPage=isModPage;
    }

    /**
     * Both values are read by getDefItemViewType on every bind, so call this before the list is
     * first shown, or refresh the whole list afterwards, or existing rows keep the layout chosen
     * for the old code.
     */
    public void setCode(String code,String play){
        BmLogUtils.e("AppCommonAdapter",code);
        this.code = code;
        this.mPlay=play;
    }

    /**
     * Used as the label prefix in startDown and gotoDetailActivity, and compared with the
     * Select_MOD string in choiceModGame.
     */
    public void setTdTitle(String tdTitle) {
        this.tdTitle = tdTitle;
    }

    /**
     * 相关的 其他页面，就用这种
     *
     * @param tdType
     */
    public void setTdType(String tdType) {
        // Concatenated after tdTitle in the detail-page event label and passed as the type to
        // gameInfo on row clicks.
        this.tdType = tdType;
    }


    /**
     * Binds each view type number to its row layout; types 0, 2 and 4 share one layout and 5 and 6
     * another. The numbers must match those returned by getDefItemViewType and handled in convert
     * and the payload switch.
     */
    private void addItemView() {
        addItemType(0, R.layout.adapter_common_list); //应用列表
        addItemType(1, R.layout.adapter_appshare_list); //应用分享列表
        addItemType(2, R.layout.adapter_common_list); //开服表
        addItemType(3, R.layout.adapter_rank_list); //榜单列表
        addItemType(4, R.layout.adapter_common_list); //搜索列表
        addItemType(5, R.layout.adapter_common_list_h5_game); //小游戏
        addItemType(6, R.layout.adapter_common_list_h5_game); //搜索 发现游戏
        addItemType(7, R.layout.adapter_rank_list_h5_game); //榜单列表,小游戏
    }

    /**
     * Plain bind path without payloads; the base adapter then reaches convert, which rebinds the
     * whole row.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Partial refresh path used by updateProgress and showException: they pass an AppInfo as
     * payload, and for the download rows only the progress button and the mod check are updated,
     * so text and images are not rebound on every progress tick.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // 局部刷新
        if (payloads == null || payloads.isEmpty()) {
            // No payload means a full refresh such as the one notifyDataSetChanged triggers, which
            // ends in convert.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            switch (holder.getItemViewType()) {
                case 0:// item:应用列表
                case 2:// item:开服表
                case 3:// item:榜单列表
                case 4:// item:搜索列表
                    // Only the first payload in the list is read; any further payloads queued for
                    // the same bind are ignored.
                    Object obj0 = payloads.get(0);
                    if (obj0 instanceof AppInfo) {
                        AppInfo appInfo0 = (AppInfo) obj0;
                        // The cast expects the view under this id to be a
                        // BmDetailProgressNewButton; the same id is looked up in bindToView and
                        // bindToSearch when the button is first wired.
                        BmDetailProgressNewButton download0 = (BmDetailProgressNewButton) holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
                        BmRoundCardImageView bmRoundCardImageView = holder.getViewOrNull(R.id.img_parent_layout);
                        // Rows without the icon card skip the mod check; otherwise each progress
                        // payload gives choiceModGame another chance to start the sandbox install.
                        if(bmRoundCardImageView != null)
                            choiceModGame(bmRoundCardImageView.getIconImageView().getDrawable(), appInfo0);
                        download0.updateProgress(appInfo0.getProgress());
                        download0.updateStatus(appInfo0);
                    } else {
                        // A payload that is not an AppInfo falls back to the full bind.
                        super.onBindViewHolder(holder, position, payloads);
                    }
                    break;
                case 1:// item:分享列表
                    Object obj1 = payloads.get(0);
                    if (obj1 instanceof AppInfo) {
                        AppInfo appInfo1 = (AppInfo) obj1;
                        // Share rows keep their download button under a different id than the list
                        // rows, hence the separate case.
                        BmDetailProgressNewButton download1 = (BmDetailProgressNewButton) holder.getViewOrNull(R.id.btn_download);
                        download1.updateProgress(appInfo1.getProgress());
                        download1.updateStatus(appInfo1);
                    } else {
                        super.onBindViewHolder(holder, position, payloads);
                    }
                    break;
                // Types 5, 6 and 7 are not handled here, so a payload for them changes nothing on
                // screen.
                default:
                    break;
            }
        }
    }

    /**
     * Called by the base adapter for a full bind; records the position for download updates, hides
     * the second card, then dispatches on the holder's view type.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {
        //1.获取当前item的数据的index(位置)
        int index = getData().indexOf(item);
        // indexOf compares with equals and returns the first matching element, so two equal
        // entries share one recorded position.
        if (index < getData().size()) {
            AppInfoEntity appInfoEntity = getData().get(index);
            if (appInfoEntity != null && appInfoEntity.getApp() != null) { //记录应用id对应的位置
                // The stored position adds the header count because notifyItemChanged works in
                // adapter positions: data index 3 with one header row is stored as 4. A later bind
                // of the same app id at another index overwrites the entry.
                downloadMap.put((long)appInfoEntity.getApp().getId(), index + getHeaderLayoutCount());
            }
        }
        // The rows' second card (common_item_view with common_download_layout, common_h5_item_view) is appcenter.ui.adapter.AppCommonAdapter's; this adapter fills the views above it
        for (int card : new int[]{R.id.common_item_view, R.id.common_download_layout, R.id.common_h5_item_view}) {
            // Loops over all three ids because layouts carry different subsets of them;
            // getViewOrNull lets an id that a layout lacks be skipped.
            if (helper.getViewOrNull(card) != null) helper.setGone(card, true);
        }
        // A view type with no case here is left with only the cards above hidden.
        switch (helper.getItemViewType()) {
            case 0: //应用列表
                bindToView(helper, item);
                break;
            case 1: //分享列表
                bindToShreView(helper, item);
                break;
            case 2: //开服表
                bindToKaifu(helper, item);
                break;
            case 3: //榜单列表
                bindToRank(helper, item);
                break;
            case 4: //搜索集合
                bindToSearch(helper, item);
                break;
            case 5: //小游戏集合
                bindToH5Game(helper, item);
                break;
            case 6: //标题栏搜索小游戏
                bindToSearchH5game(helper, item);
                break;
            case 7: //小游戏更多
                bindToH5Game(helper, item);
                break;
        }
    }


    //首页搜索适配器-小游戏
    private void bindToSearchH5game(BaseViewHolder helper, AppInfoEntity item) {
        // A null row binds nothing and keeps whatever the recycled holder showed before.
        if (item == null) {
            return;
        }

        // The card must exist in this layout; its corner marks are set even when the app part is
        // missing.
        BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
        // 显示icon 各个角标
        bmRoundCardImageView.setTagImage(item.getAppCornerMarks());
        //设置应用名称和图标：
        if (item.getApp() != null) {
            // The listener is only attached when the row has an app, since the click path reads
            // the app id and name.
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Closes the search keyboard before leaving the page; the cast requires the
                    // adapter's context to be an Activity.
                    InputMethodManager imm =(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        Activity activity=(Activity)getContext( );
                        imm.hideSoftInputFromWindow(activity.getWindow( ).getDecorView().getWindowToken(),0);
                    }
                    // A row jump URL takes priority. Without one, the app's detail page opens; it
                    // also shows GM and shared apps, as JumpRouter opens their pages.
                    if (TextUtils.isEmpty(item.getJumpUrl())) {
                        //jumpUrl 为空时 跳转软件详情
                        Intent intent;
                        if (item.getApp() != null && item.getApp().getGmGameId() != 0) {
                            intent = new Intent(getContext(), BmAppDetailActivity.class);
                        } else {
                            if (item.getBiuApp() == null) {
                                intent = new Intent(getContext(), BmAppDetailActivity.class);
                            } else {
                                intent = new Intent(getContext(), BmAppDetailActivity.class);
                            }

                        }
                        // The id travels as a string extra under the key "appId".
                        intent.putExtra("appId", String.valueOf(item.getApp().getId()));
                        getContext().startActivity(intent);

                    } else {
                        // The jump-URL path passes the same id in a Bundle plus the mini-game
                        // marker, which bindToSearch does not add.
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(item.getApp().getId()));
                        bundle.putString("h5_game_page", "h5_game_page");//小游戏用到 跳转到详情页 已经打开的应用需要关闭
                        JumpRouter.openJumpUrl(getContext(), item.getJumpUrl(), bundle);
                    }
                    // 正常应用埋点
                    if (getData().indexOf(item) < 20) {
                        // Only rows among the first 20 of the data list report to gameInfo; the
                        // index is recomputed at click time, so it reflects the list as it is
                        // then.
                        UserBaseDatas.getInstance().gameInfo(getContext(), tdType, tdTitle,
                                String.valueOf(item.getApp().getId()), item.getApp().getName());
                    }
                }
            });
            helper.setText(R.id.app_name, item.getApp().getName());
            // Search rows crop the icon to fill the card, while the list, server, share and
            // mini-game binders use setIconImage.
            bmRoundCardImageView.setIconCenterCrop(item.getApp().getIcon());
        }

        // Mini-game search rows always use the info-and-introduction layout: the keyword flow,
        // server block, GM label and tag summary stay hidden whatever the data holds.
        helper.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.flow_keyword, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tv_gm_label, true)
                .setGone(R.id.tagsshow, true);

        // 下载量和热度
        if (item.getAppCount() != null) {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            // Shown as players rather than downloads: 123456 gives 12.3456, formatted with one
            // decimal as "12.3万人在玩", while 9999 shows as "9999人在玩". A count of zero still shows
            // here, where the other binders hide the view.
            int downloadNum = item.getAppCount().getDownloadNum();
            if (downloadNum >= 10000) {
                double num = downloadNum * 1.0 / 10000;
                DecimalFormat df = new DecimalFormat("0.0");
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(num) + "万人在玩");
            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "人在玩");
            }

            //显示热度值
            if (item.getAppCount().getHeatNumber() > 0) {
                // Heat is shown only when positive, e.g. 37 becomes "37℃".
                helper.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                helper.setGone(R.id.tv_degree_heat, false);
            } else {
                helper.setGone(R.id.tv_degree_heat, true);
            }
        } else {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
        }

        // 文件大小
        helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);


        //4.存在评分时显示评分
        RatingBar ratingBar = helper.getViewOrNull(R.id.game_item_ratingbar);
        // Resetting the star count first keeps a recycled holder from showing the previous row's
        // rating before the branch below decides.
        ratingBar.setStar(0f);
        if (item.getTotalScore() > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            helper.setText(R.id.id_tv_game_score, String.valueOf(item.getTotalScore()))
                    .setGone(R.id.id_tv_game_score, false)
                    .setGone(R.id.tv_few_comments, true);
            // The score is halved onto the star bar, so a score of 8 shows four stars while the
            // text beside it shows the unhalved score.
            ratingBar.setStar((float) (item.getTotalScore() / 2.0));
        } else {
            helper.setGone(R.id.id_tv_game_score, true)
                    .setGone(R.id.tv_few_comments, false);
            ratingBar.setVisibility(View.GONE);
            ratingBar.setStar(0f);
        }

        //5.设置类别
        if (ObjectUtils.isNotEmpty(item.getTags())) {
            // Only the first tag's name is shown as the category.
            helper
                    .setGone(R.id.id_tv_item_game_type, false)
                    .setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
        } else {
            helper.setGone(R.id.id_tv_item_game_type, true);
        }

        //设置应用内容    有用户信息时显示用户头像
        if (item.getUserDetail() != null) {
            // With a user attached, the row shows that user's avatar and the detail's features
            // HTML rather than the app summary.
            helper.setGone(R.id.id_civ_item_user_icon, false);
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) helper.getViewOrNull(R.id.id_civ_item_user_icon));
            if (item.getAppDetail() != null) {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getAppDetail().getFeatures()));
            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        } else {
            helper.setGone(R.id.id_civ_item_user_icon, true);
            if (item.getApp() != null) {
                if (TextUtils.isEmpty(item.getApp().getSummary())) {  //默认使用summary
                    // With an empty summary the detail features fill in, and the text is cleared
                    // when there is no detail either.
                    if (item.getAppDetail() == null) {
                        helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                    } else {
                        helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getAppDetail().getFeatures()));
                    }
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                }
            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        }

        //小游戏直接启动按钮
        TextView viewOrNull = helper.getViewOrNull(R.id.tv_item_play);
        // Captured once per bind, so the click uses the package of the row as it was bound.
        AppPackageHEntity appPackageH5 = item.getAppPackageH5();
        // The play button opens the mini-game URL in a web view; without an H5 package or a play
        // URL the tap does nothing.
        viewOrNull.setOnClickListener(v -> {
            if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                // A row without an app still launches, reporting id 0.
                int id = item.getApp() == null ? 0 : item.getApp().getId();
                JumpRouter.INSTANCE.openWebViewWithEvent(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), id);
            }
        });
    }

    //首页-小游戏适配器
    private void bindToH5Game(BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }

        BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
        // 显示icon 各个角标
        bmRoundCardImageView.setTagImage(item.getAppCornerMarks());
        //设置应用名称和图标：
        if (item.getApp() != null) {
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Marked as a mini-game, so gotoDetailActivity adds the h5_game_page marker
                    // when it follows the app's jump URL.
                    gotoDetailActivity(item, false, true);
                }
            });
            helper.setText(R.id.app_name, item.getApp().getName());
            bmRoundCardImageView.setIconImage(item.getApp().getIcon());
        }
        //显示热度值
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            // When the count object is empty this block does not touch the heat view.
            if (item.getAppCount().getHeatNumber() > 0) {
                helper.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                helper.setGone(R.id.tv_degree_heat, false);
            } else {
                helper.setGone(R.id.tv_degree_heat, true);
            }
        }
        //设置标签    显示标签/隐藏发行商/下载量/文件大小
        if (ObjectUtils.isNotEmpty(item.getAppKeywords()) && (item.getApp() == null || item.getApp().getGmGameId() == 0)) {
            // Keyword mode applies only to non-GM apps: a row with a non-zero GM game id falls to
            // the detailed layout below even when it has keywords.
            helper.setGone(R.id.appinfo_layout, true)
                    .setGone(R.id.introduce_layout, true)
                    .setGone(R.id.flow_keyword, false)
                    .setGone(R.id.kaifu_layout, true);

            FlowLayout flowLayout = helper.getViewOrNull(R.id.flow_keyword);
            StringBuilder buffer = new StringBuilder();
            addKeyWord(item.getAppKeywords(), flowLayout);
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // At most the first two tag names are joined: tags A, B, C, D give "A · B", since
                // the loop appends nothing for index 2 and stops there.
                for (int i = 0; i < item.getTags().size(); i++) {
                    switch (i) {
                        case 0:
                            buffer.append(item.getTags().get(i).getName());
                            break;
                        case 1:
                            buffer.append(" · " + item.getTags().get(i).getName());
                            break;
                        default:
                            break;
                    }
                    if (i == 2) {
                        break;
                    }
                }
            }
            // setVisible shows the view; in the other branch the same view is removed with
            // setGone.
            helper.setVisible(R.id.tagsshow, true);

            helper.setText(R.id.tagsshow, buffer.toString());
        } else {
            // The GM label is shown only for an app whose GM game id is non-zero; a missing app
            // counts as non-GM.
            helper.setGone(R.id.appinfo_layout, false)
                    .setGone(R.id.introduce_layout, false)
                    .setGone(R.id.flow_keyword, true)
                    .setGone(R.id.kaifu_layout, true)
                    .setGone(R.id.tv_gm_label, item.getApp() == null || item.getApp().getGmGameId() == 0)
                    .setGone(R.id.tagsshow, true);
            // 下载量
            if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
                // A zero or missing download count hides the label instead of showing "0次下载".
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int downloadNum = item.getAppCount().getDownloadNum();
                // 25600 downloads gives 2.56, printed with one decimal as "2.6万下载"; below 10000
                // the raw count is shown, such as "850次下载".
                if (downloadNum >= 10000) {
                    double num = downloadNum * 1.0 / 10000;
                    DecimalFormat df = new DecimalFormat("0.0");
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(num) + "万下载");
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
                }

            }
            // 文件大小
            if (item.getAndroidPackage() == null) {
                // Size text comes from the Android package; rows without one hide it.
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
            }
            //设置类别
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                helper
                        .setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
            } else {
                helper.setGone(R.id.id_tv_item_game_type, true);
            }

            //设置应用内容    有用户信息时显示用户头像
            if (item.getUserDetail() != null) {
                helper.setGone(R.id.id_civ_item_user_icon, false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) helper.getViewOrNull(R.id.id_civ_item_user_icon));
                if (item.getAppDetail() != null) {
                    // Here an empty features string is checked and shown as blank rather than
                    // parsed as HTML, unlike the search binders.
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? "" : Html.fromHtml(item.getAppDetail().getFeatures()));
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                helper.setGone(R.id.id_civ_item_user_icon, true);
                if (item.getApp() != null) {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(item.getApp().getSummary()) ? "" : Html.fromHtml(item.getApp().getSummary()));
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }

        //小游戏直接启动按钮
        TextView viewOrNull = helper.getViewOrNull(R.id.tv_item_play);
        AppPackageHEntity appPackageH5 = item.getAppPackageH5();
        viewOrNull.setOnClickListener(v -> {
            if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                int id = item.getApp() == null ? 0 : item.getApp().getId();
                JumpRouter.INSTANCE.openWebViewWithEvent(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), id);
            }
        });
    }

    //搜索列表适配器
    private void bindToSearch(BaseViewHolder helper, AppInfoEntity item) {

        if (item == null) {
            return;
        }
        // 显示icon 各个角标
        BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
        bmRoundCardImageView.setTagImage(item.getAppCornerMarks());
        //设置应用名称和图标：
        if (item.getApp() != null) {
            // Search rows follow the row-level jump URL from AppInfoEntity, not the app's own jump
            // URL that gotoDetailActivity uses, and they hide the keyboard first.
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    InputMethodManager imm =(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        Activity activity=(Activity)getContext( );
                        imm.hideSoftInputFromWindow(activity.getWindow( ).getDecorView().getWindowToken(),0);
                    }
                    if (TextUtils.isEmpty(item.getJumpUrl())) {
                        //jumpUrl 为空时 跳转软件详情
                        Intent intent;
                        if (item.getApp() != null && item.getApp().getGmGameId() != 0) {
                            intent = new Intent(getContext(), BmAppDetailActivity.class);
                        } else {
                            if (item.getBiuApp() == null) {
                                intent = new Intent(getContext(), BmAppDetailActivity.class);
                            } else {
                                intent = new Intent(getContext(), BmAppDetailActivity.class);
                            }

                        }
                        intent.putExtra("appId", String.valueOf(item.getApp().getId()));
                        getContext().startActivity(intent);
                    } else {
                        // No mini-game marker is added here, unlike the mini-game search binder.
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(item.getApp().getId()));
                        JumpRouter.openJumpUrl(getContext(), item.getJumpUrl(), bundle);
                    }
                    // 正常应用埋点
                    if (getData().indexOf(item) < 20) {
                        UserBaseDatas.getInstance().gameInfo(getContext(), tdType, tdTitle,
                                String.valueOf(item.getApp().getId()), item.getApp().getName());
                    }
                }
            });
            helper.setText(R.id.app_name, item.getApp().getName());
            bmRoundCardImageView.setIconCenterCrop(item.getApp().getIcon());
        }

        // Search results always use the detailed layout with the GM label hidden, whatever
        // keywords the app has.
        helper.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.flow_keyword, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tv_gm_label, true)
                .setGone(R.id.tagsshow, true)
        ;

        //显示热度值
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            if (item.getAppCount().getHeatNumber() > 0) {
                helper.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                helper.setGone(R.id.tv_degree_heat, false);
            } else {
                helper.setGone(R.id.tv_degree_heat, true);
            }
        }

        // 下载量
        if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
        } else {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            int downloadNum = item.getAppCount().getDownloadNum();
            if (downloadNum >= 10000) {
                double num = downloadNum * 1.0 / 10000;
                DecimalFormat df = new DecimalFormat("0.0");
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(num) + "万下载");
            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
            }

        }

        // 文件大小
        if (item.getAndroidPackage() == null) {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
        } else {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            helper.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        }

        //4.存在评分时显示评分
        RatingBar ratingBar = helper.getViewOrNull(R.id.game_item_ratingbar);
        ratingBar.setStar(0f);
        if (item.getTotalScore() > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            helper.setText(R.id.id_tv_game_score, String.valueOf(item.getTotalScore()))
                    .setGone(R.id.id_tv_game_score, false)
                    .setGone(R.id.tv_few_comments, true);
            ratingBar.setStar((float) (item.getTotalScore() / 2.0));
        } else {
            helper.setGone(R.id.id_tv_game_score, true)
                    .setGone(R.id.tv_few_comments, false);
            ratingBar.setVisibility(View.GONE);
            ratingBar.setStar(0f);
        }

        //5.设置类别
        if (ObjectUtils.isNotEmpty(item.getTags())) {
            helper
                    .setGone(R.id.id_tv_item_game_type, false)
                    .setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
        } else {
            helper.setGone(R.id.id_tv_item_game_type, true);
        }

        //设置应用内容    有用户信息时显示用户头像
        if (item.getUserDetail() != null) {
            helper.setGone(R.id.id_civ_item_user_icon, false);
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) helper.getViewOrNull(R.id.id_civ_item_user_icon));
            if (item.getAppDetail() != null) {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getAppDetail().getFeatures()));
            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        } else {
            helper.setGone(R.id.id_civ_item_user_icon, true);
            if (item.getApp() != null) {
                if (TextUtils.isEmpty(item.getApp().getSummary())) {  //默认使用summary
                    if (item.getAppDetail() == null) {
                        helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                    } else {
                        helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getAppDetail().getFeatures()));
                    }
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                }

            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
            }
        }

        //设置下载按钮
        BmDetailProgressNewButton downloadInfo = helper.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);


        LinearLayout download_layout = helper.getViewOrNull(R.id.download_layout);
        // Search rows use searchDownloadButton, which can also show a play button for mini-games
        // that have no Android package.
        searchDownloadButton(helper, downloadInfo, item, download_layout);
    }

    //榜单适配器
    private void bindToRank(BaseViewHolder helper, AppInfoEntity item) {

        if (item == null) {
            return;
        }

        // The rank number comes from the data index, without the header offset that convert adds
        // for downloadMap.
        int index = getData().indexOf(item);

        // The first three entries hide the list part and get nothing else bound here, so no
        // download button is wired for them. From the fourth entry on, the row shows its 1-based
        // rank, e.g. index 3 shows "4", and binds like a normal list row.
        switch (index) {
            case 0:
            case 1:
            case 2:
                helper.setGone(R.id.appinfoLayout, true);
                break;
            default:
                helper.setGone(R.id.appinfoLayout, false)
                        .setText(R.id.id_tv_item_rank, String.valueOf(index + 1));
                bindToView(helper, item);
                break;
        }

    }

    //开服表适配器
    private void bindToKaifu(BaseViewHolder helper, AppInfoEntity item) {

        if (item == null) {
            return;
        }
        BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
        //设置应用名称和图标：
        if (item.getApp() != null) {
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Neither GM nor mini-game, so the detail page opens from the app's jump URL
                    // or, without one, as the plain detail screen.
                    gotoDetailActivity(item, false, false);

                }
            });
            helper.setText(R.id.app_name, item.getApp().getName());
            bmRoundCardImageView.setIconImage(item.getApp().getIcon());
        }
        // Corner marks are set after the name and icon, also for rows without an app.
        bmRoundCardImageView.setTagImage(item.getAppCornerMarks());

        // Server rows swap the introduction for the server block while keeping the info line.
        helper.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, true)
                .setGone(R.id.flow_keyword, true)
                .setGone(R.id.kaifu_layout, false);

        // 下载量
        if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
        } else {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            int downloadNum = item.getAppCount().getDownloadNum();
            if (downloadNum >= 10000) {
                double num = downloadNum * 1.0 / 10000;
                DecimalFormat df = new DecimalFormat("0.0");
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(num) + "万下载");
            } else {
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
            }

        }

        // 开服内容
        if (item.getKaifu() != null) {
            // Server text reads "areaName: area"; the start time goes through
            // DateUtil.getTimestampString and the time view is hidden when the start time is
            // empty. Without a server record these views are not set.
            helper.setText(R.id.kaifu_content, item.getKaifu().getAreaName() + ": " + item.getKaifu().getArea())
                    .setText(R.id.kaifu_time, TextUtils.isEmpty(item.getKaifu().getStartTime()) ? "" : DateUtil.getTimestampString(item.getKaifu().getStartTime()))
                    .setGone(R.id.kaifu_time, TextUtils.isEmpty(item.getKaifu().getStartTime()));
        }

        // 文件大小
        if (item.getAndroidPackage() == null) {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
        } else {
            helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            helper.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        }


        //设置下载按钮
        BmDetailProgressNewButton downloadInfo = helper.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);

        LinearLayout download_layout = helper.getViewOrNull(R.id.download_layout);
        // Server rows use the plain download button, without the mini-game width switch of the
        // search rows.
        downloadButton(helper, downloadInfo, item, download_layout);
    }

    //分享列表适配器
    private void bindToShreView(BaseViewHolder helper, AppInfoEntity item) {

        if (item == null) {
            return;
        }
        BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(com.torvenix.forum.R.id.img_cardview);
        //设置分享用户名字：
        if (item.getUserDetail() != null) {
            // Nickname first, then the username when the nickname is empty or null.
            String nickname = item.getUserDetail().getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                // Names over 10 characters keep the first 9 and add "...": a 12-character name
                // becomes 9 characters plus the dots, while a name of exactly 10 is shown whole.
                if (nickname.length() > 10) {
                    helper.setText(R.id.share_user_name, nickname.substring(0, 9) + "...");
                } else {
                    helper.setText(R.id.share_user_name, nickname);
                }

            } else {
                helper.setText(R.id.share_user_name, item.getUserDetail().getUsername());
            }
            //设置用户头像：
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) helper.getViewOrNull(R.id.share_user_icon));
        }
        //设置分享时间：
        if (item.getAppOnline() != null) {
            // The time text comes from the online record's create time, parsed by DateUtils and
            // turned into its display text.
            helper.setGone(R.id.share_time, false)
                    .setText(R.id.share_time, DateUtils.getTimeFormatTextReword(DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(item.getAppOnline().getCreateTime())));
        }
        // Reward points come from the shared-app record: 0 hides the badge while keeping its
        // space, any other value shows it as the number followed by "八门豆".
        if (item.getBiuApp() != null) {
            RotateTextView rotateTextView = helper.getViewOrNull(R.id.rtv_reward_number);
            if (item.getBiuApp().getGainPoints() == 0) {
                helper.setVisible(R.id.rtv_reward_number, false);
            } else {
                helper.setVisible(R.id.rtv_reward_number, true);
                rotateTextView.setText(item.getBiuApp().getGainPoints() + "八门豆");
            }
        } else {
            // Without a shared-app record the share time is hidden again even if the online record
            // above had filled and shown it, so the time appears only when both records exist.
            helper.setGone(R.id.share_time, true);
            helper.setVisible(R.id.rtv_reward_number, false);
        }
        // 显示icon 各个角标
        bmRoundCardImageView.setTagImage(item.getAppCornerMarks());
        //设置应用名称和图标：
        if (item.getApp() != null) {
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    gotoDetailActivity(item, false, false);
                }
            });
            helper.setText(R.id.share_game_name, item.getApp().getName());
            bmRoundCardImageView.setIconImage(item.getApp().getIcon());
        } else {
            // An empty name clears a recycled holder's title when there is no app.
            helper.setText(R.id.share_game_name, "");
        }
        //设置游戏下载量
        if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
            helper.setGone(R.id.share_game_downloads, true);
        } else {
            helper.setGone(R.id.share_game_downloads, false);
            int downloadNum = item.getAppCount().getDownloadNum();
            if (downloadNum >= 10000) {
                double num = downloadNum * 1.0 / 10000;
                DecimalFormat df = new DecimalFormat("0.0");
                helper.setText(R.id.share_game_downloads, df.format(num) + "万下载");
            } else {
                helper.setText(R.id.share_game_downloads, downloadNum + "次下载");
            }
        }
        //显示热度值
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            if (item.getAppCount().getHeatNumber() > 0) {
                helper.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                helper.setGone(R.id.tv_degree_heat, false);
            } else {
                helper.setGone(R.id.tv_degree_heat, true);
            }
        }

        //设置游戏尺寸
        if (item.getAndroidPackage() == null) {
            helper.setGone(R.id.share_game_size, true);
        } else {
            helper.setGone(R.id.share_game_size, false);
            helper.setText(R.id.share_game_size, item.getAndroidPackage().getSizeStr());
        }

        if (item.getAppDetail() != null) {
            // The introduction is only set when detail data exists.
            helper.setText(R.id.share_introduction, Html.fromHtml(item.getAppDetail().getFeatures()));
        }
        //设置游戏标签
        if (ObjectUtils.isNotEmpty(item.getTags())) {
            helper.setGone(R.id.share_game_label, false);
            // addFlags picks which tags appear: all of them when there are one or two, and only
            // the second when there are more.
            addFlags(item.getTags(), R.drawable.tags_drawable_default, helper.getViewOrNull(R.id.share_game_label));
        } else {
            helper.setGone(R.id.share_game_label, true);
        }
        //设置下载按钮
        BmDetailProgressNewButton downloadInfo = helper.getViewOrNull(R.id.btn_download);

        LinearLayout download_layout = helper.getViewOrNull(R.id.download_layout);
        // Same download wiring as the list rows, using the share layout's btn_download.
        downloadButton(helper, downloadInfo, item, download_layout);
    }

    //应用列表适配器
    private void bindToView(BaseViewHolder helper, AppInfoEntity item) {

        if (item == null) {
            return;
        }

        BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
        // 显示icon 各个角标
        bmRoundCardImageView.setTagImage(item.getAppCornerMarks());
        //设置应用名称和图标：
        if (item.getApp() != null) {
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The GM flag is computed at click time from the app's GM game id; it only
                    // decides the branch taken when the app has no jump URL.
                    gotoDetailActivity(item, item.getApp() != null && item.getApp().getGmGameId() != 0, false);


                }
            });
            helper.setText(R.id.app_name, item.getApp().getName());
            bmRoundCardImageView.setIconImage(item.getApp().getIcon());
        }

        //显示热度值
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            if (item.getAppCount().getHeatNumber() > 0) {
                helper.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                helper.setGone(R.id.tv_degree_heat, false);
            } else {
                helper.setGone(R.id.tv_degree_heat, true);
            }
        }

        //设置标签    显示标签/隐藏发行商/下载量/文件大小
        if (ObjectUtils.isNotEmpty(item.getAppKeywords()) && (item.getApp() == null || item.getApp().getGmGameId() == 0)) {
            // Keyword mode: keyword chips replace the info and introduction blocks, and the tag
            // summary line carries the tags plus the size.
            helper.setGone(R.id.appinfo_layout, true)
                    .setGone(R.id.introduce_layout, true)
                    .setGone(R.id.flow_keyword, false)
                    .setGone(R.id.kaifu_layout, true);

            FlowLayout flowLayout = helper.getViewOrNull(R.id.flow_keyword);
            StringBuffer buffer = new StringBuffer();
            addKeyWord(item.getAppKeywords(), flowLayout);


            if (ObjectUtils.isNotEmpty(item.getTags())) {
                for (int i = 0; i < item.getTags().size(); i++) {
                    switch (i) {
                        case 0:
                            buffer.append(item.getTags().get(i).getName());
                            break;
                        case 1:
                            buffer.append(" · " + item.getTags().get(i).getName());
                            break;
                        default:
                            break;
                    }
                    if (i == 2) {
                        break;
                    }
                }
            }


            // Size follows the tags after two spaces: tags RPG and Action with size "50M" give
            // "RPG · Action  50M"; with no tags the line starts with the two spaces.
            if (item.getAndroidPackage() != null) {
                buffer.append("  " + item.getAndroidPackage().getSizeStr());
            }
            helper.setVisible(R.id.tagsshow, true);

            helper.setText(R.id.tagsshow, buffer.toString());
        } else {
            helper.setGone(R.id.appinfo_layout, false)
                    .setGone(R.id.introduce_layout, false)
                    .setGone(R.id.flow_keyword, true)
                    .setGone(R.id.kaifu_layout, true)
                    .setGone(R.id.tv_gm_label, item.getApp() == null || item.getApp().getGmGameId() == 0)
                    .setGone(R.id.tagsshow, true);
            // 下载量
            if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int downloadNum = item.getAppCount().getDownloadNum();
                if (downloadNum >= 10000) {
                    double num = downloadNum * 1.0 / 10000;
                    DecimalFormat df = new DecimalFormat("0.0");
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(num) + "万下载");
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
                }

            }
            // 文件大小
            if (item.getAndroidPackage() == null) {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
            }

            //设置类别
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                helper
                        .setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
                // Both colour branches set text colour and background on every bind, so a recycled
                // chip never keeps the other style.
                if (item.getTags().get(0).getId() == id) {
                    helper.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                    helper.setBackgroundResource(R.id.id_tv_item_game_type, com.torvenix.forum.R.drawable.bm_shape_bg_color_e5f3ff_r50);
                } else {
                    helper.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(com.torvenix.forum.R.color.color_999999));
                    helper.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg);
                }
            } else {
                helper.setGone(R.id.id_tv_item_game_type, true);
            }

            //设置应用内容    有用户信息时显示用户头像
            if (item.getUserDetail() != null) {
                helper.setGone(R.id.id_civ_item_user_icon, false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) helper.getViewOrNull(R.id.id_civ_item_user_icon));
                if (item.getAppDetail() != null) {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? "" : Html.fromHtml(item.getAppDetail().getFeatures()));
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                helper.setGone(R.id.id_civ_item_user_icon, true);
                if (item.getApp() != null) {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(item.getApp().getSummary()) ? "" : Html.fromHtml(item.getApp().getSummary()));
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }
        //设置下载按钮
        BmDetailProgressNewButton downloadInfo = helper.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);

        LinearLayout download_layout = helper.getViewOrNull(R.id.download_layout);
        // Ranking rows from the fourth entry on also reach this through bindToRank.
        downloadButton(helper, downloadInfo, item, download_layout);
    }


    /*
     * 设置下载按钮状态及点击事件
     * */
    private void downloadButton(BaseViewHolder helper, BmDetailProgressNewButton downloadInfo, AppInfoEntity item, LinearLayout download_layout) {

        // INVISIBLE keeps the layout's space, so rows without an app or package keep the same text
        // width as downloadable ones.
        if (item.getApp() == null || item.getAndroidPackage() == null) {
            download_layout.setVisibility(View.INVISIBLE);

        } else {
            download_layout.setVisibility(View.VISIBLE);
            downloadInfo.setType("blue");

            // The AppInfo is rebuilt from the package, app name, icon and start mode on every
            // bind; installUpdate then adjusts it with the installed flag looked up by package
            // name, and the button draws from the result.
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(),
                    item.getApp().getIcon(),item.getApp().getStartMode());
            GetAppListUtils.installUpdate(getContext(), appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
            downloadInfo.updateProgress(appInfo.getProgress());
            downloadInfo.updateStatus(appInfo);

            if(helper != null){
                BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
                if(bmRoundCardImageView != null)
                    choiceModGame(bmRoundCardImageView.getIconImageView().getDrawable(), appInfo);
            }

            // The listener gets this adapter with the AppInfo, row item and button built for this
            // bind; a new one replaces the recycled row's listener each time.
            downloadInfo.setOnButtonListener(new AppCommonAdapterClosure7(this, appInfo, item, downloadInfo));

        }
        // An empty listener makes the layout clickable, so taps around the button are consumed
        // there instead of reaching the row's click that opens the detail page.
        download_layout.setOnClickListener(v -> {
        });
    }


    /**
     * Search variant of downloadButton: the same flow for rows with an Android package, plus a
     * play-button mode for mini-game rows that have only an H5 play URL.
     */
    private void searchDownloadButton(BaseViewHolder helper, BmDetailProgressNewButton downloadInfo, AppInfoEntity item, LinearLayout download_layout) {
        if (item.getApp() == null || item.getAndroidPackage() == null) {

            // Mini-game mode needs an app, no Android package, and an H5 package with a non-empty
            // play URL; every other incomplete row gets an invisible layout.
            if (item.getApp() != null && item.getAndroidPackage() == null && item.getAppPackageH5() != null && !TextUtils.isEmpty(item.getAppPackageH5().getPlaySwitchDownloadUrl())) {
                download_layout.setVisibility(View.VISIBLE);

                //小游戏直接启动按钮
                ConstraintLayout parent = (ConstraintLayout) download_layout.getParent();
                // The cast requires download_layout to sit directly in a ConstraintLayout; the
                // width is changed through a cloned ConstraintSet applied back to that parent.
                ConstraintSet cs = new ConstraintSet();
                cs.clone(parent);
                // 72dp here against 60dp for the download button in the other branch.
                cs.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 72));
                cs.applyTo(parent);

                downloadInfo.setType("blue");
                // A bare AppInfo with only the app id and status 4 is what the button draws its
                // state from; no package data is involved.
                AppInfo appInfo = new AppInfo();
                appInfo.setAppid(item.getApp().getId());
                appInfo.setAppstatus(4);
                downloadInfo.updateStatus(appInfo);
                downloadInfo.setOnButtonListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The click opens the play URL in a web view with the app id and an empty
                        // extra argument.
                        JumpRouter.INSTANCE.openWebViewWithEvent(getContext(), item.getAppPackageH5().getPlaySwitchDownloadUrl(), item.getApp().getId(), "");
                    }
                });
            } else {
                download_layout.setVisibility(View.INVISIBLE);
            }
        } else {
            download_layout.setVisibility(View.VISIBLE);
            //防止复用
            ConstraintLayout parent = (ConstraintLayout) download_layout.getParent();
            ConstraintSet cs = new ConstraintSet();
            cs.clone(parent);
            // A recycled holder may still carry the 72dp mini-game width, so the normal case sets
            // 60dp back on every bind.
            cs.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 60));
            cs.applyTo(parent);

            downloadInfo.setType("blue");

            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(),
                    item.getApp().getIcon(),item.getApp().getStartMode());
            GetAppListUtils.installUpdate(getContext(), appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
            downloadInfo.updateProgress(appInfo.getProgress());
            downloadInfo.updateStatus(appInfo);

            if(helper != null){
                BmRoundCardImageView bmRoundCardImageView = helper.getViewOrNull(R.id.img_parent_layout);
                if(bmRoundCardImageView != null)
                    choiceModGame(bmRoundCardImageView.getIconImageView().getDrawable(), appInfo);
            }

            // Uses its own listener class but gets the same four arguments as in downloadButton.
            downloadInfo.setOnButtonListener(new AppCommonAdapterClosure8(this, appInfo, item, downloadInfo));
        }

        download_layout.setOnClickListener(v -> {
        });
    }

    /**
     * 开启下载
     */
    final void startDown(AppInfoEntity item, AppInfo appInfo, BmDetailProgressNewButton downloadInfo) {

        //下载按钮点击的地方
        TCAgent.onEvent(getContext(), tdTitle + "-点击下载", item.getApp().getName());
        // Requires an item with an app, since the event above reads its name; the button and the
        // row's jump URL are handed on to the download start.
        BuildAppInfoBiz.startDownload(getContext(), appInfo, downloadInfo, item.getJumpUrl());
    }


    /**
     * Replaces the flow's chips with one per keyword, in list order; a null or empty list leaves
     * the flow and its visibility untouched.
     */
    private void addKeyWord(List<AppKeywordsEntity> keywordList, FlowLayout flayout) {
        if (keywordList != null && keywordList.size() > 0) {
            int len = keywordList.size();
            // Clearing first matters because holders are recycled and the flow could still hold
            // another row's chips.
            flayout.removeAllViews();
            for (int i = 0; i < len; i++) {
                AppKeywordsEntity keyWord = keywordList.get(i);
                flayout.addView(TagViewUtils.createKeywordView(getContext(), keyWord));
            }
            flayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新进度
     */
    public void updateProgress(AppInfo appInfo) {
        // Only apps already bound appear in downloadMap; events for any other app are ignored.
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            // State -1 or app status 2 redraws the whole list through convert, so every row's
            // button is rebuilt from its package; other events only send the AppInfo to the one
            // row as a payload.
            if (appInfo.getState() == -1 || appInfo.getAppstatus() == 2) {
                // -1 异常
                // 更新
                notifyDataSetChanged();
            } else {
                // 更新进度
                notifyItemChanged(position, appInfo);
            }
        }
    }

    /**
     * Always a payload refresh of the single row, whatever the state.
     */
    public void showException(AppInfo appInfo) {
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            notifyItemChanged(position, appInfo);
        }
    }

    /**
     * Shared click path of the list, server, share and mini-game binders; they attach it only when
     * the row has an app, as every line here reads it.
     */
    private void gotoDetailActivity(AppInfoEntity item, boolean isgm, boolean isH5Game) {
        // 正常应用埋点
        TCAgent.onEvent(getContext(), tdTitle + "-" + tdType + "进应用详情", item.getApp().getName());
        BmLogUtils.aTag("Tab栏目点击11", tdTitle + "-" + tdType + "进应用详情" + item.getApp().getName());
        // Uses the app's own jump URL, not the row-level one the search binders check.
        if (TextUtils.isEmpty(item.getApp().getJumpUrl())) {
            //jumpUrl 为空时 跳转软件详情
            Intent intent;
            if (isgm) {
                intent = new Intent(getContext(), BmAppDetailActivity.class);
            } else {
                if (item.getBiuApp() == null) {
                    intent = new Intent(getContext(), BmAppDetailActivity.class);
                } else {
                    intent = new Intent(getContext(), BmAppDetailActivity.class);
                }

            }
            intent.putExtra("appId", String.valueOf(item.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getApp().getId()));
            // The mini-game marker only goes with the jump-URL route; the plain detail intent
            // carries just the id.
            if (isH5Game) {
                bundle.putString("h5_game_page", "h5_game_page");//小游戏用到 跳转到详情页 已经打开的应用需要关闭
            }
            JumpRouter.openJumpUrl(getContext(), item.getApp().getJumpUrl(), bundle);
        }
        // 正常应用埋点
        if (getData().indexOf(item) < 20) {
            // Same rule as in the search binders: only the first 20 data rows, judged at click
            // time.
            UserBaseDatas.getInstance().gameInfo(getContext(), tdType, tdTitle,
                    String.valueOf(item.getApp().getId()), item.getApp().getName());
        }
    }

    /**
     * Fills the layout with tag views through LinearLayoutMultiplex, which is given the count and
     * the view class name and calls back once per view.
     */
    public void addFlags(List<TagsEntity> categoryNames, final int resid, LinearLayout layout) {
        List<TagsEntity> subList = new ArrayList<>();
        // With more than two tags only the second is kept, as subList(1, 2) covers index 1 alone:
        // A, B, C gives just B. One or two tags are all kept, and an empty list gives zero views.
        if (categoryNames.size() > 2) {
            subList.addAll(categoryNames.subList(1, 2));

        } else {
            subList.addAll(categoryNames);
        }
        int len = subList.size();
        LinearLayoutMultiplex llmx = new LinearLayoutMultiplex();
        // The callback gets the view, its index k into subList and a rebuilt flag; when rebuilt,
        // TagViewUtils styles the view from the tag and resid, otherwise the existing TextView is
        // relabelled and recoloured here.
        llmx.addLinerLayoutItem(getContext(), layout, len, "android.widget.TextView", (v, k, rebuilt) -> {
            if (v == null) return;
            if (rebuilt) {
                TagViewUtils.styleTagView(resid, subList.get(k), (TextView) v);
            } else {
                TextView tv = (TextView) v;
                // A null name becomes an empty label; others are trimmed.
                String itemname = subList.get(k).getName() != null ? subList.get(k).getName().trim() : "";
                tv.setText(itemname);
                // The cast expects the view's background to be a GradientDrawable and runs before
                // the try.
                GradientDrawable backgroundDrawalbe = (GradientDrawable) tv.getBackground();
                // Stroke and fill are both set to the same blue with white centred text; any
                // exception from these calls is swallowed, and the label set above stays.
                try {
                    backgroundDrawalbe.setStroke(2, Color.parseColor("#0089FF"));
                    backgroundDrawalbe.setColor(Color.parseColor("#0089FF"));
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    tv.setGravity(Gravity.CENTER);
                } catch (Exception ignore) {

                }
            }
        });

    }


    /**
     * The type depends only on the page code, not on the item at the position, so for a known code
     * every row in the list uses the same layout.
     */
    @Override
    protected int getDefItemViewType(int position) {
        if ("tabTop".equals(this.code)) { //榜单
            if(!TextUtils.isEmpty(mPlay)){
                return 7;
            } else {
                return 3;
            }
        } else if ("tabShare".equals(this.code)) { //应用分享
            return 1;
        } else if ("tabSearch".equals(this.code)) { //应用搜索
            return 4;
        } else if ("h5Game".equals(code)){  //首页-小游戏
            return 5;
        } else if ("searchH5Game".equals(code)){  //应用搜索-小游戏
            return 6;
        }
        // For any other code the base multi-item adapter decides per position.
        return super.getDefItemViewType(position);
    }


    /*
    点击mod 自啊列表页面，显示mod 游戏
     */
    public void choiceModGame(Drawable drawable, AppInfo appInfo) {
        // Runs on every full bind of a download row and on every AppInfo payload, so the install
        // is tried whenever a refresh finds the matching state.
        if(TextUtils.isEmpty(tdTitle))
            return;
        // Only the page titled with the Select_MOD string, and only apps whose mod name is "mod",
        // go further.
        if (!tdTitle.equals(getContext().getString(R.string.Select_MOD)) || !"mod".equals(appInfo.getModName())) {
            //说明不是MOD游戏，直接返回
            return;
        }else {
            // The sandbox install needs state 5 and either app status 0, or app status 3 together
            // with mod list id 1.
            if (appInfo.getState() == 5 && (appInfo.getAppstatus() == 0
                    || (appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L))) {
                // The sandbox's install (SandboxUtils) makes the 64-bit checks (the 64-bit mod app
                // installed, current, connected and allowed storage), sets status 1 and posts -3000.
                Message message = new Message();
                // The message with what -1000 is posted on the default EventBus before the install
                // call.
                message.what = -1000;
                EventBus.getDefault().post(message);
                SandboxUtils.INSTANCE.installToSandboxNoProgress(getContext(), appInfo);
            }
        }
    }

}
