/*
 * Reward cell holding a root container and a header view. onBind gives the header the cube context
 * and template id, and the presenter then calls showRewards or hide to set the root's visibility.
 * showRewards also checks the SDK reward flag, so the cell stays hidden when that flag is off,
 * even with valid data.
 */
package com.cmcm.cmgame.cube.reward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.CmGameHeaderView;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.SdkConfig;

import java.util.List;

public class RewardViewHolder extends BaseCubeViewHolder<RewardPresenter> implements RewardView{

    public ViewGroup rootView;
    public CmGameHeaderView headerView;

    public RewardViewHolder(@NonNull View itemView) {
        super(itemView);
        // Views are looked up once in the constructor so that onBind, showRewards and hide can use
        // the fields directly.
        initViews();
    }

    private void initViews(){
        rootView = (ViewGroup) itemView.findViewById(R.id.cmgame_sdk_incentives_root);
        // The header is searched under rootView, so the layout must nest it inside the incentives
        // root.
        headerView = rootView.findViewById(R.id.cmgame_sdk_header_view);
    }

    @Override
    public void onBind(CubeLayoutInfo layoutInfo, CubeContext cubeContext, int position) {
        headerView.setCubeContext(cubeContext);
        headerView.setTemplateId(layoutInfo.getId());
    }

    @Override
    public void showRewards(List<RewardCardDescInfo.Data> info){
        // Only shown when rewards are enabled and there is something to show
        if(SdkConfig.isRewardEnabled() && CollectionUtils.isNotEmpty(info)){
            rootView.setVisibility(View.VISIBLE);
            headerView.setRewardData(info);
        }else{
            hide();
        }
    }

    @Override
    public RewardPresenter createPresenter() {
        return new RewardPresenter(this);
    }

    @Override
    public void hide(){
        // GONE rather than INVISIBLE, so the hidden cell takes no space in the list.
        rootView.setVisibility(View.GONE);
    }
}
