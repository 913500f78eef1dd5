/*
 * Contract for the search cell, which only displays a SearchInfo.
 */
package com.cmcm.cmgame.cube.search;

import com.cmcm.cmgame.cube2.CubeItem;

public interface SearchView extends CubeItem {

    void bind(SearchInfo info);

}
