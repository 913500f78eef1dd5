/*
 * A cube item that can start loading an ad for a given id; FlowAdPresenter calls it with the
 * layout entry's id.
 */
package com.cmcm.cmgame.cube.flowad;

import com.cmcm.cmgame.cube2.CubeItem;

public interface FlowAdHost extends CubeItem {
    void loadAd(String id);
}
