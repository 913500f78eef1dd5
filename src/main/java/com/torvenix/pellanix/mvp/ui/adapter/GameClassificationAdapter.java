/*
 * Shows a paged list of apps. Each row has an icon, a corner mark, a name and a heat label, then
 * either a keyword row or an info and introduction block, then a download progress button. While
 * rows bind, convert records each app id against its adapter position in downloadMap. Later,
 * updateProgress and showException look that position up, use isRowOf to confirm the row still
 * holds the same app, and send the AppInfo as a payload so that only the progress button is
 * refreshed. The AppInfo behind a button is built once and cached on the entity. A button click
 * either resets a stale installed status or starts a download once storage permission is held.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.utils.MODInstalledAppUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GameClassificationAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Maps each app id to the adapter position, headers included, where that app was last bound.
     * Entries are added or overwritten on bind and are not removed in this class.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();
    /**
     * Tag id whose game type label gets main-color text on a light background instead of the gray
     * style.
     */
    private final int id = 144;

    public GameClassificationAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_classifiction_app_info,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AppInfoEntity appInfoEntity) {

        if(appInfoEntity==null)return;

        // The position comes from the data list rather than the holder, then is shifted by the
        // header count to match adapter positions. For example, with one header, data index 3 is
        // stored as 4.
        int pos=getData().indexOf(appInfoEntity);
        if (pos < getData().size()) {
            AppInfoEntity appInfoBean = getData().get(pos);
            if (appInfoBean != null && appInfoBean.getApp() != null) {
                downloadMap.put((long) appInfoBean.getApp().getId(), pos + getHeaderLayoutCount());
            }
        }

        bindToView(baseViewHolder,appInfoEntity);
    }

    /**
     * Partial rebind used when updateProgress or showException call notifyItemChanged with an
     * AppInfo payload. Only the progress button is touched, so the rest of the row keeps its last
     * full bind.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item, @NotNull List<?> payloads) {

        super.convert(helper, item, payloads);
        // Only the last payload is read, since it carries the newest state. If several updates were
        // merged into one call, the others are ignored.
        Object payload = payloads.get(payloads.size() - 1);
        AppInfo appInfo = null;
        if (payload instanceof AppInfo) {
            appInfo = (AppInfo) payload;
            // A row without the button skips the update.
            BmDetailProgressNewButton detailsProgressButton = (BmDetailProgressNewButton) helper.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
            if (detailsProgressButton != null) {
                detailsProgressButton.updateProgress(appInfo.getProgress());
                detailsProgressButton.updateStatus(appInfo);
            }
        }


    }

    /**
     * 绑定数据
     */
    private void bindToView(BaseViewHolder baseViewHolder, AppInfoEntity item) {

        if (item == null) return;


        BmRoundCardImageView iconImgFrameLayout =(BmRoundCardImageView) baseViewHolder.getViewOrNull(R.id.img_parent_layout);

        iconImgFrameLayout.setTagImage(item.getAppCornerMarks());

        if (item.getApp() != null) {
            // gotoDetailActivity reads getApp(), so the click handler is attached only when the
            // app is present.
            baseViewHolder.itemView.setOnClickListener(v -> gotoDetailActivity(item));

            baseViewHolder.setText(R.id.app_name, item.getApp().getName());
            iconImgFrameLayout.setIconImage( item.getApp().getIcon());
        }

        // When appCount is missing, the heat label is hidden.
        if(ObjectUtils.isNotEmpty(item.getAppCount())){
            if(item.getAppCount().getHeatNumber()>0){
                baseViewHolder.setText(R.id.tv_degree_heat,item.getAppCount().getHeatNumber()+"℃");
                baseViewHolder.setGone(R.id.tv_degree_heat,false);
            }else{
                baseViewHolder.setGone(R.id.tv_degree_heat,true);
            }
        }else{
            baseViewHolder.setGone(R.id.tv_degree_heat,true);
        }
        //有关键词且不是GM游戏时展示关键词和标签
        boolean keywordsNotEmpty = ObjectUtils.isNotEmpty(item.getAppKeywords());
        // Keyword mode needs keywords and either no app or a gmGameId of 0. Every other case,
        // including a non-zero gmGameId, falls to the info branch.
        if (keywordsNotEmpty&&(item.getApp() == null ||item.getApp().getGmGameId() == 0 )){
            baseViewHolder.setGone(R.id.appinfo_layout, true);//应用信息部分的标签
            baseViewHolder.setGone(R.id.introduce_layout, true);//新版介绍部分
            baseViewHolder.setGone(R.id.ll_item_app_keywords, false);
            baseViewHolder.setGone(R.id.kaifu_layout, true);

            StringBuffer bf=new StringBuffer();

            LinearLayout app_keywords_parent_layout = (LinearLayout) baseViewHolder.getViewOrNull(R.id.ll_item_app_keywords);
            setContent(item,app_keywords_parent_layout);
            if (ObjectUtils.isNotEmpty(item.getTags())){
                // Only the first two tag names are used, joined by a middle dot, and the package
                // size follows after two spaces. For example, tags A, B, C with size 120M give "A
                // · B  120M".
                for (int i=0;i<item.getTags().size();i++){
                    if (i==2){break;}
                    switch (i){
                        case 0:
                            bf.append(item.getTags().get(i).getName());
                            break;
                        case 1:
                            bf.append(" · "+item.getTags().get(i).getName());
                            break;
                    }
                }
            }
            if(item.getAndroidPackage() !=null){
                bf.append("  "+item.getAndroidPackage().getSizeStr());
            }
            baseViewHolder.setVisible(R.id.tagsshow, true);
            baseViewHolder.setText(R.id.tagsshow, bf.toString());
        }else{
            baseViewHolder.setGone(R.id.appinfo_layout, false);//应用信息部分的标签
            baseViewHolder.setGone(R.id.introduce_layout, false);//新版介绍部分
            baseViewHolder.setGone(R.id.ll_item_app_keywords, true);
            baseViewHolder.setGone(R.id.kaifu_layout, true);
            baseViewHolder.setGone(R.id.tagsshow, true);

            // A count of 10000 or more is shown in units of ten thousand with one decimal; a
            // smaller non-zero count is shown as the raw number.
            if (item.getAppCount()!=null&&item.getAppCount().getDownloadNum() !=0){
                baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int downloadNum=item.getAppCount().getDownloadNum();
                if(downloadNum>=10000){
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    double downloadNumDouble=downloadNum;
                    // Example: 123456 becomes 12.3456, formatted as 12.3 with the 万下载 suffix,
                    // whereas 9999 reads 9999次下载.
                    double d_downloadNum=downloadNumDouble*1.0/10000;
                    String text1=d_downloadNum+"";
                    String text2 =decimalFormat.format(Double.valueOf(text1)) + "万下载";
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num,text2);
                }else{
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num,downloadNum+ "次下载");
                }
            }else{
                baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num,true);
            }

            if(item.getAndroidPackage() !=null){
                baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size,false);
                baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
            }else{
                baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size,true);
            }

            if(ObjectUtils.isNotEmpty(item.getTags())){
                baseViewHolder.setGone(R.id.id_tv_item_game_type, false).setText(R.id.id_tv_item_game_type,item.getTags().get(0).getName());
                // Only the first tag is shown, and its style depends on whether its id equals the
                // id field.
                if(item.getTags().get(0).getId()==id){
                    baseViewHolder.setTextColor(R.id.id_tv_item_game_type,getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                    baseViewHolder.setBackgroundResource(R.id.id_tv_item_game_type,com.torvenix.forum.R.drawable.bm_shape_bg_color_e5f3ff_r50);
                }else {
                    baseViewHolder.setTextColor(R.id.id_tv_item_game_type,getContext().getResources().getColor(com.torvenix.forum.R.color.color_999999));
                    baseViewHolder.setBackgroundResource(R.id.id_tv_item_game_type,R.drawable.apptypebg);

                }

            }else{
                baseViewHolder.setGone(R.id.id_tv_item_game_type,true);
            }

            // With user details, the content text comes from the app detail features; without
            // them, it comes from the app summary. Either text is parsed as HTML and left blank
            // when empty or missing.
            if (item.getUserDetail() != null) {
                baseViewHolder.setGone(R.id.id_civ_item_user_icon,false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) baseViewHolder.getViewOrNull(R.id.id_civ_item_user_icon));
                if (item.getAppDetail() != null) {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? "" :
                            Html.fromHtml(item.getAppDetail().getFeatures()));

                } else {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");

                }

            } else {
                baseViewHolder.setGone(R.id.id_civ_item_user_icon,true);
                if (item.getApp() != null) {
                    String summary = item.getApp().getSummary();
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(summary) ? "" : Html.fromHtml(summary));
                } else {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }
        // Runs after both branches so that a full bind always refreshes the button from the
        // entity's download state.
        downloadButton((BmDetailProgressNewButton) baseViewHolder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down), item);

    }

    /**
     * 设置标签内容
     */
    private void setContent(AppInfoEntity bean, LinearLayout appKeyWordsParentLayout) {
        List<AppKeywordsEntity> list = bean.getAppKeywords();
        if (list != null && list.size() > 0) {
            appKeyWordsParentLayout.setVisibility(View.VISIBLE);
            setAppKeyWords(list, appKeyWordsParentLayout);
        } else {
            appKeyWordsParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 对应用标签添加关键字
     */
    private void setAppKeyWords(List<AppKeywordsEntity> keyWords, LinearLayout appKeyWordsParentLayout) {
        if (keyWords != null && keyWords.size() > 0) {
            int size = keyWords.size();
            // Keywords fill the existing child TextViews by index. Children beyond the keyword
            // count are hidden, a blank keyword hides its slot, and keywords beyond the child
            // count are not shown. With 3 children and 2 keywords, the third child is gone.
            for (int index = 0; index < appKeyWordsParentLayout.getChildCount(); index++) {
                TextView tv = (TextView) appKeyWordsParentLayout.getChildAt(index);
                if (index < size) {
                    tv.setVisibility(View.VISIBLE);
                    String word = keyWords.get(index).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        tv.setText(word);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }
    }

    private void downloadButton(BmDetailProgressNewButton progressButton, AppInfoEntity item) {
        if (item.getApp() == null || item.getAndroidPackage() == null) {
            // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
            // a download is possible.
            progressButton.setVisibility(View.INVISIBLE);
        } else {
            progressButton.setVisibility(View.VISIBLE);
            progressButton.setType("blue");
            AppInfo appInfo = item.getDownloadAppInfo();
            // The AppInfo is created once per entity, its install state is updated from the MOD
            // check, and it is stored back so later binds and clicks reuse the same object.
            if (appInfo == null) {
                appInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), item.getApp().getStartMode());
                GetAppListUtils.installUpdate(getContext(), appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
                item.setDownloadAppInfo(appInfo);
            }
            initDownloadProgress(progressButton, appInfo, item.getJumpUrl());
        }

    }

    private void initDownloadProgress(final BmDetailProgressNewButton progressButton, final AppInfo appInfo, final String mJumpUrl) {
        // Progress and status are pushed before the listener is set, so the button shows the
        // current state at once.
        progressButton.updateProgress(appInfo.getProgress());
        progressButton.updateStatus(appInfo);
        progressButton.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // For appstatus 2, the app is looked up both on the device and in MOD. If neither
                // has it, the status drops to 0, a sticky NotifyExceptionEvent is posted and the
                // click ends without a download.
                if (appInfo.getAppstatus() == 2) {
                    //获取手机里面和模拟器里面是否存在应用
                    boolean isInstall = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());
                    boolean isInModInstall = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                    if (!isInstall && !isInModInstall) {//安装包数据和数据库数据不一致，则重新更新数据库，使按钮显示‘安装’

                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                        return;
                    }
                }

                // A download needs write storage permission. Without it, a settings dialog is
                // built from the permission strings with request code 125, and the cast requires
                // the adapter's context to be an Activity.
                if (EasyPermissions.a(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    BuildAppInfoBiz.startDownload(getContext(), appInfo, progressButton, mJumpUrl);
                } else {
                    //未授予存储权限
                    new AppSettingsDialog.a_2((Activity) getContext())
                            .a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                            .b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                            .c(getContext().getString(com.torvenix.basecommonres.R.string.setting))
                            .d(getContext().getString(com.torvenix.basecommonres.R.string.no))
                            .f(125)
                            .a()
                            .a();
                }
            }
        });
    }

    private void gotoDetailActivity(AppInfoEntity bean) {
        // Without a jump URL, the detail screen is chosen by whether biuApp is set; with one,
        // PageJumpUtil routes the page. In both cases the app id is passed as a string under
        // appId.
        if (TextUtils.isEmpty(bean.getApp().getJumpUrl())) {
            Intent intent = null;
            if (bean.getBiuApp() == null) {
                intent = new Intent(getContext(), BmAppDetailActivity.class);
            } else {
                intent = new Intent(getContext(), BmAppShareDetailActivity.class);
            }
            intent.putExtra("appId", String.valueOf(bean.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(bean.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(),bean.getApp().getJumpUrl(),bundle);

        }
    }

    public void updateProgress(AppInfo info) {
        if (info == null) {
            return;
        }

        if (downloadMap.containsKey(info.getAppid())) {
            int pos = downloadMap.get(info.getAppid());
            // A state of -1 or an appstatus of 2 triggers a full list refresh. Other updates
            // refresh only the mapped row through the payload path.
            if (info.getState() == -1 || info.getAppstatus() == 2) {
                notifyDataSetChanged();
            } else {
                // Guards against stale map positions. pos includes headers, so they are removed
                // before getData() is indexed.
                if (isRowOf(info.getAppid(), pos)) {
                    notifyItemChanged(pos, info);
                }
            }
        }
    }

    /**
     * 错误情况也要刷新UI
     */
    public void showException(AppInfo info) {
        // Unlike updateProgress, this always uses the payload path, so only the button is redrawn
        // for the failed app.
        if (info == null) {
            return;
        }
        if (downloadMap.containsKey(info.getAppid())) {
            int pos = downloadMap.get(info.getAppid());
            if (isRowOf(info.getAppid(), pos)) {
                notifyItemChanged(pos, info);
            }
        }
    }

    private boolean isRowOf(long appId, int pos) {
        // Turns an adapter position back into a data index. For example, position 4 with one
        // header checks index 3, and the row matches only if that index is in range and holds the
        // same app id.
        int dataPos = pos - getHeaderLayoutCount();
        return dataPos >= 0 && dataPos < getData().size()
                && getData().get(dataPos) != null && getData().get(dataPos).getApp() != null
                && appId == getData().get(dataPos).getApp().getId();
    }
}
