/*
 * Binds a three-slot app row with a rocker control that requests another set of apps. convert puts
 * one listener on both the rocker image and its text, then binds up to three entries through
 * bindRockItem and bindAppView. A click advances a per-row counter in the caller-supplied
 * clickCounts and posts an EventBus event chosen by type. The payload overload of convert then
 * receives the new apps, rebinds the slots and writes the apps back into the row's model.
 */
package app.home.provider;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryRockerEvent;
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryRockerEvent;
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryRockerEvent;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class RockBarProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Maps an adapter position to the last value posted for that row. It lives outside the view
     * holder, so it survives rebinding and recycling. When it is null, every click posts 1.
     */
    @Nullable
    public final SparseIntArray clickCounts;

    /**
     * Selects the event a click posts: 100, 200 or 300 each map to one event class, and any other
     * value posts nothing.
     */
    public int type = -1;

    public RockBarProvider(int type, @Nullable SparseIntArray clickCounts) {
        this.type = type;
        this.clickCounts = clickCounts;
    }

    @Override
    public int getItemViewType() {
        return 312;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_rock_bar;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        View.OnClickListener listener = v -> {
            // Worked example with counts present: the first click on a row finds no stored value
            // (0), computes 1, raises it to 2 and stores 2. The next click posts 3. Without
            // clickCounts the value stays 1.
            int position = 1;
            if (clickCounts != null) {
                // The position is read when the click happens, not captured at bind time, so a row
                // that has moved uses its current key.
                position = clickCounts.get(helper.getBindingAdapterPosition()) + 1;
                if (position == 1) {
                    position =2;
                }
                clickCounts.put(helper.getBindingAdapterPosition(), position);
            }
            // A null model still advances the counter but posts no event.
            if(data !=null){
                // The row's data id is sent with the event, together with its adapter position and
                // the computed value.
                long id = data.getDataId();
                switch (type){
                    case 100 :
                        //推荐频道的摇杆
                        EventBus.getDefault().post(
                                new RecommendCategoryRockerEvent(helper.getBindingAdapterPosition(),position, 3,id)
                                    );
                        break;
                    case 200 :
                        //优选频道的摇杆
                        EventBus.getDefault().post(
                                new BoutiqueCategoryRockerEvent(helper.getBindingAdapterPosition(),position, 3,id)
                        );
                        break;
                    case 300 :
                        //合集频道的摇杆
                        EventBus.getDefault().post(
                                new CollectionCategoryRockerEvent(helper.getBindingAdapterPosition(),position, 3,id)
                        );
                        break;
                }
            }
        };
        // The same listener is set on both the image and the text, so either one triggers a single
        // advance.
        View rockBarImage = helper.getViewOrNull(R.id.iv_rock_bar);
        if (rockBarImage != null) {
            rockBarImage.setOnClickListener(listener);
        }
        View rockBarText = helper.getViewOrNull(R.id.tv_rock_bar);
        if (rockBarText != null) {
            rockBarText.setOnClickListener(listener);
        }
        final List<BmHomeAppInfoEntity> entries = data == null ? null : data.getHomeAppInfoDatas();
        for (int i = 0; i < 3; i++) {
            // Only the first three entries have views. Entries past the third are skipped,
            // and a null item here would throw. Slots without an entry are hidden.
            if (entries != null && i < entries.size()) {
                BmHomeAppInfoEntity item = entries.get(i);
                // data is non-null here, because entries was read from it.
                bindRockItem(i, helper, item.getApp(), item.getAppCornerMarks(), data.getStatisticsType());
            } else {
                bindRockItem(i, helper, null, null, null);
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        // A payload that is not a list fails at the cast. A list of another element type fails on
        // the first element read, possibly after earlier slots were already rebound. Both cases
        // are caught below.
        try {
            List<AppInfoEntity> mutableList = (List<AppInfoEntity>) payloads.get(0);
            if (mutableList != null) {
                // The loop always runs three times, and slots past the payload size get null and
                // are hidden. A payload of one app shows slot 0 and hides slots 1 and 2.
                for (int i = 0, len = mutableList.size(); i < 3; i++) {
                    AppInfoEntity item = i < len ? mutableList.get(i) : null;
                    if (i < 3) {
                        bindRockItem(i, helper, item == null ? null : item.getApp(), item == null ? null : item.getAppCornerMarks(), data == null ? null : data.getStatisticsType());
                    }
                }
                // The whole payload is copied into new model entries, including entries past the
                // third. A later full convert then shows these apps instead of the list the row
                // was first bound with.
                List<BmHomeAppInfoEntity> entries = new ArrayList<>();
                for (int i = 0, len = mutableList.size(); i < len; i++) {
                    BmHomeAppInfoEntity item = new BmHomeAppInfoEntity();
                    item.setApp(mutableList.get(i) == null ? null : mutableList.get(i).getApp());
                    item.setAppCornerMarks(mutableList.get(i) == null ? null : mutableList.get(i).getAppCornerMarks());
                    entries.add(item);
                }
                // The views are already updated at this point; only the model write is skipped for
                // a null model.
                if (data == null) {
                    return;
                }
                data.setHomeAppInfoDatas(entries);
            }
        } catch (ClassCastException | NullPointerException e) {
            // payload is not a list of apps; leave the item as it is
        }
    }

    /**
     * Maps slot index 0 to 2 to its name and icon view ids; any other index binds nothing.
     */
    private final void bindRockItem(int position, BaseViewHolder helper, AppEntity app, List<AppCornerMarkEntity> cornerMark, String statisticsType) {
        switch (position) {
            case 0:
                bindAppView((TextView) helper.getViewOrNull(R.id.tv_item_rock_bar_1), (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_rock_bar_1), app, cornerMark, statisticsType);
                break;
            case 1:
                bindAppView((TextView) helper.getViewOrNull(R.id.tv_item_rock_bar_2), (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_rock_bar_2), app, cornerMark, statisticsType);
                break;
            case 2:
                bindAppView((TextView) helper.getViewOrNull(R.id.tv_item_rock_bar_3), (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_rock_bar_3), app, cornerMark, statisticsType);
                break;
        }
    }

    /**
     * A non-null app makes both views visible and rebinds the name, icon, corner marks and a
     * shared click listener. A null app only hides both views, leaving their old content and
     * listeners attached. Either view may be absent from the layout and is then skipped.
     */
    private final void bindAppView(TextView text_name, BmRoundCardImageView iv_icon, AppEntity app, List<AppCornerMarkEntity> cornerMark, String statisticsType) {
        if (app != null) {
            if (text_name != null) {
                text_name.setVisibility(View.VISIBLE);
            }
            if (iv_icon != null) {
                iv_icon.setVisibility(View.VISIBLE);
            }
            if (text_name != null) {
                text_name.setText(app.getName());
            }
            if (iv_icon != null) {
                iv_icon.setIconImage(app.getIcon());
            }
            if (iv_icon != null) {
                iv_icon.setTagImage(cornerMark);
            }
            // The listener captures app and statisticsType from bind time. A null statisticsType
            // turns into the text null at the start of the event name.
            View.OnClickListener listener = v -> {
                String name = app.getName();
                if (name != null) {
                    StatisticsUtils.report(
                            getContext(),
                            statisticsType + "-进入应用详情",
                            name
                    );
                }
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(app.getId()));
                JumpRouter.openJumpUrl(getContext(), app.getJumpUrl(), bundle);
            };
            if (text_name != null) {
                text_name.setOnClickListener(listener);
            }
            if (iv_icon != null) {
                iv_icon.setOnClickListener(listener);
            }
        } else {
            if (text_name != null) {
                text_name.setVisibility(View.GONE);
            }
            if (iv_icon != null) {
                iv_icon.setVisibility(View.GONE);
            }
        }
    }
}
