/*
 * Binds each shared game to a row showing its icon, name, size, download count and a share-state
 * badge, in a load-more list adapter. Icon and name come from the first upgrade record when there
 * is one, and otherwise from the app. The share entity's state picks the badge text, a colour pair
 * from two parallel palettes, a reason line, and whether the update button and the view-original
 * link appear. The app's own state refines the approved case.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.help.R;

import java.text.DecimalFormat;
import java.util.List;

public class MyShareAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder>
        implements LoadMoreModule {

    public MyShareAdapter(@Nullable List<AppInfoEntity> mShareGameList) {
        super(R.layout.my_share_item, mShareGameList);
    }
    /**
     * Text colours are paired by index with colors_bg as convert uses them: 0 for under review, 1
     * for listed, 2 for rejected and 3 for delisted.
     */
    private int[] colors_text = new int[]{R.color.color_ecb300, com.torvenix.basecommonres.R.color.main_color,
            com.torvenix.forum.R.color.color_FF3B30, com.torvenix.basecommonres.R.color.color_909090};
    private int[] colors_bg = new int[]{R.color.color_fefceb, R.color.color_e4f2ff,
            R.color.color_ffe6e5, com.torvenix.forum.R.color.color_f0f0f0};

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {
        AppEntity app = item.getApp();
        BiuAppEntity biuAppEntity = item.getBiuApp();
        // The download label is hidden when there are no counts or the count is zero.
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() !=0) {
            helper.setGone(R.id.myShare_game_download, false);
            int downloadNum = item.getAppCount().getDownloadNum();

            // From ten thousand up, the count is divided by 10000 and shown with one decimal, so
            // 15000 becomes 1.5 followed by the ten-thousand unit, while 9876 stays a plain count.
            if (downloadNum >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                double downLoadNum = (downloadNum * 1.0) / 10000;
                helper.setText(R.id.myShare_game_download, decimalFormat.format(downLoadNum) + "万下载");
            } else {
                helper.setText(R.id.myShare_game_download, downloadNum + "次下载");
            }
        } else {
            helper.setGone(R.id.myShare_game_download, true);
        }
        // Upgrade records take precedence for icon and name; if neither records nor an app exist,
        // both keep what the recycled row last held.
        if(!ObjectUtils.isEmpty(item.getBiuAppUpgradeRecords())){
            BmImageLoader.displayRoundImage(getContext(), ((BiuAppUpgradeRecordEntity) item.getBiuAppUpgradeRecords().get(0)).getIcon(), (ImageView) helper.getViewOrNull(R.id.myShare_game_icon), 10, com.torvenix.basecommonres.R.drawable.default_icon);
            helper.setText(R.id.myShare_game_name, ((BiuAppUpgradeRecordEntity) item.getBiuAppUpgradeRecords().get(0)).getName());
        }else if (app != null) {
            BmImageLoader.displayRoundImage(getContext(), app.getIcon(), (ImageView) helper.getViewOrNull(R.id.myShare_game_icon), 10, com.torvenix.basecommonres.R.drawable.default_icon);
            helper.setText(R.id.myShare_game_name, app.getName());
        }
        AppPackageEntity packageEntity = item.getAndroidPackage();
        // Size is written only when a package exists, so a row without one can keep an earlier
        // size.
        if(packageEntity !=null){
            helper.setText(R.id.myShare_game_size,packageEntity.getSizeStr());
        }
        // The update button and the view-original link start hidden on every bind; only states 2,
        // 3 and 4 turn them back on.
        TextView game_update = (TextView) helper.getViewOrNull(R.id.myShare_game_update);
        game_update.setVisibility(View.GONE);
        helper.setGone(R.id.tv_view_original_app,true);
        // Without share info the time, badge and reason are cleared.
        if (biuAppEntity == null) {
            helper.setText(R.id.myShare_game_time, "");
            helper.setText(R.id.myShare_game_status, "");
            helper.setText(R.id.myShare_game_reason, "");
            ((GradientDrawable) helper.getViewOrNull(R.id.myShare_game_status).getBackground().mutate()).setColor(getContext().getResources().getColor(com.torvenix.shahe.R.color.transparent));
            return;
        }
        helper.setText(R.id.myShare_game_time, biuAppEntity.getShareDateStr());

        TextView status = (TextView) helper.getViewOrNull(R.id.myShare_game_status);
        TextView reason = (TextView) helper.getViewOrNull(R.id.myShare_game_reason);

        // mutate gives this view its own copy of the background state, so recolouring the badge
        // does not tint other views that share the same drawable.
        GradientDrawable drawable = (GradientDrawable) status.getBackground().mutate();
        // A state without a badge of its own shows an empty status and reason.
        status.setText("");
        reason.setText("");
        drawable.setColor(getContext().getResources().getColor(com.torvenix.shahe.R.color.transparent));
        // States outside 1 to 4 fall through with the badge cleared above.
        switch (biuAppEntity.getState()) {
            case 1:	//审核中
                status.setText(biuAppEntity.getStateStr());
                status.setTextColor(getContext().getResources().getColor(colors_text[0]));
                drawable.setColor(getContext().getResources().getColor(colors_bg[0]));
                // Under review shows a fixed wait message instead of an audit reason.
                reason.setText("请耐心等待官方审核");
                reason.setTextColor(getContext().getResources().getColor(colors_text[0]));
                break;
            case 2:		//审核通过
                // Approved shares display by the app's own state: 2 listed, 3 delisted, anything
                // else, or no app, keeps the cleared badge.
                if (app != null) {
                    if (app.getState() == 2) {
                        //已上架
                        status.setText(biuAppEntity.getStateStr());
                        status.setTextColor(getContext().getResources().getColor(colors_text[1]));
                        drawable.setColor(getContext().getResources().getColor(colors_bg[1]));
                        // A listed app shows the points gained in the reason line and offers the
                        // update button.
                        reason.setText(biuAppEntity.getGainPointsStr());
                        reason.setTextColor(getContext().getResources().getColor(colors_text[1]));
                        game_update.setText("更新游戏");
                        game_update.setVisibility(View.VISIBLE);
                    } else if (app.getState() == 3) {
                        //已下架
                        status.setText("已下架");
                        status.setTextColor(getContext().getResources().getColor(colors_text[3]));
                        drawable.setColor(getContext().getResources().getColor(colors_bg[3]));
                        // Delisted apps show the share's audit reason after a reason prefix.
                        reason.setText("原因：" + biuAppEntity.getAuditReason());
                        reason.setTextColor(getContext().getResources().getColor(colors_text[3]));
                    } else {    //其他状态
                        drawable.setColor(getContext().getResources().getColor(com.torvenix.shahe.R.color.transparent));
                    }
                }
                break;
            case 3:	//审核不通过
                status.setText(biuAppEntity.getStateStr());
                status.setTextColor(getContext().getResources().getColor(colors_text[2]));
                drawable.setColor(getContext().getResources().getColor(colors_bg[2]));
                reason.setText("原因：" + biuAppEntity.getAuditReason());
                reason.setTextColor(getContext().getResources().getColor(colors_text[2]));
                // A rejected share with upgrade records offers the update button and the link to
                // the original app.
                if(!ObjectUtils.isEmpty(item.getBiuAppUpgradeRecords())){
                    game_update.setText("更新游戏");
                    game_update.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_view_original_app,false);
                }
                break;
            case 4:	//已下架
                status.setText(biuAppEntity.getStateStr());
                status.setTextColor(getContext().getResources().getColor(colors_text[3]));
                drawable.setColor(getContext().getResources().getColor(colors_bg[3]));
                reason.setText("原因：" + biuAppEntity.getAuditReason());
                reason.setTextColor(getContext().getResources().getColor(colors_text[3]));
                // A delisted share with upgrade records offers the same button relabelled for
                // re-editing, plus the original-app link.
                if(!ObjectUtils.isEmpty(item.getBiuAppUpgradeRecords())){
                    game_update.setText("重新编辑");
                    game_update.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_view_original_app,false);
                }
                break;
        }
    }
}
