/*
 * Fills a horizontal row of app slots from a model's app-info list and hides the whole row when
 * the list is missing or empty. convert maps layout child i, starting at 1, to entry i-1, shows as
 * many slots as there are entries and hides the rest. bindAppItem then fills each slot's icon,
 * corner mark and name from the entry's AppEntity and makes a tap call openAppDetail, which
 * reports a statistics event and routes to that app's jump URL.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class CategoryHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        LinearLayout parentLayout = (LinearLayout)helper.getViewOrNull(R.id.parentLayout);
        if ((item==null?null:item.getHomeAppInfoDatas()) != null) {
            // Shows the row again, undoing an earlier bind that hid it for empty data.
            if((item.getHomeAppInfoDatas()==null?0:item.getHomeAppInfoDatas().size())>0){
                helper.setGone(R.id.parentLayout,false);

                // Example: with 3 entries and 6 children, children 1 to 3 show entries 0 to 2 and
                // children 4 and 5 are hidden.
                int appCount=item.getHomeAppInfoDatas()==null?0:item.getHomeAppInfoDatas().size();
                int viewCount=parentLayout==null?0:parentLayout.getChildCount();
                // child 0 is skipped; child i shows app i-1
               for(int i=1;i<viewCount;i++) {
                   View childView=parentLayout==null?null: parentLayout.getChildAt(i);
                   if(i-1<appCount){
                       if(childView!=null){
                           childView.setVisibility(View.VISIBLE);
                           // bindAppItem can still hide this slot when the entry has no AppEntity.
                           bindAppItem(childView, item,i-1);
                       }
                   } else {
                       if(childView!=null){
                           childView.setVisibility(View.GONE);
                       }
                   }
               }
                return;
            }
        }
        // Reached when the model is null or its list is null or empty.
        helper.setGone(R.id.parentLayout,true);
    }

    @Override
    public int getItemViewType() {
        return 1600;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_experience;
    }

    private final  void bindAppItem(
            View appItemH,final HomeMultipleTypeModel item,final int i) {

        BmRoundCardImageView iv_category_hori_app_icon = (BmRoundCardImageView) appItemH.findViewById
                (R.id.iv_category_hori_app_icon);
        TextView tv_category_hori_app_name = (TextView) appItemH.findViewById(R.id
                .tv_category_hori_app_name);
        // A slot without a name view is left as it was, with no data or listener set.
        if (tv_category_hori_app_name == null) {
            return;
        }
        // i is always below the list size, because convert only calls this for slots that have a
        // matching entry.
        final BmHomeAppInfoEntity bmHomeAppInfo = item.getHomeAppInfoDatas()==null?null:item.getHomeAppInfoDatas().get(i);
        final AppEntity bmHomeApp = item.getHomeAppInfoDatas()==null?null:item.getHomeAppInfoDatas().get(i)==null?null:
        item.getHomeAppInfoDatas().get(i).getApp();
        // Entries without an AppEntity are skipped, so that slot is hidden and not clickable.
        if (bmHomeApp == null || bmHomeAppInfo == null) {
            appItemH.setVisibility(View.GONE);
            appItemH.setOnClickListener(null);
            return;
        }

        // The icon and name come from the AppEntity, while the corner mark below comes from the
        // info entry.
        if (!TextUtils.isEmpty(bmHomeApp.getIcon())) {
            iv_category_hori_app_icon.setIconImage(bmHomeApp.getIcon());
        } else {
            iv_category_hori_app_icon.setIconImage(R.drawable.default_icon);

        }


        iv_category_hori_app_icon.setTagImage(bmHomeAppInfo.getAppCornerMarks());

        if (!TextUtils.isEmpty(bmHomeApp.getMasterName())) {
            //游戏名字,显示应用市场主名字
            tv_category_hori_app_name.setText(bmHomeApp.getMasterName());
        } else {
            // Cleared so that a recycled slot does not keep the previous app's name.
            tv_category_hori_app_name.setText("");
        }

        //跳转游戏详情
           appItemH.setOnClickListener(view-> {
               // Navigation uses the AppEntity's id and jump URL, not the info entry's.
               openAppDetail(bmHomeApp, this, item, view);});

    }

    public  static  void openAppDetail(
            AppEntity dataInfo,CategoryHoriProvider provider,
            HomeMultipleTypeModel data,View v) {

        // dataInfo is non-null here, because bindAppItem returns early for entries without an
        // AppEntity.
        String appName=dataInfo.getName();

        if(appName !=null){
            StatisticsUtils.EventReporter.onEvent(provider.getContext(),
                    data.getStatisticsType() + "-进入应用详情", appName);
        }

        Bundle extras = new Bundle();
        extras.putString("appId",String.valueOf(dataInfo.getId()));
        // Fixed extra that marks the target as an H5 game page, the same one the other card's
        // detail route adds.
        extras.putString("h5_game_page","h5_game_page");
        JumpRouter.openJumpUrl(provider.getContext(),dataInfo.getJumpUrl(), extras);
    }
}
