/*
 * Fills a video group card. bindData fetches the card's description from CardDescManager by the
 * tab's template id and the layout model's id, then applies the scale, items and title. If no
 * description is found, the view is left unchanged.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.core.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.card.CardDescManager;

public class VideoGroupPresenter extends BasePresenter<VideoGroupView> {
    public VideoGroupPresenter(VideoGroupView videoGroupView) {
        super(videoGroupView);
    }

    @Override
    public void bindData(CubeLayoutInfo model, int parentPosition) {
        String templateId = getTab().getTemplateId();
        VideoGroupInfo groupInfo = (VideoGroupInfo) CardDescManager.getInstance().getCard(templateId, model.getId());
        if (groupInfo != null){
            refreshScale(groupInfo);
            getView().setItems(groupInfo.getData());
            getView().setTitle(groupInfo.getName());
        }
    }

    /**
     * Parses "w:h" into two ints, so "16:9" gives setScale(16, 9), while "16" alone gets
     * denominator 0, which the adapter ignores. A null or empty scale, or a non-numeric part,
     * throws; the catch logs it and the ratio stays as it was.
     */
    private void refreshScale(VideoGroupInfo groupInfo){
        if(groupInfo == null){
            return ;
        }
        try {
            String scale = groupInfo.getScale();
            String[] split = scale.split(":");
            String s1 = split[0];
            String s2 = "0";
            if (split.length >= 2){
                s2 = split[1];
            }
            int numerator = Integer.parseInt(s1);
            int denominator = Integer.parseInt(s2);
            getView().setScale(numerator,denominator);
        } catch (Exception e){
            Logger.error("VideoGroupPresenter","BannerCardItemPresenter#refreshScale",e);
        }
    }
}
