/*
 * Looks up the reward card for this cube and layout id, removes the entries that cannot be shown
 * and passes the rest to the view. When there is no card or no data, it hides the view. Filtering
 * changes the list returned by getData in place.
 */
package com.cmcm.cmgame.cube.reward;

import android.text.TextUtils;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class RewardPresenter extends BasePresenter<RewardView>{

    public RewardPresenter(RewardView cubeView) {
        super(cubeView);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int position) {
        // The cast expects CardDescManager to hold a RewardCardDescInfo for this layout id; any
        // other card type here throws ClassCastException.
        RewardCardDescInfo info = (RewardCardDescInfo) CardDescManager.getInstance().getCard(getCubeId(), layoutInfo.getId());
        if(info != null && !CollectionUtils.isEmpty(info.getData())){
            List<RewardCardDescInfo.Data> data = info.getData();
            // If every entry is filtered out, showRewards still receives an empty list and the
            // view hides itself.
            filterValidData(data);
            getView().showRewards(data);
        }else{
            getView().hide();
        }
    }

    private void filterValidData(List<RewardCardDescInfo.Data> data){
        Iterator<RewardCardDescInfo.Data> it = data.iterator();
        while(it.hasNext()){
            RewardCardDescInfo.Data item = it.next();
            if(!isValidData(item)){
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would cause inside this loop.
                it.remove();
            }
        }
    }

    /**
     * An entry is valid only if it has a non-empty name, a non-empty icon and a target that
     * UriRouter reports it can handle.
     */
    private boolean isValidData(RewardCardDescInfo.Data data){
        if(TextUtils.isEmpty(data.getName())){
            return false;
        }
        if(TextUtils.isEmpty(data.getIcon())){
            return false;
        }
        if(!UriRouter.canHandle(data.getTarget())){
            return false;
        }
        return true;

    }
}
