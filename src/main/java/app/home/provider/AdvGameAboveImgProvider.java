/*
 * Binds a home-feed card to the first entry of a model's app-info list, showing its icon, corner
 * mark, name, rounded banner, comment count, HTML description and score, and hides the card when
 * the model or list is missing or empty. convert fills the views and sets two click handlers. A
 * tap on the card calls openAppDetail, which reports a statistics event and routes to the entry's
 * jump URL with its app id. A tap on the play label calls openPlayDownload, which opens the H5
 * play-switch download URL in a web view tagged with the app id.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.download.task.AppChecks;
import app.util.DisplayUtils;
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class AdvGameAboveImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        final LinearLayout parentLayout = (LinearLayout)helper.getViewOrNull(R.id.parentLayout);
        final TextView ivItemPlay = (TextView)helper.getViewOrNull(R.id.tv_item_play);
        // Both this null check and the emptiness check below must pass before any view is filled;
        // every other path falls through to hiding parentLayout at the end.
        if ((item==null?null:item.getHomeAppInfoDatas()) != null) {
           var collection=item.getHomeAppInfoDatas();
            if (collection != null && !collection.isEmpty()) {
                // Only the first entry is shown; any further entries are ignored by this card.
                final var dataInfo=item.getHomeAppInfoDatas()==null?null:(BmHomeAppInfoEntity)item.getHomeAppInfoDatas().get(0);
                if(parentLayout!=null){
                    // Made visible here because a recycled holder may have been hidden by an
                    // earlier bind that had no data.
                    parentLayout.setVisibility(View.VISIBLE);
                }

               var  iv_item_icon = (BmRoundCardImageView)helper.getViewOrNull(R.id.iv_item_icon);
                // With no icon URL the bundled default icon is used instead; either way the corner
                // radius is 4 dp converted to pixels.
                if (!TextUtils.isEmpty(dataInfo==null?null:dataInfo.getIcon())) {
                    if(iv_item_icon!=null){
                        iv_item_icon.setIconUrlAndRadius((dataInfo == null ? null : dataInfo.getIcon())
                                , DisplayUtils.INSTANCE.dpToPx(getContext(),4.0F));
                    }

                } else if(iv_item_icon!=null){
                    iv_item_icon.setIconResAndRadius( R.drawable.default_icon,
                            DisplayUtils.INSTANCE.dpToPx(getContext(),4.0F));
                }

                if (iv_item_icon!=null) {
                    iv_item_icon.setTagImage(dataInfo==null?null:dataInfo.getAppCornerMarks());
                }
                if (!TextUtils.isEmpty(dataInfo==null?null:dataInfo.getAppName())) {
                    helper.setText(R.id.tv_item_appName,dataInfo==null?null:dataInfo.getAppName());
                }

                if (!TextUtils.isEmpty(dataInfo==null?null:dataInfo.getImgUrl())) {
                    ImageLoader2.INSTANCE.loadRoundedImage(getContext(), dataInfo==null?null:dataInfo.getImgUrl(),
                            (ImageView) helper.getViewOrNull(R.id.iv_item_banner),10);
                }


                // String.valueOf never returns an empty string, and turns even a null count into
                // the text "null", so the comment count is written on every bind.
                if (!TextUtils.isEmpty(String.valueOf(dataInfo==null?null:dataInfo.getCommentCount())) ) {
                    helper.setText(R.id.tv_item_comment,
                            String.valueOf(dataInfo==null?null:dataInfo.getCommentCount()));
                }

                // The recommendation is parsed as HTML; without one the description view is
                // removed from layout instead of keeping stale text.
                if (!TextUtils.isEmpty(dataInfo==null?null:dataInfo.getRecommend()) ) {
                    helper.setText(R.id.tv_item_desc,
                            Html.fromHtml(dataInfo==null?null:dataInfo.getRecommend()));
                    helper.setGone(R.id.tv_item_desc, false);
                } else {
                    helper.setGone(R.id.tv_item_desc, true);
                }


                if (!TextUtils.isEmpty(String.valueOf(dataInfo==null?null:dataInfo.getTotalScore())) ) {
                    helper.setText(R.id.tv_item_score,
                            String.valueOf(dataInfo==null?null:dataInfo.getTotalScore()));
                }
                AppInfoEntity appInfo = dataInfo==null?null:dataInfo.getAppInfo();
                AppEntity app = appInfo==null?null:appInfo.getApp();
                // Falls back to 0 when the entry has no app info or app, so the play handler still
                // gets an id.
                final int appId = app==null?0:app.getId();
                          //跳转游戏详情
                if(parentLayout!=null){
                    // The lambda captures this bind's dataInfo and item, so a recycled view opens
                    // the entry it last showed.
                    parentLayout.setOnClickListener(v -> {
                        openAppDetail(dataInfo, this, item, v);});
                }
               final AppPackageHEntity appPackageH5=dataInfo==null?null:dataInfo.getAppPackageH5();
                if(ivItemPlay!=null){
                    ivItemPlay.setOnClickListener(v -> {
                        openPlayDownload(appPackageH5, this, appId, v);
                    });
                }

                return;
            }
        }

        if(parentLayout!=null){
            parentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter uses to send models to this provider; it must differ from the
        // other providers' keys, such as 1600 and 719.
        return 726;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_adv_game_above_img_h5;
    }

    /**
     * Static, so the click lambda only supplies the provider for its context. The statistics event
     * is sent only when the entry and its name exist, labelled with the model's statistics type
     * plus a fixed suffix; navigation runs either way.
     */
    public  static  void openAppDetail(
            @Nullable
            BmHomeAppInfoEntity dataInfo, AdvGameAboveImgProvider provider,
            @Nullable
            HomeMultipleTypeModel item, View v) {

        if(dataInfo!=null){
            String appName = dataInfo.getName();
            if(appName!=null){
                StatisticsUtils.EventReporter.onEvent(provider.getContext(),
                        item.getStatisticsType() + "-进入应用详情", appName);
            }

        }


        Bundle extras = new Bundle();
        // A null entry makes String.valueOf produce the text "null" as the app id.
        extras.putString("appId",String.valueOf(dataInfo==null?null:dataInfo.getId()));
        extras.putString("h5_game_page","h5_game_page");
        JumpRouter.openJumpUrl(provider.getContext(),dataInfo==null?null:dataInfo.getJumpUrl(), extras);
    }
    public  static  void openPlayDownload(
            @Nullable
            AppPackageHEntity appPackageH5,AdvGameAboveImgProvider provider,int appId,View v) {

        // The web view opens only when the package passes the AppChecks emptiness check and has a
        // non-empty play-switch download URL; otherwise the tap does nothing.
        if (!AppChecks.EntityChecker.isEmpty(appPackageH5)) {
            if(!TextUtils.isEmpty(appPackageH5==null?null:appPackageH5.getPlaySwitchDownloadUrl())) {
                JumpRouter.INSTANCE.openWebViewWithEvent(provider.getContext(),appPackageH5==null?null:appPackageH5.getPlaySwitchDownloadUrl(),appId,new String[0]);
            }
        }
    }
}
