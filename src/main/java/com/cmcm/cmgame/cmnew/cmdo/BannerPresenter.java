/*
 * Fills a banner item when it is bound. bind looks up the banner description stored under the cube
 * id and the layout entry's id, then drops entries whose target UriRouter cannot handle. It then
 * pushes the aspect ratio and the remaining entries to the BannerView. The filtered description is
 * kept in bannerInfo, which both refreshScale and renderBanners read, so the filtering must happen
 * before them. If no description is stored, nothing is pushed and bannerInfo keeps its value from
 * the previous bind.
 */
package com.cmcm.cmgame.cmnew.cmdo;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.utils.CollectionUtil;

import java.util.Iterator;
import java.util.List;

public class BannerPresenter extends BasePresenter<BannerView> {
    public BannerDescInfo bannerInfo;

    public BannerPresenter(BannerView view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo itemData, int position) {
        loadData(itemData);
    }

    /**
     * 获取数据
     *
     * @param itemData 服务端下发数据
     */
    private void loadData(CubeLayoutInfo itemData) {
        String recommendDataId = itemData.getId();
        // The cast assumes the store holds a BannerDescInfo under this id; any other card type
        // there throws ClassCastException.
        BannerDescInfo bannerDescInfo = (BannerDescInfo) CardDescManager.getInstance().getCard(this.getCubeId(), recommendDataId);
        if (bannerDescInfo == null) {
            return;
        }
        bannerInfo = filterTargets(bannerDescInfo);

        // The ratio is pushed before the entries, so the view already has its ratio when the
        // banners arrive.
        refreshScale();
        renderBanners();
    }

    /**
     * 更新Banner的长宽比例
     * scale = "a:b" 表示长:宽 = a:b
     */
    private void refreshScale() {
        if (bannerInfo != null) {
            try {
                // Example: "16:9" gives 16 and 9. "16" alone gives a height of 0, which the view
                // ignores. A non-numeric or null scale throws, is only logged, and leaves the
                // earlier ratio in place.
                String[] ratio = bannerInfo.getScale().split(":");
                String w = ratio[0];
                String h = ratio.length >= 2 ? ratio[1] : "0";
                int ratioW = Integer.parseInt(w);
                int ratioH = Integer.parseInt(h);
                getView().setRatioFromScale(ratioW, ratioH);
            } catch (Exception e) {
                Logger.logError("BannerCardItemPresenter", "BannerCardItemPresenter#refreshScale", e);
            }
        }
    }

    private void renderBanners() {
        if (bannerInfo != null) {
            List<BannerDescInfo.Data> data = bannerInfo.getData();
            getView().setBanners(data);
        }
    }

    /**
     * 过滤不能处理的跳转数据
     *
     * @param cardInfo 卡片数据
     * @return 过滤后的数据
     */
    private BannerDescInfo filterTargets(BannerDescInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }

        List<BannerDescInfo.Data> datas = cardInfo.getData();
        if (CollectionUtil.isNotEmpty(datas)) {
            // Uses the iterator's own remove so that entries can be dropped while walking the list
            // without a ConcurrentModificationException. This requires the returned list to
            // support removal.
            Iterator<BannerDescInfo.Data> iterator = datas.iterator();
            while (iterator.hasNext()) {
                BannerDescInfo.Data item = iterator.next();
                String url = item.getTarget();
                // An entry is kept only when UriRouter.canHandle accepts its target. For example,
                // three entries of which one is rejected leave two banners.
                if (!UriRouter.canHandle(url)) {
                    iterator.remove();
                }
            }
        }

        return cardInfo;
    }
}
