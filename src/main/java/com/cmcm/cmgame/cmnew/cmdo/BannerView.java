/*
 * The contract BannerPresenter uses to push banner entries and a width:height pair to its view.
 */
package com.cmcm.cmgame.cmnew.cmdo;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;

import java.util.List;

public interface BannerView extends CubeItem {
    void setBanners(List<BannerDescInfo.Data> banners);

    void setRatioFromScale(int w, int h);
}
